/*
 * Assertion helpers that throw AssertionError when DebugFlags2.isDebug is set and only log a
 * warning otherwise.
 */
package com.tencent.wework.foundation.common;

import android.os.Looper;

import unnamed.DebugFlags2;
import unnamed.LogUtil;

public class Check {

    public static void checkTrue(boolean condition, String msg) {
        if (DebugFlags2.isDebug) {
            if (!condition) {
                throw new AssertionError(msg);
            }
        } else {
            if (!condition) {
                LogUtil.warn("checkTrue", "checkTrue message: ", msg);
            }
        }
    }

    /**
     * Compares the current Looper with the main Looper; a thread with no Looper gets null from
     * myLooper and so counts as not main. When isDebug is set the failure goes through checkTrue
     * and throws.
     */
    public static void ensureInMainThread() {
        if (DebugFlags2.isDebug) {
            boolean isInMainThread = Looper.myLooper() == Looper.getMainLooper();
            Check.checkTrue(isInMainThread, "must run in main thread");
        }else {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                LogUtil.warn("Check", "must run in main thread");
            }
        }
    }
}
