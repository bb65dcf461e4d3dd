package com.tencent.pbc.comm;

import android.content.Context;

import unnamed.NetworkUtil2;

/**
 * The network the device is on, in the state codes the call engines map to their own types.
 */
public class IntenetUtil {
    public static final int NETWORN_NONE = 100;
    public static final int NETWORN_WIFI = 101;
    public static final int NETWORN_2G = 102;
    public static final int NETWORN_3G = 103;
    public static final int NETWORN_4G = 104;
    public static final int NETWORN_MOBILE = 105;

    public static int getNetworkState(Context context) {
        switch (NetworkUtil2.getNetType(context)) {
            case 0:
                return NETWORN_NONE;
            case 1:
                return NETWORN_2G;
            case 3:
                return NETWORN_3G;
            case 4:
                return NETWORN_WIFI;
            case 5:
                return NETWORN_4G;
            default:
                return NETWORN_MOBILE;
        }
    }
}
