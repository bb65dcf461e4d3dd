/*
 * Incoming variant of the picture-and-text card, with a head view and incoming layouts and
 * background. A tap on the content opens the sender's app user page.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import unnamed.AppUtils;
import unnamed.OpenApiEngine;

public class MessageListPicTxtCardBaseWithHeadIncomingItemView extends MessageListPicTxtCardBaseItemView {
    public MessageListPicTxtCardBaseWithHeadIncomingItemView(Context context) {
        super(context);
    }

    public void initView() {
        super.initView();
        getContentView().setBackgroundResource(getBackgroundResourceId());
        try {
            // Sets a 5dp left padding and clears the right padding while keeping top and bottom;
            // anything thrown here is ignored, and the view keeps its earlier padding.
            getContentView().setPadding(AppUtils.dip2px(5.0f), getContentView().getPaddingTop(), 0, getContentView().getPaddingBottom());
        } catch (Throwable e) {
        }
    }

    protected int getContainerLayoutId() {
        return com.zhengwu.wuhan.R.layout.message_list_incoming_item_container_layout;
    }

    protected int getContentLayoutId() {
        return com.zhengwu.wuhan.R.layout.message_list_card_app_replacement_with_head_layout;
    }

    protected boolean hasHeadView() {
        return true;
    }

    protected int getBackgroundResourceId() {
        return com.zhengwu.wuhan.R.drawable.message_incoming_text_background;
    }

    @Override
    protected void onContentClicked() {
        // Navigates to the app user who sent this message, within this conversation.
        OpenApiEngine.navToAppUser(getActivity(), getMessageItem().getSenderId(), this.conversationLocalId);
    }
}
