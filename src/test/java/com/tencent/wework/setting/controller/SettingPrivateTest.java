/*
 * Opens the privacy screen from the settings list, flips the switch inside its allow_see item and
 * checks the current profile's settings. The outside-contact flag must go from false to true, and
 * the recommend-friend flag must be true afterwards as well.
 */
package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Privacy: whether people outside the enterprise may find the user, as the user switches it. */
@RunWith(RobolectricTestRunner.class)
public class SettingPrivateTest {

    @Before
    public void setUp() {
        InCorp.logIn();
    }

    @Test
    public void outsideContactSwitchIsStored() {
        SettingPrivateActivity privacy = Robolectric.buildActivity(SettingPrivateActivity.class,
                MeTab.click(MeTab.settings().findViewById(R.id.setting_privite))).setup().get();
        ProfileSettings settings = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings();
        // The logged-in profile starts with the flag off, so the press below is what turns it on.
        assertFalse(settings.getBool("KEY_BOOL_OUT_CONTACT"));

        // The switch is found inside the allow_see item, since several items may hold a view with
        // the id common_item_switch.
        MeTab.press(privacy.findViewById(R.id.allow_see).findViewById(R.id.common_item_switch));
        assertTrue(settings.getBool("KEY_BOOL_OUT_CONTACT"));
        // Turning on outside contact must also leave the recommend-friend flag on.
        assertTrue(settings.getBool("KEY_BOOL_RECOMMEND_FRIEND"));
    }
}
