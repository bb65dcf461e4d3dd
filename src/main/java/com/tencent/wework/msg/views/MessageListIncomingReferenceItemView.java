/*
 * Incoming reference row that flags itself as incoming, reports view type 13, and supplies the
 * incoming container and reference content layouts.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;

import com.zhengwu.wuhan.R;

public class MessageListIncomingReferenceItemView extends MessageListReferenceBaseItemView {

    public MessageListIncomingReferenceItemView(Context context) {
        super(context);
    }

    @Override
    protected boolean isIncoming() {
        return true;
    }

    @Override
    public int getType() {
        return 13;
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_incoming_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_incoming_reference_item_layout;
    }

    /**
     * No view ids are matched here, so every long click goes to the base handler.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
        }

        return super.onLongClick(v);
    }
}
