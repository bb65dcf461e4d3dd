/*
 * Drives safe verification of a first login on this device. chooseMobile creates an account in
 * LoginServer, logs in with its password and walks through the info screen to the choice of
 * mobile. Each screen is built from the intent the one before started, checked by screen. One test
 * takes the code on the account's mobile, first wrong and then right. The other takes it on
 * another mobile, then must type the account's number into the identity dialog before the login
 * completes. Codes are read back from NativeCore's last captcha for +86 and the number.
 */
package com.tencent.wework.login.controller;

import static com.tencent.wework.login.controller.LoginSmsTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.wework.enterprisemgr.controller.LocalNormalEnterpriseInfoActivity;
import com.tencent.wework.foundation.standin.LoginServer;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountManager;
import unnamed.InternationalPhoneInputDialog;

/** An account's first login on this device: its password, then a code to its own mobile (safe verification). */
@RunWith(RobolectricTestRunner.class)
public class LoginSafeVerifyTest {
    /**
     * The account's mobile, given to createAccount in chooseMobile along with its password.
     */
    private static final String PHONE = "13800000005";
    /** The user's own mobile, which is not the account's. */
    private static final String OWN_PHONE = "13900000005";


    @Test
    public void newDeviceIsVerifiedByACodeToTheAccountsMobile() {
        LoginSafeVerifyChooseMobileActivity choose = chooseMobile();
        MeTab.press(choose.findViewById(R.id.action_btn_first));
        // The first choice sends the code to the account's own mobile and opens the code input
        // built here.
        LoginSafeVerifySMSCodeInputActivity code = Robolectric.buildActivity(LoginSafeVerifySMSCodeInputActivity.class, screen(choose, LoginSafeVerifySMSCodeInputActivity.class)).setup().get();

        // The wrong try uses a six-digit code that always differs from the sent one: 111111 when
        // the sent code is 000000, 000000 otherwise.
        String sent = NativeCore.get().lastCaptcha("86", PHONE);
        code.mVerifyInputView.getInputView().setText(sent.equals("000000") ? "111111" : "000000");
        MeTab.press(code.findViewById(R.id.next_action));
        // A wrong code toasts and leaves the user logged out; the same screen then accepts the
        // right one.
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountManager.isLoggedIn());

        code.mVerifyInputView.getInputView().setText(sent);
        MeTab.press(code.findViewById(R.id.next_action));
        assertTrue(AccountManager.isLoggedIn());
        assertEquals(LocalNormalEnterpriseInfoActivity.class.getName(), nextScreen(code).getComponent().getClassName());
    }

    /**
     * The user for whom the account's mobile is not theirs takes the code on their own mobile, then
     * proves who they are by the number on the account's record; their mobile is the account's then.
     */
    @Test
    public void anotherMobileTakesTheCodeAndTheNumberOnRecordProvesTheUser() {
        LoginSafeVerifyChooseMobileActivity choose = chooseMobile();
        // The second choice leads to typing another mobile instead of taking the code on the
        // account's.
        MeTab.press(choose.findViewById(R.id.action_btn_second));
        LoginSafeVerifyMobileInputActivity input = Robolectric.buildActivity(LoginSafeVerifyMobileInputActivity.class, screen(choose, LoginSafeVerifyMobileInputActivity.class)).setup().get();
        input.mInternationalPhoneView.getController().getPhoneNumberInput().setText(OWN_PHONE);
        MeTab.press(input.mActionBtn);
        LoginSafeVerifySMSCodeInputActivity code = Robolectric.buildActivity(LoginSafeVerifySMSCodeInputActivity.class, screen(input, LoginSafeVerifySMSCodeInputActivity.class)).setup().get();
        // The code sent to OWN_PHONE passes the SMS step but does not log in; an identity dialog
        // is shown instead.
        code.mVerifyInputView.getInputView().setText(NativeCore.get().lastCaptcha("86", OWN_PHONE));
        MeTab.press(code.findViewById(R.id.next_action));
        assertFalse(AccountManager.isLoggedIn());

        // The latest dialog is the identity check. Typing OWN_PHONE there is refused, and only the
        // account's number, PHONE, logs in.
        InternationalPhoneInputDialog identity = (InternationalPhoneInputDialog) ShadowDialog.getLatestDialog();
        identity.getPhoneInput().setText(OWN_PHONE);
        MeTab.press(identity.findViewById(R.id.positive_button));
        assertFalse(AccountManager.isLoggedIn());
        identity.getPhoneInput().setText(PHONE);
        MeTab.press(identity.findViewById(R.id.positive_button));
        assertTrue(AccountManager.isLoggedIn());
        // Once logged in, the user's mobile is the one that took the code, OWN_PHONE, not the
        // account's original number.
        assertEquals(OWN_PHONE, AccountManager.getLoginUser().getInfo().mobile);
        assertEquals(LocalNormalEnterpriseInfoActivity.class.getName(), nextScreen(code).getComponent().getClassName());
    }

    /** The password of an account new to this device, from the organization's login screen, to the choice of its mobile. */
    private static LoginSafeVerifyChooseMobileActivity chooseMobile() {
        // The beginning screen's button is pressed first, as on a first launch, before the account
        // exists in LoginServer.
        LoginBeginningActivity beginning = Robolectric.buildActivity(LoginBeginningActivity.class).setup().get();
        MeTab.press(beginning.findViewById(R.id.login_beginning_btn));
        LoginServer.get().createAccount("86", PHONE, "abc12345");

        LocalLoginAuthActivity auth = Robolectric.buildActivity(LocalLoginAuthActivity.class).setup().get();
        auth.mLocalLoginInputNameView.setText(PHONE);
        auth.mLocalLoginInputPasswordView.setText("abc12345");
        // The right password alone does not log in on a new device; it starts the safe
        // verification info screen built next.
        MeTab.press(auth.findViewById(R.id.login_btn));
        assertFalse(AccountManager.isLoggedIn());
        LoginSafeVerifyInfoActivity info = Robolectric.buildActivity(LoginSafeVerifyInfoActivity.class, screen(auth, LoginSafeVerifyInfoActivity.class)).setup().get();

        MeTab.press(info.findViewById(R.id.action_btn));
        return Robolectric.buildActivity(LoginSafeVerifyChooseMobileActivity.class, screen(info, LoginSafeVerifyChooseMobileActivity.class)).setup().get();
    }

    /**
     * Reads the next screen from started, skipping permission requests, and fails the test unless
     * it is expected. Returns the intent so the caller can build that screen.
     */
    private static Intent screen(android.app.Activity from, Class<?> expected) {
        Intent next = nextScreen(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
