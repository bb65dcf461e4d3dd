/*
 * Base view for a message that failed decryption: it always shows the title, keeps the bubble
 * background off and supplies message_list_encrypt_fail_item_layout as its content. Type and
 * container layout are 0 here.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.views.MessageListBaseItemView;
import com.zhengwu.wuhan.R;

import unnamed.MessageItem2;

public class MessageListEncryptFailItemView extends MessageListBaseItemView {

    public MessageListEncryptFailItemView(Context context) {
        super(context);
    }

    public MessageListEncryptFailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getType() {
        // Type 0 and container layout 0 here; the incoming and outgoing subclasses supply their
        // types and containers.
        return 0;
    }

    @Override
    protected boolean isTitleVisible() {
        return true;
    }

    /**
     * Returns false, so the bubble background stays off for this view and for subclasses that do
     * not override it.
     */
    protected boolean isBubbleBackgroundEnabled() {
        return false;
    }

    @Override
    protected int getContainerLayoutId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_encrypt_fail_item_layout;
    }

    @Override
    public void onBindItem(ConversationItem conversationItem, MessageItem2 item) {
        // Adds nothing to the base binding; MessageListEncryptFailIncomingItemView extends it to
        // wire up its views.
        super.onBindItem(conversationItem, item);
    }
}
