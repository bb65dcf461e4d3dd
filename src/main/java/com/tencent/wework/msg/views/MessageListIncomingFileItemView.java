/*
 * Incoming file row that supplies the incoming container and file content layouts, reports view
 * type 7, and flags itself as incoming, leaving all data binding to the file base class.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.zhengwu.wuhan.R;

public class MessageListIncomingFileItemView extends MessageListFileBaseItemView {

    public MessageListIncomingFileItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 7;
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_incoming_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_incoming_file_item_layout;
    }

    @Override
    protected boolean isIncoming() {
        return true;
    }
}
