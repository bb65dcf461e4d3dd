/*
 * Reports the device's network state to callers of the static C2Java methods, using Android's
 * ConnectivityManager, WifiManager and TelephonyManager plus NetStatusUtil for SIM data. Each
 * lookup reads the Context stored by init, so init must run first; until then most methods return
 * a fallback value (ENoNet, null, false or 0). Exceptions from the system services are caught
 * inside each method and turned into the same fallbacks. getAPNInfo reuses getCurWifiInfo to fill
 * in the SSID for Wi-Fi connections.
 */
package com.tencent.pbc.comm;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.io.PrintWriter;
import java.io.StringWriter;

import unnamed.LogUtil;

public class MMNativeCommJni {
    final static int NETTYPE_UNKNOWN = 6;
    final static int NETTYPE_2G = 3;
    final static int NETTYPE_3G = 4;
    final static int NETTYPE_4G = 5;
    final static int NETTYPE_WAP = 2;
    final static int NETTYPE_WIFI = 1;
    final static int NETTYPE_NON = -1;
    final static int NETTYPE_NOT_WIFI = 0;
    /**
     * Result codes of getNetInfo: no active network, Wi-Fi, any mobile data type, or any other
     * connection type.
     */
    final static int ENoNet = -1;

    final static int EWifi = 1;
    final static int EMobile = 2;
    final static int EOtherNet = 3;

    final private static String TAG = "pbc.comm.java";



    private static final boolean IS_PROXY_ON = false;

    /**
     * Holder for Wi-Fi identity, filled only by getCurWifiInfo from the system's current
     * connection info.
     */
    static class WifiInfo {
        public String ssid;
        public String bssid;
    }

    /**
     * Holder for carrier data; ispCode is the decimal string form of the NetStatusUtil ISP code.
     */
    static class SIMInfo {
        public String ispCode;
        public String ispName;

    }
    /**
     * Raw ConnectivityManager type and subtype of the active network, with extraInfo holding
     * either the network's extra info or, on Wi-Fi, the SSID.
     */
    static class APNInfo {
        public int netType;
        public int subNetType;
        public String extraInfo;
    }
    /**
     * Shared by every C2Java method; stays null until init is called, and while it is null those
     * methods return their fallbacks.
     */
    private static Context context = null;
    public static void init(Context context) {
        MMNativeCommJni.context = context;
    }
    public static class C2Java {

        /**
         * Captures the full stack trace as text so it can be written through LogUtil instead of
         * only to standard error.
         */
        private static String exception2String(Exception ex) {
            StringWriter writer = new StringWriter();
            ex.printStackTrace(new PrintWriter(writer));
            return writer.toString();
        }

