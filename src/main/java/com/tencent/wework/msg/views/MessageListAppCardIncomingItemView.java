/*
 * Incoming app card item that reports view type 29 and inflates the incoming card layout into
 * itself; binding and clicks come from the base class.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zhengwu.wuhan.R;

public class MessageListAppCardIncomingItemView extends MessageListAppCardBaseItemView {
	public MessageListAppCardIncomingItemView(Context context) {
		super(context);
	}

	@Override
	public int getType() {
		return 29;
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		return inflater.inflate(R.layout.message_list_app_card_incoming_item_layout, this);
	}
}
