/*
 * Stores the elapsed-realtime start of a contacts load in a static field, and logs it only when
 * perf logging is on.
 */
package unnamed;

import android.os.SystemClock;

/**
 * 联系人列表加载的计时：开始时记下时间，性能日志打开时记录。
 */
public class ContactLoadHelper {
    private static long loadStartTime = 0L;

    public static void onLoadStarted() {
        loadStartTime = SystemClock.elapsedRealtime();
        if (BuildFlags.isPerfLogEnabled) {
            LogUtil.d("ContactLoadHelper", "contact load started", loadStartTime);
        }
    }
}
