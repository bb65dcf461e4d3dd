package com.tencent.wework.enterprise.mail.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.mail.view.AddressTokenInputView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.model.pb.MailConfig;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.standin.ShadowMailService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** Writing a mail from the set-up account: it needs a recipient, and is sent to the one typed. */
@RunWith(RobolectricTestRunner.class)
public class ComposeMailActivityTest {

    private ActivityController<ComposeMailActivity> controller;
    private ComposeMailActivity activity;

    @Before
    public void setUp() {
        SignedIn.logIn();
        Application.getInstance().GetProfileManager().RefreshCurrentProfile();
        MailConfig.MailConfigInfo account = MailService.getService().GetDefaultProtocolInfo("lilei@acme.com");
        account.pwd = "secret";
        account.recvHost = "imap.acme.com";
        account.recvPort = 993;
        account.sendHost = "smtp.acme.com";
        account.sendPort = 465;
        MailService.getService().Auth(MessageNano.toByteArray(account), false, null);
        idle();
        controller = Robolectric.buildActivity(ComposeMailActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /** The screen's draft timer stops with it, so it saves no draft into the next test. */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TopBarView topBar() {
        return (TopBarView) activity.findViewById(R.id.top_bar_view);
    }

    @Test
    public void aMailIsSentToTheTypedRecipient() {
        AddressTokenInputView to = (AddressTokenInputView) activity.findViewById(R.id.item_to);
        to.getEditText().setText("hanmeimei@acme.com,");
        ((EditText) activity.findViewById(R.id.item_subject)).setText("Weekly report");
        idle();
        MeTab.press(topBar().getButton(32));
        idle();

        List<WwMail.Mail> sent = ShadowMailService.sent();
        assertEquals(1, sent.size());
        assertEquals("hanmeimei@acme.com", new String(sent.get(0).toList[0].address, StandardCharsets.UTF_8));
        assertEquals("Weekly report", new String(sent.get(0).subject, StandardCharsets.UTF_8));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutARecipientTheMailCannotBeSent() {
        ((EditText) activity.findViewById(R.id.item_subject)).setText("Weekly report");
        idle();
        assertFalse(topBar().getButton(32).isEnabled());

        AddressTokenInputView to = (AddressTokenInputView) activity.findViewById(R.id.item_to);
        to.getEditText().setText("hanmeimei@acme.com,");
        idle();
        assertTrue(topBar().getButton(32).isEnabled());
    }
}
