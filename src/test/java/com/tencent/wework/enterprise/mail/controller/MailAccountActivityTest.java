package com.tencent.wework.enterprise.mail.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.model.pb.MailConfig;
import com.tencent.wework.foundation.standin.ShadowMailService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.views.CommonItemView;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.StandInReset;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import unnamed.AccountManager;


/** A bound mail account's settings, from its account screen: its mailbox's pushed folders, its sync settings, and its address and password. */
@RunWith(RobolectricTestRunner.class)
public class MailAccountActivityTest {

    @Before
    public void setUp() {
        // Signing in comes before binding, since the account is bound for the signed-in user.
        SignedIn.logIn();
        // Every test starts with the same bound account.
        bindAccount();
    }

    /** The account is set up as the mail set-up screen does it. */
    public static void bindAccount() {
        // The config is built field by field rather than from the service's defaults.
        MailConfig.MailConfigInfo config = new MailConfig.MailConfigInfo();
        config.type = 1;
        config.emailAddress = "lilei@acme.com";
        // The login name is the same as the address.
        config.user = "lilei@acme.com";
        config.pwd = "secret";
        config.recvHost = "imap.acme.com";
        config.recvPort = 993;
        config.sendHost = "smtp.acme.com";
        config.sendPort = 465;
        // The config is passed as protobuf bytes.
        MailService.getService().Auth(MessageNano.toByteArray(config), false, null);
        // Lets the authorisation complete before the caller opens any mail screen.
        idle();
    }

