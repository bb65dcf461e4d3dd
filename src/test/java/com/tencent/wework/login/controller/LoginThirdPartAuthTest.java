/*
 * Checks what happens after a login event is dispatched with the main screen open: the third-party
 * auth screen opens, and the test then checks what pressing its button does. A user is signed in
 * and the main activity is built before the event is dispatched. The looper is idled so the
 * event's work runs before the started screen is read. The test requires the no-verify-method
 * wording on the screen, no dialog showing, and that no screen started afterwards is the second
 * auth step.
 */
package com.tencent.wework.login.controller;

import static com.tencent.wework.login.controller.LoginSmsTest.nextScreen;
import static com.tencent.wework.login.controller.LoginSmsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppUtils;

/**
 * The enterprise's third-party encryption asks the signed-in user to verify: the identity check
 * behind it is not available here, and the screen says that no verification method is bound.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginThirdPartAuthTest {

    @Test
    public void theIdentityCheckIsNotAvailableAndTheScreenSaysSo() {
        SignedIn.logIn();
        WwMainActivity main = Robolectric.buildActivity(WwMainActivity.class).setup().get();
        // the server's notice that the encryption asks for a verification
        AppUtils.getInstance().dispatchEvent("wework.login.event", 17, 0, 0, null);
        // Runs whatever the event queued on the main looper; without it nextScreen could find
        // nothing started yet.
        idle();

        Intent ask = nextScreen(main);
        assertEquals(LoginThirdPartAuthActivity.class.getName(), ask.getComponent().getClassName());
        LoginThirdPartAuthActivity auth = Robolectric.buildActivity(LoginThirdPartAuthActivity.class, ask).setup().get();
        MeTab.press(auth.findViewById(com.tencent.R.id.button));

        // The expected text is the no-verify wording with the no-verify-type string filled into
        // its format argument.
        String none = RuntimeEnvironment.getApplication().getString(R.string.login_third_part_auth_no_verify_wording,
                RuntimeEnvironment.getApplication().getString(R.string.login_third_part_no_verify_type));
        assertTrue(text(auth).contains(none));
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Drains every screen the auth screen started; none may be the second step, so pressing
        // the button must not move on.
        for (Intent next = nextScreen(auth); next != null; next = nextScreen(auth)) {
            assertFalse(LoginThirdPartAuthStep2Activity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
