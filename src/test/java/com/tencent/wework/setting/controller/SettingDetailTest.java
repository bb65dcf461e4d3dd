/*
 * Leaves the account from the settings list. The exit row opens a dialog list, the first choice in
 * it opens a confirmation dialog, and that dialog's positive button completes the logout.
 * Afterwards no account may be logged in, and the application must have started some screen.
 */
package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AccountManager;

/** The settings list: leaving the account logs out and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingDetailTest {

    @Before
    public void setUp() {
        InCorp.logIn();
    }

    @Test
    public void exitLogsOutToTheLogin() {
        SettingDetailActivity settings = MeTab.settings();
        MeTab.press(settings.findViewById(R.id.setting_exit));
        ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_list);
        MeTab.tap(choices, choices.getHeaderViewsCount()); // leave this account
        // The latest dialog is now the confirmation shown after the choice, not the list dialog.
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));

        assertFalse(AccountManager.isLoggedIn());
        // The started intent is read from the application's shadow, not from the settings
        // activity.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
