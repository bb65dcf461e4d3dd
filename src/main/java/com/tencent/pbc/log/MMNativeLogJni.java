/*
 * Defines native log level codes from 0 to 6, with ELevelAll and ELevelVerbose sharing 0;
 * initializing the class logs C2Java's class name at verbose level.
 */
package com.tencent.pbc.log;

import android.util.Log;
import unnamed.LogUtil;

public class MMNativeLogJni {
    public static final int ELevelAll = 0;
    public static final int ELevelVerbose = 0;
    public static final int ELevelDebug = 1;
    public static final int ELevelInfo = 2;
    public static final int ELevelWarn = 3;
    public static final int ELevelError = 4;
    public static final int ELevelFatal = 5;
    public static final int ELevelNone = 6;

    static {
        LogUtil.log(Log.VERBOSE, "MMNativeLogJni", C2Java.class.toString());
    }
}
