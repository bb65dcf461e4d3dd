/*
 * Checks that confirming the off-duty mode on the work time screen finishes it with RESULT_OK and
 * hands back, under "EXTRA_RESET_TIME", the seconds left until the work start time, which is set
 * two hours ahead.
 */
package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import unnamed.SettingEngine;

/** Off duty: the work time screen hands back how long it is until work starts again. */
@RunWith(RobolectricTestRunner.class)
public class SettingWorkTimeTest {

    @Before
    public void setUp() {
        InCorp.logIn();
    }

    @Test
    public void offDutyLastsUntilWorkStarts() {
        Calendar now = Calendar.getInstance();
        // The hour wraps past midnight, so at 23:15 the start becomes 01:15. Seconds are dropped,
        // so at 10:30:45 a start of 12:30 leaves 7155 s, inside the window asserted below.
        SettingEngine.setWorkStartTime((now.get(Calendar.HOUR_OF_DAY) + 2) % 24, now.get(Calendar.MINUTE));
        SettingWorkTimeActivity screen = Robolectric.buildActivity(SettingWorkTimeActivity.class).setup().get();
        MeTab.press(screen.findViewById(R.id.setting_work_off_time_mode_done));

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        int seconds = shadowOf(screen).getResultIntent().getIntExtra("EXTRA_RESET_TIME", -1);
        // The window runs from 7081 to 7200 s. A result of exactly 7200 s happens when the test
        // starts on a whole minute.
        assertTrue(String.valueOf(seconds), seconds > 2 * 3600 - 120 && seconds <= 2 * 3600);
    }
}
