/*
 * Generic abstract subclass that adds only a Context-only constructor to
 * MessageListCommonItemView.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import unnamed.MessageItem2;

public abstract class MessageListCommonTranslateItemView<T extends MessageItem2> extends MessageListCommonItemView<T> {
    public MessageListCommonTranslateItemView(Context paramContext) {
        super(paramContext);
    }
}
