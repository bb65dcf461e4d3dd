/*
 * Incoming text row that supplies the incoming container and text content layouts, view type 5,
 * and the incoming flag. It also supplies two incoming drawables: one for the text view's
 * background and one for its container's background.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.zhengwu.wuhan.R;

public class MessageListIncomingTextItemView extends MessageListTextBaseItemView {

    public MessageListInfoItemView infoItemView = null;

    public MessageListIncomingTextItemView(Context context) {
        super(context);
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_incoming_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_incoming_text_item_content_layout;
    }

    @Override
    protected boolean isIncoming() {
        return true;
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    protected int getMessageContentTVBackgroundResource() {
        return R.drawable.message_incoming_text_background;
    }

    @Override
    protected int getMessageContentContainerViewBackgroundResource() {
        return R.drawable.message_incoming_text_normal;
    }
}
