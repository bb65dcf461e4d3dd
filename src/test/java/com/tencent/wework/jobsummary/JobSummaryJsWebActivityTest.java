/*
 * Drives a signed-in chat end to end: it creates a user in a department, loads that user through
 * the department service, and opens a conversation with them. It then delivers a
 * MessageNano-encoded job-summary message into the conversation and presses the weekly usage view
 * in the last row of the message list. Next it polls the application's started-activity queue for
 * the page, checks the page's title and URL extras, and reads the HTML file behind the URL for the
 * card's title and the named member. Finally it starts the page with that intent to confirm its
 * WebView loaded the same URL. Each service reports through a callback, so the main looper is
 * idled before a result is read.
 */
package com.tencent.wework.jobsummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.views.WeeklyUsageRateView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The weekly usage card in a chat opens its summary page, filled with the card's figures and the members it names. */
@RunWith(RobolectricTestRunner.class)
public class JobSummaryJsWebActivityTest {

    /**
     * Depth-first search that returns the first view of the given type, counting the root itself
     * and visiting children in index order. It returns null when nothing matches, so callers that
     * cast and dereference the result fail with a NullPointerException if the type is absent.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theUsageCardOpensItsSummaryPage() throws Exception {
        SignedIn.logIn();
        long bob = NativeCore.get().addUser("Bob", "13900000002", NativeCore.get().addDepartment("Sales", 0));
        // A single-slot array lets the callback lambda store its result, because lambdas may
        // capture only effectively final locals; the slot stays null until the looper runs the
        // callback.
        final User[][] users = { null };
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                .GetUserByIdWithScene(new long[] { bob }, 0, 0L, "", (errorCode, found) -> users[0] = found);
        // Idling runs the queued lookup callback, so users[0] is filled before the conversation is
        // created from it.
        shadowOf(Looper.getMainLooper()).idle();
        final Conversation[] team = { null };
        ConversationService.getService().CreateConversation("Team", users[0], null,
                (errorCode, conversation, errorMsg) -> team[0] = conversation);
        shadowOf(Looper.getMainLooper()).idle();

        WwRichmessage.JobSummarySuperAdminMsg summary = new WwRichmessage.JobSummarySuperAdminMsg();
        summary.title = "Usage this week".getBytes(StandardCharsets.UTF_8);
        summary.h5Title = "Weekly usage".getBytes(StandardCharsets.UTF_8);
        summary.usevids = new long[] { bob };
        // The summary is serialized to bytes and received into the conversation as sent by the
        // user. Title and h5Title are UTF-8 byte arrays, and the later asserts read them back as
        // text in the page title and the HTML.
        NativeCore.get().receiveMessage(team[0], bob, 81, MessageNano.toByteArray(summary));
        shadowOf(Looper.getMainLooper()).idle();

        MessageListActivity chat = Robolectric.buildActivity(MessageListActivity.class,
                MessageListActivity.createIntent(team[0].getInfo().id, 0, false, false)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = chat.findViewById(R.id.message_list_view);
        // Selecting the last adapter position brings the newest message, the card, into the
        // laid-out rows, so the last child view is the card's row.
        list.setSelection(list.getAdapter().getCount() - 1);
        View row = list.getChildAt(list.getChildCount() - 1);
        MeTab.press(((WeeklyUsageRateView) find(row, WeeklyUsageRateView.class)).getInfoContainer());

        // the page is written in the background, then opened
        Intent page = null;
        // Polls at most 500 times with a 10 ms sleep each, about five seconds, because the page
        // file is written off the main thread; each round idles the looper so the start of the
        // page can run.
        for (int i = 0; i < 500 && page == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // the permission requests of the chat's start are not the page
            page = page == null || page.getComponent() == null ? null : page;
            Thread.sleep(10);
        }
        assertNotNull(page);
        assertEquals(JobSummaryJsWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("Weekly usage", page.getStringExtra("extra_web_title"));
        String url = page.getStringExtra("extra_web_url");
        String html = new String(Files.readAllBytes(new File(url.substring("file://".length())).toPath()), StandardCharsets.UTF_8);
        assertTrue(html.contains("\"title\":\"Usage this week\""));
        assertTrue(html.contains("\"name\":\"Bob\""));
        JobSummaryJsWebActivity screen = Robolectric.buildActivity(JobSummaryJsWebActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = (WebView) find(screen.getWindow().getDecorView(), WebView.class);
        // The last URL the WebView loaded must equal the intent's URL, which shows the activity
        // opened the written file rather than some other address.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
