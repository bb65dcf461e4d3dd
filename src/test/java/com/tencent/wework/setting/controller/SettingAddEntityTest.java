package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.tencent.wework.foundation.standin.LoginServer;
import com.tencent.wework.enterprisemgr.controller.LocalNormalEnterpriseInfoActivity;
import com.tencent.wework.enterprisemgr.view.VerifyInputLayout;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.login.controller.LoginSafeVerifyChooseMobileActivity;
import com.tencent.wework.login.controller.LoginSafeVerifyInfoActivity;
import com.tencent.wework.login.controller.LoginSafeVerifySMSCodeInputActivity;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AccountManager;

/**
 * Adding an account from the switch-account list: the current one logs out, the enterprise's
 * server is found by its domain, and the other account logs in with its name and password; the
 * first one stays signed in, to switch back to.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingAddEntityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the activity started, past the runtime permission requests. */
    private static Intent nextScreen(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    @Test
    public void addAnotherAccountByDomainNameAndPasswordThenSwitchBackToTheFirst() {
        InCorp.logIn();
        LoginServer.get().createAccount("86", "13800000004", "abc12345");
        SwitchAccountListActivity accounts = Robolectric.buildActivity(SwitchAccountListActivity.class,
                SwitchAccountListTest.accountsFromSettings()).setup().get();
        MeTab.press(accounts.findViewById(R.id.add_account));
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));

        Intent start = nextScreen(accounts);
        SettingAddEntityStartActivity domain = Robolectric.buildActivity(SettingAddEntityStartActivity.class, start).setup().get();
        ((EditText) domain.findViewById(R.id.domain_info_edit_text)).setText("wuhan");
        MeTab.press(domain.findViewById(R.id.save_domain_info_btn));

        Intent input = nextScreen(domain);
        SettingAddEntityInputAccountActivity account = Robolectric.buildActivity(SettingAddEntityInputAccountActivity.class, input).setup().get();
        ((EditText) account.findViewById(R.id.local_login_input_name_view)).setText("13800000004");
        ((EditText) account.findViewById(R.id.local_login_input_password_view)).setText("abc12345");
        MeTab.press(account.findViewById(R.id.login_btn));
        // the account has not been used on this device: it verifies itself by a code to its mobile first
        Intent verify = nextScreen(account);
        assertEquals(LoginSafeVerifyInfoActivity.class.getName(), verify.getComponent().getClassName());
        LoginSafeVerifyInfoActivity info = Robolectric.buildActivity(LoginSafeVerifyInfoActivity.class, verify).setup().get();
        MeTab.press(info.findViewById(R.id.action_btn));
        LoginSafeVerifyChooseMobileActivity mobile = Robolectric.buildActivity(LoginSafeVerifyChooseMobileActivity.class, nextScreen(info)).setup().get();
        MeTab.press(mobile.findViewById(R.id.action_btn_first));
        LoginSafeVerifySMSCodeInputActivity code = Robolectric.buildActivity(LoginSafeVerifySMSCodeInputActivity.class, nextScreen(mobile)).setup().get();
        ((VerifyInputLayout) code.findViewById(R.id.verify_code_input)).getInputView().setText(NativeCore.get().lastCaptcha("86", "13800000004"));
        MeTab.press(code.findViewById(R.id.next_action));
        LocalNormalEnterpriseInfoActivity card = Robolectric.buildActivity(LocalNormalEnterpriseInfoActivity.class, nextScreen(code)).setup().get();
        MeTab.press(card.findViewById(R.id.enter_button));
        assertEquals(WwMainActivity.class.getName(), nextScreen(card).getComponent().getClassName());
        assertEquals("wuhan", AccountManager.getCorpName()); // the organization's enterprise, which the password logged in to

        // the first account stays signed in beside the added one: the list shows both, and the user switches back
        SwitchAccountListTest.switchFrom(SwitchAccountListTest.accountsFromSettings(), "wuhan", InCorp.CORP);
        assertEquals(InCorp.CORP, AccountManager.getCorpName());
    }
}
