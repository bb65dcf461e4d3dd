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
import android.widget.TextView;

import com.tencent.wework.common.views.InternationalPhoneNumberLineView;
import com.tencent.wework.enterprisemgr.controller.EnterpriseCreateActivity;
import com.tencent.wework.enterprisemgr.controller.EnterpriseCreateGuideActivity;
import com.tencent.wework.enterprisemgr.controller.NormalEnterpriseInfoActivity;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.standin.LoginServer;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AccountManager;

/**
 * Logging in with another mobile from the enterprise guide that an account without an enterprise
 * sees: the first verify step sends a code to the number, the second checks it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginVeryfyTest {
    private static final String PHONE = "13800000004";

    @Test
    public void anotherMobileLogsInWithItsCode() {
        SignedIn.logIn();
        LoginServer.get().addCorp("86", PHONE, "Harbour Office");
        EnterpriseCreateGuideActivity guide = Robolectric.buildActivity(EnterpriseCreateGuideActivity.class).setup().get();
        guide.findViewById(R.id.change_mobile_login).performClick();
        idle();

        Intent first = nextScreen(guide);
        assertEquals(LoginVeryfyStep1Activity.class.getName(), first.getComponent().getClassName());
        LoginVeryfyStep1Activity step1 = Robolectric.buildActivity(LoginVeryfyStep1Activity.class, first).setup().get();
        ((InternationalPhoneNumberLineView) step1.findViewById(R.id.international_phone_number_view))
                .getController().getPhoneNumberInput().setText(PHONE);
        step1.findViewById(R.id.action_btn).performClick();
        idle();
        String code = NativeCore.get().lastCaptcha("86", PHONE);
        assertNotNull(code);

        LoginVeryfyStep2Activity step2 = Robolectric.buildActivity(LoginVeryfyStep2Activity.class, nextScreen(step1)).setup().get();
        EditText input = step2.findViewById(R.id.input_verifycode);
        input.setText(code.equals("000000") ? "111111" : "000000");
        step2.findViewById(R.id.action_btn).performClick();
        idle();
        assertFalse(AccountManager.isLoggedIn());
        assertTrue(text(ShadowDialog.getLatestDialog()).length() > 0);

        input.setText(code);
        step2.findViewById(R.id.action_btn).performClick();
        idle();
        Application.getInstance().GetProfileManager().RefreshCurrentProfile();
        assertEquals("86-" + PHONE, Application.getInstance().GetProfileManager().GetCurrentProfile().account());
        assertEquals(NormalEnterpriseInfoActivity.class.getName(), nextScreen(step2).getComponent().getClassName());
    }

    @Test
    public void aVerifiedMailThatNoEnterpriseHoldsLeadsToCreatingOne() {
        SignedIn.logIn();
        EnterpriseCreateGuideActivity guide = Robolectric.buildActivity(EnterpriseCreateGuideActivity.class).setup().get();
        guide.findViewById(R.id.mobile_change_btn).performClick();
        idle();

        LoginVeryfyStep1Activity step1 = Robolectric.buildActivity(LoginVeryfyStep1Activity.class, nextScreen(guide)).setup().get();
        EditText mail = step1.findViewById(R.id.input_phone);
        mail.setText("lilei@acme");
        step1.findViewById(R.id.action_btn).performClick();
        idle();
        assertNull(nextScreen(step1));
        mail.setText("lilei@acme.com");
        step1.findViewById(R.id.action_btn).performClick();
        idle();

        LoginVeryfyStep2Activity step2 = Robolectric.buildActivity(LoginVeryfyStep2Activity.class, nextScreen(step1)).setup().get();
        String code = NativeCore.get().lastCaptcha("mail", "lilei@acme.com");
        EditText input = step2.findViewById(R.id.input_verifycode);
        input.setText(code.equals("000000") ? "111111" : "000000");
        step2.findViewById(R.id.action_btn).performClick();
        idle();
        assertNull(nextScreen(step2));
        input.setText(code);
        step2.findViewById(R.id.action_btn).performClick();
        idle();
        Intent create = nextScreen(step2);
        assertEquals(EnterpriseCreateActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("lilei@acme.com", create.getStringExtra("extra_corp_mail"));
    }

    @Test
    public void theDebugScreensCorpMailIsVerifiedByItsCode() {
        SignedIn.logIn();
        DebugFlagSettingActivity debug = Robolectric.buildActivity(DebugFlagSettingActivity.class).setup().get();
        debug.findViewById(R.id.login_verify_corp_mail_page).performClick();
        LoginVeryfyCorpMailActivity verify = Robolectric.buildActivity(LoginVeryfyCorpMailActivity.class, nextScreen(debug)).setup().get();
        String mail = ((TextView) verify.findViewById(R.id.verify_corp_mail)).getText().toString();
        assertEquals("corpmail@mail.example", mail);
        verify.findViewById(R.id.action_btn).performClick();
        idle();

        LoginVeryfyStep2Activity step2 = Robolectric.buildActivity(LoginVeryfyStep2Activity.class, nextScreen(verify)).setup().get();
        // the refusal of a wrong code is the mail test's above: the same check
        ((EditText) step2.findViewById(R.id.input_verifycode)).setText(NativeCore.get().lastCaptcha("mail", mail));
        step2.findViewById(R.id.action_btn).performClick();
        idle();
        Intent create = nextScreen(step2);
        assertEquals(EnterpriseCreateActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(mail, create.getStringExtra("extra_corp_mail"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
