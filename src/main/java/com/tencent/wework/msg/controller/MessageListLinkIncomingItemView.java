/*
 * Incoming link message row: it picks the incoming container and link content layouts, reports
 * view type 18 and asks for a bubble, leaving binding to the base link view.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;

import com.tencent.wework.msg.views.MessageListLinkBaseItemView;
import com.zhengwu.wuhan.R;

public class MessageListLinkIncomingItemView extends MessageListLinkBaseItemView {
	public MessageListLinkIncomingItemView(Context context) {
		super(context);
	}
	
	@Override
	public int getType() {
		return 18;
	}

	@Override
	protected int getContainerLayoutId() {
		return R.layout.message_list_incoming_item_container_layout;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.message_list_incoming_link_item_layout;
	}

    protected boolean shouldShowBubble() {
        return true;
    }
	
	@Override
	public void bindView() {
		super.bindView();
	}
}
