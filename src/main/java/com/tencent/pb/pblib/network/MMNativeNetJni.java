/*
 * Starts and stops the native networking layer and controls its network log. onCreate initializes
 * PlatformComm with the context and handler. It then sets the debug server addresses when
 * DebugFlags2.debugNetwork is on and reapplies the current log flag. Only after that does it call
 * Java2C.onCreate. onDestroy delegates to Java2C.onDestroy.
 */
package com.tencent.pb.pblib.network;

import android.content.Context;
import android.os.Handler;

import com.tencent.pb.pblib.xlog.LogLogicJni;
import com.tencent.pb.pblib.xlog.Xlog;
import com.tencent.voip.mars.comm.PlatformComm;
import com.tencent.wework.common.utils.FileUtil;

import unnamed.DebugFlags2;
import unnamed.Logger2;

public class MMNativeNetJni {

    /**
     * Defaults to false, so onCreate closes the appender unless the flag was set to true earlier.
     */
    public static boolean mIsOpenNetworklog = false;

    public static void onCreate(Context context, Handler handler) {
        PlatformComm.init(context, handler);
        if (DebugFlags2.debugNetwork) {
            switchDebugIp(true);
        }

        setNetWorkLogOpen(mIsOpenNetworklog);
        Java2C.onCreate();
        Logger2.debug("crash", "MMNativeNetJni onCreate");
    }

    public static void setNetWorkLogOpen(boolean isOpen) {
        mIsOpenNetworklog = isOpen;
        if(isOpen) {
            // When the log is enabled, Xlog appends under the src_log/java subdirectory with the
            // networkLog name at level 0, and console output is switched on.
            Xlog.appenderOpen(FileUtil.getSubDirPath("src_log/java"), "networkLog", 1);
            Xlog.setLogLevel(0);
            LogLogicJni.setConsoleLogOpen(true);
        } else {
            (new Xlog()).appenderClose();
            LogLogicJni.setConsoleLogOpen(false);
        }
    }

    public static void onDestroy() {
        Java2C.onDestroy();
    }

    public static void switchDebugIp(boolean useDebug) {
        if(useDebug) {
            Java2C.setDebugIP("203.0.113.10", "5000", "203.0.113.10", "8081");
        } else {
            Java2C.setDebugIP("", "", "", "");
        }

    }
}
