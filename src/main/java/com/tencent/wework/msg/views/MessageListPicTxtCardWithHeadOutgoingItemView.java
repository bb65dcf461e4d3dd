/*
 * Outgoing counterpart of the pic-text card item with avatar. It uses the same with-head content
 * layout as the incoming one, but with the outgoing container and the outgoing bubble background,
 * which initView applies to the content view, and it changes no paddings or margins.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.zhengwu.wuhan.R;

public class MessageListPicTxtCardWithHeadOutgoingItemView extends MessageListPicTxtCardItemView {
	public MessageListPicTxtCardWithHeadOutgoingItemView(Context context) {
		super(context);
	}
	
	@Override
    public void initView() {
        super.initView();
        
        getContentView().setBackgroundResource(getBackgroundResourceId());
    }

	@Override
	protected int getContainerLayoutId() {
		return R.layout.message_list_outgoing_item_container_layout;
	}

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_card_app_replacement_with_head_layout;
    }
	
	protected boolean showHeadAvatar() {
		return true;
	}
	
	@Override
    protected int getBackgroundResourceId() {
    	return R.drawable.message_outgoing_text_background;
    }
}
