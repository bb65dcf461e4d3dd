package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The conversation list's load-more footer: the message list's load-more row, spinner and all.
 */
public class ConversationListLoadMoreView extends MessageListLoadMoreView {

    public ConversationListLoadMoreView(Context context) {
        this(context, null);
    }

    public ConversationListLoadMoreView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
