/*
 * Tests CurrentEnterpriseInfoActivity, reached from the me page's enterprise row or built directly
 * from createIntent. One test checks the name and admin rows for an enterprise member. Two others
 * open the top bar's more menu through confirmTheMoreButtonsOnlyEntry, which asserts the menu
 * holds a single entry, picks it and confirms the dialog. They then check that the user's corps
 * list is empty and the page is finishing. The last test checks that the page finishes at once
 * when the user has no enterprise.
 */
package com.tencent.wework.enterprisemgr.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.standin.LoginServer;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.controller.SettingMineInfoActivity;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The current enterprise's page, opened from the enterprise row of the "me" page. */
@RunWith(RobolectricTestRunner.class)
public class CurrentEnterpriseInfoActivityTest {

    @Test
    public void theMinePageShowsTheEnterpriseTheUserIsIn() {
        InCorp.logIn();
        SettingMineInfoActivity mine = MeTab.mine();
        MeTab.press(mine.findViewById(R.id.my_enterprise_view));
        // The row starts the page for a result, and that intent's class is checked before the page
        // is built from it.
        Intent open = shadowOf(mine).getNextStartedActivityForResult().intent;
        assertEquals(CurrentEnterpriseInfoActivity.class.getName(), open.getComponent().getClassName());

        CurrentEnterpriseInfoActivity info = Robolectric.buildActivity(CurrentEnterpriseInfoActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, info.findViewById(R.id.enterprise_short_name_layout).getVisibility());
        // The short name need only begin with InCorp.CORP, while the admin name must equal
        // InCorp.NAME exactly.
        assertTrue(((TextView) info.findViewById(R.id.tv_enterprise_short_name)).getText().toString().startsWith(InCorp.CORP));
        assertEquals(View.VISIBLE, info.findViewById(R.id.enterprise_admin_name_layout).getVisibility());
        assertEquals(InCorp.NAME, ((TextView) info.findViewById(R.id.tv_enterprise_admin_name)).getText().toString());
    }

    @Test
    public void aMemberLeavesTheEnterpriseFromTheMoreButton() {
        // a member of an enterprise that another user administers, who entered it
        SignedIn.logIn();
        LoginServer.get().addCorp(SignedIn.CODE, SignedIn.PHONE, "Acme");
        long vid = NativeCore.get().corpsOf(SignedIn.CODE, SignedIn.PHONE).get(0).vid;
        // Makes that enterprise the current profile and logs into it, then idles so the switch
        // completes before the page is built.
        Application.getInstance().GetProfileManager().GetGrandProfileService().ChangeCurrentProfile(vid);
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService()
                .switchAccountLogin(vid, "", null);
        shadowOf(Looper.getMainLooper()).idle();
        // A plain member's menu offers only the exit entry; the owner's, in the next test, offers
        // only dismiss.
        CurrentEnterpriseInfoActivity info = confirmTheMoreButtonsOnlyEntry(R.string.enterprise_exit_str);

        assertTrue(NativeCore.get().corpsOf(SignedIn.CODE, SignedIn.PHONE).isEmpty());
        assertTrue(info.isFinishing());
    }

    @Test
    public void theOwnerDismissesTheEnterpriseFromTheMoreButton() {
        // the user who created the enterprise, its super admin
        InCorp.logIn();
        CurrentEnterpriseInfoActivity info = confirmTheMoreButtonsOnlyEntry(R.string.enterprise_dismiss_str);

        assertTrue(NativeCore.get().corpsOf(SignedIn.CODE, SignedIn.PHONE).isEmpty());
        assertTrue(info.isFinishing());
    }

    /** Opens the info page, checks that its more button offers only the given entry, picks it and confirms. */
    private static CurrentEnterpriseInfoActivity confirmTheMoreButtonsOnlyEntry(int entry) {
        CurrentEnterpriseInfoActivity info = Robolectric.buildActivity(CurrentEnterpriseInfoActivity.class,
                CurrentEnterpriseInfoActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        MeTab.press(info.findViewById(R.id.top_bar_view).findViewById(R.id.top_bar_right_button1));
        // The menu is the latest popup window on the application shadow, and its list must hold
        // exactly the one entry's text.
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dropdown_list_view);
        assertEquals(info.getString(entry), MeTab.texts(menu).trim());
        // Taps that entry, then confirms the dialog it opens.
        MeTab.tap(menu, 0);
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        return info;
    }

    @Test
    public void withoutAnEnterpriseThePageCloses() {
        SignedIn.logIn();
        // Signed in with no enterprise, the page finishes during its own setup.
        CurrentEnterpriseInfoActivity info = Robolectric.buildActivity(CurrentEnterpriseInfoActivity.class,
                CurrentEnterpriseInfoActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertTrue(info.isFinishing());
    }
}
