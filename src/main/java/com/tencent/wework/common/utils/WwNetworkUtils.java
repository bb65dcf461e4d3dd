/*
 * Reports the device's connection type and mobile operator for the application context.
 * getNetworkType maps the active NetworkInfo to a NetworkType and caches it in volatile fields
 * guarded by cacheLock. It also stamps the time in the "network_utils_info" preferences, and the
 * cache counts as stale after 1,800,000 ms (30 minutes) or whenever it holds DISCONNECTED.
 * getNetworkTypeName builds a display label on that result, and the is* checks clear the cache
 * first so that each one probes again. The operator type is resolved from the SIM operator code or
 * subscriber id and is reused once set.
 */
package com.tencent.wework.common.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import unnamed.AppUtils;
import unnamed.PrefsManager;

public class WwNetworkUtils
{
    /**
     * The preferred-APN row that isCtWapProxy reads.
     */
    public static final Uri preferApnUri = Uri.parse("content://telephony/carriers/preferapn");

    /**
     * Guards both network caches, which clearNetworkCache resets together.
     */
    private final static Object cacheLock = new Object();

    public static boolean isNetworkConnected()
    {
        // Clearing first makes getNetworkType query ConnectivityManager rather than return a
        // cached value.
        clearNetworkCache();
        return getNetworkType() != NetworkType.DISCONNECTED;
    }

    public static boolean isWifiConnected()
    {
        clearNetworkCache();
        return getNetworkType() == NetworkType.WIFI;
    }

