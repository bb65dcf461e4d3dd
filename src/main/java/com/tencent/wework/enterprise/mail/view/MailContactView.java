/*
 * Shows mail contacts as a vertical list with one inflated row per address, showing its name and
 * address decoded from bytes. Each row carries its MailAddress as a tag, and one shared click
 * listener passes that tag to the OnContactClickListener given to setListener. setContacts appends
 * rows, so a second call adds to the rows already shown.
 */
package com.tencent.wework.enterprise.mail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwMail;
import com.zhengwu.wuhan.R;

import unnamed.StringUtils2;

public class MailContactView extends LinearLayout {

    public static interface OnContactClickListener {
        public void onContactClick(WwMail.MailAddress address);
    }

    private OnContactClickListener listener;

    /**
     * Shared by every row; the address comes from the clicked row's tag, and clicks are ignored
     * while no listener is set.
     */
    private OnClickListener mClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onContactClick((WwMail.MailAddress) v.getTag());
            }
        }
    };

    public MailContactView(Context context) {
        super(context);
        init(context);
    }

    public MailContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MailContactView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Fills the parent's width and wraps the height of the stacked rows.
        this.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setOrientation(LinearLayout.VERTICAL);
    }

    public void setContacts(WwMail.MailAddress[] addrs) {
        LayoutInflater inflter = LayoutInflater.from(getContext());
        // addrs must not be null; an empty array adds no rows.
        for (int i = 0; i < addrs.length; i++) {
            // Inflated with no parent, so the row's root layout parameters from XML are not
            // applied.
            View child = inflter.inflate(R.layout.mail_contact_item_layout,
                    null);
            child.setOnClickListener(mClickListener);
            // The tag is set even for a null entry, so that row stays blank and its click reports
            // null.
            child.setTag(addrs[i]);
            if (addrs[i] != null) {
                TextView nickName = (TextView) child
                        .findViewById(R.id.item_nickname);
                TextView email = (TextView) child
                        .findViewById(R.id.item_email);
                // bytesToStringSafe converts the raw name and address bytes to display text.
                nickName.setText(StringUtils2.bytesToStringSafe(addrs[i].name));
                email.setText(StringUtils2.bytesToStringSafe(addrs[i].address));
            }
            this.addView(child);
        }
    }

    public void setListener(OnContactClickListener listener) {
        this.listener = listener;
    }

}
