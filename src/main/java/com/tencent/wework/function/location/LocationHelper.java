/*
 * Finds nearby places through the map web service and reports whether the device's location
 * providers and location permission are available. searchWithHttp builds a request URL, fetches
 * and parses it on a new background thread, and hands the result to callbackOnMainThread, which
 * delivers it on the main looper through the Handler that the singleton's constructor creates. The
 * static checks read the GPS and network providers from LocationManager and the location op from
 * AppOpsManager. checkGPSAvailable folds these checks into one code. getTencentMapSdkKey caches
 * the key from the manifest metadata in a static field that is shared across calls.
 */
package com.tencent.wework.function.location;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.pb.adaptation.phone.IssueSettings;
import com.tencent.wework.common.utils.NetworkUtil;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.DistanceUtil;
import unnamed.HttpClientManager;
import unnamed.HttpConnection;
import unnamed.LocationListManager;
import unnamed.Logger;
import unnamed.LogUtil;
import unnamed.ThreadUtil;

/**
 * The single enum constant makes the constructor run once, on first use, so AppUtils.appContext
 * must already be set by then.
 */
public enum LocationHelper {
    INSTANCE;

    private static final String LOG_TAG = "LocationHelper:kross:location:gps";
    // checkGPSAvailable 的返回值
    public static final int GPS_NO_PERMISSION = -1;
    /**
     * checkGPSAvailable derives these codes from the permission check and the two providers. Any
     * value of 1 or above means that permission was granted.
     */
    public static final int GPS_NOT_AVAILABLE = 0;
    public static final int GPS_GPS_ONLY = 1;
    public static final int GPS_AGPS_ONLY = 2;
    public static final int GPS_GPS_AND_AGPS = 3;

    public interface SearchCallback {
        // errorCode: 1 成功，2 失败
        void onSearchResult(int errorCode, boolean isEnd, List<LocationListManager.LocationData> locations);
    }

    /**
     * This Handler is bound to the main looper, so anything posted to it runs on the UI thread
     * whichever thread posts it.
     */
    private Handler mHandler;
    private TencentSearch mTencentSearch;

    LocationHelper() {
        mHandler = new Handler(Looper.getMainLooper());
        mTencentSearch = new TencentSearch(AppUtils.appContext);
    }

    /**
     * Arguments in order: the map web service's address (the setting map.webservice.url), latitude,
     * longitude, radius in meters, page size, page index, key. Results are ordered by distance.
     */
    private static final String SEARCH_URL = "%s/ws/place/v1/search?boundary=nearby(%f,%f,%d)&page_size=%d&page_index=%d&orderby=_distance&key=%s";

