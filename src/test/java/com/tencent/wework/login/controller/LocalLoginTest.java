/*
 * Covers login by local account and password, built on a login by SMS code that runs before each
 * test. Tests set a first password on the initialization screen and log out through the profile
 * service. They then walk the login screens by pressing buttons and reading each screen's next
 * started intent through LoginSmsTest.nextScreen. They cover remembered-account login,
 * initial-password replacement, refusal of a wrong password, reset by SMS code, account lookup by
 * mobile or mail, renewal with the old password, and the local password rules. The helpers at the
 * end open screens with typed input; those that press a button return the screen so its next
 * intent can be checked.
 */
package com.tencent.wework.login.controller;

import static com.tencent.wework.login.controller.LoginSmsTest.nextScreen;
import static com.tencent.wework.login.controller.LoginSmsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.tencent.wework.common.views.InternationalPhoneNumberLineView;
import com.tencent.wework.enterprisemgr.controller.LocalNormalEnterpriseInfoActivity;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.standin.LoginServer;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.login.util.LoginModeUtil;
import com.tencent.wework.login.views.MultiInputView;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import unnamed.AccountManager;
import unnamed.WeworkUtil;

/**
 * Login with a local account and password: the first password is set after a login by SMS code,
 * and from then on the account's number and that password log it in.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalLoginTest {
    /**
     * PHONE is the account the SMS login creates, NEW_USER is a separate account made on the login
     * server, and PASSWORD passes every rule checked in passwordRulesAreCheckedBeforeSending.
     */
    private static final String PHONE = "13800000003";
    private static final String PASSWORD = "abc12345";
    private static final String NEW_USER = "13800000013";

    @Before
    public void smsLoginAndFirstPassword() {
        // Each test begins logged in as PHONE from the launcher's login entry.
        LoginSmsStep2Activity step2 = LoginSmsTest.logInBySms(LoginSmsTest.entryFromTheLauncher(), PHONE);
        assertTrue(AccountManager.isLoggedIn());
        // Draining every screen the SMS login started leaves the queue empty, so a test's first
        // nextScreen sees only its own screens.
        while (nextScreen(step2) != null) {
            // the screens the SMS login opened are not this test's
        }
    }


    @Test
    public void firstPasswordThenAccountAndPasswordLogIn() {
        LocalLoginPasswordInitializationActivity init = setPassword(PASSWORD, PASSWORD);
        // Setting a first password leads straight on to the enterprise info screen.
        assertEquals(LocalNormalEnterpriseInfoActivity.class.getName(), nextScreen(init).getComponent().getClassName());

        logOut();
        LocalLoginAuthActivity auth = typeAccount(PHONE, PASSWORD);
        MeTab.press(auth.findViewById(R.id.login_btn));

        assertTrue(AccountManager.isLoggedIn());
        assertEquals(LocalNormalEnterpriseInfoActivity.class.getName(), nextScreen(auth).getComponent().getClassName());
        // the account is remembered for the next login screen
        assertEquals(LoginModeUtil.LoginType.TYPE_ACCOUNT.ordinal(), LoginModeUtil.getNewLoginType());
        assertEquals(PHONE, LoginModeUtil.getLastLoginName());

        // the next login opens on the remembered account: its password alone logs it in
        logOut();
        // Once logged out, the login intent picks the remembered-account screen, because the
        // account login above was recorded.
        Intent next = WeworkUtil.createLoginIntent(RuntimeEnvironment.getApplication(), false, false);
        assertEquals(LoginRememberLocalAccountActivity.class.getName(), next.getComponent().getClassName());
        LoginRememberLocalAccountActivity remembered = Robolectric.buildActivity(LoginRememberLocalAccountActivity.class, next).setup().get();
        assertEquals(PHONE, remembered.mNameTv.getText().toString());
        remembered.mPasswordInput.setText(PASSWORD);
        MeTab.press(remembered.mLoginBtn);
        assertTrue(AccountManager.isLoggedIn());
    }

    @Test
    public void anInitialPasswordIsReplacedByTheUsersOwnAtLogin() {
        logOut();
        // NEW_USER is created with "init1234" as its initial password, and the next step logs in
        // with it.
        LoginServer.get().createAccount("86", NEW_USER, "init1234", false, false);
        LocalLoginAuthActivity auth = logInByAccount(LoginSmsTest.entryFromTheLauncher(), NEW_USER, "init1234");
        Intent first = nextScreen(auth);
        assertEquals(LocalLoginPasswordInitializationActivity.class.getName(), first.getComponent().getClassName());
        LocalLoginPasswordInitializationActivity init = Robolectric.buildActivity(LocalLoginPasswordInitializationActivity.class, first).setup().get();
        MultiInputView input = init.findViewById(R.id.password_input_view);
        // The upper field holds the new password and the lower one its confirmation.
        input.getmUpperEditText().setText(PASSWORD);
        input.getmLowerEditText().setText(PASSWORD);
        MeTab.press(init.findViewById(R.id.login_password_modification_button));
        // the password is the user's now; the account has no mobile yet: binding one comes next
        assertEquals(LoginBindPhoneActivity.class.getName(), nextScreen(init).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefused() {
        // Setting the password and consuming its next screen leaves the queue clear before logging
        // out.
        nextScreen(setPassword(PASSWORD, PASSWORD));
        logOut();
        LoginRememberLocalAccountActivity entry = LoginSmsTest.entryFromTheLauncher();
        PrintStream err = System.err;
        ByteArrayOutputStream logged = new ByteArrayOutputStream();
        // Only the login attempt's output is captured; finally puts System.err back even if the
        // attempt throws.
        System.setErr(new PrintStream(logged));
        LocalLoginAuthActivity auth;
        try {
            // The typed password has one more character than PASSWORD, so the account exists but
            // the password does not match.
            auth = logInByAccount(entry, PHONE, "abc123456");
        } finally {
            System.setErr(err);
        }

        // the refusal is read as the caller reads any answer: nothing goes wrong on the way
        assertFalse(logged.toString(), logged.toString().contains("Exception"));
        assertFalse(AccountManager.isLoggedIn());
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("Wrong account or password"));
        // A refused login starts no next screen.
        assertNull(nextScreen(auth));
    }

    @Test
    public void forgottenPasswordIsResetByACodeToTheMobile() {
        nextScreen(setPassword(PASSWORD, PASSWORD));
        logOut();
        // With a name typed, the forgot-password link goes straight to code verification for that
        // account, while an empty name, below, goes to the choose-type screen.
        LocalLoginAuthActivity auth = typeAccount(PHONE, "");
        MeTab.press(auth.findViewById(R.id.password_forget));

        Intent verify = nextScreen(auth);
        assertEquals(LoginForgetPasswordVerifyCodeActivity.class.getName(), verify.getComponent().getClassName());
        LoginForgetPasswordVerifyCodeActivity code = Robolectric.buildActivity(LoginForgetPasswordVerifyCodeActivity.class, verify).setup().get();
        // The code typed is the last one sent to PHONE under country code 86.
        code.mVerifyInputView.getInputView().setText(NativeCore.get().lastCaptcha("86", PHONE));
        MeTab.press(code.findViewById(R.id.next_action));

        LocalLoginPasswordInitializationActivity init = Robolectric.buildActivity(LocalLoginPasswordInitializationActivity.class, nextScreen(code)).setup().get();
        MultiInputView input = init.findViewById(R.id.password_input_view);
        input.getmUpperEditText().setText("xyz98765");
        input.getmLowerEditText().setText("xyz98765");
        MeTab.press(init.findViewById(R.id.login_password_modification_button));
        // Saving the new password ends on the finish screen, and the new password then logs the
        // account in.
        assertEquals(LoginForgetPasswordFinishActivity.class.getName(), nextScreen(init).getComponent().getClassName());

        LocalLoginAuthActivity again = typeAccount(PHONE, "xyz98765");
        MeTab.press(again.findViewById(R.id.login_btn));
        assertTrue(AccountManager.isLoggedIn());
    }

    @Test
    public void aForgottenAccountIsFoundByItsMobileNotByAMail() {
        nextScreen(setPassword(PASSWORD, PASSWORD));
        logOut();
        LocalLoginAuthActivity auth = typeAccount("", "");
        MeTab.press(auth.findViewById(R.id.password_forget));
        Intent find = nextScreen(auth);
        assertEquals(LoginForgetPasswordChooseTypeActivity.class.getName(), find.getComponent().getClassName());
        LoginForgetPasswordChooseTypeActivity choose = Robolectric.buildActivity(LoginForgetPasswordChooseTypeActivity.class, find).setup().get();
        // Idling lets the choose-type screen finish its posted setup before the mail option is
        // pressed.
        idle();

        MeTab.press(choose.findViewById(R.id.choose_mail));
        ((EditText) choose.findViewById(R.id.input_email)).setText("lilei@acme.com");
        MeTab.press(choose.findViewById(R.id.action_btn));
        String mail = RuntimeEnvironment.getApplication().getString(R.string.common_mail);
        // The expected tip is formatted with the localized word for mail, as the screen builds it.
        assertTrue(text(ShadowDialog.getLatestDialog()).contains(
                RuntimeEnvironment.getApplication().getString(R.string.login_forget_password_find_account_fail_tips, mail)));
        assertNull(nextScreen(choose));

        // Switching to the phone option on the same screen, with PHONE typed, leads on to code
        // verification and sends a code.
        MeTab.press(choose.findViewById(R.id.choose_phone));
        ((InternationalPhoneNumberLineView) choose.findViewById(R.id.international_phone_number_view))
                .getController().getPhoneNumberInput().setText(PHONE);
        MeTab.press(choose.findViewById(R.id.action_btn));
        assertEquals(LoginForgetPasswordVerifyCodeActivity.class.getName(), nextScreen(choose).getComponent().getClassName());
        assertNotNull(NativeCore.get().lastCaptcha("86", PHONE));
    }

    @Test
    public void forgottenPasswordOfAnUnknownAccountIsRefused() {
        nextScreen(setPassword(PASSWORD, PASSWORD));
        logOut();
        LoginForgetPasswordAccountActivity account = Robolectric.buildActivity(LoginForgetPasswordAccountActivity.class,
                LoginForgetPasswordAccountActivity.createIntent(RuntimeEnvironment.getApplication(), "")).setup().get();
        account.mAccountInputEditText.setText("13899999999");
        MeTab.press(account.findViewById(R.id.action_btn));
        // An unknown number is refused with a dialog and no next screen; the known PHONE then
        // moves on.
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("This account does not exist"));
        assertNull(nextScreen(account));

        account.mAccountInputEditText.setText(PHONE);
        MeTab.press(account.findViewById(R.id.action_btn));
        assertEquals(LoginForgetPasswordVerifyCodeActivity.class.getName(), nextScreen(account).getComponent().getClassName());
    }

    @Test
    public void passwordIsRenewedWithTheOldOne() {
        nextScreen(setPassword(PASSWORD, PASSWORD));
        logOut();
        LoginResetPasswordActivity.start(RuntimeEnvironment.getApplication());
        LoginResetPasswordActivity renew = Robolectric.buildActivity(LoginResetPasswordActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        renew.mNewPasswordItemView.setContentEditText("new12345");
        renew.mPasswordConfirmItemView.setContentEditText("new12345");
        // A wrong old password is refused first; the same screen then accepts the right one and
        // finishes.
        renew.mOldPasswordItemView.setContentEditText("abc99999");
        MeTab.press(renew.findViewById(R.id.login_reset_password_button));
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("Wrong password"));

        renew.mOldPasswordItemView.setContentEditText(PASSWORD);
        MeTab.press(renew.findViewById(R.id.login_reset_password_button));
        assertTrue(renew.isFinishing());
        LocalLoginAuthActivity auth = typeAccount(PHONE, "new12345");
        MeTab.press(auth.findViewById(R.id.login_btn));
        assertTrue(AccountManager.isLoggedIn());
    }

    @Test
    public void passwordRulesAreCheckedBeforeSending() {
        // One case per rule: a confirmation that differs, seven characters, letters only, and an
        // inner space.
        assertRefused("abc12345", "abc12346", R.string.login_password_different);
        assertRefused("abc1234", "abc1234", R.string.login_password_length_limit);
        assertRefused("abcdefgh", "abcdefgh", R.string.login_password_too_weak);
        assertRefused("abc 12345", "abc 12345", R.string.login_password_cannot_has_space);
    }

    private static void assertRefused(String password, String confirm, int message) {
        LocalLoginPasswordInitializationActivity init = setPassword(password, confirm);
        // 8 and 16 are passed as format arguments for messages that take them, and Java formatting
        // ignores arguments a message does not use.
        String expected = RuntimeEnvironment.getApplication().getString(message, 8, 16);
        assertTrue(text(ShadowDialog.getLatestDialog()).contains(expected));
        // A refused password starts no next screen.
        assertNull(nextScreen(init));
    }

    private static LocalLoginPasswordInitializationActivity setPassword(String password, String confirm) {
        // The screen is opened with an empty extra and pressed right away; the result is left to
        // the caller's checks.
        LocalLoginPasswordInitializationActivity init = Robolectric.buildActivity(LocalLoginPasswordInitializationActivity.class,
                LocalLoginPasswordInitializationActivity.createIntent(RuntimeEnvironment.getApplication(), "")).setup().get();
        MultiInputView input = init.findViewById(R.id.password_input_view);
        input.getmUpperEditText().setText(password);
        input.getmLowerEditText().setText(confirm);
        MeTab.press(init.findViewById(R.id.login_password_modification_button));
        return init;
    }

    private static void logOut() {
        // Logout alone is not enough: the current profile is refreshed and the looper idled before
        // the logged-out state is asserted.
        Application.getInstance().GetProfileManager().GetGrandProfileService().Logout(null);
        Application.getInstance().GetProfileManager().RefreshCurrentProfile();
        idle();
        assertFalse(AccountManager.isLoggedIn());
    }

    /** Logs in by account and password from the entry's menu, where the user switches account; the account's screen. */
    static LocalLoginAuthActivity logInByAccount(LoginRememberLocalAccountActivity entry, String name, String password) {
        // The account switch is reached through the entry's more menu, by choosing the
        // change-account item by its text.
        MeTab.press(entry.findViewById(R.id.more));
        LoginSmsTest.choose(entry.getString(R.string.login_change_account));
        Intent account = nextScreen(entry);
        assertEquals(LocalLoginAuthActivity.class.getName(), account.getComponent().getClassName());
        LocalLoginAuthActivity auth = Robolectric.buildActivity(LocalLoginAuthActivity.class, account).setup().get();
        auth.mLocalLoginInputNameView.setText(name);
        auth.mLocalLoginInputPasswordView.setText(password);
        // the sign-in is drawn as a button, as on the entry screen
        assertNotNull(auth.findViewById(R.id.login_btn).getBackground());
        MeTab.press(auth.findViewById(R.id.login_btn));
        return auth;
    }

    static LocalLoginAuthActivity typeAccount(String name, String password) {
        // The auth screen is built with no intent extras, and nothing is pressed; callers press
        // login or forgot-password themselves.
        LocalLoginAuthActivity auth = Robolectric.buildActivity(LocalLoginAuthActivity.class).setup().get();
        auth.mLocalLoginInputNameView.setText(name);
        auth.mLocalLoginInputPasswordView.setText(password);
        return auth;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
