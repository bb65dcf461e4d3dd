/*
 * Drives the manufacturer debug screen under Robolectric and checks each result in the info text:
 * first the detected manufacturer's name, then a badge being set, then the chosen report type.
 */
package com.tencent.wework.manufacturer;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The manufacturer debug screen: the device it recognises, a badge set, and the report chosen. */
@RunWith(RobolectricTestRunner.class)
public class DebugManufacturerActivityTest {

    @Test
    public void setABadgeAndChooseAReport() {
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and the info text is filled before any check.
        DebugManufacturerActivity activity = Robolectric.buildActivity(DebugManufacturerActivity.class).setup().get();
        TextView info = activity.findViewById(R.id.info);
        // The info text is also the assertion message, so a failure prints what the screen showed.
        assertTrue(info.getText().toString(), info.getText().toString().contains(
                ManufacturerHelper.INSTANCE.getManufacturer().getManufacturerName()));

        ((EditText) activity.findViewById(R.id.badge_count)).setText("3");
        // The count field is filled with "3" first, so the set-badge button has a count to apply.
        MeTab.press(activity.findViewById(R.id.btn_set_badge));
        assertTrue(info.getText().toString().contains("set badge"));

        // The same info view is reused, so the report line is checked in the text that the badge
        // step has already changed.
        MeTab.press(activity.findViewById(R.id.error_type_badge));
        assertTrue(info.getText().toString().contains("report type: 角标设置不生效"));
    }
}
