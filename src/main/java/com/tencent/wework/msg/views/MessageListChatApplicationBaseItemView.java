/*
 * Base list row for chat-application messages. It inflates a shared container and the replacement
 * content layout, and keeps the content view as a MessageListChatApplicationView after binding. On
 * each bind it hands the message and its remote id to setChatApplicationMsg, a hook that does
 * nothing here and that subclasses override to fill the content.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.MessageItem2;

public class MessageListChatApplicationBaseItemView extends MessageListBaseItemView {

    private MessageListChatApplicationView chatApplicationView;

    public MessageListChatApplicationBaseItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 129;
    }

    public MessageListChatApplicationView getChatApplicationView() {
        return this.chatApplicationView;
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_chat_application_item_replacement_layout;
    }

    @Override
    public void bindView() {
        super.bindView();
        // getContentView must yield a MessageListChatApplicationView, or this cast throws
        // ClassCastException; getChatApplicationView returns null until bindView has run.
        this.chatApplicationView = (MessageListChatApplicationView) getContentView();
    }

    @Override
    public void initView() {
        super.initView();
    }

    public void setChatApplicationMsg(MessageItem2 msgItem, long msgId) {

    }

    @Override
    public void onBindItem(ConversationItem conversationItem, MessageItem2 messageItem) {
        super.onBindItem(conversationItem, messageItem);
        // The remote id, not the local one, is passed on as msgId; the content view later sends it
        // with the approval request.
        setChatApplicationMsg(messageItem, messageItem.getRemoteId());
    }
}
