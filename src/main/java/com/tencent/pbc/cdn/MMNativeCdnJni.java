/*
 * Loads the native libraries once, when the class is initialised, then forwards the onCreate and
 * onDestroy lifecycle calls to Java2C.
 */
package com.tencent.pbc.cdn;

import android.util.Log;

import unnamed.LogUtil;

public class MMNativeCdnJni {

    static {
        // The libraries load in this order. If one is missing, System.loadLibrary throws
        // UnsatisfiedLinkError and class initialisation fails.
        System.loadLibrary("stlport_shared");
        System.loadLibrary("pbcxlog");
        System.loadLibrary("pbcmm");
    }

    public static void onCreate(String nativepath) {
        Java2C.onCreate(nativepath);
        LogUtil.log(Log.DEBUG, "MMNativeCdnJni", "onCreate datapath: " + nativepath + ", clz: " + String.valueOf(C2Java.class));
    }

    public static void onDestroy() {
        Java2C.onDestroy();
        LogUtil.debug("MMNativeCdnJni", "onDestroy");
    }
}
