package com.tencent.wework.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.wework.foundation.standin.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;

import unnamed.AppUtils;
import unnamed.NotificationBuilder;
import unnamed.PrefsManager;
import unnamed.RemindManager;

/** The notify service, or a network change, runs the scheduled jobs that are due; a reminder's alarm shows its notification. */
@RunWith(RobolectricTestRunner.class)
public class WwNotifyServiceTest {

    @Test
    public void theServiceRunsTheDueJobsOnce() throws Exception {
        Bundle extras = new Bundle();
        extras.putSerializable("from", WwScheduledJobs.FromType.ALARM);
        Robolectric.buildService(WwNotifyService.class, WwNotifyService.buildIntent(extras)).create().startCommand(0, 1);
        // the jobs run off the start command, on the main thread (100 s later while in the background)
        for (int i = 0; i < 100 && PrefsManager.getPrefs("scheduled_jobs_info").getLong("clearLog", 0L) == 0L; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(101));
        }
        assertTrue(PrefsManager.getPrefs("scheduled_jobs_info").getLong("clearLog", 0L) > 0L);
        // no loop through the service: it was started once, and the jobs keep their next alarm
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) AppUtils.appContext.getSystemService(Context.ALARM_SERVICE));
        assertTrue(alarms.getScheduledAlarms().size() > 0);
    }

    /** The device's network changes: the app hears it and runs the due jobs, which arm the alarm that starts the service. */
    @Test
    public void aNetworkChangeRunsTheDueJobs() throws Exception {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        for (int i = 0; i < 100 && PrefsManager.getPrefs("scheduled_jobs_info").getLong("clearLog", 0L) == 0L; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(101));
            Thread.sleep(20);
        }
        assertTrue(PrefsManager.getPrefs("scheduled_jobs_info").getLong("clearLog", 0L) > 0L);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) AppUtils.appContext.getSystemService(Context.ALARM_SERVICE));
        Intent next = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(WwNotifyService.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aReminderFallingDueShowsItsNotification() throws Exception {
        SignedIn.logIn();
        RemindManager.getInstance().createRemind("Call the client", System.currentTimeMillis() + 3600 * 1000L, null);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) AppUtils.appContext.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) AppUtils.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Call the client", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // it rings with the default sound, which its channel carries
        assertNotNull(manager.getNotificationChannel(shown.getChannelId()).getSound());

        // a screen of the app resumes: the notifications it tracks, this tagged one too, are cleared
        NotificationBuilder.clearTrackedNotifications();
        assertEquals(0, shadowOf(manager).size());
    }
}
