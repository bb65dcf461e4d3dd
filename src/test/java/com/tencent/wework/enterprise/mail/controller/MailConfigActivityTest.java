/*
 * Drives the mail-account set-up screen under Robolectric, with the user signed in before each
 * test. open() builds the screen from an intent carrying an address and a password, and confirm()
 * presses a top-bar button. Each test then checks the account that ShadowMailService recorded, and
 * whether the screen finished with RESULT_OK. The main looper is idled after building and again
 * after pressing, so that work posted by the screen runs before any assertion.
 */
package com.tencent.wework.enterprise.mail.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.pb.MailConfig;
import com.tencent.wework.foundation.standin.ShadowMailService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Setting up a mail account: the servers follow from the address, and the account is kept. */
@RunWith(RobolectricTestRunner.class)
public class MailConfigActivityTest {

    @Before
    public void setUp() {
        SignedIn.logIn();
    }

    /**
     * setup() creates, starts and resumes the screen. Idling the main looper afterwards lets the
     * work it posted while starting finish before a test reads the server or account fields.
     */
    private static MailConfigActivity open() {
        Intent intent = MailConfigActivity.buildDefaultProtocolIntent(RuntimeEnvironment.getApplication(), "lilei@acme.com", "secret");
        MailConfigActivity activity = Robolectric.buildActivity(MailConfigActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void confirm(MailConfigActivity activity) {
        MeTab.press(((TopBarView) activity.findViewById(R.id.top_bar_view)).getButton(8));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anImapAccountIsSetUpFromTheAddress() {
        MailConfigActivity activity = open();
        // The address passed to open() has no server in it, so the receive server is derived from
        // the address's domain, prefixed with imap.
        assertEquals("imap.acme.com", ((EditText) activity.findViewById(R.id.mail_receive_server_input)).getText().toString());
        confirm(activity);

        MailConfig.MailConfigInfo account = ShadowMailService.account();
        assertEquals("lilei@acme.com", account.emailAddress);
        // The send server is derived from the same domain, with smtp as its prefix instead.
        assertEquals("smtp.acme.com", account.sendHost);
        // No port is ever typed in this test, so 993 must be the receive port the screen picks for
        // this default-protocol intent.
        assertEquals(993, account.recvPort);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** A mistyped address is corrected on the set-up screen, and the account is kept under the corrected one. */
    @Test
    public void theAddressIsCorrectedOnTheSetUpScreen() {
        MailConfigActivity activity = open();
        EditText address = (EditText) activity.findViewById(R.id.mail_receive_account_input);
        assertTrue(address.isEnabled());
        address.setText("li.lei@acme.com");
        confirm(activity);

        assertEquals("li.lei@acme.com", ShadowMailService.account().emailAddress);
    }

    @Test
    public void anAccountWithoutPasswordIsRefusedAndTheScreenStays() {
        MailConfigActivity activity = open();
        ((EditText) activity.findViewById(R.id.mail_receive_password_input)).setText("");
        confirm(activity);

        // An empty password stops the save entirely: account() stays null and the screen does not
        // finish. This is unlike the successful case, which finishes with RESULT_OK.
        assertNull(ShadowMailService.account());
        assertFalse(activity.isFinishing());
    }
}
