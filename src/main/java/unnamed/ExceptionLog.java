package unnamed;

import android.util.Log;

/**
 * Logs an exception that a caller caught and went on from, with its stack trace.
 */
public class ExceptionLog {

    public static void warn(String tag, Throwable e) {
        LogUtil.logWithThrowable(Log.WARN, tag, "caught exception", e);
    }
}
