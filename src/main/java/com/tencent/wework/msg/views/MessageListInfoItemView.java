/*
 * Draws a single info line whose text view supports auto-linking and intent span clicks. The row
 * hides itself when the content is empty. initLayout inflates the info layout into this view after
 * the base layout. Binding sets the auto-link mask before the content, so the mask is in place
 * when the text is set.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.IntentSpanClickListener;
import unnamed.MessageItem2;
import unnamed.ViewUtil;

public class MessageListInfoItemView extends MessageListBaseItemView {
    private MessageItemTextView contentTextView = null;

    public MessageListInfoItemView(Context context) {
        super(context);
    }

    public MessageListInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected final MessageItemTextView getContentTV() {
        if (this.contentTextView == null) {
            // The base auto-link mask is set on first lookup. setAutoLinkMask restores it and
            // then goes through addAutoLinkMask.
            this.contentTextView = (MessageItemTextView) this.findViewById(R.id.message_info_content);
            this.contentTextView.setAutoLinkMaskCompat(256);
        }
        return this.contentTextView;
    }

    public final void setLinkColor(int normalColor, int pressColor) {
        this.getContentTV().setLinkColor(normalColor, pressColor);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        View layout = super.initLayout(inflater);
        // The info layout is inflated into this view, but the method still returns the base
        // class's layout.
        inflater.inflate(R.layout.message_list_info_item_layout, this);
        return layout;
    }

    @Override
    public int getType() {
        return 4;
    }

    public void setContent(CharSequence content) {
        // On null or empty content the row becomes GONE and the text view is not touched, so its
        // old text stays on the hidden view.
        if (TextUtils.isEmpty(content)) {
            ViewUtil.setVisibilityAndCheck(this, View.GONE);
        } else {
            ViewUtil.show(this);
            this.getContentTV().setText(content);
        }
    }

    public void setLeftInfoIcon(int resId) {
        ImageView iconImageView = (ImageView) this.findViewById(R.id.left_drawable);
        // A resId of 0 or below hides the icon. The icon view is looked up again on every call
        // rather than cached.
        if (resId > 0) {
            iconImageView.setImageResource(resId);
            iconImageView.setVisibility(View.VISIBLE);
        } else {
            iconImageView.setVisibility(View.GONE);
        }
    }

    public void setMessageIntentSpanClickLisener(IntentSpanClickListener lisener) {
        this.getContentTV().setOnMessageIntentSpanLisener(lisener);
    }

    public void setAutoLinkMask(int mask) {
        // The mask goes back to the base value before the message's mask is added. Masks from an
        // earlier bind of a reused row therefore don't add up.
        this.getContentTV().setAutoLinkMaskCompat(256);
        this.getContentTV().addAutoLinkMask(mask);
    }

	@Override
    public void onBindItem(ConversationItem convItem, MessageItem2 message) {
        super.onBindItem(convItem, message);
        this.setAutoLinkMask(message.getAutoLinkMask());
        this.setContent(message.getContent());
    }
}
