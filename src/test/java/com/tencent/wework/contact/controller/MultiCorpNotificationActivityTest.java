/*
 * Signs an account into an enterprise, opens the main screen and delivers a message through
 * OtherCorpMessages. It then follows the conversation the message arrives in to
 * MultiCorpNotificationActivity. The launch helper drains the intents left from startup so that
 * openNotices can read the one its tap starts. One test checks the listed row and that leaving
 * clears the unread state. The other checks that confirming a row's dialog makes that enterprise
 * current and starts the main screen again.
 */
package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.standin.LoginServer;
import com.tencent.wework.foundation.standin.OtherCorpMessages;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import unnamed.AccountManager;
import unnamed.ConversationEngine;
import unnamed.LocalLoginEngine;

/**
 * The notices from the account's other enterprises, opened from their conversation on the main
 * screen: each is listed under its enterprise, leaving marks them read, and tapping an enterprise
 * switches into it.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiCorpNotificationActivityTest {

    /** The main screen of the account. */
    private static WwMainActivity launch() {
        WwMainActivity main = MeTab.launch().get();
        // Every intent left from startup is discarded, so the next MeTab.next() returns only what
        // a later tap starts. The empty body is all the loop needs.
        while (MeTab.next() != null) {
            // the screens the start opened are behind the user now
        }
        return main;
    }

    /** Taps the conversation that the notices arrived in, and opens the screen it starts. */
    private static Activity openNotices(WwMainActivity main) {
        // A second of looper time lets the delivered message reach the conversation list before
        // the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        ListView list = main.findViewById(R.id.conversation_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The match is by reference, so the row must hold the very object that the
            // conversation engine returns for that remote id. The loop does not stop at a hit. If
            // no row matches, nothing is tapped and the next intent is null.
            if (list.getAdapter().getItem(i) == ConversationEngine.getInstance().findItemByRemoteId(10031L)) {
                MeTab.tap(list, i);
            }
        }
        Intent notices = MeTab.next();
        assertEquals(MultiCorpNotificationActivity.class.getName(), notices.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(MultiCorpNotificationActivity.class, notices).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void anotherEnterprisesNoticeIsListedAndReadOnLeaving() {
        InCorp.logIn();
        // The first enterprise's vid is kept because the account moves into a second enterprise
        // next, and the message below is addressed to the first.
        long vid = AccountManager.getCurrentVid();
        // the account joins a second enterprise and works in it now
        Application.getInstance().GetProfileManager().GetGrandProfileService().CreateCorp("Hankou Branch", InCorp.NAME, null);
        shadowOf(Looper.getMainLooper()).idle();
        WwMainActivity main = launch();
        OtherCorpMessages.receive(vid, "Payroll is out");

        Activity activity = openNotices(main);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // The single row for the single message carries the first enterprise's name as its title.
        // The first child of its notification_sub_warp shows the message text.
        assertTrue(MeTab.seen(list.getChildAt(0)));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(InCorp.CORP, ((TextView) list.getChildAt(0).findViewById(R.id.main_title)).getText().toString());
        assertEquals("Payroll is out", ((TextView) ((android.view.ViewGroup) list.getChildAt(0)
                .findViewById(R.id.notification_sub_warp)).getChildAt(0)).getText().toString());

        MeTab.press(((TopBarView) activity.findViewById(R.id.top_bar_view)).getButton(1));
        // The unread state is read after the top bar button 1 press, for the first enterprise's
        // vid.
        assertFalse(OtherCorpMessages.hasUnread(vid));
    }

    @Test
    public void tappingAnotherEnterpriseSwitchesIntoIt() {
        InCorp.logIn();
        // the deployment's domains, as the login's first screen looks them up
        LocalLoginEngine.searchLocalDomains("wuhancity", null);
        shadowOf(Looper.getMainLooper()).idle();
        // addCorp adds a second enterprise on the login server for the same code and phone and
        // returns its corp id, which is compared after the switch.
        long river = LoginServer.get().addCorp(SignedIn.CODE, SignedIn.PHONE, "River Office");
        WwMainActivity main = launch();
        OtherCorpMessages.receive(AccountManager.getCurrentVid(), "Welcome");

        Activity activity = openNotices(main);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        assertEquals("River Office", ((TextView) list.getChildAt(0).findViewById(R.id.main_title)).getText().toString());
        // Pressing the row opens a confirmation dialog. Its positive button is pressed, and two
        // seconds of looper time let the switch run.
        MeTab.press(list.getChildAt(0));
        Dialog confirm = ShadowDialog.getLatestDialog();
        MeTab.press(confirm.findViewById(R.id.custom_dialog_postive_btn));
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);

        assertEquals(river, AccountManager.getCorpId());
        // The restart is read from the notice activity's own shadow, so it must be that screen
        // that started the main screen.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(WwMainActivity.class.getName(), restart.getComponent().getClassName());
    }
}
