/*
 * Covers the entry screen's sign-in by Wx in three device states. The login server offers it in
 * each test, and the package manager is told the Wx app is installed in two of them. In one of
 * those, WxSignIn is also given a signed-in user. With all three, the first sign-in opens the
 * binding screen, where only the account's right password logs in, and a later sign-in after
 * logout logs in at once. Without a signed-in user or without the app, the sign-in leaves no
 * account logged in and starts no screen, and only the missing app is reported as not installed.
 */
package com.tencent.wework.login.controller;

import static com.tencent.wework.login.controller.LoginSmsTest.choose;
import static com.tencent.wework.login.controller.LoginSmsTest.entryFromTheLauncher;
import static com.tencent.wework.login.controller.LoginSmsTest.nextScreen;
import static com.tencent.wework.login.controller.LoginSmsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.tencent.wework.enterprisemgr.controller.LocalNormalEnterpriseInfoActivity;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.standin.LoginServer;
import com.tencent.wework.foundation.standin.WxSignIn;
import com.tencent.wework.login.views.MultiInputView;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AccountManager;

/**
 * Sign-in by Wx account: without the Wx app the screen says so; with it and no Wx user signed in,
 * the sign-in is not available; a Wx user that the sign-in service
 * has signed in binds an account by its password the first time, and is logged in at once after.
 */
@RunWith(RobolectricTestRunner.class)
public class WxAuthTest {
    private static final String PHONE = "13800000009";
    /**
     * The account's password on the login server; the binding screen must accept it and refuse any
     * other.
     */
    private static final String PASSWORD = "wxbind123";

    @Test
    public void aWxUserBindsItsAccountByPasswordThenSignsInAtOnce() {
        LoginServer.get().offerWxSignIn();
        LoginServer.get().createAccount("86", PHONE, PASSWORD);
        // Installing a package with this name through the Robolectric package manager makes the
        // app find the Wx app present.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        // The signed-in Wx user gets ids and a display name; the binding below ties this user to
        // the phone account.
        WxSignIn.get().signIn("open-li", "union-li", "Li Lei");

        LoginRememberLocalAccountActivity entry = entryFromTheLauncher();
        signInByWx(entry);

        Intent bind = nextScreen(entry);
        assertEquals(LocalLoginInitialBindAccountActivity.class.getName(), bind.getComponent().getClassName());
        LocalLoginInitialBindAccountActivity screen = Robolectric.buildActivity(LocalLoginInitialBindAccountActivity.class, bind).setup().get();
        MultiInputView input = screen.findViewById(R.id.password_input_view);
        input.getmUpperEditText().setText(PHONE);
        // A wrong password keeps the account logged out and opens no screen.
        input.getmLowerEditText().setText("wrongpass1");
        MeTab.press(screen.findViewById(R.id.login_password_modification_button));
        assertFalse(AccountManager.isLoggedIn());
        assertNull(nextScreen(screen));

        input.getmLowerEditText().setText(PASSWORD);
        MeTab.press(screen.findViewById(R.id.login_password_modification_button));
        assertTrue(AccountManager.isLoggedIn());
        assertEquals(LocalNormalEnterpriseInfoActivity.class.getName(), nextScreen(screen).getComponent().getClassName());

        // once bound, the Wx user's sign-in logs the account in at once
        Application.getInstance().GetProfileManager().GetGrandProfileService().Logout(null);
        Application.getInstance().GetProfileManager().RefreshCurrentProfile();
        // Idling lets the logout's queued work finish, so the next sign-in starts from a
        // logged-out state.
        idle();
        assertFalse(AccountManager.isLoggedIn());
        signInByWx(entry);
        assertTrue(AccountManager.isLoggedIn());
        assertEquals(LocalNormalEnterpriseInfoActivity.class.getName(), nextScreen(entry).getComponent().getClassName());
    }

    @Test
    public void withWxInstalledTheSignInIsAskedForAndNotAvailable() {
        LoginServer.get().offerWxSignIn();
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);

        LoginRememberLocalAccountActivity entry = entryFromTheLauncher();
        signInByWx(entry);

        // no Wx user is signed in on the device: the request is answered, not called uninstalled
        String notInstalled = RuntimeEnvironment.getApplication().getString(R.string.login_tips_wx_invalid_installed);
        // The latest dialog must not carry the not-installed wording; this case differs from the
        // one below only by the installed package.
        assertFalse(text(ShadowDialog.getLatestDialog()).contains(notInstalled));
        assertFalse(AccountManager.isLoggedIn());
        assertNull(nextScreen(entry));
    }

    /** Chooses the sign-in by Wx in the entry screen's menu of other login ways. */
    private static void signInByWx(LoginRememberLocalAccountActivity entry) {
        // choose picks the menu entry labelled Wx from the menu the more button opens.
        MeTab.press(entry.findViewById(R.id.more));
        choose("Wx");
    }

    @Test
    public void withoutWxTheEntrySaysItIsNotInstalled() {
        LoginServer.get().offerWxSignIn();
        LoginRememberLocalAccountActivity entry = entryFromTheLauncher();
        signInByWx(entry);

        String expected = RuntimeEnvironment.getApplication().getString(R.string.login_tips_wx_invalid_installed);
        // Without the package, the latest dialog carries the not-installed wording.
        assertTrue(text(ShadowDialog.getLatestDialog()).contains(expected));
        assertFalse(AccountManager.isLoggedIn());
        assertNull(nextScreen(entry));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
