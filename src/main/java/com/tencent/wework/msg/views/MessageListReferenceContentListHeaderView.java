/*
 * Header row for a reference content list that shows one title. The constructor runs initData,
 * initLayout, bindView and initView in that order. bindView can find the title TextView only after
 * initLayout has inflated the layout into this RelativeLayout. setTitle then writes to that view.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

public class MessageListReferenceContentListHeaderView extends RelativeLayout{

    private TextView titleView = null;

    public MessageListReferenceContentListHeaderView(Context context) {
        super(context);
        initData(context, null);
        initLayout(LayoutInflater.from(context));
        bindView();
        initView();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void initData(Context context, AttributeSet attrs) {

    }

    public void initView() {

    }

    /**
     * Inflates straight into this view as the root and always returns null.
     */
    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.message_list_reference_content_list_header_layout, this);
        return null;
    }

    public void bindView() {
        this.titleView  = (TextView)findViewById(R.id.message_list_referece_content_title_view);
    }
}