        /**
         * Classifies the active network into one of the E* codes. An exception from
         * getActiveNetworkInfo is swallowed and treated like no network, giving ENoNet. For
         * example TYPE_MOBILE_HIPRI maps to EMobile (2), while an ethernet or VPN type falls to
         * the default and gives EOtherNet (3).
         */
        public static int getNetInfo() {
            if (context == null) {
                return ENoNet;
            }

            ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return ENoNet;
            }
            NetworkInfo info = null;
            try {
                info = manager.getActiveNetworkInfo();
            }
            catch (Exception e) {

            }
            if (info == null) {
                return ENoNet;
            }
            try {
                int netType = info.getType();
                switch (netType) {
                    case ConnectivityManager.TYPE_WIFI:
                        return EWifi;

                    case ConnectivityManager.TYPE_MOBILE:
                    case ConnectivityManager.TYPE_MOBILE_DUN:
                    case ConnectivityManager.TYPE_MOBILE_HIPRI:
                    case ConnectivityManager.TYPE_MOBILE_MMS:
                    case ConnectivityManager.TYPE_MOBILE_SUPL:
                        return EMobile;
                    default:
                        return EOtherNet;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            // Reached only if reading the type throws; a connection is known to exist, so it is
            // reported as other rather than none.
            return EOtherNet;
        }

        public static int getProxyInfo(StringBuffer proxyHost) {
            return -1;
        }

        public static String getAppFilePath() {
            return "";
        }

        public static String getDeviceType() {
            return "";
        }

        public static String getCurLanguage() {
            return "";
        }

        public static String getDeviceInfo() {
            return "";
        }



        public static int getClientVersion() {
            return 0;
        }

        /**
         * Returns null unless the active network is Wi-Fi and WifiManager yields connection info;
         * a failing getActiveNetworkInfo is logged and also leads to null because info stays null.
         */
        public static WifiInfo getCurWifiInfo() {
            WifiInfo inst = null;
            try {
                if (context == null) {
                    return inst;
                }
                ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connManager == null) {
                    return inst;
                }
                NetworkInfo info = null;
                try {
                    info = connManager.getActiveNetworkInfo();
                }
                catch (Exception e) {
                    LogUtil.error(TAG, "getActiveNetworkInfo failed.");
                }
                if (info != null && ConnectivityManager.TYPE_WIFI == info.getType()) {
                    WifiManager manager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
                    if (manager == null) {
                        return null;
                    }
                    android.net.wifi.WifiInfo curInfo = manager.getConnectionInfo();
                    if (curInfo == null) {
                        return inst;
                    }
                    inst = new WifiInfo();
                    inst.ssid = curInfo.getSSID();
                    inst.bssid = curInfo.getBSSID();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return inst;
        }

        /**
         * An ISP code of 0 is taken as no usable SIM data, so the method returns null instead of a
         * half-filled SIMInfo.
         */
        public static SIMInfo getCurSIMInfo() {
            SIMInfo inst = null;
            try {
                if (context == null) {
                    return inst;
                }
                int iCode = NetStatusUtil.getISPCode(context);
                if (iCode == 0) {
                    return inst;
                }
                inst = new SIMInfo();
                inst.ispCode = "" + iCode;
                inst.ispName = NetStatusUtil.getISPName(context);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return inst;
        }

        /**
         * Unlike the other lookups this one does not check context first; a null context throws
         * inside the try and, like a missing active network, ends in a null result.
         */
        public static APNInfo getAPNInfo() {
            try {
                final ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = connManager.getActiveNetworkInfo();

                APNInfo inst = new APNInfo();

                if (null != activeNetInfo) {
                    inst.netType = activeNetInfo.getType();
                    inst.subNetType = activeNetInfo.getSubtype();
                    if (ConnectivityManager.TYPE_WIFI != activeNetInfo.getType()) {
                        // Mobile networks usually carry the APN name here; a null value is stored
                        // as an empty string so callers get a non-null extraInfo.
                        inst.extraInfo = null == activeNetInfo.getExtraInfo() ? "" : activeNetInfo.getExtraInfo();
                    } else {
                        // On Wi-Fi the SSID stands in for the APN name, falling back to an empty
                        // string when no Wi-Fi details are available.
                        WifiInfo wifiInfo = getCurWifiInfo();
                        inst.extraInfo = null == wifiInfo ? "" : wifiInfo.ssid;
                    }

                    return inst;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        public static long getSignal(boolean is2G) {
            return 0;
        }


        /**
         * Delegates to NetStatusUtil; any exception is logged through LogUtil and the result falls
         * back to false.
         */
        public static boolean isNetworkConnected() {
            if (context == null) {
                return false;
            }
            try {
                return NetStatusUtil.isNetworkConnected(context);
            }
            catch (Exception e) {
                LogUtil.error(TAG, exception2String(e));
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Returns TelephonyManager's network type code, using 0 (Android's unknown type) when
         * there is no context or the lookup fails.
         */
        public static int getCurRadioAccessNetworkInfo() {
            if (context == null) {
                return 0;
            }
            try {
                TelephonyManager ten = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                return ten.getNetworkType();
            }
            catch (Exception e) {
                LogUtil.error(TAG, exception2String(e));
                e.printStackTrace();
            }
            return 0;
        }
    }
}
