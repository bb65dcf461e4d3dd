/*
 * Robolectric tests of the missed phone call screen. Each test signs in, adds a colleague through
 * NativeCore and raises a missed call with ShadowPstnService. It then idles the main looper so the
 * posted work runs, and reads what is shown by collecting the text of visible TextViews. open()
 * builds the state that two tests share. It finds the conversation flagged as a missed call, lets
 * ConversationListFragment.openConversation start a screen for it, and drains the started intents
 * until one targets PstnMissedCallMessageListActivity. The tests check the row's caller, the
 * call-back intent, and that after a recreation only the new instance shows a mute.
 */
package com.tencent.pb.pstn.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonAppConvMenuActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.standin.ShadowPstnService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.msg.controller.ConversationListFragment;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.ConversationEngine;

/** The missed phone calls, opened from their conversation as the conversation list opens it, and a call back. */
@RunWith(RobolectricTestRunner.class)
public class PstnMissedCallMessageListActivityTest {

    /**
     * Collects text depth first, one line per TextView, so tests can assert with contains(). Only
     * the TextView's own visibility is checked: a visible TextView inside a hidden parent is still
     * collected. A TextView that is not a ViewGroup adds just its own text.
     */
    private static String texts(View view) {
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** The messages tab's missed-call row, as the main screen shows it, or "" when there is none. */
    private static String missedCallRow(WwMainActivity main) {
        // Takes the first adapter item flagged as a missed call and renders that position through
        // PstnCallLogTest.row, so the text is what the list would draw.
        ListView list = main.findViewById(R.id.conversation_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ConversationItem && ((ConversationItem) item).isPstnMissedCall()) {
                return texts(PstnCallLogTest.row(list, i));
            }
        }
        // An empty result makes the contains() assertions fail with the row as their message,
        // instead of failing on a null.
        return "";
    }

    /** A missed call comes in while the messages tab shows: its row names the caller, or the number of one unknown. */
    @Test
    public void theMessagesTabNamesTheLastMissedCaller() {
        InCorp.logIn();
        long hanMeimei = NativeCore.get().addUser("Han Meimei", "13900000002", NativeCore.get().addDepartment("Sales", NativeCore.get().rootDepartment()));
        WwMainActivity main = MeTab.launch().get();

        ShadowPstnService.missedCall(hanMeimei, "13900000002");
        // Advances the main looper's clock by three seconds, running every task due in that span,
        // so work the call posts with a delay has reached the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String row = missedCallRow(main);
        assertTrue(row, row.contains("Han Meimei"));

        // A caller id of 0 has no user behind it. The row must then show the bare number and must
        // not show the text "null" in place of the name.
        ShadowPstnService.missedCall(0, "13700000009");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        row = missedCallRow(main);
        assertTrue(row, row.contains("13700000009"));
        assertFalse(row, row.contains("null"));
    }

    /** Han Meimei's missed call, opened from its conversation as the conversation list opens it. */
    private static ActivityController<PstnMissedCallMessageListActivity> open() {
        SignedIn.logIn();
        // an enterprise of the account, with its phone call app open as a new one has it
        Application.getInstance().GetProfileManager().GetGrandProfileService().CreateCorp("Acme", "Li Lei", null);
        // The new enterprise is finished on the looper before the colleague is added and the call
        // comes in.
        shadowOf(Looper.getMainLooper()).idle();
        long hanMeimei = NativeCore.get().addUser("Han Meimei", "13900000002", NativeCore.get().addDepartment("Sales", NativeCore.get().rootDepartment()));
        ShadowPstnService.missedCall(hanMeimei, "13900000002");
        shadowOf(Looper.getMainLooper()).idle();

        // Keeps the last missed-call item in the list. If there is none, missed stays null and is
        // passed on as it is.
        ConversationItem missed = null;
        for (ConversationItem item : ConversationEngine.getInstance().getConversationList()) {
            if (item.isPstnMissedCall()) {
                missed = item;
            }
        }
        // A throwaway host activity gives openConversation a context. Whatever it starts is
        // recorded on the application's shadow and read back below.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ConversationListFragment.openConversation(host, missed, null, false);
        Intent started;
        // Pops started intents, skipping any without a component or for another class. If none
        // matches, started ends as null and the screen is built without an intent.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && (started.getComponent() == null
                || !PstnMissedCallMessageListActivity.class.getName().equals(started.getComponent().getClassName())));
        ActivityController<PstnMissedCallMessageListActivity> screen = Robolectric.buildActivity(PstnMissedCallMessageListActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void missedCallIsListedWithItsCallerAndCalledBack() {
        PstnMissedCallMessageListActivity screen = open().get();

        ListView list = screen.findViewById(R.id.message_list_view);
        ListAdapter rows = list.getAdapter();
        String shown = texts(list);
        assertTrue(shown, shown.contains("Han Meimei"));
        assertTrue(shown, shown.contains(screen.getString(R.string.pstn_call_missing)));

        // the row calls her back
        MeTab.press(PstnCallLogTest.row(list, rows.getCount() - 1).findViewById(R.id.bt_call));
        shadowOf(Looper.getMainLooper()).idle();
        Intent back;
        do {
            // Skips started intents without a component. The first explicit one must be the
            // outgoing call screen, carrying the caller's number as "extra_key_number".
            back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (back != null && back.getComponent() == null);
        assertEquals(PstnOutCallActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("13900000002", back.getStringExtra("extra_key_number"));
    }

    /** Whether the screen's title shows the no-disturb mark. */
    private static boolean muted(PstnMissedCallMessageListActivity screen) {
        // getCompoundDrawables() returns left, top, right, bottom in that order, so index 2 is the
        // drawable to the right of the title button's text.
        return ((TopBarView) screen.findViewById(R.id.top_bar_view)).getButton(2).getCompoundDrawables()[2] != null;
    }

    /** The list, recreated as a turn of the phone recreates it: its menu mutes the calls, which the new screen marks and the old one, gone, no longer hears. */
    @Test
    public void aRecreatedListLetsItsOldScreenGo() {
        ActivityController<PstnMissedCallMessageListActivity> screen = open();
        PstnMissedCallMessageListActivity old = screen.get();
        // old keeps the instance that recreate() destroys, and the controller now holds its
        // replacement.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Button 8 of the new top bar opens the app menu. The menu is built from MeTab.next() and
        // its mute switch is pressed.
        MeTab.press(((TopBarView) screen.get().findViewById(R.id.top_bar_view)).getButton(8));
        CommonAppConvMenuActivity menu = Robolectric.buildActivity(CommonAppConvMenuActivity.class, MeTab.next()).setup().get();
        MeTab.press(menu.findViewById(R.id.common_msg_mute).findViewById(R.id.common_item_switch));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(muted(screen.get()));
        // The destroyed instance must not have taken the mute mark, so the change reached only the
        // live screen.
        assertFalse(muted(old));
    }
}
