/*
 * Walks the flows that end on the mobile verify screen. One helper gets there by logging a phone
 * in with its code through the two verify-step screens and checking the error code the verify
 * screen receives. Another gets there by changing a signed-in user's mobile through the account
 * page's confirm, input and code screens. Each test seeds the login server with a pending staff
 * record, then drives buttons and dialogs and reads toasts, the next started screen, the
 * enterprises and the profile mobile. Each screen is built from the intent the previous screen
 * started, so a step fails when the one before it did not start the expected screen.
 */
package com.tencent.wework.login.controller;

import static com.tencent.wework.login.controller.LoginSmsTest.nextScreen;
import static com.tencent.wework.login.controller.LoginSmsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.tencent.wework.common.views.InternationalPhoneNumberLineView;
import com.tencent.wework.common.views.InternationalPhoneNumberView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.controller.EnterpriseCreateActivity;
import com.tencent.wework.enterprisemgr.controller.EnterpriseRegisterInfoActivity;
import com.tencent.wework.enterprisemgr.controller.NormalEnterpriseInfoActivity;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.standin.LoginServer;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.ShadowTeamService;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.controller.PhoneNumberModifyActivity;
import com.tencent.wework.setting.controller.PhoneNumberModifyConfirmActivity;
import com.tencent.wework.setting.controller.PhoneNumberModifyVerifyCodeActivity;
import com.tencent.wework.setting.controller.SettingAccountActivity;
import com.tencent.wework.setting.controller.SettingLocalAccountActivity;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountManager;

