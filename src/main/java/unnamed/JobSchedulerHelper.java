package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import com.tencent.wework.timer.WwNotifyService;

/**
 * Keeps the scheduled jobs going while the app is not running: an alarm that starts the notify
 * service, which runs the due jobs, every half hour.
 */
public class JobSchedulerHelper {

    private static final long PERIOD_MS = 30L * 60 * 1000;

    public static void ensureJobScheduler() {
        PendingIntent intent = PendingIntent.getService(AppContext.appContext, 42723,
                WwNotifyService.buildIntent(new Bundle()), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmHelper.setAlarm(PERIOD_MS, intent);
    }
}
