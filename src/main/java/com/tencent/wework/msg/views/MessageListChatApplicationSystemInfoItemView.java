/*
 * System-info row for chat applications. After the parent fills its content views, it reads the
 * content as an integer system type and looks up a conversation member's user id. It then replaces
 * the content with text that MessageManager builds from both values.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import com.tencent.wework.msg.model.ConversationItem;

import unnamed.MessageManager;

public class MessageListChatApplicationSystemInfoItemView extends MessageListSystemInfoItemView {

    public MessageListChatApplicationSystemInfoItemView(Context context) {
        super(context);
    }

    public MessageListChatApplicationSystemInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void updateContentViews() {
        super.updateContentViews();

        // The content must be a decimal integer string, or parseInt throws NumberFormatException.
        int systemType = Integer.parseInt(String.valueOf(getContent()));
        // Stays 0 when findMember(false) returns no member.
        long fromUserId = 0;
        ConversationItem.ConversationMemberItem conversationItem = getConversationItem().findMember(false);
        if (conversationItem != null) {
            fromUserId = conversationItem.getUserId();
        }
        SpannableStringBuilder stringBuilder = MessageManager.getInstance().buildApplyChatSystemInfo(getContext(), systemType, fromUserId);
        getContentItemView().setContent(stringBuilder);
    }

    @Override
    public int getType() {
        return 130;
    }
}
