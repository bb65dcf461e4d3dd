/*
 * Robolectric tests of the announcement conversation, id 10001: announcementChat has the
 * enterprise send an announcement, launches the conversation list and opens that chat. One test
 * taps the arrived card and checks the web page's URL; the others press the chat's settings
 * button, build AnnouncementSettingActivity from the started intent, and press its switches,
 * reading the results from the Conversation that ConversationEngine holds for 10001. tearDown runs
 * GroupSettingActivityTest.reset after every test, even a failing one, so no test starts from
 * another's state.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.setting.controller.AnnouncementListActivity;
import com.tencent.wework.setting.controller.AnnouncementListActivityTest;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ConversationEngine;

/** The announcement conversation: announcements arrive in it; its chat's settings button opens its settings, which pin and mute it. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementSettingActivityTest {

    @After
    public void tearDown() {
        GroupSettingActivityTest.reset();
    }

    /** An announcement the enterprise sends arrives in the messages tab's announcement conversation, as a card with its subject and abstract; a tap on the card opens its page with the user's session. */
    @Test
    public void anAnnouncementArrivesAsACardInTheAnnouncementConversation() {
        MessageListActivity chat = announcementChat();
        View shown = chat.getWindow().getDecorView();
        // The texts shown on screen are the failure message, so a missing subject or abstract
        // reports what was there instead.
        assertTrue(MeTab.texts(shown), AnnouncementListActivityTest.seen(shown, "Office closed on Friday")
                && AnnouncementListActivityTest.seen(shown, "The building is shut for repairs"));
        // The announcement is the latest message, so the card is on the last row; the touch uses
        // the current uptime as its event time.
        MessageListActivityTest.touch(MessageListActivityTest.lastRow((ListView) chat.findViewById(R.id.message_list_view)).findViewById(R.id.card_item_main_title), SystemClock.uptimeMillis());
        ShadowLooper.idleMainLooper();
        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, MeTab.next()).setup().get();
        ShadowLooper.idleMainLooper();
        String loaded = ((WwWebView) web.findViewById(R.id.web_view)).getUrl();
        // The URL must carry the announcement's id, a nonzero vid, the enterprise id and a hex
        // session token: for example "...announceid=5&vid=12&corpid=3&st=a9f0&lang=zh" matches,
        // while vid=0 or a non-hex st does not.
        assertTrue(loaded, loaded.matches("http://[^/]+/wwopen/announcement\\?announceid=\\d+&vid=[1-9]\\d*&corpid=\\d+&st=[0-9a-f]+&.*"));
    }

    @Test
    public void pinAndMuteTheAnnouncementConversation() {
        MessageListActivity chat = announcementChat();
        // Fetched before the presses; the same object's flags are read after them.
        Conversation announcements = ConversationEngine.getInstance().findItemById(10001L).getConversation();
        MeTab.press(chat.findViewById(R.id.message_list_setting_button));
        Intent settingsIntent = ConversationListFragmentTest.nextScreen();
        assertEquals(AnnouncementSettingActivity.class.getName(), settingsIntent.getComponent().getClassName());

        AnnouncementSettingActivity settings = Robolectric.buildActivity(AnnouncementSettingActivity.class, settingsIntent).setup().get();
        // Idles so the settings have loaded before their rows' texts are read.
        GroupSettingActivityTest.idle();
        // each row names what it does
        assertTrue(MeTab.texts(settings.findViewById(R.id.announcement_setting_stickied)).contains(settings.getString(R.string.conversation_set_top)));
        assertTrue(MeTab.texts(settings.findViewById(R.id.announcement_setting_silence)).contains(settings.getString(R.string.conversation_no_disturb)));
        assertTrue(MeTab.texts(settings.findViewById(R.id.announcement_setting_entry)).contains(settings.getString(R.string.announcement)));
        MeTab.press(settings.findViewById(R.id.announcement_setting_stickied).findViewById(R.id.common_item_switch));
        MeTab.press(settings.findViewById(R.id.announcement_setting_silence).findViewById(R.id.common_item_switch));
        assertTrue(announcements.getInfo().isStickied);
        // Muting shows on the conversation as inactive.
        assertTrue(announcements.getIsInactive());

        MeTab.press(settings.findViewById(R.id.announcement_setting_entry));
        // The announcement list is read from the application's queue of started activities.
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AnnouncementListActivity.class.getName(), list.getComponent().getClassName());
    }

    /** A second press on each switch undoes the first: the conversation is unpinned and heard again. */
    @Test
    public void aSecondPressUndoesPinAndMute() {
        MeTab.press(announcementChat().findViewById(R.id.message_list_setting_button));
        AnnouncementSettingActivity settings = Robolectric.buildActivity(AnnouncementSettingActivity.class, ConversationListFragmentTest.nextScreen()).setup().get();
        GroupSettingActivityTest.idle();
        // Pin, mute, pin, mute: each switch is pressed twice, and each second press comes after
        // the other switch has already changed.
        for (int row : new int[] {R.id.announcement_setting_stickied, R.id.announcement_setting_silence, R.id.announcement_setting_stickied, R.id.announcement_setting_silence}) {
            MeTab.press(settings.findViewById(row).findViewById(R.id.common_item_switch));
        }
        Conversation announcements = ConversationEngine.getInstance().findItemById(10001L).getConversation();
        assertFalse(announcements.getInfo().isStickied);
        assertFalse(announcements.getIsInactive());
    }

    /** The enterprise sends an announcement; the user opens the conversation it arrived in (10001) from the messages tab. */
    private static MessageListActivity announcementChat() {
        com.tencent.wework.setting.controller.AnnouncementListActivityTest.enterpriseSendsAnAnnouncement();
        // 10001 is the conversation the announcement arrives in.
        return ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), 10001L);
    }
}
