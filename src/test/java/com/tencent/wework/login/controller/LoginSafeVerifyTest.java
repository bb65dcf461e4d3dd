/*
 * Walks a password login that the server answers with safe verification instead of logging in. The
 * account is created on LoginServer. The password screen then leads through the verification info
 * and mobile-choice screens to the SMS code input. Each screen is built from the intent the
 * previous one started, checked by screen(). The sent code is read from NativeCore's last captcha
 * for the number, so the test knows it and can type a different one first.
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
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountManager;

/** An account's first login on this device: its password, then a code to its own mobile (safe verification). */
@RunWith(RobolectricTestRunner.class)
public class LoginSafeVerifyTest {
    private static final String PHONE = "13800000005";


    @Test
    public void newDeviceIsVerifiedByACodeToTheAccountsMobile() {
        LoginBeginningActivity beginning = Robolectric.buildActivity(LoginBeginningActivity.class).setup().get();
        // The beginning screen's button is pressed before the account exists and before the
        // password screen is built.
        MeTab.press(beginning.findViewById(R.id.login_beginning_btn));
        // The account is created with country code 86 and this password, which the auth screen
        // below must match.
        LoginServer.get().createAccount("86", PHONE, "abc12345");

        LocalLoginAuthActivity auth = Robolectric.buildActivity(LocalLoginAuthActivity.class).setup().get();
        auth.mLocalLoginInputNameView.setText(PHONE);
        auth.mLocalLoginInputPasswordView.setText("abc12345");
        MeTab.press(auth.findViewById(R.id.login_btn));
        // A correct password alone does not log in; the next screen must be
        // LoginSafeVerifyInfoActivity.
        assertFalse(AccountManager.isLoggedIn());
        LoginSafeVerifyInfoActivity info = Robolectric.buildActivity(LoginSafeVerifyInfoActivity.class, screen(auth, LoginSafeVerifyInfoActivity.class)).setup().get();

        MeTab.press(info.findViewById(R.id.action_btn));
        LoginSafeVerifyChooseMobileActivity choose = Robolectric.buildActivity(LoginSafeVerifyChooseMobileActivity.class, screen(info, LoginSafeVerifyChooseMobileActivity.class)).setup().get();
        // The first action button of the choose screen picks the mobile the code is sent to.
        MeTab.press(choose.findViewById(R.id.action_btn_first));
        LoginSafeVerifySMSCodeInputActivity code = Robolectric.buildActivity(LoginSafeVerifySMSCodeInputActivity.class, screen(choose, LoginSafeVerifySMSCodeInputActivity.class)).setup().get();

        String sent = NativeCore.get().lastCaptcha("86", PHONE);
        // The wrong code is derived from the sent one: when the sent code equals the first literal
        // the other is typed, so the two never match.
        code.mVerifyInputView.getInputView().setText(sent.equals("000000") ? "111111" : "000000");
        MeTab.press(code.findViewById(R.id.next_action));
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountManager.isLoggedIn());

        // The same screen accepts the right code after a wrong try. It logs in and opens the
        // enterprise card.
        code.mVerifyInputView.getInputView().setText(sent);
        MeTab.press(code.findViewById(R.id.next_action));
        assertTrue(AccountManager.isLoggedIn());
        assertEquals(LocalNormalEnterpriseInfoActivity.class.getName(), nextScreen(code).getComponent().getClassName());
    }

    /**
     * Reads the next started screen past intents with no component. It fails the test unless that
     * screen names the expected activity, so each built screen is the one the flow really opened.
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
