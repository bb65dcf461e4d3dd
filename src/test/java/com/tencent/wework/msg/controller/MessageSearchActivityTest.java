/*
 * Checks message search reached through a group's settings screen. The test fills the group with
 * three keyword texts and twenty filler texts. It walks from the chat to the settings screen to
 * the search screen by building each screen from the intent the previous one started. It then
 * types keys and counts the results. The last step taps a result, builds the chat from the intent
 * that tap starts, and checks that the found text is among the list's shown texts.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.time.Duration;

/** Searching a group's messages from its settings, and opening the chat at a found message. */
@RunWith(RobolectricTestRunner.class)
public class MessageSearchActivityTest {

    /**
     * Sets the key and lets two seconds of main-looper time pass, so any delayed search that the
     * text change started has run before the results are counted.
     */
    private static void type(MessageSearchActivity activity, String key) {
        ((EditText) activity.findViewById(R.id.search_input)).setText(key);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @After
    public void tearDown() {
        GroupSettingActivityTest.reset();
    }

    /**
     * From the group's chat, its settings search its messages as a search server does (ignoring
     * case); each row shows the sender over the found text and opens the chat at it, above the
     * newer messages.
     */
    @Test
    public void searchTheGroupsMessages() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        long bob = team.getmMembers()[1].getUser().getRemoteId();
        for (String text : new String[] { "Budget review at 3", "lunch?", "the budget draft is attached" }) {
            NativeCore.get().receiveMessage(team, bob, 0, ConversationListFragmentTest.richText(text));
        }
        // Twenty later filler texts put the keyword texts behind newer ones, which the final check
        // on the opened chat depends on.
        for (int i = 0; i < 20; i++) {
            NativeCore.get().receiveMessage(team, bob, 0, ConversationListFragmentTest.richText("ok " + i));
        }
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
        MeTab.press(chat.findViewById(R.id.message_list_setting_button));
        // Each press starts an intent that nextScreen returns; the test builds the next activity
        // from that intent itself.
        GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class,
                ConversationListFragmentTest.nextScreen()).setup().get();
        MeTab.press(settings.findViewById(R.id.search_chat));
        Intent search = ConversationListFragmentTest.nextScreen();

        MessageSearchActivity activity = Robolectric.buildActivity(MessageSearchActivity.class, search).setup().get();
        ListView results = activity.findViewById(R.id.search_result_list);
        type(activity, "budget");
        // 'budget' matches two texts regardless of case, 'Budget review at 3' and 'the budget
        // draft is attached'; the first row shows the sender's name and the text, joined by a
        // newline.
        assertEquals(2, results.getCount());
        assertEquals(Arrays.asList("Bob\nBudget review at 3"), MessageListActivityTest.texts(MessageListActivityTest.row(results, 0)));
        type(activity, "dinner");
        assertEquals(0, results.getCount());

        // Upper-case 'LUNCH' still finds 'lunch?', the only match.
        type(activity, "LUNCH");
        assertEquals(1, results.getCount());
        MeTab.tap(results, 0);
        Intent opened = ConversationListFragmentTest.nextScreen();
        assertEquals(MessageListActivity.class.getName(), opened.getComponent().getClassName());
        MessageListActivity at = Robolectric.buildActivity(MessageListActivity.class, opened).setup().get();
        // idle() runs everything already queued on the main looper, without moving the clock,
        // before the list's texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MeTab.texts(at.findViewById(R.id.message_list_view)).contains("lunch?"));
    }
}
