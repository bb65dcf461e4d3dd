/*
 * Changes the sign-in password through the settings, the account page and the password screen.
 * change fills the old, new and confirm fields and presses a top-bar button, then returns the
 * screen so the test can see whether it finished. All calls in the test share one signed-in
 * account, so each one depends on the password the earlier calls left.
 */
package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.views.CommonEditTextItemView;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The sign-in password, changed from the settings' account page: the current password must match. */
@RunWith(RobolectricTestRunner.class)
public class PasswordModificationTest {

    @Before
    public void setUp() {
        InCorp.logIn();
    }

    private static PasswordModificationActivity change(String current, String next) {
        // The settings' account row opens the local account page, and its password row opens the
        // change screen.
        Intent accountIntent = MeTab.click(MeTab.settings().findViewById(R.id.setting_account_notice));
        SettingLocalAccountActivity account = Robolectric.buildActivity(SettingLocalAccountActivity.class, accountIntent).setup().get();
        PasswordModificationActivity screen = Robolectric.buildActivity(PasswordModificationActivity.class,
                MeTab.click(account.findViewById(R.id.setting_local_account_password))).setup().get();
        ((CommonEditTextItemView) screen.findViewById(R.id.password_modification_old)).setContentEditText(current);
        ((CommonEditTextItemView) screen.findViewById(R.id.password_modification_new)).setContentEditText(next);
        ((CommonEditTextItemView) screen.findViewById(R.id.password_modification_confirm)).setContentEditText(next);
        // The confirm field gets the same value as the new one, so only the current password
        // decides the outcome.
        MeTab.press(((TopBarView) screen.findViewById(R.id.top_bar_view)).getButton(8));
        return screen;
    }

    @Test
    public void passwordChangesOnlyWithTheCurrentOne() {
        // This first call sets abc12345, which the later calls check against.
        assertTrue(change("", "abc12345").isFinishing());

        // A wrong current password keeps the screen open and shows a dialog with the old-password
        // error text.
        PasswordModificationActivity wrong = change("abc99999", "new12345");
        assertFalse(wrong.isFinishing());
        assertTrue(MeTab.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(wrong.getString(R.string.setting_detail_old_password_error)));
        // With the right current password the change goes through and the screen finishes.
        assertTrue(change("abc12345", "new12345").isFinishing());
    }
}
