package com.tencent.wework.login.controller;

import static com.tencent.wework.login.controller.LoginSmsTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;

import com.tencent.wework.foundation.standin.LoginServer;
import com.tencent.wework.foundation.standin.ShadowSettingManager;
import com.tencent.wework.foundation.standin.ShadowWeworkApplication;
import com.tencent.wework.foundation.standin.SignedIn;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A PC login confirmed on the phone: the phone scans the code the PC shows, then confirms or refuses it. */
@RunWith(RobolectricTestRunner.class)
public class LoginPcTest {
    private static final String PC_QR_PREFIX = "http://wx.wework.qq.com/cgi-bin/auth?key=";

    @Before
    public void silent() {
        // the phone is on silent: the scanner vibrates instead of beeping
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    @After
    public void forget() {
        ShadowWeworkApplication.reset();
        ShadowSettingManager.reset();
    }

    @Test
    public void scannedPcLoginIsConfirmed() {
        String code = LoginServer.get().showPcLoginCode();
        LoginPcActivity confirm = scan(code);
        assertEquals(LoginServer.PC_SCANNED, LoginServer.get().pcLoginState(code));

        confirm.findViewById(R.id.login_pc_btn).performClick();
        idle();
        assertEquals(LoginServer.PC_CONFIRMED, LoginServer.get().pcLoginState(code));
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void refusedOrStaleCodesDoNotLogThePcIn() {
        String code = LoginServer.get().showPcLoginCode();
        LoginPcActivity confirm = scan(code);
        confirm.findViewById(R.id.login_cancel_btn).performClick();
        idle();
        assertEquals(LoginServer.PC_REFUSED, LoginServer.get().pcLoginState(code));

        // the refused code is gone: confirming it again is refused with its message
        LoginPcActivity stale = Robolectric.buildActivity(LoginPcActivity.class,
                new Intent(confirm, LoginPcActivity.class).putExtra("login_qr_code", code).putExtra("extra_login_type", 2)).setup().get();
        stale.findViewById(R.id.login_pc_btn).performClick();
        idle();
        assertEquals(View.VISIBLE, stale.findViewById(R.id.login_failed_tips).getVisibility());
        assertEquals(LoginServer.PC_REFUSED, LoginServer.get().pcLoginState(code));
    }

    private static LoginPcActivity scan(String code) {
        LoginScannerActivity scanner = Robolectric.buildActivity(LoginScannerActivity.class).setup().get();
        SignedIn.logIn();
        scanner.onDecodeResult(PC_QR_PREFIX + code, "QR_CODE", null, false, false);
        idle();
        Intent next = nextScreen(scanner);
        assertEquals(LoginPcActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginPcActivity.class, next).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
