/*
 * Incoming variant of the name-card message row: it reports view type 56, wraps the shared
 * name-card content layout in the incoming container, and returns true from isIncoming so the base
 * class can tell which side the row is on.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.zhengwu.wuhan.R;

public class MessageListNameCardInComingBaseItemView extends MessageListNameCardBaseItemView {
    public MessageListNameCardInComingBaseItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 56;
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_incoming_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_common_name_card_item_layout;
    }

    @Override
    protected boolean isIncoming() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();

        // Runs after the base initView, so this incoming file-style background replaces any
        // background set there.
        getContentView().setBackgroundResource(R.drawable.message_incoming_file_background);
    }
}
