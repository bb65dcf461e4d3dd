/*
 * Outgoing variant of the text-card message item with a sender head, supplying the outgoing
 * container layout, the shared with-head content layout and the outgoing background. Unlike the
 * incoming variant, it leaves the content padding unchanged and finds the card view again on each
 * access.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.zhengwu.wuhan.R;

import unnamed.ViewUtil;

public class MessageListTxtCardWithHeadOutgomingItemView extends MessageListTextCardBaseItemView {

    public MessageListTxtCardWithHeadOutgomingItemView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();

        // The background is applied after super.initView, so it replaces whatever background the
        // content view had at that point.
        getContentView().setBackgroundResource(getBackgroundResourceId());
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_outgoing_item_container_layout;
    }

    @Override
    protected boolean isWithHead() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_text_card_app_replacement_with_head_layout;
    }

    @Override
    protected MessageListTextCardView getTextCardView() {
        // Looks the card up again on every call and overwrites the cached textCardView with the
        // result.
        this.textCardView = (MessageListTextCardView) ViewUtil.findViewByIdSafe(this, R.id.content_txt_card);
        return this.textCardView;
    }

    @Override
    protected int getBackgroundResourceId() {
        return R.drawable.message_outgoing_text_background;
    }

}
