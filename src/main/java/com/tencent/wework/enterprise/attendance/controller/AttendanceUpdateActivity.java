/*
 * Opens a screen that reworks one off-duty check-in record. createIntent stores the record in the
 * intent as protobuf bytes, and onCreate parses it back, closing the screen when it is missing or
 * unreadable. onCreate then reuses or creates an AttendanceFragment set up as an update, passes it
 * to the base activity's location and tick listener lists, and starts a location request and the
 * timer. onDestroy stops the timer and clears both listener lists.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.WwAttendance.CheckinData;
import com.zhengwu.wuhan.R;

import unnamed.CheckinUtils;
import unnamed.LogUtil;

/**
 * Hosts an AttendanceFragment that updates the day's last off-duty check-in to the current time
 * and place, and feeds it location updates and timer ticks.
 */
public class AttendanceUpdateActivity extends AttendanceBaseActivity {
    private static final String KEY_LAST_OFF_DUTY_CHECKIN = "key_last_off_duty_checkin";
    private AttendanceFragment fragment = null;

    public static class UpdateParams {
        public CheckinData lastOffDutyCheckin = null;

        @Override
        public String toString() {
            return "Param:(" + CheckinUtils.DebugStrings.describeCheckinData(lastOffDutyCheckin) + ")";
        }
    }

    public static Intent createIntent(Context context, UpdateParams params) {
        Intent intent = new Intent();
        intent.setClass(context, AttendanceUpdateActivity.class);
        LogUtil.v("AttendanceUpdateActivity", LogUtil.getCallerMethodName(), String.valueOf(params));
        // With no params or no record, no extra is written. loadLastOffDutyCheckin then returns
        // null and the screen closes as soon as it opens.
        if (params != null && params.lastOffDutyCheckin != null) {
            intent.putExtra(KEY_LAST_OFF_DUTY_CHECKIN, MessageNano.toByteArray(params.lastOffDutyCheckin));
        }
        return intent;
    }

    /** The record to update, or null when the extra is missing or does not parse. */
    private CheckinData loadLastOffDutyCheckin() {
        byte[] data = getIntent().getByteArrayExtra(KEY_LAST_OFF_DUTY_CHECKIN);
        if (data == null) {
            return null;
        }
        try {
            // A parse failure is logged and treated like a missing extra, so a corrupt record also
            // closes the screen.
            return CheckinData.parseFrom(data);
        } catch (Exception e) {
            LogUtil.w("AttendanceUpdateActivity", LogUtil.getCallerMethodName(), e);
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_attendance);

        CheckinUtils.applyTransitionAnimation(this);
        CheckinData lastOffDutyCheckin = loadLastOffDutyCheckin();
        if (lastOffDutyCheckin == null) {
            // This goes through the overridden finish, so the closing transition animation is
            // applied here too.
            finish();
            return;
        }

        AttendanceFragment.CheckInParams params = new AttendanceFragment.CheckInParams();
        params.mode = 1;
        params.updateCheckIn = true;
        params.oldCheckInData = lastOffDutyCheckin;
        params.tag = "update";
        // After recreation, a fragment found from the saved state is reused rather than added
        // again, so the container does not get a second copy.
        fragment = restoredFragment(savedInstanceState);
        if (fragment == null) {
            fragment = AttendanceFragment.newInstance(params);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }

        // This runs for both new and restored fragments, because onDestroy clears the listeners
        // each time.
        addLocationListener(fragment);
        addTickListener(fragment);

        requestLocation();
        startTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
        clearLocationListeners();
        clearTickListeners();
    }

    public void onClick_closeBtn(View view) {
        finish();
    }

    @Override
    public void finish() {
        // The close button and the missing-record case both end here, so every exit gets the same
        // transition animation.
        super.finish();
        CheckinUtils.applyTransitionAnimation(this);
    }
}
