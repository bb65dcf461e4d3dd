package com.tencent.moai.capturelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.moai.capturelib.inject.ViewInjector;
import com.tencent.moai.capturelib.view.AssertLayout;
import com.tencent.wework.login.controller.LoginGuideActivity;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The capture tool: a "toggle" start shows its mask over the app; the view the user touches and
 * confirms there is captured, found again from the nearest id, at the end of the injector's chain.
 */
@RunWith(RobolectricTestRunner.class)
public class MaskServiceTest {

    @Test
    public void aViewSelectedInTheMaskIsCaptured() {
        LoginGuideActivity screen = Robolectric.buildActivity(LoginGuideActivity.class).setup().visible().get();
        View target = screen.findViewById(R.id.register_tips);
        Robolectric.buildService(MaskService.class, new Intent("toggle")).create().startCommand(0, 1);
        idle();
        AssertLayout mask = mask();
        assertNotNull(mask);

        int[] at = new int[2];
        target.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        mask.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f, 0));
        MeTab.press(mask.findViewById(R.id.assert_btn_view_selected));

        String capture = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ActionMask")) {
            capture = item.msg.startsWith("capture: ") ? item.msg : capture;
        }
        // the smallest view under the touch is the entry's text, found again from the entry's id
        View text = ((ViewGroup) target).getChildAt(0);
        assertEquals("capture: view id/register_tips/0 " + text.getClass().getName(), capture);
        assertNull(mask());
    }

    private static AssertLayout mask() {
        for (View view : ViewInjector.getDecorViews()) {
            if (view instanceof AssertLayout) {
                return (AssertLayout) view;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
