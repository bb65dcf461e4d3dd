/*
 * Outgoing counterpart of the random red envelope item that reports type 34. It uses the outgoing
 * container and outgoing content layout; all other behavior comes from
 * MessageListRedEnvelopeBaseItemView.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.zhengwu.wuhan.R;

public class MessageListRandomRedEnvelopeOutgoingItemView extends MessageListRedEnvelopeBaseItemView {
	public MessageListRandomRedEnvelopeOutgoingItemView(Context context) {
		super(context);
	}

	@Override
	public int getType() {
		return 34;
	}

	@Override
	protected int getContainerLayoutId() {
		return R.layout.message_list_outgoing_item_container_layout;
	}

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_random_red_envelope_outgoing_item_view_layout;
    }
}
