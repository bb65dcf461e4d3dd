package com.tencent.pb.pblib.network;

/**
 * Stand-in for the calls into the native network library (pbcmm, not in the repo and not
 * rebuilt): the library is never loaded, so creating, destroying and pointing it at debug
 * addresses change nothing and no link is made.
 */
public class Java2C {

    public static void onCreate() {
    }

    public static void onDestroy() {
    }

    /** The long link's and the short link's host and port; empty strings mean the defaults. */
    public static void setDebugIP(String longLinkIp, String longLinkPort, String shortLinkIp, String shortLinkPort) {
    }
}
