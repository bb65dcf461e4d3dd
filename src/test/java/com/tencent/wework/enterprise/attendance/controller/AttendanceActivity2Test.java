package com.tencent.wework.enterprise.attendance.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.wework.foundation.logic.Application;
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

/** Check-in from the attendance screen, at the place the location stand-in reports. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceActivity2Test {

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

    /** The device reports the place until the fix is steady (six equal readings). */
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
    public void checkInOutsideKeepsTheRecordAtThePlace() {
        AttendanceActivity2 activity = Robolectric.buildActivity(AttendanceActivity2.class).setup().get();
        idle();
        at(30.5928, 114.3055);
        AttendanceFragment outside = (AttendanceFragment) activity.getSupportFragmentManager().findFragmentByTag("outside");
        outside.getView().findViewById(R.id.check_in_btn).performClick();
        idle();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        List<WwAttendance.CheckinData> records = ShadowAttendanceService.records();
        assertEquals(1, records.size());
        assertEquals(30592800, records.get(0).location.latitude);
    }
}
