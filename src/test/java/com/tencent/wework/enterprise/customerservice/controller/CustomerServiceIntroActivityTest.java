/*
 * Drives the customer service intro screen and the screens it opens, under Robolectric. Because
 * Robolectric does not deliver activity results by itself, the delay tests carry the round trip by
 * hand. The intro's request intent is captured, the picker is built from it and pressed, and the
 * picker's result is fed back with receiveResult. Only then is the intro row's text checked, for a
 * picked delay, a cancelled pick and the close option. The last test opens the auto reply settings
 * and turns one reply off.
 */
package com.tencent.wework.enterprise.customerservice.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tencent.wework.setting.views.CommonItemView;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The customer service settings: the auto reception delay picked on its own screen. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceIntroActivityTest {

    @Test
    public void thePickedAutoReceptionDelayIsShown() {
        CustomerServiceIntroActivity intro = Robolectric.buildActivity(CustomerServiceIntroActivity.class).setup().get();
        CommonItemView item = (CommonItemView) intro.findViewById(R.id.auto_reception);
        // The delay shown before any pick is five seconds.
        assertEquals("After 5 s", item.getRightTextView().getText().toString());

        MeTab.press(item);
        // The request intent is kept because receiveResult matches it to the original request code
        // to route the answer back to the intro.
        ShadowActivity.IntentForResult request = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(CustomerServiceAutoReceptionSettingActivity.class.getName(), request.intent.getComponent().getClassName());

        CustomerServiceAutoReceptionSettingActivity picker = Robolectric.buildActivity(
                CustomerServiceAutoReceptionSettingActivity.class, request.intent).setup().get();
        MeTab.press(picker.findViewById(R.id.cs_option_10));
        // Pressing an option finishes the picker at once with RESULT_OK; no separate confirm is
        // pressed.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // Replays the picker's result intent into the intro, which then rewrites the row from it.
        shadowOf(intro).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("After 10 s", item.getRightTextView().getText().toString());
    }

    @Test
    public void closingThePickerKeepsTheDelayAndOffShowsOff() {
        CustomerServiceIntroActivity intro = Robolectric.buildActivity(CustomerServiceIntroActivity.class).setup().get();
        CommonItemView item = (CommonItemView) intro.findViewById(R.id.auto_reception);
        MeTab.press(item);
        Intent request = shadowOf(intro).getNextStartedActivityForResult().intent;

        // A cancelled result with no data leaves the row at the five-second default.
        shadowOf(intro).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals("After 5 s", item.getRightTextView().getText().toString());

        CustomerServiceAutoReceptionSettingActivity picker = Robolectric.buildActivity(
                CustomerServiceAutoReceptionSettingActivity.class, request).setup().get();
        MeTab.press(picker.findViewById(R.id.cs_option_close));
        shadowOf(intro).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("Off", item.getRightTextView().getText().toString());
    }

    @Test
    public void turningAnAutoReplyOffHidesItsText() {
        CustomerServiceIntroActivity intro = Robolectric.buildActivity(CustomerServiceIntroActivity.class).setup().get();
        // The auto reply settings are started without a result, so they come from
        // getNextStartedActivity.
        MeTab.press(intro.findViewById(R.id.cs_enter_app_btn));
        Intent opened = shadowOf(intro).getNextStartedActivity();
        CustomerServiceAutoReplySettingActivity settings = Robolectric.buildActivity(
                CustomerServiceAutoReplySettingActivity.class, opened).setup().get();
        CommonItemView beforeJoin = (CommonItemView) settings.findViewById(R.id.cs_before_join_switch);
        assertTrue(beforeJoin.isChecked());

        // The switch inside the item is pressed, not the item itself; turning the switch off
        // unchecks the item and hides the container of that reply's text.
        MeTab.press(beforeJoin.findViewById(R.id.common_item_switch));
        assertFalse(beforeJoin.isChecked());
        assertEquals(View.GONE, settings.findViewById(R.id.cs_before_join_reply_container).getVisibility());
    }
}
