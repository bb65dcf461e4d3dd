/*
 * Base class for map screens that need the user's own position and a marker for it.
 * requestSelfLocation asks for the location permission and then starts repeated location updates;
 * the shared listener counts callbacks and compares each accuracy with the last one. It stops once
 * the accuracy repeats five times or twenty callbacks arrive, resets its counters and hands only
 * that final location to the saved callback. drawSelfLocation draws an accuracy circle and a
 * centred marker from option objects that are reused across calls. The location manager is set in
 * onCreate, so requests need onCreate to have run first.
 */
package com.tencent.wework.msg.controller;

import android.os.Bundle;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.msg.views.MapView2;
import com.zhengwu.wuhan.R;

import unnamed.LocationRequestSession;
import unnamed.LogUtil;
import unnamed.PermissionHelper;

/**
 * 位置地图的公共 Activity
 **/
public abstract class BaseLocationMapActivity extends SuperActivity {
    private TencentLocationManager locationManager = null;

    /**
     * Reused across draws, so a later draw with no position or radius keeps the earlier values.
     */
    private MarkerOptions markerOptions = new MarkerOptions();
    private CircleOptions circleOptions = new CircleOptions();

    /** 是否正在请求位置信息 **/
    private boolean isRequesting = false;


    /**
     * Replaced by each request, so only the latest caller receives a result.
     */
    private LocationRequestSession.LocationCallback locationCallback = null;

    /**
     * -1 means no reading yet; the listener treats it as the start of a new comparison run.
     */
    private float mLastAccuracy = -1;
    private int mAccuracyStableTimes = 0;
    private int mCallbackTimes = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationManager = TencentLocationManager.getInstance(this);
    }

    /**
     * 请求当前地理位置
     */
    @Deprecated
    protected void requestSelfLocation(LocationRequestSession.LocationCallback callback) {

        // interval goes into the request; the stable and maximum counts here are only logged,
        // while the listener compares against its own literals 5 and 20.
        int interval = 300;
        int mStableNum = 5;
        int maxCallbackNum = 20;
        LogUtil.info("BaseLocationMapActivity:kross", "requestSelfLocation [RQ] 开始请求自己所在位置 interval: " + interval + " stable times: " + mStableNum + " max cb times: " + maxCallbackNum);
        locationCallback = callback;
        // Clearing the counters lets a new request start its stability run from scratch.
        mLastAccuracy = -1;
        mAccuracyStableTimes = 0;
        mCallbackTimes = 0;
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setRequestLevel(4);
        request.setInterval(interval);
        request.setAllowCache(true);

        // The same listener object is registered each time, so an earlier registration is removed
        // before registering it again.
        if (isRequesting) {
            locationManager.removeUpdates(mLocationListener);
        }

        // Updates start only after the permission is granted; when it is refused, a tip is shown
        // and the callback is not called.
        PermissionHelper.requestPermission(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionResult(boolean isGranted) {
                if (isGranted) {
                    int error = locationManager.requestLocationUpdates(request, mLocationListener);
                    LogUtil.info("BaseLocationMapActivity:kross", "返回值 error: " + error);
                    // A request that fails gets its error code as the result, with no location.
                    if (error != 0 && locationCallback != null)
                        locationCallback.onLocationResult(null, error, "requestLocationUpdates error: " + error);
                } else
                    PermissionHelper.showPermissionTip(BaseLocationMapActivity.this, R.string.running_permission_location, null);
            }
        });
        // Set straight away, before the permission result arrives, so the next request removes
        // updates even if this one never registered.
        isRequesting = true;
    }

    private TencentLocationListener mLocationListener = new TencentLocationListener() {

        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            mCallbackTimes++;
            float newAccuracy = location.getAccuracy();
            LogUtil.info("BaseLocationMapActivity:kross", "onLocationChanged [RE] accuracy: " + newAccuracy + " cb times: " + mCallbackTimes);

            // Example: accuracies of 30 on six callbacks set the baseline on the first and raise
            // the stable count to 5 on the sixth; any change resets the count to 0, and if it
            // keeps changing, the run ends on the 20th callback.
            if (mLastAccuracy == -1) {
                LogUtil.info("BaseLocationMapActivity:kross", "onLocationChanged [RE] mLastAccuracy == -1 初始化");
                mLastAccuracy = newAccuracy;
            } else if (newAccuracy == mLastAccuracy) {
                mAccuracyStableTimes++;
                LogUtil.info("BaseLocationMapActivity:kross", "onLocationChanged [RE] 精度值稳定 mAccuracyStableTimes: " + mAccuracyStableTimes);
            } else {
                LogUtil.info("BaseLocationMapActivity:kross", "onLocationChanged [RE] 精度值变化 重置");
                mLastAccuracy = newAccuracy;
                mAccuracyStableTimes = 0;
            }

            // Stops updates and clears all state before delivering, so only this final location
            // reaches the callback and the intermediate ones are only logged.
            if (mAccuracyStableTimes >= 5 || mCallbackTimes >= 20) {
                LogUtil.info("BaseLocationMapActivity:kross", "onLocationChanged [RE] 稳定次数达到临界值，取消回调监听");

                locationManager.removeUpdates(mLocationListener);
                isRequesting = false;
                mLastAccuracy = -1;
                mAccuracyStableTimes = 0;
                mCallbackTimes = 0;

                if (locationCallback != null) {
                    locationCallback.onLocationResult(location, error, reason);
                }
            }

        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
        }
    };

    /**
     * With shouldClear false, the new circle and marker are added on top of any earlier ones; a
     * null latLng or a radius of -1 keeps the previous centre or radius.
     */
    protected void drawSelfLocation(MapView2 mapView, LatLng latLng, float radius, boolean shouldClear) {

        if (shouldClear) {
            mapView.getMap().clearAllOverlays();
        }

        if (latLng != null) {
            circleOptions.center(latLng);
            markerOptions.position(latLng);
        }

        if (radius != -1) {
            circleOptions.radius(radius);
        }

        // Stroke and fill use the same colour resource.
        circleOptions.strokeWidth(1);
        circleOptions.strokeColor(getResources().getColor(R.color.self_laction_accuracy_circle));
        circleOptions.fillColor(getResources().getColor(R.color.self_laction_accuracy_circle));
        mapView.getMap().addCircle(circleOptions);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_self_position));
        markerOptions.draggable(false);
        // An anchor of 0.5, 0.5 centres the icon on the position instead of hanging it from a
        // corner.
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.visible(true);
        mapView.getMap().addMarker(markerOptions);
    }

}
