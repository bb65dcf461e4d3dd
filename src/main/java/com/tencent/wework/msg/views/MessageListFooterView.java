/*
 * List footer that inflates its layout into itself and lets callers show or hide one content
 * child. The constructor runs initData, initLayout, bindView and initView in that order, so
 * mContentView is bound before setContentVisible can be called. initData and initView do nothing.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zhengwu.wuhan.R;

import unnamed.ViewUtil;

public class MessageListFooterView extends RelativeLayout {

    private View mContentView = null;

    public MessageListFooterView(Context context) {
        super(context);

        initData(context, null);
        initLayout(LayoutInflater.from(context));
        bindView();
        initView();
    }

    public void setContentVisible(boolean visible) {
        // Toggles only the content child; the footer itself remains in the layout.
        ViewUtil.setVisible(mContentView, visible);
    }

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.message_list_footer_view_layout, this);
    }

    public void bindView() {
        mContentView = findViewById(R.id.message_list_footer_content_view);
    }

    public void initData(Context context, AttributeSet attrs) {

    }

    public void initView() {

    }
}
