package com.tencent.wework.launch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.pb.common.network.NetworkUtil;

import unnamed.NetworkChangeNotifier;
import unnamed.ToastUtil;

/**
 * The device's connectivity as the app's pages see it: a page that needs the server asks
 * checkOfflineAndTip before it goes on, and lists that index their rows hide the index bar while
 * the device is offline, when their rows can't be refreshed. Registered by the application for
 * connectivity changes, which it hands to the network listeners and the scheduled jobs.
 */
public class ConnectReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkChangeNotifier.getInstance().onNetworkChanged();
    }

    /**
     * True, after showing the tip, when the device is offline; false when the caller may go on.
     */
    public static boolean checkOfflineAndTip(Context context, int tipResId) {
        if (NetworkUtil.isNetworkConnected()) {
            return false;
        }
        ToastUtil.showToast(tipResId);
        return true;
    }

    public static boolean isIndexBarHidden() {
        return !NetworkUtil.isNetworkConnected();
    }
}
