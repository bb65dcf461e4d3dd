/*
 * Outgoing app card item that reports view type 28 and inflates the outgoing card layout into
 * itself; binding and clicks come from the base class.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zhengwu.wuhan.R;

public class MessageListAppCardOutgoingItemView extends MessageListAppCardBaseItemView {
	public MessageListAppCardOutgoingItemView(Context context) {
		super(context);
	}

	@Override
	public int getType() {
		return 28;
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		return inflater.inflate(R.layout.message_list_app_card_outgoing_item_layout, this);
	}
}
