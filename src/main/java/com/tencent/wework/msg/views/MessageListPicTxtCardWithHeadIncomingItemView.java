/*
 * Incoming pic-text card message item that shows the sender's avatar. It uses the incoming
 * container and the with-head card layout. initView sets the incoming bubble background and
 * adjusts the content padding, wrap list padding and picture side margins. onBindItem first runs
 * the base binding, then adds a top margin to the title container when a title exists and gives
 * the sub items 10 dp side insets. Both adjustments sit in try blocks that discard any Throwable,
 * so a failure leaves the layout as the base class set it.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Rect;
import android.widget.RelativeLayout;

import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.MessageItem2;
import unnamed.OpenApiEngine;
import unnamed.StringUtils2;

public class MessageListPicTxtCardWithHeadIncomingItemView extends MessageListPicTxtCardItemView {
	public MessageListPicTxtCardWithHeadIncomingItemView(Context context) {
		super(context);
	}

	@Override
    public void initView() {
        super.initView();

        getContentView().setBackgroundResource(getBackgroundResourceId());
		try {
			// Left padding becomes 5 dp and right padding 0; top and bottom padding are kept.
			getContentView().setPadding(AppUtils.dip2px(5.0f), getContentView().getPaddingTop(), 0, getContentView().getPaddingBottom());

            if(getWrapViewList() != null) {
                // Vertical padding is copied from the pic-text view, with 3 dp added at the
                // bottom.
                getWrapViewList().setPadding(AppUtils.dip2px(1.0f), getPicTxtView().getPaddingTop(), AppUtils.dip2px(0.5f), getPicTxtView().getPaddingBottom() + AppUtils.dip2px(3f));
            }

			// The picture container gets 10 dp margins on both sides.
			RelativeLayout.LayoutParams titleContainerParams = (RelativeLayout.LayoutParams)getPicTxtView().getMainPicContainer().getLayoutParams();
			titleContainerParams.leftMargin = AppUtils.dip2px(10);
			titleContainerParams.rightMargin = AppUtils.dip2px(10);
			getPicTxtView().getMainPicContainer().setLayoutParams(titleContainerParams);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onBindItem(ConversationItem conversationItem, MessageItem2 messageItem) {
    	super.onBindItem(conversationItem, messageItem);
    	
    	try {
    		// The extra top margin is only added when the item has a non-blank title.
    		if(!StringUtils2.isBlankOrNull(mTitle)) {
	    		RelativeLayout.LayoutParams titleContainerParams = (RelativeLayout.LayoutParams)getPicTxtView().getMainTitleContainer().getLayoutParams();
				titleContainerParams.topMargin = AppUtils.dip2px(8);
				getPicTxtView().getMainTitleContainer().setLayoutParams(titleContainerParams);
    		}
    		
    		// Left and right of 10 dp pass setSubWrapItemsLayout's check, so every sub item
    		// already added gets these insets.
    		getPicTxtView().setSubWrapItemsLayout(new Rect(AppUtils.dip2px(10), 0, AppUtils.dip2px(10), 0));
    	} catch(Throwable e) {
    	}
    }

	@Override
	protected int getContainerLayoutId() {
		return R.layout.message_list_incoming_item_container_layout;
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
    	return R.drawable.message_incoming_text_background;
    }

	@Override
	protected void onContentClicked() {
        // Tapping the content passes the sender id and the conversation id to
        // OpenApiEngine.navToAppUser.
        OpenApiEngine.navToAppUser(getActivity(), getMessageItem().getSenderId(), conversationLocalId);
	}
}
