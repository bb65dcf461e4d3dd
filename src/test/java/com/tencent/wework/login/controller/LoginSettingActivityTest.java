package com.tencent.wework.login.controller;

import static com.tencent.wework.login.controller.LoginSmsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tencent.wework.foundation.standin.ShadowSettingManager;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ConfigFactory;

/** The login settings screen: the organization's domain finds its login server; an empty one finds none. */
@RunWith(RobolectricTestRunner.class)
public class LoginSettingActivityTest {

    /** No organization chosen yet, as on a fresh install (the app's config outlives a test). */
    @Before
    public void freshInstall() {
        ConfigFactory.setAgencyName("");
    }

    @After
    public void forget() {
        ShadowSettingManager.reset();
    }

    @Test
    public void orgDomainIsSearchedAndBlankOneRefused() {
        LoginSettingActivity setting = Robolectric.buildActivity(LoginSettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(setting.findViewById(R.id.next_action).isEnabled());

        setOrgDomain(setting, "  ");
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("No organization of this name"));
        assertFalse(setting.isFinishing());

        setOrgDomain(setting, " Wuhan.ORG ");
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertTrue(setting.isFinishing());
        assertEquals("wuhan.org", ConfigFactory.getAgencyName());
    }

    private static void setOrgDomain(LoginSettingActivity setting, String domain) {
        ((android.widget.EditText) setting.findViewById(R.id.input_verifycode)).setText(domain);
        setting.findViewById(R.id.next_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
