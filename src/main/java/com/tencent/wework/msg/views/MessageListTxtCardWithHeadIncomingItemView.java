/*
 * Incoming variant of the text-card message item with a sender head: it picks the incoming
 * container and background, widens the content's horizontal padding, and loads the sender's avatar
 * for this conversation.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.OpenApiEngine;

public class MessageListTxtCardWithHeadIncomingItemView extends MessageListTextCardBaseItemView {

    public MessageListTxtCardWithHeadIncomingItemView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();

        getContentView().setBackgroundResource(getBackgroundResourceId());

        try {
            // Sets 16 dp of left and 10 dp of right padding, converted to pixels, and keeps the
            // existing top and bottom padding; any Throwable here is swallowed, leaving the
            // padding as it was.
            getContentView().setPadding(AppUtils.dip2px(16.0f), getContentView().getPaddingTop(), AppUtils.dip2px(10.0f), getContentView().getPaddingBottom());
        } catch (Throwable th) {
        }
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_incoming_item_container_layout;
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
    protected int getBackgroundResourceId() {
        return R.drawable.message_incoming_text_background;
    }

    @Override
    protected void updateHeadAvatar() {
        OpenApiEngine.updateSenderHead(getActivity(), getMessageItem().getSenderId(), conversationLocalId);
    }
}
