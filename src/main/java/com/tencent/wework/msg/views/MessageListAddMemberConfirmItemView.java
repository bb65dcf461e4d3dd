/*
 * Shows a room-creator confirmation system message with the item's confirm icon on the left. The
 * view registers itself as the content's intent-span listener. Any span click opens
 * AddMemberConfirmActivity for this message's id and returns true to mark the click handled.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.msg.controller.AddMemberConfirmActivity;

import unnamed.RoomCreatorConfirmItem;

/**
 * 消息item view -> 查看申请用户(系统消息)
 */
public class MessageListAddMemberConfirmItemView extends MessageListSystemInfoItemView<RoomCreatorConfirmItem> {
    public MessageListAddMemberConfirmItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 104;
    }

    @Override
    public void initView() {
        super.initView();
        getContentItemView().setMessageIntentSpanClickLisener(this);
    }

    @Override
    public boolean handleMessageIntentSpanClicked(Intent intent, String spanName) {
        AddMemberConfirmActivity.Param param = new AddMemberConfirmActivity.Param();
        param.messageId = getMessageItem().getMessageID();
        AddMemberConfirmActivity.start(getContext(), param);

        return true;
    }

    @Override
    protected void updateContentViews() {
        super.updateContentViews();

        // Leaves the icon unset while no message item is bound.
        if (null != getMessageItem()) {
            getContentItemView().setLeftInfoIcon(getMessageItem().getConfirmIcon());
        }

    }
}
