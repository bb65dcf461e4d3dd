/*
 * Holds the group-envelope flow test and the helpers that the sibling tests reuse. joinTeam sets
 * up a signed-in enterprise with one colleague in a group, and signInOnWx puts a Wx user on the
 * device. find, shows, row and envelopeId inspect views and messages. The test sends an envelope
 * through the shadow service, opens it from the chat and accepts the bind prompt, then opens it
 * again, collects it and compares the detail screen with the share the shadow service recorded.
 * joinTeam must run before any chat or envelope step, because the conversation and the sender id
 * come from it.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.ShadowRedEnvelopesService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.foundation.standin.WxSignIn;
import com.tencent.wework.msg.controller.ConversationListFragmentTest;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.DecimalFormat;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.EnterpriseService;
import unnamed.IRedEnvelopeItemView;

/** A colleague's envelope in a group chat: opened from the chat, collected, its detail shows the share. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeCollectorActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first view of the given type, the root included, or null
     * when none matches. Children are visited in index order, so of two matches the earlier child
     * wins.
     */
    static View find(View view, Class<?> type) {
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

    /**
     * True when any TextView at or under the view contains the text as a substring, so a search
     * for 5.20 also matches 15.20. Views that are neither TextViews nor groups are skipped.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Logged in to an enterprise with the conversation engine going, in a group with Bob; returns Bob's id. */
    static long joinTeam(Conversation[] team) {
        SignedIn.logIn();
        // Creates the enterprise the user works in; the idle lets its callbacks finish before
        // users are added.
        Application.getInstance().GetProfileManager().GetGrandProfileService().CreateCorp("Acme", "Li Lei", null);
        idle();
        // Adds the colleague in a new department under the root department and keeps the returned
        // id.
        long bob = NativeCore.get().addUser("Bob", "13900000002", NativeCore.get().addDepartment("Sales", NativeCore.get().rootDepartment()));
        // A two-level array, so the lambda can store the looked-up users; it is filled only once
        // the idle below runs the callback.
        final User[][] users = { null };
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                .GetUserByIdWithScene(new long[] { bob }, 0, 0L, "", (errorCode, found) -> users[0] = found);
        idle();
        // Creates the group from the looked-up users; the conversation reaches the caller through
        // the array and is set only after the idle runs the callback.
        ConversationService.getService().CreateConversation("Team", users[0], null,
                (errorCode, conversation, errorMsg) -> team[0] = conversation);
        idle();
        return bob;
    }

    /** Opens the chat; returns its message list. */
    private static ListView chat(Conversation team) {
        // the deployment's domains, as the login's entry screen found them
        com.tencent.wework.foundation.model.DomainInfo.refresh(com.google.protobuf.nano.MessageNano.toByteArray(
                new com.tencent.wework.foundation.model.pb.WwLoginKeys.DomainsInfo()));
        // Grants these permissions before the chat opens, so the screen runs as if the user had
        // already allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Launches the conversation list and opens the chat by the group's id.
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
        idle();
        return chat.findViewById(R.id.message_list_view);
    }

    /** The row of the list at the position, scrolled to as a user scrolls. */
    static View row(ListView list, int position) {
        // setSelection scrolls the list so the row gets laid out. getChildAt needs the position
        // relative to the first visible row, because the list holds views only for the rows it
        // shows.
        list.setSelection(position);
        idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The envelope, the last message, as the list shows it. */
    private static View envelope(ListView list) {
        // The last adapter position is the newest message, and the item view inside that row is
        // the envelope.
        return find(row(list, list.getAdapter().getCount() - 1), IRedEnvelopeItemView.class);
    }

    @Test
    public void aColleaguesEnvelopeIsCollectedAndTheDetailShowsTheShare() throws InterruptedException {
        Conversation[] team = { null };
        long bob = joinTeam(team);
        signInOnWx();
        // Sends the envelope from the colleague into the group through the shadow service; the
        // returned message carries the envelope's id.
        Message sent = ShadowRedEnvelopesService.send(team[0], bob, 2, 3, 300, "Happy new year");
        idle();

        ListView chat = chat(team[0]);
        MeTab.press(envelope(chat));
        idle();
        // not bound yet: the chat asks to bind the device's Wx user first
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        idle();
        assertTrue(EnterpriseService.getInstance().isLocalBindWx());
        Thread.sleep(1000); // the row takes one press a second
        MeTab.press(envelope(chat));
        idle();
        // The second press, made after binding, is expected to start the collect screen.
        Intent opened = ConversationListFragmentTest.nextScreen();
        assertEquals(RedEnvelopeCollectorActivity.class.getName(), opened.getComponent().getClassName());
        RedEnvelopeCollectorActivity collector = Robolectric.buildActivity(RedEnvelopeCollectorActivity.class, opened).setup().get();
        idle();
        // Collecting starts the detail screen, which is read from the collect screen's started
        // intents.
        MeTab.press(collector.findViewById(R.id.praise_icon));
        idle();

        Intent detail = shadowOf(collector).getNextStartedActivity();
        assertEquals(RedEnvelopeDetailActivity.class.getName(), detail.getComponent().getClassName());
        RedEnvelopeDetailActivity screen = Robolectric.buildActivity(RedEnvelopeDetailActivity.class, detail).setup().get();
        idle();
        String id = envelopeId(sent);
        // The share is read from the shadow service rather than fixed, so the test only requires
        // it to be positive. It is formatted the way the screen shows it: 300 becomes 300 / 100.0
        // = 3.0, shown as 3.00.
        long share = ShadowRedEnvelopesService.taken(id, AccountManager.getVid());
        assertTrue(share > 0);
        assertTrue(shows(screen.getWindow().getDecorView(), new DecimalFormat("0.00").format(share / 100.0f)));
        // the header names the sender, and the list the collector
        assertEquals(AppUtils.getString(R.string.red_envelop_payer_name, "Bob"),
                ((TextView) screen.findViewById(R.id.sender_name)).getText().toString());
        ListView receivers = screen.findViewById(R.id.receiver_list);
        assertTrue(MeTab.seen(row(receivers, 1)) && shows(row(receivers, 1), "Li Lei"));
        // the footer's link, which names them, opens the user's own red envelopes
        TextView statistics = screen.findViewById(R.id.show_personal_statistics);
        assertEquals(screen.getString(R.string.red_envelope_personal_statistics_title), statistics.getText().toString());
        // click returns the intent it started, and that intent must target the personal statistics
        // screen.
        assertEquals(RedEnvelopePersonalStatisticsActivity.class.getName(), MeTab.click(statistics).getComponent().getClassName());
    }

    /** WeChat is installed and a Wx user is signed in on the device, for the app to bind. */
    public static void signInOnWx() {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        WxSignIn.get().signIn("open-li", "union-li", "Li Lei on Wx");
    }

    static String envelopeId(Message message) {
        try {
            // The message content is parsed as the envelope's protobuf. Any parse failure becomes
            // an AssertionError, so callers fail the test without declaring checked exceptions.
            return WwRedenvelopes.HongBaoMsgContent.parseFrom(message.getInfo().content).hongbaoid;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
