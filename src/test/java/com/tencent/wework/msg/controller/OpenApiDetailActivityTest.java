/*
 * Checks that a message an enterprise app posts in a group links its sender photo to the app's
 * detail screen. The test registers an app with a name and a description and delivers one
 * rich-text message from the app's id. It then opens the chat, presses the photo on the last row,
 * and builds the detail screen from the started intent. Last, it compares the screen's summary
 * title and description with what was registered.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.standin.CorpAppStore;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.MessageManager;

/** A message that an app of the enterprise posts in a group: its sender's photo opens the app's detail. */
@RunWith(RobolectricTestRunner.class)
public class OpenApiDetailActivityTest {

    @After
    public void tearDown() {
        GroupSettingActivityTest.reset();
    }

    @Test
    public void anAppsMessageOpensTheAppsDetail() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        // Clearing the group's messages first makes the app's message the last row, which the
        // photo press relies on.
        MessageManager.getInstance().clearMessages(team.getInfo().id);
        long app = CorpAppStore.get().addConversationApp("Weekly report", "Collects the team's weekly reports");
        // The id returned by addConversationApp is passed as the sender, and the parsed rich
        // message is serialized to protobuf bytes as the content.
        NativeCore.get().receiveMessage(team, app, 0, MessageNano.toByteArray(MessageManager.parseRichMessage("Reports are due today")));

        MessageListActivity chat = Robolectric.buildActivity(MessageListActivity.class,
                MessageListActivity.createIntent(team.getInfo().id, 0, false, false)).setup().get();
        // the rows learn their senders after the engine's debounced refresh of the fetched users
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView list = chat.findViewById(R.id.message_list_view);
        MeTab.press(MessageListActivityTest.lastRow(list).findViewById(R.id.message_list_photo_image));
        // getNextStartedActivity takes the earliest intent started and not yet consumed, here the
        // one the photo press started.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OpenApiDetailActivity.class.getName(), detail.getComponent().getClassName());

        OpenApiDetailActivity activity = Robolectric.buildActivity(OpenApiDetailActivity.class, detail).setup().get();
        View summary = activity.findViewById(R.id.open_api_summary_view);
        View description = activity.findViewById(R.id.open_api_description_view);
        assertEquals("Weekly report", ((TextView) summary.findViewById(R.id.common_summary_title)).getText().toString());
        assertEquals("Collects the team's weekly reports",
                ((TextView) description.findViewById(R.id.common_description_content)).getText().toString());
    }
}
