package com.tencent.pbc.comm;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The SIM's operator and the connection state, as the native layer asks for them.
 */
public class NetStatusUtil {

    /** The operator's MCC and MNC as one number (e.g. 46000); 0 when there is no SIM operator. */
    public static int getISPCode(Context context) {
        String operator = telephony(context).getSimOperator();
        try {
            return operator == null || operator.isEmpty() ? 0 : Integer.parseInt(operator);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getISPName(Context context) {
        String name = telephony(context).getSimOperatorName();
        return name == null ? "" : name;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
