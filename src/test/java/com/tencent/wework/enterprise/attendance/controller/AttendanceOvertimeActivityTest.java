package com.tencent.wework.enterprise.attendance.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.standin.ShadowAttendanceService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * On a day without work check-in, the work tab offers overtime; after the morning's overtime
 * check-in the next one is the off-duty one, kept as such, and the screen closes on success.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceOvertimeActivityTest {

    @Before
    public void setUp() {
        SignedIn.logIn();
        Application.getInstance().GetProfileManager().RefreshCurrentProfile();
        Application.getInstance().GetProfileManager().GetGrandProfileService().CreateCorp("Acme", "Li Lei", null);
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    private static void at(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i < 6; i++) {
            Location location = new Location(LocationManager.NETWORK_PROVIDER);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setAccuracy(20);
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(location);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSecondOvertimeCheckInOfTheDayIsKeptAsOffDuty() {
        WwAttendance.ManageInfo rules = new WwAttendance.ManageInfo();
        rules.openCheckin = true;
        rules.workCheckin = true;
        rules.allowCheckinOffworkday = true;
        rules.isWorkCheckinToday = false;
        ShadowAttendanceService.setRules(rules);
        WwAttendance.CheckinData morning = new WwAttendance.CheckinData();
        morning.checkinType = 8;
        morning.checkinTime = (int) (System.currentTimeMillis() / 1000) - 60;
        AttendanceService.getService().CreateAttendace(morning, null, null);
        idle();
        AttendanceActivity2.LaunchOptions options = new AttendanceActivity2.LaunchOptions();
        options.forceSelectDutyCheck = true;
        AttendanceActivity2 activity = Robolectric.buildActivity(AttendanceActivity2.class,
                AttendanceActivity2.createIntent(RuntimeEnvironment.getApplication(), options)).setup().get();
        idle();
        AttendanceFragment work = (AttendanceFragment) activity.getSupportFragmentManager().findFragmentByTag("work");
        View overtime = work.getView().findViewById(R.id.overtime_check_in);
        assertEquals(View.VISIBLE, overtime.getVisibility());
        overtime.performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AttendanceOvertimeActivity.class.getName(), opened.getComponent().getClassName());
        AttendanceOvertimeActivity screen = Robolectric.buildActivity(AttendanceOvertimeActivity.class, opened).setup().get();
        idle();
        at(30.5928, 114.3055);
        AttendanceFragment fragment = (AttendanceFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        fragment.getView().findViewById(R.id.check_in_btn).performClick();
        at(30.5928, 114.3055);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        List<WwAttendance.CheckinData> records = ShadowAttendanceService.records();
        assertEquals(2, records.size());
        assertEquals(9, records.get(1).checkinType);
        assertTrue(screen.isFinishing());
    }
}
