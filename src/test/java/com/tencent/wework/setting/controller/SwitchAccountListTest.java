package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.standin.LoginServer;
import com.tencent.wework.enterprisemgr.controller.LocalLoginEnterpriseListActivity;
import com.tencent.wework.login.controller.LoginSmsTest;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.views.SwitchAccountListItemView;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AccountManager;

/** Switching accounts: the list shows the enterprises the user is in, and the user enters another. */
@RunWith(RobolectricTestRunner.class)
public class SwitchAccountListTest {

    @Test
    public void listsTheUsersEnterprise() {
        InCorp.logIn();
        SwitchAccountListActivity accounts = Robolectric.buildActivity(SwitchAccountListActivity.class, accountsFromSettings()).setup().get();
        ListView list = (ListView) accounts.findViewById(R.id.account_list);
        assertEquals(1, list.getAdapter().getCount());
        SwitchAccountListItemView.SwitchAccountInfo account = (SwitchAccountListItemView.SwitchAccountInfo) list.getAdapter().getItem(0);
        assertEquals(InCorp.CORP, account.getCorpName());
    }

    private static final String PHONE = "13800000003";

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the activity started, past the runtime permission requests. */
    private static Intent nextScreen(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    /** Taps the row of the list that shows the text. */
    private static void tap(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                MeTab.tap(list, i);
                return;
            }
        }
        throw new AssertionError(text + " is not listed");
    }

    /** Clicks the view that shows the text, in the view or below it. */
    private static boolean click(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())
                && MeTab.seen(view)) {
            MeTab.press(view);
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (click(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void switchToTheOtherEnterprise() {
        long harbour = LoginServer.get().addCorp("86", PHONE, "Harbour Office");
        long river = LoginServer.get().addCorp("86", PHONE, "River Office");
        // the phone logs in by SMS code at the launcher's login entry and enters the first enterprise
        Intent list = nextScreen(LoginSmsTest.logInBySms(LoginSmsTest.entryFromTheLauncher(), PHONE));
        LocalLoginEnterpriseListActivity corps = Robolectric.buildActivity(LocalLoginEnterpriseListActivity.class, list).setup().get();
        idle();
        tap((ListView) corps.findViewById(R.id.my_enterprise_list), "Harbour Office");
        idle();
        assertEquals(harbour, AccountManager.getCorpId());

        // the settings' switch account lists both; the other one is entered
        switchFrom(accountsFromSettings(), "Harbour Office", "River Office");
        assertEquals(river, AccountManager.getCorpId());
    }

    /** The enterprise whose row, on the screen, shows the check mark, or null. */
    private static String current(ListView list) {
        String current = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (MeTab.seen(list.getChildAt(i).findViewById(R.id.check_icon))) {
                current = ((SwitchAccountListItemView.SwitchAccountInfo) list.getAdapter().getItem(list.getFirstVisiblePosition() + i)).getCorpName();
            }
        }
        return current;
    }

    /** The list that the settings' switch account row opens, past its notice, from the "me" tab. */
    public static Intent accountsFromSettings() {
        SettingDetailActivity settings = MeTab.settings();
        MeTab.press(settings.findViewById(R.id.switch_account));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.common_I_know));
        return MeTab.next();
    }

    /** Opens the list the settings' switch account row opened, checks the current one, and switches to the other. */
    public static void switchFrom(Intent accountsIntent, String from, String to) {
        SwitchAccountListActivity accounts = Robolectric.buildActivity(SwitchAccountListActivity.class, accountsIntent).setup().get();
        idle();
        ListView list = (ListView) accounts.findViewById(R.id.account_list);
        assertEquals(from, current(list));
        tap(list, to);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), accounts.getString(R.string.common_ok));
        idle();
    }

    @Test
    public void switchBetweenTheEnterprisesTheUserCreated() {
        InCorp.logIn();
        long wuhan = AccountManager.getCorpId();
        Application.getInstance().GetProfileManager().GetGrandProfileService().CreateCorp("Hankou Branch", InCorp.NAME, null);
        idle();
        long hankou = AccountManager.getCorpId();

        Intent accounts = accountsFromSettings();
        switchFrom(accounts, "Hankou Branch", InCorp.CORP);
        assertEquals(wuhan, AccountManager.getCorpId());
        switchFrom(accounts, InCorp.CORP, "Hankou Branch");
        assertEquals(hankou, AccountManager.getCorpId());
    }

    /** The texts shown in the view and below it. */
    private static String texts(View view) {
        StringBuilder text = new StringBuilder();
        if (view instanceof android.widget.TextView) {
            text.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
