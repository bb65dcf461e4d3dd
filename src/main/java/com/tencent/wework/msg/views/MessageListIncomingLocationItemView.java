/*
 * Incoming location row that flags itself as incoming, reports view type 14, and pairs the
 * incoming container layout with the common location content layout.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.zhengwu.wuhan.R;

public class MessageListIncomingLocationItemView extends MessageListLocationBaseItemView {

    public MessageListIncomingLocationItemView(Context context) {
        super(context);
    }

    @Override
    protected boolean isIncoming() {
        return true;
    }

    @Override
    public int getType() {
        return 14;
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_incoming_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_common_location_item_layout;
    }
}
