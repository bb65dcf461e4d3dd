package com.tencent.wework.login.controller;

import static com.tencent.wework.login.controller.LoginSmsTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.ShadowSettingManager;
import com.tencent.wework.foundation.standin.ShadowWeworkApplication;
import com.tencent.wework.foundation.standin.SignedIn;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Binding a phone to the account: a code to the new number moves the account to it. */
@RunWith(RobolectricTestRunner.class)
public class LoginBindPhoneTest {
    private static final String NEW_PHONE = "13900000009";

    @After
    public void forget() {
        ShadowWeworkApplication.reset();
        ShadowSettingManager.reset();
    }

    @Test
    public void codeToTheNewNumberBindsIt() {
        LoginBindPhoneActivity bind = Robolectric.buildActivity(LoginBindPhoneActivity.class,
                LoginBindPhoneActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        SignedIn.logIn();
        LoginBindPhoneAuthActivity auth = askCode(bind);

        auth.mVerifyInputView.getInputView().setText("x" + NativeCore.get().lastCaptcha("86", NEW_PHONE));
        auth.findViewById(R.id.next_action).performClick();
        idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_mobile_verify_error_tips), ShadowToast.getTextOfLatestToast());
        assertNotEquals(NEW_PHONE, mobile());

        auth.mVerifyInputView.getInputView().setText(NativeCore.get().lastCaptcha("86", NEW_PHONE));
        auth.findViewById(R.id.next_action).performClick();
        idle();
        assertEquals(NEW_PHONE, mobile());
    }

    private static LoginBindPhoneAuthActivity askCode(LoginBindPhoneActivity bind) {
        bind.mInternationalPhoneView.getController().getPhoneNumberInput().setText(NEW_PHONE);
        bind.findViewById(R.id.action_btn).performClick();
        idle();
        Intent next = nextScreen(bind);
        assertEquals(LoginBindPhoneAuthActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginBindPhoneAuthActivity.class, next).setup().get();
    }

    private static String mobile() {
        Application.getInstance().GetProfileManager().RefreshCurrentProfile();
        return new String(Application.getInstance().GetProfileManager().GetCurrentProfile().getUserInfo().mobile);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
