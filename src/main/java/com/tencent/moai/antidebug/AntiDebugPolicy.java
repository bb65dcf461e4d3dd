/*
 * Java entry point to a native check library: loading the class loads the native library, one
 * shared instance holds the logger setup, and check hands the context and that instance to the
 * native check.
 */
package com.tencent.moai.antidebug;

import android.content.Context;
import android.support.annotation.Keep;

@Keep
public class AntiDebugPolicy {

    static {
        System.loadLibrary("ad");
    }

    public static final int CHECK_FLAGS = 1;
    // 检查签名
    public static final int CHECK_SIGNATURE = 1 << 1;
    // 检查是否被调试
    public static final int CHECK_DEBUGGER = 1 << 2;

    private static AntiDebugPolicy antiDebugPolicy = new AntiDebugPolicy();

    public static AntiDebugPolicy getInstance() {
        return antiDebugPolicy;
    }


    /**
     * Returns this so logger setup can be chained before check.
     */
    public AntiDebugPolicy setLogger(Logger.LogSink logSink, int priority) {
        Logger.setLogger(logSink, priority);
        return this;
    }


    public void check(Context context) {
        AntiDebugPolicy.check(context, this);
    }


    public static native void check(Context context, AntiDebugPolicy policy);
}
