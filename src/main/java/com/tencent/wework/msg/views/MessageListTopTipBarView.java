/*
 * Wraps a two-part tip bar: a main message text view that can show link-styled spans and report
 * their clicks, and a secondary right-hand text view. Each setter forwards directly to one of the
 * two child views, which bindView looks up from the inflated layout, so setters work only after
 * binding has run.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ColorConstants;
import unnamed.CompoundDrawableUtil;
import unnamed.IntentSpanClickListener;

public class MessageListTopTipBarView extends BaseRelativeLayout {
    private MessageItemTextView messageTextView;
    private TextView rightTextView;

    public MessageListTopTipBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(int drawableResId, int drawablePadding) {
        CompoundDrawableUtil.setLeftDrawable(messageTextView, drawableResId, drawablePadding);
    }

    /**
     * Unlike the resource-id overload, this one passes an extra true flag to CompoundDrawableUtil.
     */
    public void setImage(Drawable drawable, int drawablePadding) {
        CompoundDrawableUtil.setLeftDrawable(messageTextView, drawable, drawablePadding, true);
    }

    public void setText(CharSequence text) {
        messageTextView.setText(text);
    }

    public void setTextColor(int color) {
        messageTextView.setTextColor(color);
    }

    /**
     * This also uses setLeftDrawable, so the icon sits on the left side of the right-hand text
     * view.
     */
    public void setRightImage(int drawableResId, int drawablePadding) {
        CompoundDrawableUtil.setLeftDrawable(rightTextView, drawableResId, drawablePadding);
    }

    public void setRightText(CharSequence text) {
        rightTextView.setText(text);
    }

    public void setRightTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    public void setTextOnMessageIntentSpanLisener(IntentSpanClickListener listener) {
        messageTextView.setOnMessageIntentSpanLisener(listener);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.message_list_top_tip_bar_layout, this);
    }

    @Override
    public void bindView() {
        // super.bindView runs first, then the two children are found by id; both must exist in the
        // layout inflated by initLayout.
        super.bindView();
        this.messageTextView = (MessageItemTextView) findViewById(R.id.message_list_top_tip_bar_text_view);
        this.rightTextView = (TextView) findViewById(R.id.message_list_top_tip_bar_text_view2);
        // Link settings are applied once at binding: the auto-link mask as it stands, plus a
        // normal and a pressed link color.
        this.messageTextView.setAutoLinkMaskCompat(256);
        this.messageTextView.setLinkColor(AppUtils.getColor(R.color.outer_name_suffix), ColorConstants.LINK_PRESSED_COLOR);
    }
}
