/*
 * Tests that the guide for an account without an enterprise requires a Wx binding before creation.
 * The test opens the guide from the debug screen and confirms the binding dialog. It then fills
 * the real create screen and checks that the new enterprise becomes the current profile's
 * enterprise.
 */
package com.tencent.wework.enterprisemgr.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.tencent.wework.enterprise.redenvelopes.controller.RedEnvelopeCollectorActivityTest;
import com.tencent.wework.foundation.logic.Application;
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

/**
 * The guide that an account without an enterprise is shown: creating one needs the device's Wx
 * user bound first; the new enterprise is then entered.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseCreateGuideActivityTest {

    @Test
    public void theUserBindsWxCreatesTheEnterpriseAndEntersIt() {
        // Signing in and signing in on Wx both come first, because the guide's dialog binds the Wx
        // user that is signed in on the device.
        SignedIn.logIn();
        RedEnvelopeCollectorActivityTest.signInOnWx();
        // only the debug screen opens the guide (README)
        DebugFlagSettingActivity debug = Robolectric.buildActivity(DebugFlagSettingActivity.class).setup().get();
        MeTab.press(debug.findViewById(R.id.debug_enterprise_create_guide_page));
        EnterpriseCreateGuideActivity guide = Robolectric.buildActivity(EnterpriseCreateGuideActivity.class,
                EnterpriseCreateActivityTest.next(debug)).setup().get();

        // The create button only asks to bind Wx first, and the binding happens on the dialog's
        // positive button.
        MeTab.press(guide.findViewById(R.id.enterprise_create_btn));
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        assertTrue(AccountManager.isWxAuthorized());
        // The creator starts from the guide only after the binding, so this intent exists only
        // once Wx is authorized.
        Intent create = EnterpriseCreateActivityTest.next(guide);
        assertEquals(RealEnterpriseCreateActivity.class.getName(), create.getComponent().getClassName());

        RealEnterpriseCreateActivity creator = Robolectric.buildActivity(RealEnterpriseCreateActivity.class, create).setup().get();
        ((EditText) creator.findViewById(R.id.enterprise_name_edit)).setText("Acme Works");
        ((EditText) creator.findViewById(R.id.enterprise_admin_name_edit)).setText("Han Meimei");
        MeTab.press(creator.findViewById(R.id.create_btn));
        // MeTab.next() takes the next started intent, here the main screen opened once the
        // enterprise exists.
        assertEquals(WwMainActivity.class.getName(), MeTab.next().getComponent().getClassName());
        // The current profile's corp info shows that the new enterprise was entered and not just
        // created.
        assertEquals("Acme Works", Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().name);
    }
}