    /**
     * 获得周边位置[http访问]
     * @param myLat 我的纬度
     * @param myLng 我的经度
     * @param radiusInMeters 需要搜索的范围，单位 米
     * @param forceLimitRadius 是否强制过滤掉超过radiusInMeters的数据
     * @param pageIndex 页码
     * @param pageSize 每页条目数
     * @param callback 回调
     */
    public void searchWithHttp(final double myLat, final double myLng, final int radiusInMeters,
                               final boolean forceLimitRadius,
                               final int pageIndex, final int pageSize, final SearchCallback callback) {

        LogUtil.info(LOG_TAG, "searchWithHttp lat lng: " + myLat + ", " + myLng
                + " radius: " + radiusInMeters + " forceRadiusFilter: " + forceLimitRadius
                + " pageIndex: " + pageIndex + " pageSize: " + pageSize);

        // Locale.CHINA keeps a dot as the decimal separator for %f, which prints six decimals:
        // latitude 39.9 becomes "39.900000". The service address comes from the system property,
        // or from the built-in default when the property is unset.
        final String url = String.format(Locale.CHINA, SEARCH_URL,
                System.getProperty("map.webservice.url", "https://apis.map.qq.com"), myLat, myLng, radiusInMeters, pageSize, pageIndex, getTencentMapSdkKey());

        LogUtil.warn("LocationHelper", "searchWithhttp new thread");
        // Each call starts its own thread, so callbacks from overlapping searches can arrive in
        // any order.
        new Thread() {
            @Override
            public void run() {
                HttpConnection conn = HttpClientManager.getInstance().acquire(url);
                // When no connection opens, the callback reports error 2 and the thread ends.
                if (conn == null) {
                    callbackOnMainThread(callback, 2, false, null);
                    return;
                }

                try {
                    conn.connect();

                    int responseCode = conn.getResponseCode();
                    LogUtil.info(LOG_TAG, "searchWithHttp http response code : " + responseCode);
                    if (HttpURLConnection.HTTP_OK == responseCode) {
                        byte[] responseBytes = conn.getResponseBytes();
                        if (responseBytes != null && responseBytes.length > 0) {
                            Logger.debug("NETFLOW", "NETFLOW LocationHelper searchWithHttp download length :", responseBytes.length);
                            // The response bytes are decoded with the platform's default charset.
                            String rawJson = new String(responseBytes);
                            JSONObject json = new JSONObject(rawJson);

                            // If "data" is missing, or any item fails to parse, a JSONException is
                            // thrown and the catch below reports error 2.
                            JSONArray data = json.getJSONArray("data");
                            List<LocationListManager.LocationData> locations = new ArrayList<>();
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject point = data.getJSONObject(i);
                                LocationListManager.LocationData item = LocationListManager.LocationData.fromJson(point);

                                // Items farther than radiusInMeters from the caller's position are
                                // dropped here. They still count toward the page length that
                                // decides isEnd.
                                if (forceLimitRadius) {
                                    double distance = DistanceUtil.distance(item.getLatitude(), item.getLongitude(), myLat, myLng);
                                    if (distance > radiusInMeters) {
                                        LogUtil.verbose(LOG_TAG, "searchWithHttp 超过" + radiusInMeters + "米，跳过" + item.getName());
                                        continue;
                                    }
                                }
                                locations.add(item);
                            }

                            // isEnd: pageSize = 返回数，表示没结束
                            callbackOnMainThread(callback, 1, data.length() != pageSize, locations);
                        } else {
                            LogUtil.info(LOG_TAG, "searchWithHttp 数据为空");
                            callbackOnMainThread(callback, 2, false, null);
                        }
                    } else {
                        callbackOnMainThread(callback, 2, false, null);
                    }
                } catch (Exception e) {
                    callbackOnMainThread(callback, 2, false, null);
                } finally {
                    // The connection is released after success, on an error code and after any
                    // exception. The null-connection path returned earlier, so it never reaches
                    // this.
                    HttpClientManager.getInstance().release(conn);
                }
            }
        }.start();
    }

    public static boolean isGPSSettingOpen() {
        LogUtil.info(LOG_TAG, "isGPSSettingOpen 开始检测是否定位设置打开");

        try {
            LogUtil.info(LOG_TAG, "is wifi: " + NetworkUtil.isWifi(AppUtils.appContext)
                    + " is mobile: " + NetworkUtil.isMobile(AppUtils.appContext));
            // Calling this logs the permission state as part of the diagnostics.
            hasGPSPermission();
            boolean gps = isGPSOpen();
            LogUtil.info(LOG_TAG, "    GPS卫星定位：" + gps);
            boolean agps = isAGPSOpen();
            LogUtil.info(LOG_TAG, "    AGPS辅助定位：" + agps);

            // 只要任一定位方式打开，就认为定位设置已打开
            return gps || agps;
        } catch (Exception e) {
            // Unlike checkGPSAvailable, any exception from the provider checks is swallowed here,
            // and the method reports location as closed.
            LogUtil.info(LOG_TAG, e);
            return false;
        }
    }

    /**
     * GPS权限可用性
     */
    public static int checkGPSAvailable() {
        boolean hasPermission = hasGPSPermission();
        boolean hasGPS = isGPSOpen();
        boolean hasAGPS = isAGPSOpen();
        LogUtil.info(LOG_TAG, "LocationHelper.checkGPSAvailable"
                + " hasPermission: " + hasPermission
                + " hasGPS: " + hasGPS
                + " hasAGPS: " + hasAGPS
        );
        // Without permission the result is -1, whatever the providers report. Otherwise the two
        // providers choose the code, for example GPS off and network on gives GPS_AGPS_ONLY (2).
        return hasPermission ?
                (hasGPS ?
                        (hasAGPS ? GPS_GPS_AND_AGPS : GPS_GPS_ONLY)
                        : (hasAGPS ? GPS_AGPS_ONLY : GPS_NOT_AVAILABLE)
                )
                : GPS_NO_PERMISSION;
    }

    public static boolean isGPSOpen() {
        LocationManager service = (LocationManager) AppUtils.appContext.getSystemService(Context.LOCATION_SERVICE);
        // This method reports only the satellite provider. isAGPSOpen checks the network provider,
        // and isGPSSettingOpen accepts either.
        return service.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isAGPSOpen() {
        LocationManager service = (LocationManager) AppUtils.appContext.getSystemService(Context.LOCATION_SERVICE);
        return service.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean hasGPSPermission() {
        boolean isHasPermission = false;

        Context ctx = AppUtils.appContext;
        try {
            // On API levels below KITKAT no AppOps query is made.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                //  小于 android4.4(Build.VERSION_CODES.KITKAT) 都默认有
                isHasPermission = true;
            } else {
                //  android4.4(Build.VERSION_CODES.KITKAT) 及以上还加入了权限判断
                AppOpsManager appOpsManager = (AppOpsManager) ctx.getSystemService(Context.APP_OPS_SERVICE);
                if (appOpsManager == null) {
                    // A missing AppOpsManager counts as no permission.
                    return isHasPermission;
                }

                // checkOp is reached by reflection. getMethod throws NoSuchMethodException when
                // the method is absent, and the catch below handles that.
                Method method = appOpsManager.getClass().getMethod("checkOp", int.class, int.class, String.class);
                if (method == null) {
                    isHasPermission = false;
                } else {
                    // The op code is passed as a literal along with the calling uid and this
                    // package. The int returned is an AppOpsManager mode.
                    int value = (int) method.invoke(appOpsManager, 2, Binder.getCallingUid(), ctx.getPackageName());
                    LogUtil.info(LOG_TAG, "AppOpsManager value =", value);
                    // This branch is taken only when the device-specific IssueSettings flag is on.
                    // In that case mode 4 counts as denied.
                    if (IssueSettings.appOpsModeFourMeansDenied && value == 4) {
                        return isHasPermission;
                    }

                    // Any mode other than MODE_IGNORED or MODE_ERRORED counts as granted,
                    // including MODE_ALLOWED and MODE_DEFAULT.
                    isHasPermission = value != AppOpsManager.MODE_IGNORED && value != AppOpsManager.MODE_ERRORED;
                }
            }
        } catch (Throwable t) {
            // 反射调用失败时默认认为有定位权限
            isHasPermission = true;
            LogUtil.info(LOG_TAG, "hasGPSPermission " + t);
        }

        LogUtil.info(LOG_TAG, "hasGPSPermission " + isHasPermission);
        return isHasPermission;
    }

    private void callbackOnMainThread(final SearchCallback callback, final int errorCode,
                                      final boolean isEnd, final List<LocationListManager.LocationData> locations) {
        // A null callback turns every result into a no-op.
        if (callback != null) {
            if (ThreadUtil.isOnMainThread()) {
                // On the main thread the callback runs at once, inside the caller's frame, and is
                // not deferred.
                callback.onSearchResult(errorCode, isEnd, locations);
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSearchResult(errorCode, isEnd, locations);
                    }
                });
            }
        }
    }

    /**
     * This cache is static and shared by all callers. It is written on whichever thread calls
     * getTencentMapSdkKey, which includes the caller of searchWithHttp.
     */
    private static String sTencentMapSdkKey = null;

    public String getTencentMapSdkKey() {
        // Both a null and an empty key trigger a fresh read from the manifest, so a successful
        // lookup is not repeated on later calls.
        if (sTencentMapSdkKey == null || sTencentMapSdkKey.equals("")) {
            try {
                sTencentMapSdkKey = AppUtils.appContext.getPackageManager()
                        .getApplicationInfo(AppUtils.appContext.getPackageName(), PackageManager.GET_META_DATA)
                        .metaData.getString("TencentMapSDK");
                LogUtil.info(LOG_TAG, "SDK KEY exists:" + (sTencentMapSdkKey != null));
            } catch (PackageManager.NameNotFoundException e) {
                // When the package lookup fails, the key stays null and the method returns null.
                e.printStackTrace();
            }
        }
        return sTencentMapSdkKey;
    }
}
