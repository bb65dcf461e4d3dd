package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.enterprise.mail.controller.ComposeMailActivity;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/** A mail contact's detail shows the name and first address; the address starts a new mail. */
@RunWith(RobolectricTestRunner.class)
public class MailContactDetailActivityTest {

    @Test
    public void theAddressStartsAMailToTheContact() {
        SignedIn.logIn();
        WwMail.Contact contact = new WwMail.Contact();
        contact.nick = "Li Lei".getBytes(StandardCharsets.UTF_8);
        contact.emails = new byte[][] { "lilei@example.com".getBytes(StandardCharsets.UTF_8) };
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MailContactDetailActivity.class);
        intent.putExtra("extra_key_contact_info", MessageNano.toByteArray(contact));
        Activity activity = Robolectric.buildActivity(MailContactDetailActivity.class, intent).setup().get();

        assertEquals("Li Lei", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        TextView email = (TextView) activity.findViewById(R.id.email);
        assertEquals("lilei@example.com", email.getText().toString());
        Intent compose = MeTab.click(email);
        assertEquals(ComposeMailActivity.class.getName(), compose.getComponent().getClassName());
    }
}
