/*
 * Vertical card layout with title, description and detail text views, found in bindView after
 * initLayout inflates them. setMessageListTextCardContent passes each text with the view's current
 * measured width. That width can still be zero before measuring, so onChildrenLayoutFinished
 * refreshes all three with the widths from layout. An empty detail shows the common detail string
 * instead.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.zhengwu.wuhan.R;

import unnamed.ViewUtil;
import unnamed.AppUtils;

public class MessageListTextCardView extends BaseLinearLayout {
    private ConfigurableTextView titleView, descView, detailView;

    public MessageListTextCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMessageListTextCardContent(CharSequence title, CharSequence desc, CharSequence detail, String url) {
        titleView.setText(title, titleView.getMeasuredWidth());
        descView.setText(desc, descView.getMeasuredWidth());
        // Both null and empty detail fall back to the shared detail label.
        detailView.setText(TextUtils.isEmpty(detail) ? AppUtils.getString(R.string.common_detail) : detail, detailView.getMeasuredWidth());
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.message_list_text_card_layout, this);
        setOrientation(VERTICAL);

        return view;
    }

    @Override
    public void bindView() {
        super.bindView();
        titleView = (ConfigurableTextView) ViewUtil.findViewByIdSafe(this, R.id.message_list_text_card_title);
        descView = (ConfigurableTextView) ViewUtil.findViewByIdSafe(this, R.id.message_list_text_card_desc);
        detailView = (ConfigurableTextView) ViewUtil.findViewByIdSafe(this, R.id.message_list_text_card_detail);
    }

    @Override
    public void onChildrenLayoutFinished() {
        super.onChildrenLayoutFinished();

        // After layout, each view re-renders its text at the width actually measured.
        titleView.refreshText(titleView.getMeasuredWidth());
        descView.refreshText(descView.getMeasuredWidth());
        detailView.refreshText(detailView.getMeasuredWidth());
    }
}
