/*
 * Turns the system's close-system-dialogs broadcast into a home-key callback. The constructor
 * gives the listener to a receiver and registers that receiver on the given context. Call
 * unregister with a context that can remove that same registration to stop delivery. The receiver
 * keeps the listener only through a weak reference, so the caller must hold its own strong
 * reference or callbacks silently stop.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.lang.ref.WeakReference;

/**
 * 监听 Home 键点击事件
 */
public class HomeKeyWatcher {

    /**
     * Home 被点击监听类
     */
    public interface HomeKeyListener {
        public void onHomeKeyPressed();
    }

    private SystemDialogReceiver homeKeyReceiver = new SystemDialogReceiver();

    /**
     * 构造方法
     */
    public HomeKeyWatcher(Context context, final HomeKeyListener listener) {

        homeKeyReceiver.setListener(listener);
        context.registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public void unregister(Context context) {

        context.unregisterReceiver(homeKeyReceiver);

    }


    static class SystemDialogReceiver extends BroadcastReceiver {

        private final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        /**
         * Weak, so the receiver does not keep the listener alive; get() returns null once the
         * listener has been collected.
         */
        private WeakReference<HomeKeyListener> listenerRef;

        public void setListener(HomeKeyListener listener) {
            listenerRef = new WeakReference<HomeKeyListener>(listener);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.warn("SystemDialogsHelper", "SystemDialogsRecevier onReceive start");

            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (reason != null) {
                    // Only the "homekey" reason fires the callback. Broadcasts with any other
                    // reason, or with no reason extra, are ignored.
                    if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                        HomeKeyListener listener = listenerRef.get();
                        if (null != listener) {
                            listener.onHomeKeyPressed();
                        }
                    }
                }
            }

            LogUtil.warn("SystemDialogsHelper", "SystemDialogsRecevier onReceive end");
        }
    }

}
