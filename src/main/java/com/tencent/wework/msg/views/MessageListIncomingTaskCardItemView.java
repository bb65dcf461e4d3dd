/*
 * Incoming task card row that overrides only the container layout, using the incoming one, and the
 * view type, 43.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.zhengwu.wuhan.R;

public class MessageListIncomingTaskCardItemView extends MessageListTaskBaseItemView {

    public MessageListIncomingTaskCardItemView(Context context) {
        super(context);
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_incoming_item_container_layout;
    }

    @Override
    public int getType() {
        return 43;
    }
}
