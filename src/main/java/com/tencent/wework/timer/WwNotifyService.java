/*
 * A started service that never binds: it takes intents made by buildIntent and forwards their
 * attached bundle to WwScheduledJobs.dispatch on the main thread, then returns the superclass
 * start mode. Only command 1 is acted on. Any other value is just logged, including the 0 used
 * when the intent is null or lacks the extra.
 */
package com.tencent.wework.timer;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import unnamed.MainThreadHelper;
import unnamed.Logger2;
import unnamed.AppContext;

public class WwNotifyService extends Service {

    @Override
    public void onCreate() {
        Logger2.log(Log.INFO, "WwNotifyService", "NotifyService onCreate");
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int command = intent != null ? intent.getIntExtra("cmd", 0) : 0;
        Logger2.log(Log.INFO, "WwNotifyService", "onStartCommand, command: " + command);
        if (command == 1) {
            final Bundle extras = intent.getBundleExtra("extras");
            MainThreadHelper.runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    WwScheduledJobs.dispatch(extras);
                }
            });
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Logger2.log(Log.INFO, "WwNotifyService", "onDestroy");
        super.onDestroy();
    }

    public static Intent buildIntent(Bundle extras) {

        // cmd is set to 1 so onStartCommand takes the dispatch branch; the bundle, which may be
        // null, travels under the extras key.
        return new Intent(AppContext.appContext, WwNotifyService.class).putExtra("extras", extras).putExtra("cmd", 1);
    }

}