    public static boolean isMobileConnected()
    {
        clearNetworkCache();
        NetworkType type = getNetworkType();
        // Every mobile variant counts here, including the WAP ones and MOBILE_DUN, while VPN,
        // BLUETOOTH, ETHERNET and OTHER do not.
        if (type == NetworkType.MOBILE || type == NetworkType.MOBILE_WAP
                || type == NetworkType.MOBILE_2G || type == NetworkType.MOBILE_2G_WAP
                || type == NetworkType.MOBILE_3G || type == NetworkType.MOBILE_3G_WAP
                || type == NetworkType.MOBILE_4G || type == NetworkType.MOBILE_4G_WAP
                || type == NetworkType.MOBILE_DUN) {
            return true;
        } else {
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isAirplaneModeOn(Context context) {
        // The default of 0 makes a missing setting read as "off".
        return Settings.System.getInt(
                context.getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON,
                0) == 1;
    }

    /**
     * Stays null until resolved, and once set it is returned without reading the SIM again.
     */
    private volatile static OperatorType cachedOperatorType = null;
    public static OperatorType getOperatorType()
    {
       if (cachedOperatorType != null){
           return cachedOperatorType;
       }

        TelephonyManager tm = (TelephonyManager)AppUtils.appContext.getSystemService(Context.TELEPHONY_SERVICE);
        // cachedOperatorType is still null at this point, so null is returned and the next call
        // tries again.
        if (tm == null){
            return cachedOperatorType;
        }

        // The SIM operator code is compared exactly against fixed codes, and any other non-empty
        // code becomes OTHER.
        String operator = tm.getSimOperator();
        if (!TextUtils.isEmpty(operator)){
            if ("46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator)) {
                cachedOperatorType = OperatorType.CHINA_MOBLIE;
            } else if ("46001".equals(operator)) {
                cachedOperatorType = OperatorType.CHINA_UNICOM;
            } else if ("46003".equals(operator)) {
                cachedOperatorType = OperatorType.CHINA_TELECOM;
            } else {
                cachedOperatorType = OperatorType.OTHER;
            }
        } else {
            String subscriberId;
            try {
                // This is the fallback when the operator code is empty, and without phone service
                // it counts as empty and gives NONE.
                subscriberId = AppUtils.hasPhoneService ? tm.getSubscriberId() : "";
            } catch (SecurityException e) {
                // Returned without being cached, so a later call checks again.
                return OperatorType.NO_PERMISSION;
            }
            if (!TextUtils.isEmpty(subscriberId)) {
                // Subscriber ids are compared by prefix against the same codes used in the
                // operator branch.
                if (subscriberId.startsWith("46000") || subscriberId.startsWith("46002")
                        || subscriberId.startsWith("46007"))
                {
                    cachedOperatorType = OperatorType.CHINA_MOBLIE;
                } else if (subscriberId.startsWith("46001")) {
                    cachedOperatorType = OperatorType.CHINA_UNICOM;
                } else if (subscriberId.startsWith("46003")) {
                    cachedOperatorType = OperatorType.CHINA_TELECOM;
                } else {
                    cachedOperatorType = OperatorType.OTHER;
                }
            } else {
                cachedOperatorType = OperatorType.NONE;
            }
        }

        return cachedOperatorType;
    }

    private volatile static String cachedNetworkTypeName = null;
    private volatile static NetworkType cachedNetworkType = null;

    public static void clearNetworkCache()
    {
        synchronized (cacheLock)
        {
            cachedNetworkTypeName = null;
            cachedNetworkType = null;
        }
    }

    // 判断cache是否过期
    private static boolean isCacheExpired()
    {
        // The default of 0 makes the cache count as expired until getNetworkType first stores a
        // timestamp.
        long updateTime = PrefsManager.getPreferences("network_utils_info").getLong("network_update_time", 0);
        boolean isExpired = System.currentTimeMillis() - updateTime >= 1800000;
        if (isExpired)
        {
            // Clearing here is what makes the locked re-check in the caller see null and
            // recompute, instead of returning the stale value.
            clearNetworkCache();
        }
        return isExpired;
    }

    public static NetworkType getNetworkType()
    {
        NetworkType retType = cachedNetworkType;
        // A fast path without locking that never trusts a cached DISCONNECTED, so a disconnected
        // device probes again on every call. isCacheExpired is evaluated only when the cached
        // value is a live type.
        if (retType == null || retType == NetworkType.DISCONNECTED || isCacheExpired())
        {
        	synchronized (cacheLock)
        	{
        		// Re-checked under the lock so that a thread which waited reuses the value another
        		// thread has just stored.
        		if (cachedNetworkType != null && cachedNetworkType != NetworkType.DISCONNECTED)
                {
                	retType = cachedNetworkType;
                }
        		else
		        {
		            // 存入系统时间戳
		            PrefsManager.getEditor("network_utils_info").putLong("network_update_time", System.currentTimeMillis()).apply();

		            int nNetworkType = 0;
		            int nExtraSubType = 0;
		            NetworkInfo networkInfo = null;
		            try
		            {
		                ConnectivityManager connectivityManager = (ConnectivityManager) AppUtils.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		                networkInfo = connectivityManager.getActiveNetworkInfo();

		                // A null NetworkInfo throws here too, so both "no network" and "not
		                // connected" reach the catch below.
		                if (!networkInfo.isConnected())
		                {
		                    throw new RuntimeException();
		                }

		                nNetworkType = networkInfo.getType();
		                nExtraSubType = networkInfo.getSubtype();
		            } catch (Throwable e)
		            {
		                // The timestamp has already been written, but the fast-path test still
		                // re-probes a DISCONNECTED value next time.
		                cachedNetworkType = NetworkType.DISCONNECTED;
		                return cachedNetworkType;
		            }

		            // Wi-Fi is tested first. The subtype tests then run for any other type, so a
		            // non-mobile type that reports a 2G, 3G or LTE subtype is classed by
		            // generation. Plain MOBILE catches mobile types whose subtype is in none of
		            // the lists.
		            if (nNetworkType == ConnectivityManager.TYPE_WIFI)
		            {
		                cachedNetworkType = NetworkType.WIFI;
		            } else if (isNetwork2G(nExtraSubType))
		            {
		                if (isWapNetwork(networkInfo))
		                {
		                    cachedNetworkType = NetworkType.MOBILE_2G_WAP;
		                } else
		                {
		                    cachedNetworkType = NetworkType.MOBILE_2G;
		                }
		            } else if (isNetwork3G(nExtraSubType))
		            {
		                if (isWapNetwork(networkInfo))
		                {
		                    cachedNetworkType = NetworkType.MOBILE_3G_WAP;
		                } else
		                {
		                    cachedNetworkType = NetworkType.MOBILE_3G;
		                }
		            } else if (isNetwork4G(nExtraSubType)){
		                if (isWapNetwork(networkInfo))
		                {
		                    cachedNetworkType = NetworkType.MOBILE_4G_WAP;
		                } else
		                {
		                    cachedNetworkType = NetworkType.MOBILE_4G;
		                }
		            } else if (nNetworkType == ConnectivityManager.TYPE_MOBILE)
		            {
		                if (isWapNetwork(networkInfo))
		                {
		                    cachedNetworkType = NetworkType.MOBILE_WAP;
		                } else
		                {
		                    cachedNetworkType = NetworkType.MOBILE;
		                }
		            } else if (nNetworkType == ConnectivityManager.TYPE_MOBILE_DUN)
		            {
		                cachedNetworkType = NetworkType.MOBILE_DUN;
		            } else if (nNetworkType == ConnectivityManager.TYPE_VPN) {
		                cachedNetworkType = NetworkType.VPN;
		            } else if (nNetworkType == ConnectivityManager.TYPE_BLUETOOTH) {
		                cachedNetworkType = NetworkType.BLUETOOTH;
		            } else if (nNetworkType == ConnectivityManager.TYPE_ETHERNET) {
		                cachedNetworkType = NetworkType.ETHERNET;
		            } else
		            {
		                cachedNetworkType = NetworkType.OTHER;
		            }
		            retType = cachedNetworkType;
		        }
        	}
        }

        return retType;
    }

    public static String getNetworkTypeName()
    {
        String retTypeName = cachedNetworkTypeName;
        // Follows the same staleness rules as getNetworkType, and because expiry clears both
        // caches, the label is rebuilt together with the type.
        if (retTypeName == null || retTypeName.equals(NetworkType.DISCONNECTED.getTypeName())
		        || isCacheExpired())
        {
            synchronized(cacheLock)
            {
                if (cachedNetworkTypeName == null || cachedNetworkTypeName.equals(NetworkType.DISCONNECTED.getTypeName()))
                {
                    // Called while holding cacheLock, and since Java monitors are reentrant,
                    // getNetworkType's own synchronized block does not block here.
                    NetworkType type = getNetworkType();
                    cachedNetworkTypeName = type.getTypeName();
                    if (type == NetworkType.WIFI)
                    {
                        String ssid = "";
                        WifiManager wifiManager = (WifiManager)AppUtils.appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        try {
                            ssid = wifiManager.getConnectionInfo().getSSID();
                            // On Wi-Fi the label becomes "Wifi(" + SSID + ")". If reading the SSID
                            // throws, the plain "Wifi" label stays.
                            cachedNetworkTypeName += ("(" + ssid + ")");
                        }
                        catch (Throwable throwable)
                        {
                        }
                    }
                }
            }
            
            retTypeName = cachedNetworkTypeName;
        }

        return retTypeName;
    }

    /**
     * Results of getOperatorType, where NONE means neither an operator code nor a subscriber id
     * was available.
     */
    public enum OperatorType
    {
        CHINA_MOBLIE,
        CHINA_UNICOM,
        CHINA_TELECOM,
        NONE,
        OTHER,
        NO_PERMISSION, // 没有获取运营商信息的权限
    }

    /**
     * Each constant carries the label that getNetworkTypeName returns.
     */
    public enum NetworkType
    {
        DISCONNECTED("Disconnect"),
        MOBILE_2G("2G"),
        MOBILE_2G_WAP("2G/wap"),
        MOBILE_3G("3G"),
        MOBILE_3G_WAP("3G/wap"),
        MOBILE_4G("4G"),
        MOBILE_4G_WAP("4G/wap"),
        MOBILE("Moblie"),
        MOBILE_WAP("Mobile/wap"),
        MOBILE_DUN("Moblie_DUN"),
        WIFI("Wifi"),
        VPN("VPN"),
        BLUETOOTH("BlueTooth"),
        ETHERNET("Ethernet"),
        OTHER("Other");;

        private String mTypeName;

        private NetworkType(String typeName)
        {
            mTypeName = typeName;
        }

        public String getTypeName()
        {
            return mTypeName;
        }
    }

    /**
     * Maps a TelephonyManager subtype to a generation, and a value outside every list returns
     * false from all three checks.
     */
    public static boolean isNetwork2G(int nNetworkType)
    {
        boolean result = false;
        switch (nNetworkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                result = true;
                break;
        }
        return result;
    }

    public static boolean isNetwork3G(int nNetworkType)
    {
        boolean result = false;
        switch (nNetworkType) {
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                result = true;
                break;
        }
        return result;
    }

    /**
     * Only LTE counts as 4G.
     */
    public static boolean isNetwork4G(int nNetworkType)
    {
        boolean result = false;
        switch (nNetworkType) {
            case TelephonyManager.NETWORK_TYPE_LTE:
                result = true;
                break;
        }
        return result;
    }

    public static boolean isWapNetwork(NetworkInfo networkInfo){
        // True when the APN name in the extra info marks WAP or when the preferred APN's user
        // field starts with "ctwap".
        return hasWapExtraInfo(networkInfo) || isCtWapProxy();
    }

    public static boolean hasWapExtraInfo(NetworkInfo networkInfo)
    {
        // Compared case-insensitively against three APN names, and null or empty extra info is
        // never treated as WAP.
        String extra = networkInfo.getExtraInfo();
        if(!TextUtils.isEmpty(extra) && (extra.equalsIgnoreCase("cmwap") || extra.equalsIgnoreCase("3gwap") || extra.equalsIgnoreCase("uniwap")))
        {
            return true;
        }
        return false;
    }

    public static boolean isCtWapProxy()
    {
        Cursor cr = null;
        boolean b = false;
        try {
            // Any exception during the query or the read returns false, and the finally block
            // closes the cursor whenever one was opened.
            cr = AppUtils.appContext.getContentResolver().query(preferApnUri, null, null, null, null);

            if (cr != null)
                cr.moveToFirst();

            String info = cr.getString(cr.getColumnIndex("user"));

            if (!TextUtils.isEmpty(info) && info.startsWith("ctwap"))
                b = true;
            else
                b = false;

            return b;

        } catch (Throwable localException) {
            return false;
        }
        finally{
            if (cr != null) {
                cr.close();
            }
        }
    }
}
