/*
 * Incoming random red envelope message item that reports type 35. It pairs the incoming container
 * with the incoming random envelope content layout; all other behavior comes from
 * MessageListRedEnvelopeBaseItemView.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.zhengwu.wuhan.R;

public class MessageListRandomRedEnvelopeIncomingItemView extends MessageListRedEnvelopeBaseItemView {
    public MessageListRandomRedEnvelopeIncomingItemView(Context context) {
        super(context);
    }

    @Override
	public int getType() {
        return 35;
    }

	@Override
	protected int getContainerLayoutId() {
		return R.layout.message_list_incoming_item_container_layout;
	}

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_random_red_envelope_incoming_item_view_layout;
    }
}
