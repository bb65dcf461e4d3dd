/*
 * A Robolectric test that follows a received mail from the inbox to its sender's contact screen.
 * It logs in inside the enterprise, binds a mail account with a helper from the mail tests, and
 * delivers one mail through ShadowMailService. It opens the mail list from the workbench, taps the
 * mail by its subject, and builds the read screen. The sender's name leads to
 * MailContactDetailActivity, which shows the name and address. Clicking the address starts
 * ComposeMailActivity.
 */
package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.enterprise.mail.controller.ComposeMailActivity;
import com.tencent.wework.enterprise.mail.controller.MailAccountActivityTest;
import com.tencent.wework.enterprise.mail.controller.MailRecvMsgListActivity;
import com.tencent.wework.enterprise.mail.controller.ReadMailActivity;
import com.tencent.wework.foundation.standin.ShadowMailService;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.Workbench;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sender of a read mail, who is no colleague, opens as a mail contact: the name and address, which starts a new mail. */
@RunWith(RobolectricTestRunner.class)
public class MailContactDetailActivityTest {

    @Test
    public void theSenderOfAReadMailOpensAsAMailContact() {
        InCorp.logIn();
        // A mail account is bound before the mail arrives, so the mail service has an account to
        // deliver it to.
        MailAccountActivityTest.bindAccount();
        ShadowMailService.receive("Han Meimei", "hanmeimei@acme.com", "Budget 2027", "Please review the budget.");
        // Workbench.open returns the intent that the workbench's mail entry starts.
        Activity list = Robolectric.buildActivity(MailRecvMsgListActivity.class, Workbench.open(R.string.mail_title)).setup().get();
        // Idling lets the list load the received mail before its rows are searched.
        shadowOf(Looper.getMainLooper()).idle();
        ListView mails = (ListView) list.findViewById(R.id.mail_list);
        // The row is found by the text of its subject, and the list's position for that view is
        // tapped.
        MeTab.tap(mails, mails.getPositionForView(MailAccountActivityTest.withText(mails, "Budget 2027")));
        Activity read = Robolectric.buildActivity(ReadMailActivity.class, MeTab.next()).setup().get();
        // Idling lets the read screen fill in the mail and its sender before the sender's name is
        // searched for.
        shadowOf(Looper.getMainLooper()).idle();

        // The name is searched in the whole window of the read screen, not just in one view.
        Intent detail = MeTab.click(MailAccountActivityTest.withText(read.getWindow().getDecorView(), "Han Meimei"));
        assertEquals(MailContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(MailContactDetailActivity.class, detail).setup().get();
        assertEquals("Han Meimei", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        TextView email = (TextView) activity.findViewById(R.id.email);
        assertEquals("hanmeimei@acme.com", email.getText().toString());
        // Clicking the address, not the name, is what starts a new mail.
        Intent compose = MeTab.click(email);
        assertEquals(ComposeMailActivity.class.getName(), compose.getComponent().getClassName());
    }
}
