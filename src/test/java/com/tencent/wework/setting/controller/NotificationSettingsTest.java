package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.SettingEngine;

/** New message notices and the work time: switches and pickers store what the user chose. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

    @Before
    public void setUp() {
        InCorp.logIn();
    }

    private static void flip(android.app.Activity screen, int rowId) {
        screen.findViewById(rowId).findViewById(R.id.common_item_switch).performClick();
    }

    @Test
    public void noticeSwitchesAreStored() {
        NewNoticeActivity notices = Robolectric.buildActivity(NewNoticeActivity.class).setup().get();
        assertTrue(SettingEngine.getInstance().isPushEnabled());
        flip(notices, R.id.night_no_disturb_view);
        assertTrue(SettingEngine.getInstance().isNoPushAtNight());
        flip(notices, R.id.receive_new_notice_view);
        assertFalse(SettingEngine.getInstance().isPushEnabled());
    }

    @Test
    public void workDaysPickedFromTheRestSettings() {
        SettingResetActivity rest = Robolectric.buildActivity(SettingResetActivity.class).setup().get();
        rest.findViewById(R.id.setting_work_day).performClick();
        Intent pick = shadowOf(rest).getNextStartedActivityForResult().intent;

        ActivityController<SettingWorkDayPickerActivity> picker = Robolectric.buildActivity(SettingWorkDayPickerActivity.class, pick).setup();
        ListView days = (ListView) picker.get().findViewById(R.id.item_list);
        int mask = SettingEngine.getWorkDayMask();
        int header = days.getHeaderViewsCount();
        days.performItemClick(null, header + 5, 0); // Saturday
        picker.pause().stop().destroy();

        assertEquals(mask ^ (1 << 5), SettingEngine.getWorkDayMask());
    }
}
