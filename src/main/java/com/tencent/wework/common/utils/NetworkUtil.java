/*
 * Answers connectivity questions in two ways: the no-argument checks defer to WwNetworkUtils,
 * while the Context overloads read the active NetworkInfo from ConnectivityManager. For 2G, 3G and
 * 4G they pass its subtype to WwNetworkUtils' generation tests. The Wi-Fi name, MAC and BSSID come
 * from WifiManager's current connection info on the application context and fall back to "" when
 * none is returned.
 */
package com.tencent.wework.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import unnamed.AppUtils;

/**
 * The network checks the screens ask before a request: connected, on Wi-Fi or on a mobile
 * network of which generation, and the connected Wi-Fi's name and addresses. The type comes
 * from WwNetworkUtils.
 */
public class NetworkUtil {

    /**
     * The text the system reports when the name is hidden or unknown; getWifiName treats it like
     * no name.
     */
    private static final String UNKNOWN_SSID = "<unknown ssid>";

    public static boolean isNetworkConnected() {
        return WwNetworkUtils.isNetworkConnected();
    }

    public static boolean isNetworkAvailable() {
        return isNetworkConnected();
    }

    public static boolean isWifiConnected() {
        return WwNetworkUtils.isWifiConnected();
    }

    public static boolean isWifi() {
        return isWifiConnected();
    }

    public static boolean isWifi(Context context) {
        // Reads the active network directly instead of going through WwNetworkUtils; a missing
        // manager or no active network gives false.
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobile(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean is2G(Context context) {
        // isMobile runs first, so the second lookup of the active network is reached only when a
        // connected mobile network was found.
        return isMobile(context) && WwNetworkUtils.isNetwork2G(getActiveNetworkInfo(context).getSubtype());
    }

    public static boolean is3G(Context context) {
        return isMobile(context) && WwNetworkUtils.isNetwork3G(getActiveNetworkInfo(context).getSubtype());
    }

    public static boolean is4G(Context context) {
        return isMobile(context) && WwNetworkUtils.isNetwork4G(getActiveNetworkInfo(context).getSubtype());
    }

    /**
     * A 2G mobile link counts as weak.
     */
    public static boolean isWeakNetwork() {
        // Uses the application context, so it can be called without one.
        return is2G(AppUtils.appContext);
    }

    /**
     * The connected Wi-Fi's name without the quotes that the system puts around it; "" when none.
     */
    public static String getWifiName() {
        WifiInfo info = getWifiInfo();
        String ssid = info == null ? null : info.getSSID();
        if (TextUtils.isEmpty(ssid) || UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        // Quotes are stripped only when both ends have one, so "\"Office\"" gives Office while a
        // bare name stays as it is.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static String getConnectedWifiName() {
        return isWifiConnected() ? getWifiName() : "";
    }

    /**
     * Puts the connected Wi-Fi's name into the text's %s.
     */
    public static String formatWithWifiName(String format) {
        // The name fills the first %s of format and is "" when there is no Wi-Fi connection.
        return String.format(format, getWifiName());
    }

    public static String getWifiMac() {
        WifiInfo info = getWifiInfo();
        return info == null ? "" : info.getMacAddress();
    }

    public static String getBSSID() {
        WifiInfo info = getWifiInfo();
        return info == null || info.getBSSID() == null ? "" : info.getBSSID();
    }

    private static WifiInfo getWifiInfo() {
        // Goes through getApplicationContext so that the Wi-Fi service is always taken from the
        // application context.
        WifiManager manager = (WifiManager) AppUtils.appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager == null ? null : manager.getConnectionInfo();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
