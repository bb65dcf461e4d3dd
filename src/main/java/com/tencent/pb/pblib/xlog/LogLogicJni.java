package com.tencent.pb.pblib.xlog;

/**
 * Stand-in for the native log library's console switch (not in the repo and not rebuilt): the
 * app's loggers already write to the console, so the switch changes nothing.
 */
public class LogLogicJni {

    public static void setConsoleLogOpen(boolean open) {
    }
}
