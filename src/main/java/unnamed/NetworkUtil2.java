/*
 * Classifies the device's active network into small integer codes, taken from
 * ConnectivityManager's type and subtype. getNetTypeSimple folds LTE and newer subtypes into the
 * 3G code, while getNetType gives them their own code 5. is2GNet and isWifi call getNetType with
 * AppUtils.appContext, and the shared force2GNet flag can force is2GNet to true.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.io.BufferedOutputStream;

public class NetworkUtil2 {
    static BufferedOutputStream mOutputStream = null;
    /**
     * When set, is2GNet reports 2G whatever the real network is; getNetType and getNetTypeSimple
     * ignore it.
     */
    public static boolean force2GNet = false;

    // 0 = none, 1 = 2G, 2 = unknown, 3 = 3G or newer, 4 = wifi
    public static int getNetTypeSimple(Context context) {
        int type = 0;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netWorkInfo = connectivityManager.getActiveNetworkInfo();
            if (netWorkInfo == null) {
                type = 0;
            } else if (netWorkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                type = 4;
            } else if (netWorkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_UMTS) {
                // UMTS (subtype 3) is checked before the GPRS-to-EVDO_0 range (subtypes 1 to 4)
                // because it falls inside that range and would otherwise be reported as 2G.
                type = 3;
            } else if ((netWorkInfo.getSubtype() >= TelephonyManager.NETWORK_TYPE_GPRS)
                    && (netWorkInfo.getSubtype() < TelephonyManager.NETWORK_TYPE_EVDO_0)) {
                type = 1;
            } else if ((netWorkInfo.getSubtype() >= TelephonyManager.NETWORK_TYPE_EVDO_0)
                    && (netWorkInfo.getSubtype() < TelephonyManager.NETWORK_TYPE_LTE)) {
                type = 3;
            } else if (netWorkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_GSM) {
                // GSM is subtype 16, above LTE's 13, so this test must stay ahead of the >= LTE
                // branch or GSM would count as 3G or newer.
                type = 1;
            } else if (netWorkInfo.getSubtype() >= TelephonyManager.NETWORK_TYPE_LTE) {
                type = 3;
            } else {
                // Reached by subtype 0 (unknown), for example a non-wifi link that reports no
                // cellular subtype.
                type = 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a null context since getSystemService is called inside the
            // try, returns the unknown code 2 instead of throwing.
            type = 2;
        }
        return type;
    }

    // 0 = none, 1 = 2G, 2 = unknown, 3 = 3G, 4 = wifi, 5 = 4G
    public static int getNetType(Context context) {
        int type = 0;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netWorkInfo = connectivityManager.getActiveNetworkInfo();
            if (netWorkInfo == null) {
                type = 0;
            } else if (netWorkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                type = 4;
            } else if (netWorkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_UMTS) {
                type = 3;
            } else if ((netWorkInfo.getSubtype() >= TelephonyManager.NETWORK_TYPE_GPRS)
                    && (netWorkInfo.getSubtype() < TelephonyManager.NETWORK_TYPE_EVDO_0)) {
                type = 1;
            } else if ((netWorkInfo.getSubtype() >= TelephonyManager.NETWORK_TYPE_EVDO_0)
                    && (netWorkInfo.getSubtype() < TelephonyManager.NETWORK_TYPE_LTE)) {
                type = 3;
            } else if (netWorkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_GSM) {
                type = 1;
            } else if (netWorkInfo.getSubtype() >= TelephonyManager.NETWORK_TYPE_LTE) {
                // Only branch that differs from getNetTypeSimple: LTE and later subtypes, such as
                // 13 or 20, return 5 here rather than 3.
                type = 5;
            } else {
                type = 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
            type = 2;
        }
        return type;
    }


    public static boolean is2GNet() {
        if (force2GNet) {
            return true;
        } else {
            // Only code 1 counts; unknown (2) and no network (0) both return false.
            return getNetType(AppUtils.appContext) == 1;
        }
    }


    public static boolean isWifi() {
        int netType = getNetType(AppUtils.appContext);
        return netType == 4;
    }

    // sleep of millis
    public static void sleepMillis(int millis) {
        try {
            // If the thread is interrupted, the trace is printed and the method returns before
            // millis has elapsed.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
