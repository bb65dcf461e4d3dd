/*
 * Opens SettingCommonPickerActivity through its static start method with two labels, their values
 * and the value already selected. It builds the activity from the intent that start sent, and then
 * taps a row. The callback given to start writes into the field picked, which each test then
 * checks: one test picks a new value, the other picks the current one again.
 */
package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Callback;

/** The common picker: the value of the row picked goes back to the screen that opened it. */
@RunWith(RobolectricTestRunner.class)
public class SettingCommonPickerTest {
    /**
     * Null until the picker's callback runs; JUnit makes a new instance for each test, so one
     * test's pick cannot leak into the next.
     */
    private Integer picked;

    @Before
    public void setUp() {
        InCorp.logIn();
    }

    private SettingCommonPickerActivity open(int selected) {
        // Labels and values are parallel arrays: row 0 shows Always and returns 10, row 1 shows
        // Never and returns 20; selected is passed as one of these values.
        SettingCommonPickerActivity.start("Notify", new String[] {"Always", "Never"}, new int[] {10, 20}, selected,
                new Callback<Integer>() {
                    @Override
                    public void call(Integer value) {
                        picked = value;
                    }
                });
        // The intent start sent is read from the application's shadow and used to build the
        // picker.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(SettingCommonPickerActivity.class, intent).setup().get();
    }

    private static void pick(SettingCommonPickerActivity picker, int row) {
        ListView rows = (ListView) picker.findViewById(R.id.item_list);
        MeTab.tap(rows, rows.getHeaderViewsCount() + row);
    }

    @Test
    public void pickedValueGoesBack() {
        SettingCommonPickerActivity picker = open(10);
        pick(picker, 1);
        // Row 1 maps to 20, so the callback receives 20 and the picker closes.
        assertEquals(Integer.valueOf(20), picked);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void pickingTheCurrentRowKeepsTheValue() {
        // Opened with 20 already selected, tapping row 1 (value 20) must still call back, since
        // picked starts null and is asserted to be 20.
        pick(open(20), 1);
        assertEquals(Integer.valueOf(20), picked);
    }
}
