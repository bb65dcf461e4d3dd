/*
 * Turns content change callbacks into one full contact load posted to the main thread after a 500
 * ms margin. isReady lets ContactLoaderManager tell whether that load is still pending. After
 * scheduling, further changes are ignored until resetSettled is called.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zhengwu.wuhan.R;

public class ContactObserver extends ContentObserver {
    private static Handler handler = new Handler(Looper.getMainLooper());

    private static Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            ContactLoaderManager.getInstance().startLoader(R.id.contact_loader_id, null);
        }
    };

    /**
     * False only after resetSettled; scheduleReload sets it back to true when it schedules a
     * reload.
     */
    private static boolean isSettled = true;
    private static long lastChangeTime = 0;

    /**
     * False while the clock is still inside the margin after the last scheduled reload, e.g.
     * scheduled at uptime 1000 gives lastChangeTime 1500, so a call at 1200 returns false.
     */
    public static boolean isReady() {
        long start = SystemClock.uptimeMillis();
        if (start < lastChangeTime) {
            return false;
        } else {
            return isSettled;
        }
    }

    /**
     * Re-arms scheduleReload so the next change schedules another reload.
     */
    static void resetSettled() {
        isSettled = false;
        lastChangeTime = 0;
    }

    protected ContactObserver() {
        super(null);
    }

    /**
     * 通知重新加载
     */
    @Override
    public void onChange(boolean selfChange) {
        Logger.w("ContactObserver", "onChange: ", selfChange);
        scheduleReload();
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        Logger.w("ContactObserver", "onChange: ", selfChange, uri);
        scheduleReload();
    }

    final static long MARGIN_RANGE = 500;

    /**
     * Removing the callback first keeps at most one pending reload.
     */
    static void scheduleReload() {
        if (!isSettled) {
            isSettled = true;
            lastChangeTime = SystemClock.uptimeMillis() + MARGIN_RANGE;
            handler.removeCallbacks(reloadRunnable);
            handler.postDelayed(reloadRunnable, MARGIN_RANGE);
            Logger.v("ContactObserver", "setContentChanged: ", lastChangeTime);
        }
    }
}
