/*
 * Checks how WXEntryActivity turns the error code in its intent into the static shareResult field.
 * Building the activity with EXTRA_ERR_CODE and running only onCreate is enough for it to record
 * the outcome and start finishing.
 */
package com.zhengwu.wuhan.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppUtils;

/** WeChat's return after a share: the page records the outcome for the page that shared, and closes. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Before
    public void setUp() {
        AppUtils.appContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // shareResult is static and outlives the activity, so it is reset to keep one test's
        // outcome from leaking into the next.
        WXEntryActivity.shareResult = -1;
    }

    private static WXEntryActivity returnFromWechat(int errCode) {
        Intent intent = new Intent().putExtra(WXEntryActivity.EXTRA_ERR_CODE, errCode);
        ActivityController<WXEntryActivity> controller = Robolectric.buildActivity(WXEntryActivity.class, intent);
        return controller.create().get();
    }

    @Test
    public void aSentShareIsRecordedAndThePageCloses() {
        // Seeding -2 first shows the field was written by the activity and did not already hold
        // the expected value.
        WXEntryActivity.shareResult = -2;
        WXEntryActivity activity = returnFromWechat(0);
        assertEquals(0, WXEntryActivity.shareResult);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCancelledShareCountsAsFailed() {
        WXEntryActivity.shareResult = -2;
        // Error code -2, a cancel, is recorded as 1, the same value a failure gets.
        returnFromWechat(-2);
        assertEquals(1, WXEntryActivity.shareResult);
    }
}
