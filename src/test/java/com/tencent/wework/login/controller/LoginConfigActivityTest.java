/*
 * Sets the login server on LoginConfigActivity in either of its two modes and checks what the save
 * stores: the organization's domain in ConfigFactory, or the extranet host and port in
 * LocalLoginEngine. The save is top bar button 8, which stays disabled until the chosen mode's
 * fields are filled. After the press, the main looper is idled so posted work ends before the
 * result code is read.
 */
package com.tencent.wework.login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tencent.wework.login.util.LoginModeUtil;
import com.tencent.wework.setting.MeTab;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ConfigFactory;
import unnamed.LocalLoginEngine;

/** The login server settings: by the organization's domain, or by the server's hosts and ports. */
@RunWith(RobolectricTestRunner.class)
public class LoginConfigActivityTest {

    /** No organization chosen yet, as on a fresh install (the app's config outlives a test). */
    @Before
    public void freshInstall() {
        ConfigFactory.setAgencyName("");
    }


    @Test
    public void orgDomainFindsTheOrganizationsServer() {
        LoginConfigActivity config = Robolectric.buildActivity(LoginConfigActivity.class).setup().get();
        assertFalse(config.mTopbar.getButton(8).isEnabled());

        // The spaces and capitals are there to check that the save trims and lowercases the
        // domain, as the agency name asserted below shows.
        config.mOrgDomainItemView.getContentEditTextView().setText(" Example.ORG ");
        assertTrue(config.mTopbar.getButton(8).isEnabled());
        MeTab.press(config.mTopbar.getButton(8));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        assertTrue(config.isFinishing());
        assertEquals("example.org", ConfigFactory.getAgencyName());
        assertTrue(LoginModeUtil.getSmsMode().isSupport());
    }

    @Test
    public void serverHostsAndPortsAreSetByHand() {
        ActivityController<LoginConfigActivity> controller = Robolectric.buildActivity(LoginConfigActivity.class).setup();
        LoginConfigActivity config = controller.get();
        MeTab.press(config.mConfigTypeView);
        Intent picker = shadowOf(config).getNextStartedActivityForResult().intent;
        assertEquals(LoginConfigTypeActivity.class.getName(), picker.getComponent().getClassName());
        // Answers the type picker as LoginConfigTypeActivity would, with IS_CONFIG_BY_ORG_DOMAIN
        // false, so the screen switches to its host and port fields.
        shadowOf(config).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("IS_CONFIG_BY_ORG_DOMAIN", false));

        config.mExtranetHostItemView.getContentEditTextView().setText("localhost");
        // A host alone does not enable the save; the port must be filled too.
        assertFalse(config.mTopbar.getButton(8).isEnabled());
        config.mExtranetPortItemView.getContentEditTextView().setText("8080");
        MeTab.press(config.mTopbar.getButton(8));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        assertEquals("localhost", LocalLoginEngine.getExtranetHost());
        // The port text is stored as the number 8080.
        assertEquals(8080, LocalLoginEngine.getExtranetPort());
        // Setting the servers by hand leaves the organization domain empty, as the fresh install
        // set it.
        assertEquals("", ConfigFactory.getAgencyName());
    }
}
