/*
 * Base item view for type 52 messages, the same type MessageListLishiItemView reports; it supplies
 * the container and content layouts and makes the content view clickable through this view.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListLishiBaseItemView extends MessageListBaseItemView {
    public MessageListLishiBaseItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 52;
    }

    @Override
    protected int getContainerLayoutId() {
        return com.zhengwu.wuhan.R.layout.message_list_item_container_layout;
    }

    @Override
    public void initView() {
        super.initView();
        // The content view may be absent, so the click listener is only registered when it exists.
        if (getContentView() != null) {
            getContentView().setOnClickListener(this);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return com.zhengwu.wuhan.R.layout.message_list_item_content_lishi_layout;
    }
}
