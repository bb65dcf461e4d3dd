/*
 * Incoming red envelope row that keeps all behaviour of
 * MessageListRandomRedEnvelopeIncomingItemView and only reports view type 33.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListRedEnvelopeIncomingItemView extends MessageListRandomRedEnvelopeIncomingItemView {
    public MessageListRedEnvelopeIncomingItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
       return 33;
    }
}
