/*
 * Checks the page that controls what outsiders see of the profile. The mobile flag is set on
 * first, and the page is reached from the last row of the profile list. The mobile switch is
 * turned off and the mail switch is tried. Leaving by the top bar must then write both flags back
 * to the current profile's settings.
 */
package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ListView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.views.SimpleItemView;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** What people outside the enterprise see of my profile: the switches, kept when the page is left. */
@RunWith(RobolectricTestRunner.class)
public class SettingExternalInfoTest {

    @Before
    public void setUp() {
        InCorp.logIn();
    }

    @Test
    public void hideMyMobileOutside() {
        ProfileSettings settings = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings();
        // Starting from true makes the later false a real change made by the page.
        settings.setBool(ProfileSettings.KEY_BOOL_VISITTINGCARD_MOBILE, true);
        // the profile's last row opens the external display page
        SettingMineInfoActivity mine = MeTab.mine();
        ListView rows = mine.findViewById(R.id.mine_department_list_view);
        // On a ListView with headers or footers, getAdapter() returns a wrapper that counts them,
        // so count - 1 is the last row in the same positions the tap uses; with 6 entries that is
        // position 5.
        int last = rows.getAdapter().getCount() - 1;
        MeTab.tap(rows, last);
        Intent external = MeTab.next();

        SettingExternalInfoActivity page = Robolectric.buildActivity(SettingExternalInfoActivity.class, external).setup().get();
        SimpleItemView mobile = page.findViewById(R.id.t_phone);
        // The page shows the stored true before anything is pressed.
        assertEquals(true, mobile.getSwitchView().isChecked());
        MeTab.press(mobile.getSwitchView());
        // the mail is not among the fields the enterprise lets its members show outside: it stays hidden
        SimpleItemView mail = page.findViewById(R.id.t_mail);
        MeTab.press(mail.getSwitchView());
        // Pressing the mail switch brings up a dialog instead of turning it on.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(false, mail.getSwitchView().isChecked());
        MeTab.press(((TopBarView) page.findViewById(R.id.top_bar_view)).getButton(1)); // back
        // Both flags are read only after back is pressed, so the page must have saved its switches
        // by the time it is left.
        assertEquals(false, settings.getBool(ProfileSettings.KEY_BOOL_VISITTINGCARD_MOBILE));
        assertEquals(false, settings.getBool(ProfileSettings.KEY_BOOL_VISITTINGCARD_MAIL));
    }
}
