package com.tencent.wework.msg.controller;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.views.MessageListBaseItemView;
import com.zhengwu.wuhan.R;

import unnamed.MessageItem2;

/**
 * Base row for decrypt failures: shows the sender name, has no bubble background, and uses the
 * encrypt-fail layout.
 */
public class MessageListEncryptFailItemView extends MessageListBaseItemView {

    public MessageListEncryptFailItemView(Context context) {
        super(context);
    }

    public MessageListEncryptFailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getType() {
        // Type 0 and content layout 0 here; the incoming subclass supplies 67 and a real content
        // layout.
        return 0;
    }

    @Override
    protected boolean shouldShowSenderName() {
        return true;
    }

    @Override
    protected boolean isBubbleBackgroundEnabled() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getEncryptFailLayoutId() {
        return R.layout.message_list_encrypt_fail_item_layout;
    }

    @Override
    public void bindData(ConversationItem conversationItem, MessageItem2 item) {
        super.bindData(conversationItem, item);
    }
}
