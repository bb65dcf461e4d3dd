/*
 * Tests the do-not-disturb paths reached from a message notification. Opening NoDisturbActivity
 * with a conversation's remote id mutes that conversation until an hour ahead. The short-rest
 * intent carried by NotificationNoDisturbActivity's pending intent stores a one-hour rest in the
 * profile settings, which the cancel button on ConversationRestActivity clears. A third test
 * checks that pending intents built for different chats each keep their own conversation id.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The notification's do-not-disturb buttons (a conversation muted for an hour, a short rest for
 * every conversation) and ending the rest from the rest screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NoDisturbActivityTest {

    /**
     * The fixture comes from createGroup, so the group tests' reset undoes it after each test.
     */
    @After
    public void tearDown() {
        GroupSettingActivityTest.reset();
    }

    @Test
    public void muteTheConversationForAnHourFromItsNotification() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoDisturbActivity.class)
                .putExtra("extra_key_conversation_id", team.getInfo().remoteId);
        Robolectric.buildActivity(NoDisturbActivity.class, intent).setup();
        GroupSettingActivityTest.idle();

        assertTrue(team.getIsInactive());
        // shieldEndTime is in seconds, hence the division by 1000; the window of 3590 to 3600
        // leaves ten seconds for the test to run.
        long left = team.getInfo().extras.shieldEndTime - System.currentTimeMillis() / 1000;
        assertTrue(left > 3590 && left <= 3600);
    }

    @Test
    public void restFromTheNotificationAndEndItOnTheRestScreen() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        // the intent that the notification's short-rest button carries
        Intent shortRest = shadowOf(NotificationNoDisturbActivity.getResponsePendingIntent2(team.getInfo().remoteId, 1)).getSavedIntent();
        Robolectric.buildActivity(NotificationNoDisturbActivity.class, shortRest).setup();
        ProfileSettings settings = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings();
        // Both values are read back from the profile settings: the rest length of 3600 seconds and
        // its end, an epoch time in seconds.
        assertEquals(3600, settings.getInt("KEY_REST_TIME"));
        long end = settings.getInt("KEY_REST_TIME_OUT") - System.currentTimeMillis() / 1000;
        assertTrue(end > 3590 && end <= 3600);

        // The rest screen is built without an intent, so what its cancel button clears has to come
        // from the settings written above.
        ConversationRestActivity rest = Robolectric.buildActivity(ConversationRestActivity.class).setup().get();
        MeTab.press(rest.findViewById(R.id.rest_cancel_btn));
        assertEquals(0, settings.getInt("KEY_REST_TIME"));
        assertEquals(0, settings.getInt("KEY_REST_TIME_OUT"));
        assertTrue(rest.isFinishing());
    }

    /** Two chats' notifications with the same button: each button names its own chat. */
    @Test
    public void eachNotificationsRestButtonNamesItsOwnChat() {
        android.app.PendingIntent older = NotificationNoDisturbActivity.getResponsePendingIntent2(11L, 1);
        // A second pending intent for another chat is built so that it could overwrite the first
        // one's extras; the older intent must still name chat 11.
        NotificationNoDisturbActivity.getResponsePendingIntent2(12L, 1);
        assertEquals(11L, shadowOf(older).getSavedIntent().getLongExtra("extra_key_conversation_id", 0));
    }
}
