/*
 * Schedules a one-shot alarm on the elapsed-realtime clock, which keeps counting through sleep and
 * wakes the device. A missing AlarmManager or a null operation makes setAlarm return without
 * scheduling.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

/**
 * Sets wake-up alarms that fire a PendingIntent after a delay.
 */
public class AlarmHelper {

    public static void setAlarm(long delayMs, PendingIntent operation) {
        AlarmManager alarmManager = (AlarmManager) AppContext.appContext.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null || operation == null) {
            return;
        }
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMs, operation);
    }
}
