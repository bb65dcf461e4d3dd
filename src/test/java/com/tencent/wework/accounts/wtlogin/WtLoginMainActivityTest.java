/*
 * Drives the wtlogin sign-in screen under Robolectric and reads the latest alert dialog's message
 * after each press of login. The first press has both fields empty; the second has an account and
 * a password. The second answer is read only after the main looper has been idled.
 */
package com.tencent.wework.accounts.wtlogin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The wtlogin account sign-in screen: its sign-in service is not available, and the screen shows that. */
@RunWith(RobolectricTestRunner.class)
public class WtLoginMainActivityTest {

    @Test
    public void signInAnswersNotAvailable() {
        WtLoginMainActivity activity = Robolectric.buildActivity(WtLoginMainActivity.class).setup().get();
        MeTab.press(activity.findViewById(R.id.login));
        // With both fields empty, the answer appears without any looper idle.
        assertTrue(message().contains("您都还没有输帐号!"));

        ((EditText) activity.findViewById(R.id.name)).setText("10001");
        ((EditText) activity.findViewById(R.id.pswd)).setText("secret");
        MeTab.press(activity.findViewById(R.id.login));
        // The answer to a filled-in form arrives as posted work, so the looper must run before the
        // message is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(message().contains("not available"));
    }

    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The cast assumes the latest dialog is an AlertDialog; any other dialog type would throw
        // ClassCastException here.
        return String.valueOf(shadowOf((android.app.AlertDialog) dialog).getMessage());
    }
}
