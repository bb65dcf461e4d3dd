/*
 * Outgoing counterpart of the incoming name-card row: view type 57, the outgoing container around
 * the same common name-card content layout, and the outgoing file-style background. isIncoming is
 * not overridden here, so its value comes from the base class.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.zhengwu.wuhan.R;

public class MessageListNameCardOutgoingBaseItemView extends MessageListNameCardBaseItemView {
    public MessageListNameCardOutgoingBaseItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 57;
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_outgoing_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_common_name_card_item_layout;
    }

    @Override
    public void initView() {
        super.initView();

        // Set after the base initView so this background is the one left on the content view.
        getContentView().setBackgroundResource(R.drawable.message_list_outgoing_file_item_background);
    }
}
