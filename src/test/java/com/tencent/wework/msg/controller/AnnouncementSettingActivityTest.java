/*
 * Opens the enterprise's announcement conversation through the conversation list, then follows its
 * settings button to the announcement settings screen. There it checks each row's label, flips the
 * pin and mute switches and checks the conversation model they change, then follows the
 * announcement entry to the list screen. The conversation id comes back through a callback and is
 * held in a one-element array. The shared group reset runs after the test.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.setting.controller.AnnouncementListActivity;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ConversationEngine;

/** The announcement conversation's settings: its chat's settings button opens them; they pin and mute it. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementSettingActivityTest {

    /**
     * Clears what createGroup and the engine set up, so the next test does not find this test's
     * conversations.
     */
    @After
    public void tearDown() {
        GroupSettingActivityTest.reset();
    }

    @Test
    public void pinAndMuteTheAnnouncementConversation() {
        // Sets up the group scene that the list and chat helpers below rely on; the returned group
        // is not used here.
        GroupSettingActivityTest.createGroup("Team");
        // A lambda cannot assign a local variable, so the callback writes the id into this
        // one-element array.
        final long[] id = { 0 };
        // the conversation that the enterprise's announcements arrive in
        ConversationEngine.createSpecialConversation(3, 10001L, (code, conversationId) -> id[0] = conversationId);
        // The looper is run here so the callback has stored the id before it is read; before that,
        // id[0] is still 0.
        GroupSettingActivityTest.idle();
        Conversation announcements = ConversationEngine.getInstance().findItemById(id[0]).getConversation();

        // The chat is reached from the launched conversation list, as a user would open it.
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), id[0]);
        MeTab.press(chat.findViewById(R.id.message_list_setting_button));
        // Only the intent is checked at first; the settings activity is then built from that same
        // intent.
        Intent settingsIntent = ConversationListFragmentTest.nextScreen();
        assertEquals(AnnouncementSettingActivity.class.getName(), settingsIntent.getComponent().getClassName());

        AnnouncementSettingActivity settings = Robolectric.buildActivity(AnnouncementSettingActivity.class, settingsIntent).setup().get();
        // Runs pending main-looper work so the rows are bound before their texts are read.
        GroupSettingActivityTest.idle();
        // each row names what it does
        assertTrue(MeTab.texts(settings.findViewById(R.id.announcement_setting_stickied)).contains(settings.getString(R.string.conversation_set_top)));
        assertTrue(MeTab.texts(settings.findViewById(R.id.announcement_setting_silence)).contains(settings.getString(R.string.conversation_no_disturb)));
        assertTrue(MeTab.texts(settings.findViewById(R.id.announcement_setting_entry)).contains(settings.getString(R.string.announcement)));
        // Each switch sits inside its row, so it is looked up under that row's id rather than
        // across the whole screen.
        MeTab.press(settings.findViewById(R.id.announcement_setting_stickied).findViewById(R.id.common_item_switch));
        MeTab.press(settings.findViewById(R.id.announcement_setting_silence).findViewById(R.id.common_item_switch));
        // Checked on the conversation model, not on the switch, so the presses must have reached
        // the conversation itself; muting shows as getIsInactive.
        assertTrue(announcements.getInfo().isStickied);
        assertTrue(announcements.getIsInactive());

        MeTab.press(settings.findViewById(R.id.announcement_setting_entry));
        // Read straight from the application shadow, the same started-activity queue that
        // nextScreen draws on.
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AnnouncementListActivity.class.getName(), list.getComponent().getClassName());
    }
}
