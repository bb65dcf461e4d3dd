/*
 * Outgoing variant of the picture-and-text card, with a head view and outgoing layouts; initView
 * applies the outgoing bubble background.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListPicTxtCardBaseWithHeadOutgoingItemView extends MessageListPicTxtCardBaseItemView {
    public MessageListPicTxtCardBaseWithHeadOutgoingItemView(Context context) {
        super(context);
    }

    public void initView() {
        super.initView();
        // The background is applied after the base initView.
        getContentView().setBackgroundResource(getBackgroundResourceId());
    }

    protected int getContainerLayoutId() {
        return com.zhengwu.wuhan.R.layout.message_list_outgoing_item_container_layout;
    }

    protected boolean hasHeadView() {
        return true;
    }

    protected int getContentLayoutId() {
        return com.zhengwu.wuhan.R.layout.message_list_card_app_replacement_with_head_layout;
    }

    protected int getBackgroundResourceId() {
        return com.zhengwu.wuhan.R.drawable.message_outgoing_text_background;
    }
}
