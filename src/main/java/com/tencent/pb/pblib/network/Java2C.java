package com.tencent.pb.pblib.network;

import android.os.Handler;
import android.os.Looper;

import unnamed.NetCallbackRegistry;

/**
 * Stand-in for the calls into the native network library (pbcmm, not in the repo and not
 * rebuilt): the library is never loaded, so creating, destroying and pointing it at debug
 * addresses change nothing and no link is made; a task goes to the talk room server's stand-in
 * (TalkRoomServer) and its answer, then what the server pushes, comes back through C2Java on the
 * main thread.
 */
public class Java2C {

    /** Sends the request of a task; the end is reported as the library reports it, a network error when there is no route. */
    public static void startTask(final int taskId, int cmdId, byte[] reqData) {
        final byte[] resp = TalkRoomServer.get().answer(cmdId, reqData);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (resp == null) {
                    C2Java.onGYNetEnd(taskId, NetCallbackRegistry.ERR_TYPE_NETWORK, "no route to the talk room server", -1, null);
                } else {
                    C2Java.onGYNetEnd(taskId, 0, "", 0, resp);
                }
                // what the server pushes over the long link after its answer
                for (byte[] push : TalkRoomServer.get().takePushes()) {
                    C2Java.onNotify(TalkRoomServer.NOTIFY_CMD_LIST, 0, push);
                }
            }
        });
    }

    public static void onCreate() {
    }

    public static void onDestroy() {
    }

    /** The long link's and the short link's host and port; empty strings mean the defaults. */
    public static void setDebugIP(String longLinkIp, String longLinkPort, String shortLinkIp, String shortLinkPort) {
    }
}
