/*
 * Tests the dial pad reached from the workbench's phone call log. open builds the log, opens its
 * menu and takes the pad's intent. dial finds each digit key by its content description, taps it
 * with a down and up touch, then presses call. The next started intent is the outgoing call
 * screen, and its name and number extras show whether the number matched a seeded colleague. An
 * empty number must start nothing and leave the pad open.
 */
package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.pb.pstn.controller.PstnCallLogListActivity;
import com.tencent.pb.pstn.controller.PstnOutCallActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.mail.controller.MailAccountActivityTest;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.Workbench;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The dial pad, which the phone calls' menu opens: the number typed on its keys is called. */
@RunWith(RobolectricTestRunner.class)
public class DialPadActivityTest {

    @Before
    public void logIn() {
        InCorp.logIn();
    }

    /** From the launcher: the workbench's Phone call row, its call log's menu, and Dial in it. */
    private static DialPadActivity open() {
        // The workbench's phone call row gives the log's intent. The log is built by hand and
        // idled so its top bar is ready.
        PstnCallLogListActivity log = Robolectric.buildActivity(PstnCallLogListActivity.class,
                Workbench.open(R.string.conversation_menu_pstn)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MeTab.press(((TopBarView) log.findViewById(R.id.top_bar_view)).getButton(8));
        // The menu is the first ListView in the latest dialog, and its row 2 is tapped. The
        // started intent is then checked to be the dial pad, so a change in the menu order fails
        // here.
        ListView menu = (ListView) MailAccountActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        MeTab.tap(menu, 2);
        Intent pad = MeTab.next();
        assertEquals(DialPadActivity.class.getName(), pad.getComponent().getClassName());
        return Robolectric.buildActivity(DialPadActivity.class, pad).setup().get();
    }

    /** The key that shows the digit, or the one described so. */
    private static View key(View view, String description) {
        // Searches depth first by content description. String.valueOf turns a missing description
        // into the text "null", so such views never match a digit or "call".
        if (description.equals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = key(((ViewGroup) view).getChildAt(i), description);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types the number on the pad's keys, a finger's touch each, then presses call. */
    private static void dial(DialPadActivity pad, String number) {
        View window = pad.getWindow().getDecorView();
        for (char digit : number.toCharArray()) {
            View button = key(window, String.valueOf(digit));
            assertTrue(MeTab.seen(button));
            // Each touch lands at the centre of the key in window coordinates and is sent to the
            // decor view, 50 ms from down to up, instead of calling the key's click directly.
            int[] at = new int[2];
            button.getLocationInWindow(at);
            float x = at[0] + button.getWidth() / 2f;
            float y = at[1] + button.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            // The looper is idled after each key so the pad handles one digit before the next
            // arrives.
            shadowOf(Looper.getMainLooper()).idle();
        }
        MeTab.press(key(window, "call"));
    }

    @Test
    public void aColleaguesMobileCallsTheColleague() {
        NativeCore core = NativeCore.get();
        core.addUser("Li Lei", "13900000002", core.rootDepartment());
        DialPadActivity pad = open();
        // The number is the seeded colleague's mobile, so the call must carry the colleague's name
        // along with the number, and the pad must close.
        dial(pad, "13900000002");

        Intent call = MeTab.next();
        assertEquals(PstnOutCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("Li Lei", call.getStringExtra(PstnOutCallActivity.EXTRA_KEY_NAME));
        assertEquals("13900000002", call.getStringExtra(PstnOutCallActivity.EXTRA_KEY_NUMBER));
        assertTrue(pad.isFinishing());
    }

    @Test
    public void aNumberOfNoColleagueIsCalledByItself() {
        DialPadActivity pad = open();
        dial(pad, "13800000009");

        Intent call = MeTab.next();
        assertEquals(PstnOutCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("13800000009", call.getStringExtra(PstnOutCallActivity.EXTRA_KEY_NUMBER));
        // A number that matches no colleague is still called, with an empty name extra.
        assertEquals("", call.getStringExtra(PstnOutCallActivity.EXTRA_KEY_NAME));
    }

    @Test
    public void nothingTypedCallsNoOne() {
        DialPadActivity pad = open();
        // An empty string sends no keys, so only call is pressed. No intent may be started, and
        // the pad stays open.
        dial(pad, "");
        assertNull(MeTab.next());
        assertFalse(pad.isFinishing());
    }
}
