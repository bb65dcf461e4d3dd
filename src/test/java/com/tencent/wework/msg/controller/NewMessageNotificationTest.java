/*
 * Checks system notifications for incoming messages, pushed in through NativeCore.receiveMessage
 * and read back from the shadowed NotificationManager after the main looper is advanced. A
 * colleague's one-to-one message is notified with his name as title and the text as body, and its
 * content intent rebuilds his chat. A mention in a group gets a bracketed tip before the sender
 * and text, with the group name as title. Switching off new message notices in settings stops
 * notifications, and hiding message detail turns the body into a count that leaves out a muted
 * group. Between phases the tests cancel all notifications so that each count starts from zero.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.controller.NewNoticeActivity;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** A colleague's new message is told in a system notification, as the notice settings allow. */
@RunWith(RobolectricTestRunner.class)
public class NewMessageNotificationTest {

    /**
     * The tests build their users and groups with GroupSettingActivityTest.createGroup, so its
     * reset runs after each one.
     */
    @After
    public void tearDown() {
        GroupSettingActivityTest.reset();
    }

    /**
     * Advances the main looper two seconds so any notification posting queued there runs, then
     * returns everything the manager still holds, which includes earlier notifications unless they
     * were cancelled.
     */
    private static List<Notification> notifications() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /** Bob's message in his chat with the user, while the user is on the main screen, is notified; the notification opens the chat. */
    @Test
    public void aColleaguesMessageIsNotifiedAndOpensItsChat() {
        // The colleague is member index 1 of the group that createGroup builds; his one-to-one
        // chat is created next and settled by idle so its callback has run.
        User bob = GroupSettingActivityTest.createGroup("Team").getmMembers()[1].getUser();
        final Conversation[] single = { null };
        ConversationService.getService().CreateConversation(new User[] { bob }, (errorCode, conversation, errorMsg) -> single[0] = conversation);
        GroupSettingActivityTest.idle();
        ConversationListFragmentTest.launch();

        NativeCore.get().receiveMessage(single[0], bob.getRemoteId(), 0, ConversationListFragmentTest.richText("Lunch at noon?"));
        List<Notification> shown = notifications();
        // Exactly one notification: the message is Bob's only one since launch.
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Bob", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Lunch at noon?", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // getSavedIntent yields the Intent wrapped by the PendingIntent; building the chat screen
        // from it checks that the intent alone carries enough to open Bob's chat, whose title is
        // his name.
        Intent chat = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MessageListActivity.class.getName(), chat.getComponent().getClassName());
        MessageListActivity screen = Robolectric.buildActivity(MessageListActivity.class, chat).setup().get();
        assertEquals("Bob", ((TextView) screen.findViewById(R.id.message_list_title)).getText().toString());
    }

    /** A mention of the user in a group is told before the message; with new message notices off, nothing is. */
    @Test
    public void aMentionIsToldAndNoticesOffTellNothing() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        User bob = team.getmMembers()[1].getUser();
        WwMainActivity main = ConversationListFragmentTest.launch();
        // The current user's vid is turned into a mention marker, so the group message mentions
        // the signed-in user.
        String me = String.valueOf(unnamed.AccountManager.getCurrentVid());
        NativeCore.get().receiveMessage(team, bob.getRemoteId(), 0, ConversationListFragmentTest.richText(
                unnamed.MessageManager.buildMentionMarker(me) + " please check"));
        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        String text = shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // A group notification names the sender before the text, and the mention adds the
        // bracketed tip, formatted with the sender, in front of everything.
        assertTrue(text, text.startsWith("[" + main.getString(R.string.someone_at_me_tip, "Bob") + "] Bob: "));
        assertEquals("Team", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cleared so that the later count of zero can only come from the new message not being
        // notified.
        manager.cancelAll();
        Intent open = MeTab.click(MeTab.settings().findViewById(R.id.setting_newer_notice));
        NewNoticeActivity notices = Robolectric.buildActivity(NewNoticeActivity.class, open).setup().get();
        // The switch starts on, as the first half shows a notification; one press turns new
        // message notices off.
        MeTab.press(notices.findViewById(R.id.receive_new_notice_view).findViewById(R.id.common_item_switch));
        NativeCore.get().receiveMessage(team, bob.getRemoteId(), 0, ConversationListFragmentTest.richText("Lunch?"));
        assertEquals(0, notifications().size());
    }

    /** With the message detail hidden, the summary counts the chats with unread messages, a muted group not among them. */
    @Test
    public void theSummaryLeavesOutAMutedGroup() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        User bob = team.getmMembers()[1].getUser();
        final Conversation[] single = { null };
        ConversationService.getService().CreateConversation(new User[] { bob }, (errorCode, conversation, errorMsg) -> single[0] = conversation);
        GroupSettingActivityTest.idle();
        WwMainActivity main = ConversationListFragmentTest.launch();
        // the team muted for an hour from its notification's button, with a message unread
        Robolectric.buildActivity(NoDisturbActivity.class, new Intent(main, NoDisturbActivity.class)
                .putExtra("extra_key_conversation_id", team.getInfo().remoteId)).setup();
        NativeCore.get().receiveMessage(team, bob.getRemoteId(), 0, ConversationListFragmentTest.richText("Lunch?"));
        // Lets the muted team's notification handling run before the setting changes; the returned
        // list is not needed.
        notifications();
        Intent open = MeTab.click(MeTab.settings().findViewById(R.id.setting_newer_notice));
        NewNoticeActivity notices = Robolectric.buildActivity(NewNoticeActivity.class, open).setup().get();
        // One press hides message detail, so later notifications show counts instead of the text.
        MeTab.press(notices.findViewById(R.id.show_message_detail_view).findViewById(R.id.common_item_switch));
        ((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

        NativeCore.get().receiveMessage(single[0], bob.getRemoteId(), 0, ConversationListFragmentTest.richText("Lunch at noon?"));
        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        // Both format arguments are 1, so the team's earlier unread message adds nothing to the
        // summary.
        assertEquals(main.getString(R.string.notification_nomsgdatil_content, 1, 1),
                shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
