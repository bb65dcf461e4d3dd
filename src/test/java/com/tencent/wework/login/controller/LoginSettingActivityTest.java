/*
 * Drives LoginSettingActivity two ways. In one, a domain is typed into its input and next is
 * pressed. This either shows a not-found dialog or stores the trimmed, lowercased domain as the
 * agency name and finishes with RESULT_OK. In the other, the screen switches to its server form, a
 * host and port are typed, and LocalLoginEngine then reports them. The agency name lives in
 * ConfigFactory and is cleared before each test.
 */
package com.tencent.wework.login.controller;

import static com.tencent.wework.login.controller.LoginSmsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tencent.wework.login.views.MultiInputView;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ConfigFactory;
import unnamed.LocalLoginEngine;

/**
 * The login settings screen: the organization's domain finds its login server (an empty one finds
 * none), or the server's hosts and ports are set by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSettingActivityTest {

    /** No organization chosen yet, as on a fresh install (the app's config outlives a test). */
    @Before
    public void freshInstall() {
        ConfigFactory.setAgencyName("");
    }


    @Test
    public void orgDomainIsSearchedAndBlankOneRefused() {
        LoginSettingActivity setting = Robolectric.buildActivity(LoginSettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing typed, the next button starts disabled.
        assertFalse(setting.findViewById(R.id.next_action).isEnabled());

        // A domain of spaces only is treated as empty: a dialog reports no match and the screen
        // stays open.
        setOrgDomain(setting, "  ");
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("No organization of this name"));
        assertFalse(setting.isFinishing());

        // Surrounding spaces are trimmed and letters lowered, so " Wuhan.ORG " is stored as
        // "wuhan.org".
        setOrgDomain(setting, " Wuhan.ORG ");
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertTrue(setting.isFinishing());
        // The agency name is written to ConfigFactory, which is why the @Before clears it.
        assertEquals("wuhan.org", ConfigFactory.getAgencyName());
    }

    @Test
    public void serverHostsAreSetByHand() {
        LoginSettingActivity setting = Robolectric.buildActivity(LoginSettingActivity.class).setup().get();
        // Switches the screen to the hand-set server form. idle() lets its views appear before
        // they are looked up.
        MeTab.press(setting.findViewById(R.id.choose_server_setting));
        shadowOf(Looper.getMainLooper()).idle();

        // The extranet MultiInputView takes the host in its upper field and the port in its lower
        // one. The port text "8080" comes back from LocalLoginEngine as the int 8080.
        MultiInputView extranet = setting.findViewById(R.id.login_server_setting_extranet_input);
        extranet.getmUpperEditText().setText("localhost");
        extranet.getmLowerEditText().setText("8080");
        MeTab.press(setting.findViewById(R.id.next_action));
        shadowOf(Looper.getMainLooper()).idle();

        // Pressing next with the extranet host and port filled finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertEquals("localhost", LocalLoginEngine.getExtranetHost());
        assertEquals(8080, LocalLoginEngine.getExtranetPort());
    }

    /**
     * Types the domain, presses next and runs queued main-looper work, so the dialog or the finish
     * is visible to the asserts.
     */
    private static void setOrgDomain(LoginSettingActivity setting, String domain) {
        ((android.widget.EditText) setting.findViewById(R.id.input_verifycode)).setText(domain);
        MeTab.press(setting.findViewById(R.id.next_action));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
