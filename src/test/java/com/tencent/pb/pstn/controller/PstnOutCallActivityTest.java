/*
 * Drives the outgoing-call screen under Robolectric. Each test signs in and builds a host
 * activity, then places a call from it with PstnOutCallActivity.openCallActivity. It then checks
 * either the call screen that was started or the refusal dialog. The call helper idles the main
 * looper after opening, so posted work such as a dialog has run before any assertion. The text
 * helpers collect every TextView string in a dialog's view tree, so a refusal is matched by its
 * message wherever the layout puts it.
 */
package com.tencent.pb.pstn.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A phone call placed to a number: the call screen, hanging up, and the numbers refused. */
@RunWith(RobolectricTestRunner.class)
public class PstnOutCallActivityTest {

    /**
     * Rebuilt before every test, so each test's started intents and dialogs come from a fresh
     * host.
     */
    private Activity host;

    @Before
    public void logIn() {
        SignedIn.logIn();
        // The host is taken through create, start and visible before any call is opened from it.
        host = Robolectric.buildActivity(Activity.class).create().start().visible().get();
    }

    private boolean call(String name, String number, String org) {
        // Only the name, the number and the org string vary; the other arguments stay fixed. The
        // boolean result is true when the call screen was started and false when the call was
        // refused.
        boolean opened = PstnOutCallActivity.openCallActivity(host, name, "", number, org, 0L, 0L, 1, new UserSceneType(11, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    /**
     * Depth-first walk that appends text in child order. A view that is both a TextView and a
     * ViewGroup adds its own text and then its children's.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * With no dialog shown this returns an empty list, so a contains check fails instead of
     * throwing.
     */
    private static List<String> latestDialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> out = new ArrayList<>();
        if (dialog != null) {
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    @Test
    public void callANumberThenHangUp() {
        assertTrue(call("Li Lei", "139 1234 5678", "Sales;Support"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PstnOutCallActivity.class.getName(), started.getComponent().getClassName());

        // The recorded intent is replayed into a real activity, because Robolectric records a
        // started activity but does not launch it.
        PstnOutCallActivity screen = Robolectric.buildActivity(PstnOutCallActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Li Lei", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        // Only the part of the org string before the first semicolon is shown: "Sales;Support"
        // gives "Sales".
        assertEquals("Sales", ((TextView) screen.findViewById(R.id.tv_info)).getText().toString());

        // Pressing the view with id tv_icon ends the call, and the screen finishes.
        MeTab.press(screen.findViewById(R.id.tv_icon));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyNumberIsRefused() {
        // A number made only of blanks counts as empty. Nothing is started, and the dialog carries
        // the empty-number message.
        assertFalse(call("Li Lei", "  ", null));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(latestDialogTexts().contains(host.getString(R.string.pstn_contact_select_empty_phone)));

        // An intent with no call extras makes the screen finish during create.
        Intent direct = new Intent(RuntimeEnvironment.getApplication(), PstnOutCallActivity.class);
        PstnOutCallActivity screen = Robolectric.buildActivity(PstnOutCallActivity.class, direct).create().get();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void callingOnesOwnNumberIsRefused() {
        // The signed-in account's own number is refused with a message different from the
        // empty-number one.
        assertFalse(call("Me", SignedIn.PHONE, null));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(latestDialogTexts().contains(host.getString(R.string.pstn_noself_number)));
    }
}
