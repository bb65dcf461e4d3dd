package com.tencent.wework.enterprise.attendance.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.standin.SignedIn;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The check-in records: today's check-in is listed under today and opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceRecordActivityTest {

    @Before
    public void setUp() {
        SignedIn.logIn();
        Application.getInstance().GetProfileManager().RefreshCurrentProfile();
        Application.getInstance().GetProfileManager().GetGrandProfileService().CreateCorp("Acme", "Li Lei", null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void todaysCheckInIsListedUnderToday() {
        WwAttendance.CheckinData outside = new WwAttendance.CheckinData();
        outside.checkinType = 3;
        outside.checkinTime = (int) (System.currentTimeMillis() / 1000);
        outside.location = new WwAttendance.LocationInfo();
        outside.location.latitude = 30592800;
        outside.location.longitude = 114305500;
        outside.location.locationTitle = "Wuhan Office".getBytes();
        outside.location.locationDetail = "1 Jiefang Avenue".getBytes();
        AttendanceService.getService().CreateAttendace(outside, null, null);
        shadowOf(Looper.getMainLooper()).idle();

        AttendanceRecordActivity activity = Robolectric.buildActivity(AttendanceRecordActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) activity.findViewById(R.id.lv_checkin_list);
        int checkIns = 0;
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // rows of type 4 are check-ins outside; the others are titles and spacers
            if (list.getAdapter().getItemViewType(i) == 4) {
                checkIns++;
                row = i;
            }
        }
        assertEquals(1, checkIns);

        // the check-in opens its detail, with its place
        list.performItemClick(null, row + list.getHeaderViewsCount(), 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AttendanceRecordDetailActivity.class.getName(), opened.getComponent().getClassName());
        AttendanceRecordDetailActivity detail = Robolectric.buildActivity(AttendanceRecordDetailActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(detail.getWindow().getDecorView(), "Wuhan Office"));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
