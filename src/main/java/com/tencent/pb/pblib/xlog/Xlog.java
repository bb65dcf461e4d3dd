package com.tencent.pb.pblib.xlog;

import java.io.File;

/**
 * Stand-in for the native log library's file appender (not in the repo and not rebuilt): opening
 * it makes the log folder; the app's own logging goes through its loggers, so the level and the
 * closing change nothing.
 */
public class Xlog {

    public static void appenderOpen(String logDir, String namePrefix, int mode) {
        if (logDir != null) {
            new File(logDir).mkdirs();
        }
    }

    public static void setLogLevel(int logLevel) {
    }

    public void appenderClose() {
    }
}
