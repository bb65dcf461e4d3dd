/*
 * Outgoing link message row that uses the outgoing container and link layouts and reports view
 * type 17. setStatus drives the shared state view. Status 1 shows sending, status 3 shows
 * send-failed and makes the state view clickable, and any other status hides it. A tap on that
 * state view reaches onClick, which resends the message.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.view.View;

import com.tencent.wework.common.views.MessageCommonStateView;
import com.tencent.wework.msg.views.MessageListLinkBaseItemView;
import com.zhengwu.wuhan.R;

import unnamed.ViewUtil;

public class MessageListLinkOutgoingItemView extends MessageListLinkBaseItemView {

	public MessageListLinkOutgoingItemView(Context context) {
		super(context);
	}
	
	@Override
	public int getType() {
		return 17;
	}

	@Override
	protected int getContainerLayoutId() {
		return R.layout.message_list_outgoing_item_container_layout;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.message_list_outgoing_link_item_layout;
	}
	
	@Override
	public void bindView() {
		super.bindView();
	}
	
	@Override
	public void setStatus(int status) {
		super.setStatus(status);
		
		switch (status) {
	    default:
	    	ViewUtil.hide(getStateView(false));
			if (ViewUtil.isVisible(getStateView(false))) {
				getStateView(false).setOnClickListener(null);
			}
	    	break;
	    case 1:
			if (getStateView(true) != null) {
				getStateView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SENDING);
				getStateView(true).setOnClickListener(null);
			}
	        break;
	    case 3:
			if (getStateView(true) != null) {
				getStateView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SEND_FAILED);
				// Registering this view as the listener routes taps to onClick below, where the
				// state view id triggers resendMessage. Other statuses clear the listener.
				getStateView(true).setOnClickListener(this);
			}
	    	break;
	    }
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
		case R.id.message_list_item_state_view:
			resendMessage();
			
			break;
		}
	}
	
}
