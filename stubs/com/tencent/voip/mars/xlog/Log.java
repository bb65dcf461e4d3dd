package com.tencent.voip.mars.xlog;

/**
 * Stand-in for the voip engine's mars log (no registry serves it): writes to Android's log.
 */
public class Log {

    public static void w(String tag, String msg, Throwable tr) {
        android.util.Log.w(tag, msg, tr);
    }
}
