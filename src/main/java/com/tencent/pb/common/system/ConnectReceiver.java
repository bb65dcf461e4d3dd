package com.tencent.pb.common.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.tencent.pb.common.network.NetworkUtil;

/**
 * Registered by the call engines for connectivity changes while a call runs: logs each change
 * with the state the device is now in.
 */
public class ConnectReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            Log.i("ConnectReceiver", "connectivity changed, connected: " + NetworkUtil.isNetworkConnected()
                    + ", wifi: " + NetworkUtil.isWifi());
        }
    }
}
