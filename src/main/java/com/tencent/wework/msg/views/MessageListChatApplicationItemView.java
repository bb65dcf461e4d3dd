/*
 * Concrete chat-application row that, after the empty base hook, forwards the message and its
 * remote id to the bound content view, which renders it.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import unnamed.MessageItem2;

public class MessageListChatApplicationItemView extends MessageListChatApplicationBaseItemView {

    public MessageListChatApplicationItemView(Context context) {
        super(context);
    }

    @Override
    public void setChatApplicationMsg(MessageItem2 msgItem, long msgId) {
        super.setChatApplicationMsg(msgItem, msgId);
        getChatApplicationView().setChatApplicationMsg(msgItem, msgId);
    }
}
