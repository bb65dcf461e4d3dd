/*
 * Walks the reminder settings flow under Robolectric. The app settings screen's reminder row
 * yields the intent for RemindSetingActivity, and a tap on its second data row starts a second
 * RemindSetingActivity that holds the hour list. A tap on that list's fourth data row must then
 * store the delay in the current profile's remind setting. Each screen is built from the intent
 * the screen before it started, so the steps only work in this order.
 */
package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The reminder settings: "remind me later" takes the hours picked in its list. */
@RunWith(RobolectricTestRunner.class)
public class RemindSetingTest {

    /**
     * Runs before each test, so every test starts from the state InCorp.logIn() sets up and none
     * depends on another having run.
     */
    @Before
    public void setUp() {
        InCorp.logIn();
    }

    /**
     * ListView positions count header views first, so adding getHeaderViewsCount() makes row 0 the
     * first data row; with one header, row 1 is position 2.
     */
    private static void click(RemindSetingActivity screen, int row) {
        ListView rows = (ListView) screen.findViewById(R.id.list_view);
        MeTab.tap(rows, rows.getHeaderViewsCount() + row);
    }

    @Test
    public void laterTakesThePickedHours() {
        SettingAppActivity apps = Robolectric.buildActivity(SettingAppActivity.class, MeTab.general(R.string.setting_app)).setup().get();
        RemindSetingActivity setting = Robolectric.buildActivity(RemindSetingActivity.class,
                MeTab.click(apps.findViewById(R.id.setting_remind))).setup().get();
        assertTrue(MeTab.texts(setting.findViewById(R.id.list_view)).contains(setting.getString(R.string.remind_shortcut_option_later)));
        click(setting, 1); // remind me later
        // The hour list is not opened by the test itself: it is the intent the tap made the
        // settings screen start.
        Intent hours = shadowOf(setting).getNextStartedActivity();
        RemindSetingActivity hourList = Robolectric.buildActivity(RemindSetingActivity.class, hours).setup().get();
        click(hourList, 3); // in 3 hours

        // Three hours in seconds: 3 * 3600 = 10800, the value the picked row must leave in the
        // profile.
        assertEquals(3 * 3600, Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getRemindSetting().secondsLater);
    }
}
