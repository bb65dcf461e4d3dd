/*
 * Hosts an AttendanceFragment in overtime mode and passes it the check-in type taken from the
 * launching Intent. onCreate reads the type, reuses a restored fragment or adds a new one,
 * registers it for location and tick updates, and starts both. onDestroy stops the timer and drops
 * those listeners.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zhengwu.wuhan.R;

import unnamed.CheckinUtils;
import android.support.v4.app.FragmentTransaction;
import unnamed.LogUtil;

public class AttendanceOvertimeActivity extends AttendanceBaseActivity {
    private int checkInType = 1;
    private AttendanceFragment fragment = null;

    public static class OvertimeParams {
        public int checkInType = 1;

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("Param:(");
            builder.append("checkInType: ").append(CheckinUtils.DebugStrings.describeCheckinType(checkInType));
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * When params is null the extra is left out, so loadCheckInType reads -1 and finishes the
     * screen.
     */
    public static Intent createIntent(Context context, OvertimeParams params) {
        Intent intent = new Intent();
        intent.setClass(context, AttendanceOvertimeActivity.class);
        LogUtil.v("AttendanceOvertimeActivity", LogUtil.getCallerMethodName(), String.valueOf(params));
        if (params != null) {
            intent.putExtra("key_check_in_type", params.checkInType);
        }
        return intent;
    }

    /**
     * -1 is the value returned when the extra is missing, so it marks a launch that carried no
     * type.
     */
    public void loadCheckInType() {
        Intent intent = getIntent();
        checkInType = intent.getIntExtra("key_check_in_type", -1);
        if (checkInType == -1) {
            LogUtil.w("AttendanceOvertimeActivity", LogUtil.getCallerMethodName(),
                    "checkInType is not valid:", checkInType);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_attendance);

        CheckinUtils.applyTransitionAnimation(this);
        loadCheckInType();

        AttendanceFragment.CheckInParams params = new AttendanceFragment.CheckInParams();
        params.mode = 1;
        params.overtimeCheckIn = true;
        params.overtimeCheckInType = checkInType;
        params.tag = "overtime";
        // A new fragment is created and added to fragment_container only when restoredFragment
        // gives null, so a re-created activity keeps one fragment instead of stacking another.
        fragment = restoredFragment(savedInstanceState);
        if (fragment == null) {
            fragment = AttendanceFragment.newInstance(params);

            FragmentTransaction transation = getSupportFragmentManager().beginTransaction();
            transation.add(R.id.fragment_container, fragment);
            transation.commit();
        }

        // The listeners are registered before requestLocation and startTimer, so the fragment
        // receives the first location and the first tick.
        addLocationListener(fragment);
        addTickListener(fragment);

        requestLocation();
        startTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes what onCreate started, so the fragment gets no ticks or location updates once the
        // activity is gone.
        stopTimer();
        clearLocationListeners();
        clearTickListeners();
    }

    public void onClick_closeBtn(View view) {
        finish();
    }

    /**
     * The close button and every other finish path share the transition animation applied here,
     * which matches the one applied on open in onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        CheckinUtils.applyTransitionAnimation(this);
    }
}
