/*
 * Tests the "my enterprises" list screen for the signed-in account. Tests seed enterprises through
 * GrandProfileService, LoginServer or EnterpriseSearchTest.applied, then open the list directly
 * with page type 1 or from the me tab's My enterprise. They read what is shown by collecting the
 * visible texts of the view tree with texts. Other tests confirm an enterprise, open the
 * waiting-for-acceptance page, or use the top bar's more menu.
 */
package com.tencent.wework.enterprisemgr.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.GrandProfileService;
import com.tencent.wework.foundation.standin.LoginServer;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.login.controller.LoginSmsTest;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.DropdownPopup;

/** Picking an enterprise: the list shows each enterprise of the signed-in account, and the one confirmed is entered. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseListActivityTest {

    /** The signed-in account creates two enterprises. */
    private static void createTwo() {
        // the server's accounts are the process's; this one starts without enterprises
        NativeCore.reset();
        // Signs in after the reset, so the account that the enterprises are created under is the
        // new one.
        SignedIn.logIn();
        GrandProfileService grand = Application.getInstance().GetProfileManager().GetGrandProfileService();
        grand.CreateCorp("Acme Works", "Li Lei", null);
        grand.CreateCorp("Wuhan Office", "Li Lei", null);
        // The CreateCorp calls report back through the main looper, and idling lets both finish
        // before any list is opened.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the text of every visible TextView under the view, depth first, into out.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof ListView) {
            // A ListView has no row children until its items are populated, and without this call
            // the rows' texts would be missed.
            shadowOf((ListView) view).populateItems();
        }
        // Only TextViews that MeTab.seen accepts are collected, so hidden labels cannot satisfy
        // the contains checks.
        if (view instanceof TextView && MeTab.seen(view)) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Opens the list with page type 1, the type every direct open in these tests uses, and idles
     * so the enterprises are loaded and laid out.
     */
    private static EnterpriseListActivity myEnterprises() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterpriseListActivity.class);
        intent.putExtra("enterprise_list_page_type", 1);
        EnterpriseListActivity activity = Robolectric.buildActivity(EnterpriseListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theAccountsEnterprisesAreListed() {
        createTwo();
        EnterpriseListActivity activity = myEnterprises();

        List<String> shown = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), shown);
        // The collected texts go into the failure message, so a failed check shows what the screen
        // actually listed.
        assertTrue(shown.toString(), shown.contains("Acme Works"));
        assertTrue(shown.toString(), shown.contains("Wuhan Office"));
    }

    /**
     * A new user, signed in by SMS from the launcher and entered from the enterprise's card, finds
     * that enterprise under the "me" tab's My enterprise, with no invitation waiting for acceptance.
     */
    @Test
    public void aNewUsersEnterpriseIsListedWithNothingWaitingForAcceptance() {
        // Signs a new phone in by SMS from the launcher and enters the enterprise that the login's
        // card offers. The account then holds exactly the enterprise this test looks for.
        LoginSmsTest.logInBySms(LoginSmsTest.entryFromTheLauncher(), "13800000021");
        MeTab.press(Robolectric.buildActivity(LocalNormalEnterpriseInfoActivity.class, MeTab.next()).setup().get().findViewById(R.id.enter_button));
        // The list is built from the intent that tapping My enterprise on the opened me tab
        // starts.
        EnterpriseListActivity mine = Robolectric.buildActivity(EnterpriseListActivity.class,
                MeTab.click(MeTab.open().get().findViewById(R.id.setting_my_enterprise))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> shown = new ArrayList<>();
        texts(mine.getWindow().getDecorView(), shown);
        // The name expected is read from AccountManager, not written out, because this enterprise
        // is made during the SMS login.
        assertTrue(shown.toString(), shown.contains(AccountManager.getInstance().getAllEnterprises().get(0).getCorpName()));
        List<String> waiting = new ArrayList<>();
        texts(mine.findViewById(R.id.wait_enterprise_item), waiting);
        // The waiting item must show only its label: its collected texts are exactly that one
        // string, with no count or other entry.
        assertEquals("[" + mine.getString(R.string.enterprsie_wait_for_accept_str) + "]", waiting.toString());
    }

    @Test
    public void anEnterpriseIsEnteredOnConfirming() {
        SignedIn.logIn();
        LoginServer.get().addCorp(SignedIn.CODE, SignedIn.PHONE, "Acme Works");
        // addCorp returns the id, so the enterprise entered can be checked below by id.
        long chosen = LoginServer.get().addCorp(SignedIn.CODE, SignedIn.PHONE, "Wuhan Office");
        EnterpriseListActivity activity = myEnterprises();
        // Choosing a row only asks for confirmation, and the enterprise is switched on the
        // dialog's positive button.
        LoginEnterpriseListActivityTest.choose(activity, "Wuhan Office");
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));

        assertEquals(chosen, AccountManager.getCorpId());
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // past a runtime permission request that may have been made meanwhile
        while (android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(main.getAction())) {
            main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(WwMainActivity.class.getName(), main.getComponent().getClassName());
    }

    /**
     * My enterprise's "Waiting for acceptance" opens a page of its own over the list, which it
     * hides; the enterprise applied to there shows the application waiting for review.
     */
    @Test
    public void anApplicationWaitingForAcceptanceIsOpenedFromItsOwnPage() {
        // applied() signs in and leaves an application to a separate enterprise, while addCorp
        // gives the account an enterprise of its own.
        EnterpriseSearchTest.applied();
        LoginServer.get().addCorp(SignedIn.CODE, SignedIn.PHONE, "Acme Works");
        EnterpriseListActivity mine = Robolectric.buildActivity(EnterpriseListActivity.class,
                MeTab.click(MeTab.open().get().findViewById(R.id.setting_my_enterprise))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MeTab.press(mine.findViewById(R.id.wait_enterprise_item));
        View page = mine.getTopFragment().getView();
        // An opaque background shows that the waiting page covers the list beneath it.
        assertEquals(PixelFormat.OPAQUE, page.getBackground().getOpacity());
        ListView list = page.findViewById(R.id.my_enterprise_list);
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        // The waiting page lists only the enterprise applied to, not the account's own enterprise.
        assertTrue(shown.toString(), shown.contains("Harbour Office") && !shown.contains("Acme Works"));

        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are matched by their collected text containing the enterprise name followed by
            // a line break, and the matching row is tapped.
            if (MeTab.texts(list.getAdapter().getView(i, null, list)).contains("Harbour Office\n")) {
                MeTab.tap(list, i);
            }
        }
        VerifyEnterpriseInfoActivity info = Robolectric.buildActivity(VerifyEnterpriseInfoActivity.class, MeTab.next()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The enterprise's page shows the application as still being checked.
        assertTrue(MeTab.texts(info.getWindow().getDecorView()).contains(info.getString(R.string.enterprise_checking_str)));
    }

    /** My enterprise's more menu offers creating an enterprise to an account that may create one. */
    @Test
    public void anEnterpriseIsCreatedFromTheMoreMenu() {
        createTwo();
        EnterpriseListActivity activity = myEnterprises();
        // Button 8 of the top bar opens the more menu as a popup window, and its list is read from
        // the latest popup.
        MeTab.press(((TopBarView) activity.findViewById(R.id.top_bar_view)).getButton(8));
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dropdown_list_view);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // The menu's labels are gathered so the create entry can be found by its string, not
            // by its position.
            entries.add(((DropdownPopup.DropdownItem) menu.getAdapter().getItem(i)).label);
        }
        assertTrue(entries.toString(), entries.contains(activity.getString(R.string.enterprise_create_str)));
        MeTab.tap(menu, entries.indexOf(activity.getString(R.string.enterprise_create_str)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Either outcome passes: the create screen starts, or a dialog is shown that stands before
        // it.
        assertTrue(String.valueOf(next), next != null && RealEnterpriseCreateActivity.class.getName().equals(next.getComponent().getClassName())
                || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