/**
 * A phone that an enterprise's staff record awaiting an identity check holds: logged in by its
 * code, the verify screen shows the record, and the owner proves it by the mobile of the
 * enterprise's administrator, or goes on as a new user; given as a user's new mobile, the user
 * binds it on the same screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginMobileVerifyTest {
    private static final String PHONE = "13800000006";
    private static final String ADMIN = "13900000007";

    @Test
    public void theAdministratorsMobileProvesTheStaffRecord() {
        // The pending record ties the phone to an enterprise and a person and names the
        // administrator mobile that can prove it; the texts checked on the verify screen come from
        // this record.
        LoginServer.get().addPendingStaff("86", PHONE, "Harbour Office", "Li Lei", ADMIN);
        LoginMobileVerifyActivity verify = verifyScreenAfterPhoneLogin();
        assertTrue(text(verify).contains("Harbour Office"));
        assertTrue(text(verify).contains("Li Lei"));

        // The login button opens a dialog asking for a mobile, and the same dialog is reused for
        // all three attempts below.
        MeTab.press(verify.findViewById(R.id.login_button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText mobile = dialog.findViewById(R.id.phone_number_input);
        mobile.setText(PHONE);
        MeTab.press(dialog.findViewById(R.id.positive_button));
        // The phone's own number is refused with its own toast before any comparison with the
        // administrator's mobile.
        assertEquals(string(R.string.enterprise_identity_verify_not_allow_my_phone), ShadowToast.getTextOfLatestToast());
        mobile.setText("13900000008");
        MeTab.press(dialog.findViewById(R.id.positive_button));
        assertEquals(string(R.string.enterprise_identity_verify_fail), ShadowToast.getTextOfLatestToast());
        // A number that is neither the phone's own nor the administrator's gives the failure toast
        // and starts no screen.
        assertNull(nextScreen(verify));

        mobile.setText(ADMIN);
        MeTab.press(dialog.findViewById(R.id.positive_button));
        // The administrator's mobile opens the enterprise info screen. The account's first
        // enterprise then reports status 2, unlike the register path, which leaves no enterprise.
        assertEquals(NormalEnterpriseInfoActivity.class.getName(), nextScreen(verify).getComponent().getClassName());
        assertEquals(2, AccountManager.getInstance().getAllEnterprises().get(0).getStatus());
    }

    @Test
    public void aNewUserLeavesTheRecordAndRegisters() {
        LoginServer.get().addPendingStaff("86", PHONE, "Harbour Office", "Li Lei", ADMIN);
        LoginMobileVerifyActivity verify = verifyScreenAfterPhoneLogin();
        MeTab.press(verify.findViewById(R.id.register_button));
        // Registering asks for confirmation; pressing the dialog's positive button starts the
        // register screen.
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));

        Intent register = nextScreen(verify);
        assertEquals(EnterpriseRegisterInfoActivity.class.getName(), register.getComponent().getClassName());
        assertTrue(AccountManager.getInstance().getAllEnterprises().isEmpty());

        // the new user gives a mail (its checks: EnterpriseRegisterInfoActivityTest), verifies it by its code, and goes on to create an enterprise
        EnterpriseRegisterInfoActivity info = Robolectric.buildActivity(EnterpriseRegisterInfoActivity.class, register).setup().get();
        ((EditText) info.findViewById(R.id.et_corp_mail)).setText("lilei@harbour.com");
        MeTab.press(info.findViewById(R.id.enter_button));

        LoginVeryfyStep2Activity step2 = Robolectric.buildActivity(LoginVeryfyStep2Activity.class, nextScreen(info)).setup().get();
        ((EditText) step2.findViewById(R.id.input_verifycode)).setText(NativeCore.get().lastCaptcha("mail", "lilei@harbour.com"));
        MeTab.press(step2.findViewById(R.id.action_btn));
        Intent create = nextScreen(step2);
        assertEquals(EnterpriseCreateActivity.class.getName(), create.getComponent().getClassName());
        // The mail given on the register screen is carried through the code step to the create
        // screen as an extra.
        assertEquals("lilei@harbour.com", create.getStringExtra("extra_corp_mail"));
    }

    @Test
    public void aNewMobileThatAStaffRecordHoldsIsBoundOnTheUsersChoice() {
        InCorp.logIn();
        ShadowTeamService.setSmsOpen(true);
        LoginServer.get().addPendingStaff("86", PHONE, "Harbour Office", "Li Lei", ADMIN);
        LoginMobileVerifyActivity verify = verifyScreenForNewMobile(accountPage(), PHONE);
        assertTrue(text(verify).contains("Harbour Office"));
        // For a new mobile, the screen shows the bind text in place of the proof choices.
        assertTrue(text(verify).contains(string(R.string.bind_mobile_verify_to_bind)));
        // Here the register button binds the number, and MeTab.click returns the account-settings
        // intent it started.
        Intent account = MeTab.click(verify.findViewById(R.id.register_button));

        // the new mobile is the user's, and the account's settings show their mobile row
        assertEquals(SettingAccountActivity.class.getName(), account.getComponent().getClassName());
        // The profile's mobile is now the phone, read straight from the current profile without a
        // refresh.
        assertEquals(PHONE, new String(Application.getInstance().GetProfileManager().GetCurrentProfile().getUserInfo().mobile));
        SettingAccountActivity settings = Robolectric.buildActivity(SettingAccountActivity.class, account).setup().get();
        assertTrue(MeTab.seen(settings.findViewById(R.id.setting_account_mobile)));
        assertTrue(MeTab.texts(settings.findViewById(R.id.setting_account_mobile)).contains(PHONE));
    }

    /** The number of a screen left behind, no longer the one the server checked, is refused: the screen stays. */
    @Test
    public void aRefusedNewMobileKeepsTheScreenOpen() {
        InCorp.logIn();
        ShadowTeamService.setSmsOpen(true);
        LoginServer.get().addPendingStaff("86", PHONE, "Harbour Office", "Li Lei", ADMIN);
        // A second record, under a different number, lets a later change replace the number the
        // server checked.
        LoginServer.get().addPendingStaff("86", "13800000016", "River Studio", "Han Mei", ADMIN);
        SettingLocalAccountActivity account = accountPage();
        LoginMobileVerifyActivity first = verifyScreenForNewMobile(account, PHONE);
        // Starting a second change after the first leaves the first verify screen holding a number
        // the server no longer checks.
        verifyScreenForNewMobile(account, "13800000016");

        MeTab.press(first.findViewById(R.id.register_button));
        // The stale number is refused: no screen starts, the screen does not finish, and the toast
        // names the reason.
        assertNull(nextScreen(first));
        assertFalse(first.isFinishing());
        assertEquals("The number is not verified", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecordOfAnEnterpriseNotAuthenticatedAsksForAWxSignIn() {
        // With no administrator mobile, the verify screen receives the error code 35 rather than
        // 33, and its login button opens a dialog asking for a WeChat sign-in.
        LoginServer.get().addPendingStaff("86", PHONE, "River Studio", "Li Lei", null);
        LoginMobileVerifyActivity verify = verifyScreenAfterPhoneLogin(35);
        MeTab.press(verify.findViewById(R.id.login_button));
        assertTrue(text(ShadowDialog.getLatestDialog()).contains(string(R.string.enterprise_identity_verify_virtual_corp_need_wechat_login)));
    }

    /** The account's page, from the settings. */
    private static SettingLocalAccountActivity accountPage() {
        // The account page is reached from the settings' account row, and its activity is built
        // from that started intent.
        Intent accountPage = MeTab.click(MeTab.settings().findViewById(R.id.setting_account_notice));
        return Robolectric.buildActivity(SettingLocalAccountActivity.class, accountPage).setup().get();
    }

    /** The user's new mobile, given on the account's page and verified by its code, to the verify screen that the server's answer opens. */
    private static LoginMobileVerifyActivity verifyScreenForNewMobile(SettingLocalAccountActivity account, String phone) {
        // the account page's mobile row, and the screen to change the number
        Intent confirm = MeTab.click(account.findViewById(R.id.setting_local_account_mobile));
        assertEquals(PhoneNumberModifyConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        PhoneNumberModifyConfirmActivity current = Robolectric.buildActivity(PhoneNumberModifyConfirmActivity.class, confirm).setup().get();
        PhoneNumberModifyActivity input = Robolectric.buildActivity(PhoneNumberModifyActivity.class,
                MeTab.click(current.findViewById(R.id.action_btn))).setup().get();
        ((InternationalPhoneNumberView) input.findViewById(R.id.international_phone_number_view)).getController().getPhoneNumberInput().setText(phone);
        // The top bar's button 32 submits the number; a confirm dialog opens, and its positive
        // button starts the code screen.
        MeTab.press(((TopBarView) input.findViewById(R.id.top_bar_view)).getButton(32));
        PhoneNumberModifyVerifyCodeActivity code = Robolectric.buildActivity(PhoneNumberModifyVerifyCodeActivity.class,
                MeTab.click(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn))).setup().get();
        ((EditText) code.findViewById(R.id.verify_code_input)).setText(NativeCore.get().lastCaptcha("86", phone));
        // Submitting the recorded code for the new number starts the verify screen, because the
        // server holds a staff record for that number.
        Intent next = MeTab.click(((TopBarView) code.findViewById(R.id.top_bar_view)).getButton(32));

        assertEquals(LoginMobileVerifyActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginMobileVerifyActivity.class, next).setup().get();
    }

    /** Logs the phone in by its code (login by phone), to the verify screen that the server's answer opens. */
    private static LoginMobileVerifyActivity verifyScreenAfterPhoneLogin() {
        // The usual pending record gives the error code 33 on the verify screen.
        return verifyScreenAfterPhoneLogin(33);
    }

    private static LoginMobileVerifyActivity verifyScreenAfterPhoneLogin(int answer) {
        // The step-one screen is started directly with the enter-type and back-to-login extras,
        // not reached from the launcher.
        Intent first = new Intent(RuntimeEnvironment.getApplication(), LoginVeryfyStep1Activity.class)
                .putExtra("extra_enter_type", 3).putExtra("extra_back_to_login", true);
        LoginVeryfyStep1Activity step1 = Robolectric.buildActivity(LoginVeryfyStep1Activity.class, first).setup().get();
        ((InternationalPhoneNumberLineView) step1.findViewById(R.id.international_phone_number_view))
                .getController().getPhoneNumberInput().setText(PHONE);
        MeTab.press(step1.findViewById(R.id.action_btn));
        LoginVeryfyStep2Activity step2 = Robolectric.buildActivity(LoginVeryfyStep2Activity.class, nextScreen(step1)).setup().get();
        ((EditText) step2.findViewById(R.id.input_verifycode)).setText(NativeCore.get().lastCaptcha("86", PHONE));
        MeTab.press(step2.findViewById(R.id.action_btn));

        Intent verify = nextScreen(step2);
        assertEquals(LoginMobileVerifyActivity.class.getName(), verify.getComponent().getClassName());
        // The verify screen gets the server's error code as an extra. Defaulting to 0 makes a
        // missing extra fail the check.
        assertEquals(answer, verify.getIntExtra("extra_key_login_error_code", 0));
        return Robolectric.buildActivity(LoginMobileVerifyActivity.class, verify).setup().get();
    }

    private static String string(int id) {
        // Resolves a string resource through the application, so the expected text matches the
        // app's own resources.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
