package com.tencent.pb.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;

import unnamed.AppUtils;

/**
 * The network's state: the device's connection, and the states of the logic service's connection
 * and long link as the network layer reports them.
 */
public class NetworkUtil {

    public enum LogicLongLinkState {
        NOT_CONNECTED,
        CONNECTED
    }

    /** The logic service's connection state. */
    private static LogicLongLinkState netConnectState = LogicLongLinkState.NOT_CONNECTED;

    /** The long link's state. */
    public static LogicLongLinkState longLinkState = LogicLongLinkState.NOT_CONNECTED;

    public static LogicLongLinkState getNetConnectState() {
        return netConnectState;
    }

    public static void setNetConnectState(LogicLongLinkState state) {
        netConnectState = state;
    }

    public static LogicLongLinkState getLongLinkState() {
        return longLinkState;
    }

    public static void setLongLinkState(LogicLongLinkState state) {
        longLinkState = state;
    }

    private static NetworkInfo getActiveNetworkInfo() {
        Context context = AppUtils.appContext;
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifi() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Whether the server's host answers within three seconds. */
    public static boolean pingHost() {
        try {
            return InetAddress.getByName("www.qq.com").isReachable(3000);
        } catch (Exception e) {
            return false;
        }
    }
}