    static void idle() {
        // The first drain runs posted work, which may start work on the worker thread.
        shadowOf(Looper.getMainLooper()).idle();
        // a mail's words are laid out on the worker thread, which hands them back to the screen
        StandInReset.awaitBackgroundWork();
        // Without this second drain, results posted back by the worker would not reach the screen
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taken from the application, so it returns activities started from any context.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Depth-first, parent before children: a Class matches any instance of it, and anything else
     * is compared as a view id.
     */
    public static View find(View view, Object what) {
        if (what instanceof Class ? ((Class<?>) what).isInstance(view) : view.getId() == (Integer) what) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), what);
                // The first match in child order wins; null comes back when no view in the tree
                // matches.
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the menu on the screen that shows the text. */
    static View menuRow(ListView menu, String text) {
        // Drains first so that the menu has laid out its rows.
        idle();
        // Only rows that currently exist as children are searched, not the adapter's full
        // contents.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (withText(menu.getChildAt(i), text) != null) {
                return menu.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * A fresh account screen is built for each call, and the pressed row's result is drained
     * before it is returned.
     */
    static Activity openRow(int row) {
        Activity account = Robolectric.buildActivity(MailAccountActivity.class).setup().get();
        MeTab.press(account.findViewById(row));
        idle();
        return account;
    }

    public static TextView withText(View view, String text) {
        // The text must equal the given string exactly; a view holding only part of it does not
        // match.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                // Returns the first match in depth-first order, or null when nothing matches.
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list's row of the folder, which the user scrolls the list to. */
    private static CommonItemView rowOf(View list, String name) {
        ListView rows = (ListView) list;
        View view = null;
        // A ListView holds children only for visible rows, so each position is scrolled into view
        // before it is searched.
        for (int i = 0; view == null && i < rows.getAdapter().getCount(); i++) {
            rows.setSelection(i);
            idle();
            // The child index is the position minus the first visible one: position 12 with 9
            // first visible is child 3.
            view = withText(rows.getChildAt(i - rows.getFirstVisiblePosition()), name);
        }
        // The text matched a label inside the row, so parents are climbed until the row itself is
        // reached.
        while (!(view instanceof CommonItemView)) {
            view = (View) view.getParent();
        }
        return (CommonItemView) view;
    }

    @Test
    public void theMailboxSettingPushesTheChosenFoldersAndKeepsOne() {
        // The folder is added before the screen opens so that it appears in the folder list.
        ShadowMailService.addFolder("Projects");
        Activity account = openRow(R.id.mail_box);

        // the inbox is the only pushed folder: it can't be turned off
        MeTab.press(rowOf(account.findViewById(R.id.sysbox_list_view), "INBOX").findViewById(R.id.common_item_switch));
        idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowMailService.folder("INBOX").received);

        // Projects starts unchecked and is switched on below.
        CommonItemView projects = rowOf(account.findViewById(R.id.box_list_view), "Projects");
        assertFalse(projects.isChecked());
        MeTab.press(projects.findViewById(R.id.common_item_switch));
        idle();
        // Turning Projects on adds it; the inbox stays pushed and Trash stays off.
        assertTrue(ShadowMailService.folder("Projects").received);
        assertTrue(ShadowMailService.folder("INBOX").received);
        assertFalse(ShadowMailService.folder("Trash").received);
        // The row is looked up again after the drain to read its refreshed state.
        assertTrue(rowOf(account.findViewById(R.id.box_list_view), "Projects").isChecked());
    }

    /** Left, the mailbox setting no longer observes the mailbox's folders. */
    @Test
    public void theLeftMailboxSettingStopsObservingTheFolders() {
        SuperActivity account = (SuperActivity) openRow(R.id.mail_box);
        // The mailbox setting is the top fragment until the top bar's button 1 is pressed.
        Object setting = account.getTopFragment();
        assertTrue(setting instanceof MailBoxSettingFragment);
        MeTab.press(((TopBarView) topView(account, R.id.top_bar_view)).getButton(1));
        idle();
        // A different top fragment shows that the setting was left.
        assertNotSame(setting, account.getTopFragment());
        // Reads the service's private observer list, because nothing public exposes it.
        WeakObserverList<?> observers = ReflectionHelpers.getField(MailService.getService(), "mOutObservers");
        for (Iterator<? extends WeakReference<?>> it = observers.getIterator(); it.hasNext(); ) {
            // No weak reference in the list may still point to the left setting fragment.
            assertNotSame(setting, it.next().get());
        }
    }

    private static View topView(Activity activity, int id) {
        // Looks inside the top fragment's view, since these screens show their content in
        // fragments.
        return ((SuperActivity) activity).getTopFragment().getView().findViewById(id);
    }

    private static void enter(Activity activity, String text) {
        ((EditText) topView(activity, R.id.editText1)).setText(text);
        // Types the text into the top fragment and presses its button, then drains the result.
        MeTab.press(topView(activity, R.id.button1));
        idle();
    }

    @Test
    public void theAccountChangesToANewAddressAndPasswordThroughTheVerifySteps() {
        Activity account = openRow(R.id.ml_change);
        ListView menu = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Row 0 of the account row's menu starts the verify screen for a result.
        MeTab.tap(menu, 0);
        Intent verifyIntent = shadowOf(account).getNextStartedActivityForResult().intent;
        Activity verify = Robolectric.buildActivity(MailVerifyActivity.class, verifyIntent).setup().get();

        // The new address is entered first; the password follows after the confirmation.
        enter(verify, "lilei@newco.com");
        // the account had another address: its mails are reset after a confirmation
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        idle();
        // The password step starts the config screen for a result.
        enter(verify, "newsecret");
        Intent configIntent = shadowOf(verify).getNextStartedActivityForResult().intent;
        assertEquals(MailConfigActivity.class.getName(), configIntent.getComponent().getClassName());
        MailConfigActivity config = Robolectric.buildActivity(MailConfigActivity.class, configIntent).setup().get();
        idle();
        // Pressing the config screen's top-bar button 8 stores the new address and password, as
        // the two asserts show.
        MeTab.press(((TopBarView) config.findViewById(R.id.top_bar_view)).getButton(8));
        idle();
        assertEquals("lilei@newco.com", ShadowMailService.account().emailAddress);
        assertEquals("newsecret", ShadowMailService.account().pwd);

        // The config screen's success is handed to the verify screen, which then finishes.
        shadowOf(verify).receiveResult(configIntent, Activity.RESULT_OK, null);
        idle();
        assertTrue(verify.isFinishing());
        // The verify screen's result is passed on to the account screen, which then shows the new
        // address.
        shadowOf(account).receiveResult(verifyIntent, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        idle();
        assertNotNull(withText(account.findViewById(R.id.mail_addr), "lilei@newco.com"));
    }

    /** Unbinding from the account row leaves the user without a mailbox, on a screen that offers to bind one again. */
    @Test
    public void anUnboundMailboxIsOfferedToBeBoundAgain() {
        // Unbinding returns the intent of the screen the account screen starts next.
        Intent notBound = unbind();
        assertFalse(AccountManager.isMailBound());

        // That intent is used to build the screen offering to bind again.
        Activity offer = Robolectric.buildActivity(MailNotSupportActivity.class, notBound).setup().get();
        MeTab.press(withText(offer.findViewById(R.id.bond), offer.getString(R.string.mail_info_bond)));
        // Pressing bind on it starts the verify screen for a result.
        assertEquals(MailVerifyActivity.class.getName(), shadowOf(offer).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** The account row's Unbind, confirmed: the screen that the account screen starts next. */
    private static Intent unbind() {
        Activity account = openRow(R.id.ml_change);
        ListView menu = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Row 1 of the menu is Unbind; its confirmation dialog is accepted next.
        MeTab.tap(menu, 1);
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        idle();
        // The next activity started for a result is the screen shown after unbinding.
        return shadowOf(account).getNextStartedActivityForResult().intent;
    }

    /** With a company mailbox, unbinding offers it, and Use this address binds the user to it. */
    @Test
    public void theOfferedCompanyMailboxIsBound() {
        // The company mailbox is set up before unbinding so that the following screen can offer
        // it.
        ShadowMailService.giveCorpMailbox("lilei@acme.exmail.com");
        Activity offer = Robolectric.buildActivity(MailVerifyActivity.class, unbind()).setup().get();
        // The button is found by its text anywhere in the window.
        MeTab.press(withText(offer.getWindow().getDecorView(), offer.getString(R.string.mail_info_use_bt)));
        idle();
        assertTrue(AccountManager.isMailBound());
        // The bound address is read back from the user info.
        assertEquals("lilei@acme.exmail.com", AccountManager.getUserInfo(null).email);
    }

    @Test
    public void theUpdateIntervalAndTheKeptMailsAreSetAndSummedUp() {
        Activity account = openRow(R.id.mail_update);
        // Pressing this choice sets the sync interval to 7200, and the update row's summary then
        // shows the mail_sync_2houre text.
        MeTab.press(topView(account, R.id.tv3));
        idle();
        assertEquals(7200, MailService.getService().GetMailSetting().syncInterval);
        assertNotNull(withText(account.findViewById(R.id.mail_update), account.getString(R.string.mail_sync_2houre)));

        // The keep row opens its own choice screen; the same view id is pressed on it.
        MeTab.press(account.findViewById(R.id.mail_keep));
        idle();
        MeTab.press(topView(account, R.id.tv3));
        idle();
        // This choice sets the IMAP sync count to 500, summed up on the keep row by the
        // mail_sync_count_high text.
        assertEquals(500, MailService.getService().GetImapSyncMailCount());
        assertNotNull(withText(account.findViewById(R.id.mail_keep), account.getString(R.string.mail_sync_count_high)));
    }
}
