/*
 * Static entry points that forward each call unchanged to the matching LogUtil method, so every
 * line logged through this class gets LogUtil's joining of arguments and its output.
 */
package unnamed;

import android.util.Log;

/**
 * 日志入口：各级别的参数逐个拼接后交给 LogUtil。
 */
public class Logger {

    public static void v(String tag, Object... args) {
        LogUtil.v(tag, args);
    }

    public static void d(String tag, Object... args) {
        LogUtil.d(tag, args);
    }

    public static void u(String tag, Object... args) {
        LogUtil.u(tag, args);
    }

    public static void w(String tag, Object... args) {
        LogUtil.w(tag, args);
    }

    public static void e(String tag, Object... args) {
        LogUtil.e(tag, args);
    }

    public static void verbose(String tag, Object... args) {
        LogUtil.verbose(tag, args);
    }

    public static void debug(String tag, Object... args) {
        LogUtil.debug(tag, args);
    }

    /**
     * trace has no level of its own and goes out at verbose.
     */
    public static void trace(String tag, Object... args) {
        LogUtil.verbose(tag, args);
    }

    public static void info(String tag, Object... args) {
        LogUtil.info(tag, args);
    }

    public static void warn(String tag, Object... args) {
        LogUtil.warn(tag, args);
    }

    public static void error(String tag, Object... args) {
        LogUtil.error(tag, args);
    }

    /**
     * This overload passes an already built message with an explicit level instead of arguments to
     * join.
     */
    public static void log(int level, String tag, String msg) {
        LogUtil.log(level, tag, msg);
    }

    /**
     * Both log(tag, args) and logValues emit at debug level, the same as d.
     */
    public static void log(String tag, Object... args) {
        LogUtil.d(tag, args);
    }

    public static void logValues(String tag, Object... args) {
        LogUtil.d(tag, args);
    }

    public static void logWithThrowable(int level, String tag, String msg, Throwable throwable) {
        LogUtil.logWithThrowable(level, tag, msg, throwable);
    }
}
