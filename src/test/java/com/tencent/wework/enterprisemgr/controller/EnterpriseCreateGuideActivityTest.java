package com.tencent.wework.enterprisemgr.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.tencent.wework.enterprise.redenvelopes.controller.RedEnvelopeCollectorActivityTest;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.login.controller.LoginVeryfyStep2Activity;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AccountManager;
import unnamed.EnterpriseService;

/**
 * The guide that an account without an enterprise is led to: creating one needs the device's Wx
 * user bound first; once the account has an enterprise, the guide leaves for it.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseCreateGuideActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theUserBindsWxCreatesTheEnterpriseAndTheGuideLeavesForIt() {
        SignedIn.logIn();
        Application.getInstance().GetProfileManager().RefreshCurrentProfile();
        RedEnvelopeCollectorActivityTest.signInOnWx();
        // the login's end leads the account, which has no enterprise, to the guide
        LoginVeryfyStep2Activity login = Robolectric.buildActivity(LoginVeryfyStep2Activity.class, LoginVeryfyStep2Activity.createIntent(
                RuntimeEnvironment.getApplication(), 3, SignedIn.CODE, SignedIn.PHONE, "", false)).setup().get();
        EnterpriseService.jumpToEnterpriseHome(login, true);
        idle();
        Intent intent = EnterpriseCreateActivityTest.next(login);
        assertEquals(EnterpriseCreateGuideActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<EnterpriseCreateGuideActivity> controller = Robolectric.buildActivity(EnterpriseCreateGuideActivity.class, intent).setup();
        EnterpriseCreateGuideActivity guide = controller.get();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.enterprise_create_btn).getVisibility());

        MeTab.press(guide.findViewById(R.id.enterprise_create_btn));
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        assertTrue(AccountManager.isWxAuthorized());
        Intent create = EnterpriseCreateActivityTest.next(guide);
        assertEquals(RealEnterpriseCreateActivity.class.getName(), create.getComponent().getClassName());

        RealEnterpriseCreateActivity creator = Robolectric.buildActivity(RealEnterpriseCreateActivity.class, create).setup().get();
        ((EditText) creator.findViewById(R.id.enterprise_name_edit)).setText("Acme Works");
        ((EditText) creator.findViewById(R.id.enterprise_admin_name_edit)).setText("Han Meimei");
        MeTab.press(creator.findViewById(R.id.create_btn));
        assertFalse(guide.isFinishing());
        controller.pause().resume();
        idle();
        assertTrue(guide.isFinishing());
    }
}
