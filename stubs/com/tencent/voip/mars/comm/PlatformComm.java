package com.tencent.voip.mars.comm;

import android.content.Context;
import android.os.Handler;

/**
 * Stand-in for the voip engine's mars platform layer (no registry serves it): keeps the context
 * and handler that the native engine would call back through.
 */
public class PlatformComm {

    static Context context;
    static Handler handler;

    public static void init(Context ctx, Handler h) {
        context = ctx;
        handler = h;
    }
}
