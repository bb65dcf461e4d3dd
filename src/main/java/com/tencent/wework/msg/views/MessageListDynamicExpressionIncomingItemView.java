/*
 * Incoming variant of the dynamic expression item: it uses the incoming container layout, reports
 * type 30 and marks itself as incoming.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zhengwu.wuhan.R;

import unnamed.ViewUtil;

public class MessageListDynamicExpressionIncomingItemView extends MessageListDynamicExpressionBaseItemView {
	
	private static final String LIB_TAG = MessageListDynamicExpressionIncomingItemView.class.getName();

	public MessageListDynamicExpressionIncomingItemView(Context context) {
		super(context);
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		return inflater.inflate(R.layout.message_list_incoming_item_container_layout, this);
	}

	@Override
	public int getType() {
		return 30;
	}

	@Override
	protected boolean isIncoming() {
		return true;
	}

	@Override
	protected MessageListDynamicExpressionContentView getExpressionContentView() {
		// Looks the content view up, inflating the replacement layout if needed, only once, and
		// caches it so every caller gets the same instance.
		if (contentView == null) {
			contentView = (MessageListDynamicExpressionContentView) ViewUtil.findOrInflateView(this, R.id.message_list_content_view, R.id.message_list_content_view, R.layout.message_list_dynamic_expression_incoming_content_view_replacement_layout);
		}
		
		return contentView;
	}
	
}
