/*
 * Exercises the Wx row of the account and security page. In the first test, with a Wx package
 * installed and a Wx user signed in on the device, a tap binds that user, and the row and the
 * account manager show the user's name. A second tap opens the unbind page, whose confirmed action
 * clears the binding and finishes the page. The second test binds first and sends an envelope paid
 * through Wx. Unbinding is then refused with the error tip dialog, and the binding stays.
 */
package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.wework.enterprise.redenvelopes.controller.RedEnvelopeCollectorActivityTest;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.standin.WxSignIn;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AccountManager;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseService;

/**
 * The account page's Wx row: a Wx user signed in on the device is bound, then unbound on its page;
 * not while an envelope the user sent is out.
 */
@RunWith(RobolectricTestRunner.class)
public class UnbindWXTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean bound() {
        // Binding state is read from the current enterprise session's brief corp info, so it
        // reflects what the account page and unbind page changed.
        return EnterpriseManager.getInstance().getCurrentEnterpriseSession().getCorpBriefInfo().isLocalBindWx;
    }

    /** The account and security page, from the settings. */
    private static SettingLocalAccountActivity accountPage() {
        // The settings' account row yields the Intent that this activity is built from, the same
        // path a user takes.
        return Robolectric.buildActivity(SettingLocalAccountActivity.class,
                MeTab.click(MeTab.settings().findViewById(R.id.setting_account_notice))).setup().get();
    }

    @Test
    public void bindTheDevicesWxUserThenUnbindIt() {
        InCorp.logIn();
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // Registers the package with the shadow package manager so the device appears to have it
        // installed before binding.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        WxSignIn.get().signIn("open-li", "union-li", "Lei on Wx");

        SettingLocalAccountActivity account = accountPage();
        // While unbound, a tap on the row binds the signed-in Wx user instead of opening a page,
        // as the assertions after it show.
        MeTab.click(account.findViewById(R.id.setting_local_account_wechat));
        assertTrue(bound());
        assertTrue(MeTab.texts(account.findViewById(R.id.setting_local_account_wechat)).contains("Lei on Wx"));
        assertEquals("Lei on Wx", AccountManager.getBoundWxName());

        // Now that the account is bound, the same row returns an Intent for the unbind page.
        Intent open = MeTab.click(account.findViewById(R.id.setting_local_account_wechat));
        UnbindWXActivity unbind = Robolectric.buildActivity(UnbindWXActivity.class, open).setup().get();
        assertEquals("Lei on Wx", ((TextView) unbind.findViewById(R.id.current_phone_number)).getText().toString());
        MeTab.press(unbind.findViewById(R.id.action_btn));
        // The confirm dialog's positive button performs the unbind. Both the cleared binding and
        // the finishing page are checked.
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        assertFalse(bound());
        assertTrue(unbind.isFinishing());
    }

    @Test
    public void unbindingIsRefusedWhileASentEnvelopeIsOut() {
        InCorp.logIn();
        RedEnvelopeCollectorActivityTest.signInOnWx();
        // Binds directly through the enterprise service and ignores the result, skipping the
        // account page's flow.
        EnterpriseService.getInstance().bindWechat(RuntimeEnvironment.getApplication(), (errCode, hintType, minutes, errMsg) -> { });
        // an envelope the user sends is paid out through Wx
        RedEnvelopesService.getService().genHongBao(1, 1, 2, 0, "Lunch", 500, (int) (System.currentTimeMillis() / 1000),
                new long[0], "", 0, false, null);
        // Lets the envelope's queued work settle on the main looper so the unbind page sees the
        // envelope as out.
        idle();

        UnbindWXActivity unbind = Robolectric.buildActivity(UnbindWXActivity.class,
                MeTab.click(accountPage().findViewById(R.id.setting_local_account_wechat))).setup().get();
        MeTab.press(unbind.findViewById(R.id.action_btn));
        assertEquals(unbind.getString(R.string.unbind_wx_error_tip),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_msg)).getText().toString());
        // Closing the refusal dialog must leave the binding untouched.
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        assertTrue(bound());
    }
}
