/*
 * Base for the attendance screens, providing a 10-second tick and a shared location request, and
 * fanning both out to listener lists that subclasses register. startTimer schedules a TimerTask
 * whose run posts message 1 to a Handler, so onDone runs on the handler's thread rather than the
 * timer thread. onDone notifies the tick listeners and, every sixth tick, requests a location if
 * none is in flight. The locationRequesting flag is set by requestLocation and cleared by
 * onLocationResult, and it gates requestLocationIfIdle. The requester is created in onCreate, so
 * requestLocation must not run before it.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.function.location.LocationHelper;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AttendancePerformance;
import unnamed.CheckinUtils;
import unnamed.LocationRequestSession;
import unnamed.LogUtil;
import unnamed.ToastUtil;

public abstract class AttendanceBaseActivity extends SuperActivity implements CheckinUtils.DoneCallback, LocationRequestSession.LocationCallback {

    private LocationRequestSession locationRequester = null;

    private boolean locationRequesting = false;

    private List<LocationRequestSession.LocationCallback> locationListeners = new ArrayList<>();

    private List<CheckinUtils.DoneCallback> tickListeners = new ArrayList<>();

    /**
     * Adds 10000 per tick and resets at 60000. Example: ticks 1 to 5 reach 50000, and tick 6
     * reaches 60000, triggers the location request and resets to 0.
     */
    private long elapsedMillis = 0;

    /**
     * Cancelled in stopTimer. A cancelled java.util.Timer cannot schedule again, so startTimer
     * works only before stopTimer.
     */
    private Timer mTimer = new Timer();
    /**
     * Created during construction. It receives the tick posted from the timer thread and calls
     * onDone, which subclasses may override.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    AttendanceBaseActivity.this.onDone();
            }
        }
    };

    @Override
    public void onDone() {
        if (tickListeners != null) {
            for (CheckinUtils.DoneCallback callback : tickListeners) {
                callback.onDone();
            }
        }

        elapsedMillis += 10000;
        if (elapsedMillis >= 60 * 1000) {
            requestLocationIfIdle();
            elapsedMillis = 0;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        locationRequester = LocationRequestSession.fromConfig(new LocationRequestSession.RequestConfig());
    }

    protected void startTimer() {

        // The first run comes after 100 ms, then one every 10000 ms. It runs on the timer's own
        // thread, which is why it only posts a message.
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                mHandler.obtainMessage(1).sendToTarget();
            }
        }, 100, 10000);
    }

    protected void stopTimer() {
        mTimer.cancel();
    }

    protected void addLocationListener(LocationRequestSession.LocationCallback callback) {
        locationListeners.add(callback);
    }

    protected void clearLocationListeners() {
        locationListeners.clear();
    }

    /** The check-in fragment the system restored into the container, or null on a fresh start. */
    protected AttendanceFragment restoredFragment(Bundle savedInstanceState) {
        android.support.v4.app.Fragment restored = (savedInstanceState == null) ? null
                : getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return (restored instanceof AttendanceFragment) ? (AttendanceFragment) restored : null;
    }

    protected void addTickListener(CheckinUtils.DoneCallback callback) {
        tickListeners.add(callback);
    }

    protected void clearTickListeners() {
        tickListeners.clear();
    }

    public void requestLocationIfIdle() {
        LogUtil.info("AttendanceBaseActivity", "AttendanceBaseActivity.requestLocationIfNotDoing ");

        if (!isRequestingLocation()) {
            this.requestLocation();
        }
    }

    public void requestLocation() {
        LogUtil.info("AttendanceBaseActivity", "AttendanceBaseActivity.requestLocation ");

        // A result of -1 or 0 only shows a toast. The request below is still made in every case.
        switch (LocationHelper.checkGPSAvailable()) {
            case -1:
                ToastUtil.showToast(R.string.attendance_no_permission_location, Toast.LENGTH_SHORT);
                break;
            case 0:
                ToastUtil.showToast(R.string.attendance_gps_open_tip, Toast.LENGTH_SHORT);
                break;
            default:
                break;
        }
        locationRequester.requestLocationWithPermission(this);
        AttendancePerformance.startRequestLocation();
        // Stays true until onLocationResult, so requestLocationIfIdle skips while a request is
        // outstanding.
        locationRequesting = true;
    }

    public boolean isRequestingLocation() {
        LogUtil.info("AttendanceBaseActivity", "AttendanceBaseActivity.isRequestLocation ", locationRequesting);
        return locationRequesting;
    }

    @Override
    public void onSessionStarted(int result) {
        LogUtil.info("AttendanceBaseActivity", "AttendanceBaseActivity.onRequestLocationStatus ", result);

        if (locationListeners != null) {
            for (LocationRequestSession.LocationCallback callback : locationListeners) {
                callback.onSessionStarted(result);
            }
        }
    }

    @Override
    public void onLocationResult(TencentLocation location, int error, String reason) {
        LogUtil.info("AttendanceBaseActivity", "AttendanceBaseActivity.onLocationResult error:", error, "reason:", reason);

        // Cleared before the listeners are notified, so a listener can start a new request from
        // its callback.
        locationRequesting = false;

        long timeCostMilliSeconds = AttendancePerformance.endRequestLocation();

        if (error == 0) {
            if (timeCostMilliSeconds != -1L) {
                StatisticsUtil.report(78502376, "attendance_checkin_locasuccess", timeCostMilliSeconds);
            }
        } else {
            if (timeCostMilliSeconds != -1L) {
                StatisticsUtil.report(78502376, "attendance_checkin_locafail", timeCostMilliSeconds);
            }
        }

        if (locationListeners != null) {
            for (LocationRequestSession.LocationCallback callback : locationListeners) {
                callback.onLocationResult(location, error, reason);
            }
        }
    }

}
