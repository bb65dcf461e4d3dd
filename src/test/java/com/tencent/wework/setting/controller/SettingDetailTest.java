package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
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
        settings.findViewById(R.id.setting_exit).performClick();
        ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_list);
        choices.performItemClick(null, choices.getHeaderViewsCount(), 0); // leave this account
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.custom_dialog_postive_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(AccountManager.isLoggedIn());
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
