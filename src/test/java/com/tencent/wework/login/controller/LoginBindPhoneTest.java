/*
 * Creates an account on the login server, logs in with it from the launcher's entry, and follows
 * the started screens: the bind-phone screen opens, a new number is submitted, and the code screen
 * opens. The first test enters a wrong code, expecting the error toast and an unchanged mobile. It
 * then enters the right code, expecting the profile's mobile to become the new number and the
 * enterprise screen to open. The second test checks that the bind screen's action button and
 * number field are still enabled after a code was asked for.
 */
package com.tencent.wework.login.controller;

import static com.tencent.wework.login.controller.LoginSmsTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.wework.enterprisemgr.controller.LocalNormalEnterpriseInfoActivity;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.standin.LoginServer;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Binding a phone to the account: an account with no mobile bound binds one at its login by a code to the number. */
@RunWith(RobolectricTestRunner.class)
public class LoginBindPhoneTest {
    private static final String LOGIN_NAME = "13900000008";
    private static final String PASSWORD = "bind12345";
    private static final String NEW_PHONE = "13900000009";


    @Test
    public void anAccountWithNoMobileBindsOneAtLogin() {
        LoginServer.get().createAccount("86", LOGIN_NAME, PASSWORD, true, false);
        LocalLoginAuthActivity login = LocalLoginTest.logInByAccount(LoginSmsTest.entryFromTheLauncher(), LOGIN_NAME, PASSWORD);
        Intent next = nextScreen(login);
        assertEquals(LoginBindPhoneActivity.class.getName(), next.getComponent().getClassName());
        LoginBindPhoneAuthActivity auth = askCode(Robolectric.buildActivity(LoginBindPhoneActivity.class, next).setup().get());

        // Prefixing "x" makes the entered text differ from the recorded code whatever that code
        // is, so this entry always takes the rejection path.
        auth.mVerifyInputView.getInputView().setText("x" + NativeCore.get().lastCaptcha("86", NEW_PHONE));
        MeTab.press(auth.findViewById(R.id.next_action));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_mobile_verify_error_tips), ShadowToast.getTextOfLatestToast());
        // The failed code must leave the bound mobile untouched, which the refreshed profile read
        // confirms.
        assertNotEquals(NEW_PHONE, mobile());

        auth.mVerifyInputView.getInputView().setText(NativeCore.get().lastCaptcha("86", NEW_PHONE));
        MeTab.press(auth.findViewById(R.id.next_action));
        assertEquals(NEW_PHONE, mobile());
        // The enterprise screen opens only after the binding succeeded, so the mobile check above
        // comes first.
        assertEquals(LocalNormalEnterpriseInfoActivity.class.getName(), nextScreen(auth).getComponent().getClassName());
    }

    @Test
    public void backFromTheCodeScreenTheNumberCanBeChangedAndSentAgain() {
        LoginServer.get().createAccount("86", LOGIN_NAME, PASSWORD, true, false);
        Intent next = nextScreen(LocalLoginTest.logInByAccount(LoginSmsTest.entryFromTheLauncher(), LOGIN_NAME, PASSWORD));
        LoginBindPhoneActivity bind = Robolectric.buildActivity(LoginBindPhoneActivity.class, next).setup().get();
        askCode(bind);
        assertTrue(bind.findViewById(R.id.action_btn).isEnabled());
        assertTrue(bind.mInternationalPhoneView.isEnabled());
    }

    /**
     * Types the new number, presses the action button, asserts that the code screen was started,
     * and launches it. The bind activity stays created, so callers can inspect it afterwards.
     */
    private static LoginBindPhoneAuthActivity askCode(LoginBindPhoneActivity bind) {
        bind.mInternationalPhoneView.getController().getPhoneNumberInput().setText(NEW_PHONE);
        MeTab.press(bind.findViewById(R.id.action_btn));
        Intent next = nextScreen(bind);
        assertEquals(LoginBindPhoneAuthActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginBindPhoneAuthActivity.class, next).setup().get();
    }

    private static String mobile() {
        // The profile is refreshed before reading, so the mobile reflects the binding rather than
        // an earlier copy. The mobile is a byte array, decoded here with the platform default
        // charset.
        Application.getInstance().GetProfileManager().RefreshCurrentProfile();
        return new String(Application.getInstance().GetProfileManager().GetCurrentProfile().getUserInfo().mobile);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
