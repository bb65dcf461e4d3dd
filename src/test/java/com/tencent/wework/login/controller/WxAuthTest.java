package com.tencent.wework.login.controller;

import static com.tencent.wework.login.controller.LoginSmsTest.text;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AccountManager;

/** Sign-in by Wx account: the Wx app is not on the device here, and the screen says so. */
@RunWith(RobolectricTestRunner.class)
public class WxAuthTest {

    @Test
    public void wxSignInIsNotAvailable() {
        SimpleWxAuthActivity activity = Robolectric.buildActivity(SimpleWxAuthActivity.class).setup().get();
        activity.findViewById(R.id.auth_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String expected = RuntimeEnvironment.getApplication().getString(R.string.login_tips_wx_invalid_installed);
        assertTrue(text(ShadowDialog.getLatestDialog()).contains(expected));
        assertTrue(activity.findViewById(R.id.auth_btn).isEnabled());
        assertFalse(AccountManager.isLoggedIn());
    }
}
