/*
 * Drives a one-to-one chat with Bob through sends that fail and are then recovered. The network is
 * switched off through the shadowed ConnectivityManager, two texts are sent, and each row must
 * show the failed mark; the conversation list's summary must show the last failed text with a
 * mark. With the network back, the chat is reopened: one text is resent from its mark's menu and
 * reaches the delivered list, the other is deleted the same way, and the summary returns to the
 * resent text without a mark. Each helper advances the main looper after acting so that queued UI
 * work runs before the next lookup.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.Arrays;

/** A text that fails to send without a network: the failed mark, its resend and its deletion. */
@RunWith(RobolectricTestRunner.class)
public class MessageResendTest {

    /**
     * Calls the same reset as the group setting tests, since the fixture here is built with their
     * createGroup.
     */
    @After
    public void tearDown() {
        GroupSettingActivityTest.reset();
    }

    /**
     * Connected means an active, connected Wi-Fi NetworkInfo; disconnected means no active network
     * at all (null), which is what makes the sends below fail.
     */
    private static void network(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Advancing the looper by a second lets the send attempt and the row's redraw finish before
     * the row is looked up; the result is null when no row shows the text.
     */
    private static View send(MessageListActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.message_edit_text)).setText(text);
        MeTab.press(chat.findViewById(R.id.message_edit_bar_send_button));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return rowOf(chat, text);
    }

    /** The chat's row that shows the text, as shown; null when none does. */
    private static View rowOf(MessageListActivity chat, String text) {
        ListView list = chat.findViewById(R.id.message_list_view);
        View found = null;
        // Every position is checked instead of stopping at the first match, so a text shown twice,
        // for example a resent copy beside the original, fails the test rather than going
        // unnoticed.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = MessageListActivityTest.row(list, i);
            if (MessageListActivityTest.texts(row).contains(text)) {
                assertTrue("the text shows on more than one row", found == null);
                found = row;
            }
        }
        return found;
    }

    /** A tap on the row's failed mark, then the entry of that name in the list it offers. */
    static void fromMark(View row, String entry) {
        // The state view is the failed mark; its dialog must offer exactly two entries, and the
        // entry is tapped at the index found by its text, so the test does not depend on the
        // menu's order.
        MeTab.press(row.findViewById(R.id.message_list_item_state_view));
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_list);
        assertEquals(2, menu.getAdapter().getCount());
        MeTab.tap(menu, MessageListActivityTest.entries(menu).indexOf(entry));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * A row counts as failed only when it has the state view and the view is shown; rows without
     * that view count as not failed.
     */
    private static boolean failedMark(View row) {
        View mark = row.findViewById(R.id.message_list_item_state_view);
        return mark != null && MeTab.seen(mark);
    }

    /** Leaves the chat for the list, as back does; the list's row of the conversation, as shown. */
    private static View backToList(MessageListActivity chat, WwMainActivity main, Conversation conversation) {
        // Finishing the chat returns to the main screen, and the looper is advanced so the list
        // refreshes the conversation's row before it is read.
        chat.finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ConversationListFragmentTest.row(main, conversation.getInfo().id);
    }

    /** Whether the row marks its summary (its last message sending or failed). */
    private static boolean summaryMarked(View row) {
        // Index 0 of getCompoundDrawables is the left drawable, which is null when the summary
        // carries no mark.
        return ((TextView) row.findViewById(R.id.sub_content)).getCompoundDrawables()[0] != null;
    }

    @Test
    public void aTextThatFailedWithoutANetworkIsResentOrDeletedFromItsMark() throws InterruptedException {
        // The group serves only to supply Bob; the test itself runs in a new one-to-one chat with
        // him, whose callback result is kept in an array because the lambda cannot assign a local.
        Conversation group = GroupSettingActivityTest.createGroup("");
        User bob = group.getmMembers()[1].getUser();
        final Conversation[] single = { null };
        ConversationService.getService().CreateConversation(new User[] { bob }, (errorCode, conversation, errorMsg) -> single[0] = conversation);
        GroupSettingActivityTest.idle();
        // Bob's incoming message gives the chat a first row and the first delivered entry, which
        // is why the delivered list later begins with it.
        NativeCore.get().receiveMessage(single[0], bob.getRemoteId(), 0, ConversationListFragmentTest.richText("Where are you?"));
        WwMainActivity main = ConversationListFragmentTest.launch();
        MessageListActivity chat = ConversationListFragmentTest.openChat(main, single[0].getInfo().id);

        network(false);
        assertTrue(failedMark(send(chat, "On my way")));
        assertTrue(failedMark(send(chat, "Wrong chat")));
        // Nothing was delivered while offline, even though both rows exist locally.
        assertFalse(NativeCore.get().delivered(single[0]).contains("On my way"));
        View listRow = backToList(chat, main, single[0]);
        // The summary shows the later failed text, and it is marked because that last message
        // failed.
        assertEquals("Wrong chat", ConversationListFragmentTest.text(listRow, R.id.sub_content));
        assertTrue(summaryMarked(listRow));

        network(true);
        Thread.sleep(1000); // the list takes no second tap within a second of the wall clock
        chat = ConversationListFragmentTest.openChat(main, single[0].getInfo().id);
        fromMark(rowOf(chat, "On my way"), chat.getString(R.string.resend));
        // The resent row keeps its single place (rowOf would fail on a duplicate) and loses the
        // mark.
        assertFalse(failedMark(rowOf(chat, "On my way")));
        assertEquals(Arrays.asList("Where are you?", "On my way"), NativeCore.get().delivered(single[0]));

        fromMark(rowOf(chat, "Wrong chat"), chat.getString(R.string.delete));
        assertEquals(null, rowOf(chat, "Wrong chat"));
        // Two rows remain, Bob's message and the resent text.
        assertEquals(2, ((ListView) chat.findViewById(R.id.message_list_view)).getAdapter().getCount());
        listRow = backToList(chat, main, single[0]);
        assertEquals("On my way", ConversationListFragmentTest.text(listRow, R.id.sub_content));
        // With the failed text gone, the last message is the delivered one, so the summary is no
        // longer marked.
        assertFalse(summaryMarked(listRow));
    }
}
