/*
 * Covers the verify screens reached without the SMS entry. A phone number or a mail address goes
 * into the first step, which issues a code, and the second step accepts only that code. The tests
 * reach the first step from the enterprise guide or the debug screen. They read the issued code
 * back from NativeCore by a key of country code and number, or "mail" and the address. Where a
 * refusal is checked, a wrong code is tried before the right one. Each test ends on the screen the
 * accepted code opens: the enterprise info card, the creation screen carrying the verified mail,
 * or the main screen.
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
import android.widget.TextView;

import com.tencent.wework.common.views.InternationalPhoneNumberLineView;
import com.tencent.wework.enterprisemgr.controller.EnterpriseCreateActivity;
import com.tencent.wework.enterprisemgr.controller.EnterpriseCreateGuideActivity;
import com.tencent.wework.enterprisemgr.controller.EnterpriseRegisterInfoActivity;
import com.tencent.wework.enterprisemgr.controller.NormalEnterpriseInfoActivity;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.standin.LoginServer;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AccountManager;
import unnamed.EnterpriseService;

/**
 * Logging in with another mobile from the enterprise guide that an account without an enterprise
 * sees: the first verify step sends a code to the number, the second checks it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginVeryfyTest {
    /**
     * Number the tests register with the login server and type into the phone field; the first and
     * last tests pair it with country code 86.
     */
    private static final String PHONE = "13800000004";

    @Test
    public void anotherMobileLogsInWithItsCode() {
        // The user is signed in before the guide is built, and a corp is registered for the number
        // so the verified login has an enterprise to land on.
        SignedIn.logIn();
        LoginServer.get().addCorp("86", PHONE, "Harbour Office");
        EnterpriseCreateGuideActivity guide = Robolectric.buildActivity(EnterpriseCreateGuideActivity.class).setup().get();
        MeTab.press(guide.findViewById(R.id.change_mobile_login));

        Intent first = nextScreen(guide);
        assertEquals(LoginVeryfyStep1Activity.class.getName(), first.getComponent().getClassName());
        LoginVeryfyStep1Activity step1 = Robolectric.buildActivity(LoginVeryfyStep1Activity.class, first).setup().get();
        ((InternationalPhoneNumberLineView) step1.findViewById(R.id.international_phone_number_view))
                .getController().getPhoneNumberInput().setText(PHONE);
        MeTab.press(step1.findViewById(R.id.action_btn));
        // Pressing the first step's button issues a code for the number; it is read back here for
        // the second step.
        String code = NativeCore.get().lastCaptcha("86", PHONE);
        assertNotNull(code);

        LoginVeryfyStep2Activity step2 = Robolectric.buildActivity(LoginVeryfyStep2Activity.class, nextScreen(step1)).setup().get();
        EditText input = step2.findViewById(R.id.input_verifycode);
        // The typed code always differs from the issued one: "111111" if the issued code is
        // "000000", otherwise "000000".
        input.setText(code.equals("000000") ? "111111" : "000000");
        MeTab.press(step2.findViewById(R.id.action_btn));
        // A refused code leaves no account logged in and shows a dialog with a message.
        assertFalse(AccountManager.isLoggedIn());
        assertTrue(text(ShadowDialog.getLatestDialog()).length() > 0);

        input.setText(code);
        MeTab.press(step2.findViewById(R.id.action_btn));
        // The profile is refreshed before it is read so the accepted login's account is seen; that
        // account is the country code, a hyphen and the number.
        Application.getInstance().GetProfileManager().RefreshCurrentProfile();
        assertEquals("86-" + PHONE, Application.getInstance().GetProfileManager().GetCurrentProfile().account());
        assertEquals(NormalEnterpriseInfoActivity.class.getName(), nextScreen(step2).getComponent().getClassName());
    }

    @Test
    public void aVerifiedMailThatNoEnterpriseHoldsLeadsToCreatingOne() {
        SignedIn.logIn();
        EnterpriseCreateGuideActivity guide = Robolectric.buildActivity(EnterpriseCreateGuideActivity.class).setup().get();
        MeTab.press(guide.findViewById(R.id.mobile_change_btn));

        LoginVeryfyStep1Activity step1 = Robolectric.buildActivity(LoginVeryfyStep1Activity.class, nextScreen(guide)).setup().get();
        // This first step is filled through its input_phone field with a mail address rather than
        // a phone number.
        EditText mail = step1.findViewById(R.id.input_phone);
        // An address with no dot after the at sign is refused: pressing the button starts no
        // screen, while the full address below goes on.
        mail.setText("lilei@acme");
        MeTab.press(step1.findViewById(R.id.action_btn));
        assertNull(nextScreen(step1));
        mail.setText("lilei@acme.com");
        MeTab.press(step1.findViewById(R.id.action_btn));

        LoginVeryfyStep2Activity step2 = Robolectric.buildActivity(LoginVeryfyStep2Activity.class, nextScreen(step1)).setup().get();
        String code = NativeCore.get().lastCaptcha("mail", "lilei@acme.com");
        EditText input = step2.findViewById(R.id.input_verifycode);
        // Same wrong-code choice as the phone test: the typed code never matches the issued one,
        // and the refusal starts no screen.
        input.setText(code.equals("000000") ? "111111" : "000000");
        MeTab.press(step2.findViewById(R.id.action_btn));
        assertNull(nextScreen(step2));
        input.setText(code);
        MeTab.press(step2.findViewById(R.id.action_btn));
        Intent create = nextScreen(step2);
        assertEquals(EnterpriseCreateActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("lilei@acme.com", create.getStringExtra("extra_corp_mail"));
    }

    @Test
    public void theDebugScreensCorpMailIsVerifiedByItsCode() {
        SignedIn.logIn();
        DebugFlagSettingActivity debug = Robolectric.buildActivity(DebugFlagSettingActivity.class).setup().get();
        // The debug screen opens the corp mail verify screen, which shows a fixed mail; pressing
        // its button issues a code for that mail and opens the second step.
        MeTab.press(debug.findViewById(R.id.login_verify_corp_mail_page));
        LoginVeryfyCorpMailActivity verify = Robolectric.buildActivity(LoginVeryfyCorpMailActivity.class, nextScreen(debug)).setup().get();
        String mail = ((TextView) verify.findViewById(R.id.verify_corp_mail)).getText().toString();
        assertEquals("corpmail@mail.example", mail);
        MeTab.press(verify.findViewById(R.id.action_btn));

        LoginVeryfyStep2Activity step2 = Robolectric.buildActivity(LoginVeryfyStep2Activity.class, nextScreen(verify)).setup().get();
        // the refusal of a wrong code is the mail test's above: the same check
        ((EditText) step2.findViewById(R.id.input_verifycode)).setText(NativeCore.get().lastCaptcha("mail", mail));
        MeTab.press(step2.findViewById(R.id.action_btn));
        Intent create = nextScreen(step2);
        assertEquals(EnterpriseCreateActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(mail, create.getStringExtra("extra_corp_mail"));
    }

    @Test
    public void anAccountInNoEnterpriseRegistersCreatesOneAndEntersIt() {
        // Registers the number with the login server as belonging to no enterprise, so the SMS
        // login below yields an empty enterprise list.
        LoginServer.get().enrollNowhere("86", PHONE);
        LoginSmsStep2Activity sms = LoginSmsTest.logInBySms(LoginSmsTest.entryFromTheLauncher(), PHONE);
        assertTrue(AccountManager.getInstance().getAllEnterprises().isEmpty());
        // no screen leads such an account on from its SMS login (README): the app's enterprise jump,
        // given an empty list, logs it out and restarts the login
        EnterpriseService.jumpToEnterpriseHome(sms, true);
        idle();
        assertFalse(AccountManager.isLoggedIn());
        // After the logout, the next screen started is the remembered-account login screen.
        assertEquals(LoginRememberLocalAccountActivity.class.getName(), MeTab.next().getComponent().getClassName());
        // so the guide to create or find an enterprise opens from the debug screen
        DebugFlagSettingActivity debug = Robolectric.buildActivity(DebugFlagSettingActivity.class).setup().get();
        // MeTab.click presses the button and returns the intent it started, which is used directly
        // to build the next screen.
        EnterpriseCreateGuideActivity guide = Robolectric.buildActivity(EnterpriseCreateGuideActivity.class,
                MeTab.click(debug.findViewById(R.id.debug_enterprise_create_guide_page))).setup().get();

        LoginVeryfyStep1Activity step1 = Robolectric.buildActivity(LoginVeryfyStep1Activity.class,
                MeTab.click(guide.findViewById(R.id.change_mobile_login))).setup().get();
        ((InternationalPhoneNumberLineView) step1.findViewById(R.id.international_phone_number_view))
                .getController().getPhoneNumberInput().setText(PHONE);
        LoginVeryfyStep2Activity step2 = Robolectric.buildActivity(LoginVeryfyStep2Activity.class,
                MeTab.click(step1.findViewById(R.id.action_btn))).setup().get();
        ((EditText) step2.findViewById(R.id.input_verifycode)).setText(NativeCore.get().lastCaptcha("86", PHONE));
        // the login answers 0 with no enterprise: the user registers
        Intent register = MeTab.click(step2.findViewById(R.id.action_btn));
        assertEquals(EnterpriseRegisterInfoActivity.class.getName(), register.getComponent().getClassName());
        // The registration screen takes a corp mail, and its enter button opens a second verify
        // step for that mail.
        EnterpriseRegisterInfoActivity info = Robolectric.buildActivity(EnterpriseRegisterInfoActivity.class, register).setup().get();
        ((EditText) info.findViewById(R.id.et_corp_mail)).setText("lilei@lake.com");
        LoginVeryfyStep2Activity mail = Robolectric.buildActivity(LoginVeryfyStep2Activity.class,
                MeTab.click(info.findViewById(R.id.enter_button))).setup().get();
        ((EditText) mail.findViewById(R.id.input_verifycode)).setText(NativeCore.get().lastCaptcha("mail", "lilei@lake.com"));
        // The right mail code opens the creation screen, where the corp name and the user's real
        // name are entered.
        EnterpriseCreateActivity create = Robolectric.buildActivity(EnterpriseCreateActivity.class,
                MeTab.click(mail.findViewById(R.id.action_btn))).setup().get();
        ((EditText) create.findViewById(R.id.et_corp_name)).setText("Lake Works");
        ((EditText) create.findViewById(R.id.et_real_name)).setText("Li Lei");

        // Creating the enterprise opens the main screen; the new enterprise is then first in the
        // account's list, and its id is the current corp id.
        assertEquals(WwMainActivity.class.getName(), MeTab.click(create.findViewById(R.id.create_button)).getComponent().getClassName());
        assertEquals("Lake Works", AccountManager.getInstance().getAllEnterprises().get(0).getCorpName());
        assertEquals(AccountManager.getInstance().getAllEnterprises().get(0).getCorpId(), AccountManager.getCorpId());
    }

    /**
     * Runs the tasks queued on the main looper, so the jump's logout and restart take effect
     * before they are checked.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
