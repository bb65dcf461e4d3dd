/*
 * Shows a mail contact's nickname and first address, taken from a WwMail.Contact passed in the
 * intent. start() serializes it with MessageNano under "extra_key_contact_info" and onCreate
 * parses the same key back. Tapping the address opens a new compose mail addressed to the shown
 * name and address.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.mail.controller.ComposeMailActivity;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.zhengwu.wuhan.R;

import unnamed.Logger;
import unnamed.StringUtils2;
import unnamed.AppUtils;

public class MailContactDetailActivity extends Activity implements TopBarView.OnButtonClickedListener {
    private TopBarView mTopBarView = null;

    /**
     * A null contact starts nothing. A null context falls back to the application context, and any
     * non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void start(Context context, WwMail.Contact contact) {
        if (contact == null)
            return;
        if (context == null) {
            context = AppUtils.appContext;
        }
        Intent intent = new Intent(context, MailContactDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("extra_key_contact_info", MessageNano.toByteArray(contact));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_contact_detail);
        initTopBar();
        Intent intent = getIntent();
        byte[] data = intent.getByteArrayExtra("extra_key_contact_info");
        WwMail.Contact contact = null;
        // Any failure, including a missing extra, is logged and leaves contact null, so the page
        // shows only its top bar and layout defaults.
        try {
            contact = WwMail.Contact.parseFrom(data);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.e("MailContactDetailActivity", throwable.toString());
        }

        if (contact != null) {
            TextView nameView = findViewById(R.id.name);
            nameView.setText(StringUtils2.bytesToStringSafe(contact.nick));
            TextView emailView = findViewById(R.id.email);
            // Only the first address is shown. Without addresses, the email view is left empty and
            // has no click action.
            if (contact.emails != null && contact.emails.length > 0) {
                emailView.setText(StringUtils2.bytesToStringSafe(contact.emails[0]));
                emailView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Mail mail = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetComposeMail();
                        WwMail.Mail info = mail.getInfo();
                        WwMail.MailAddress mailAddress = new WwMail.MailAddress();
                        // Recipient name and address are taken from the text views as displayed
                        // and encoded with the platform default charset.
                        mailAddress.name = nameView.getText().toString().getBytes();
                        mailAddress.address = emailView.getText().toString().getBytes();
                        // Replaces any recipients the compose mail already had with this single
                        // address.
                        info.toList = new WwMail.MailAddress[] { mailAddress };
                        mail.setInfo(info);
                        ComposeMailActivity.startWithType(MailContactDetailActivity.this, mail, ComposeMailActivity.ComposeType.NEW);
                    }
                });
            }
        }
    }

    private void initTopBar() {
        mTopBarView = findViewById(R.id.top_bar_view);
        // Slot 1 is the back button handled in onTopBarViewButtonClicked; slot 2 shows the title
        // text.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, R.string.contact_detail_title);
        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int id) {
        if (id == 1) {
            finish();
        }
    }
}
