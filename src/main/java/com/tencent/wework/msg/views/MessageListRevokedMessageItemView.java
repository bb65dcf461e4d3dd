/*
 * Shows a revoked-message notice that ends with a re-edit link while the revoke is under 300
 * seconds old. onBindItem stores the item before the superclass binds. setContent uses the item's
 * revoke time to decide on the link and to schedule a refresh. The click callback reports the
 * re-edit and publishes an event for this message.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.IntentExtras;
import unnamed.AppUtils;
import unnamed.RevokeTaskManager;
import unnamed.ConversationEngine;
import unnamed.MessageItem2;
import unnamed.IntentSpanClickListener;

public class MessageListRevokedMessageItemView extends MessageListSystemInfoItemView implements IntentSpanClickListener {
	
	private MessageItem2 messageItemData;

	public MessageListRevokedMessageItemView(Context context) {
		super(context);
	}

	@Override
	public void initView() {
		super.initView();
		getContentItemView().setAutoLinkMask(256);
		// Registers this view as the span click handler, so handleMessageIntentSpanClicked
		// receives taps on the appended link.
		getContentItemView().setMessageIntentSpanClickLisener(this);
	}

	@Override
	public void onBindItem(ConversationItem conversationItem, MessageItem2 messageItem) {
		// Stored before super.onBindItem so setContent, if reached from there, sees this item.
		this.messageItemData = messageItem;
		super.onBindItem(conversationItem, messageItem);
	}

	@Override
	public void setContent(CharSequence charSequence) {
		StringBuilder builder = new StringBuilder(charSequence);
		if (this.messageItemData != null) {
			// Within 300 seconds of the revoke, offer re-editing and schedule a refresh for when that window ends.
			long elapsed = Math.abs(ConversationEngine.getServerTime() - this.messageItemData.getRevokeTime());
			if (elapsed < 300L) {
				// The delay is the remaining window times 1000, so an elapsed value of 120 gives
				// 180 * 1000 = 180000. Math.abs keeps a server time behind the revoke time from
				// producing a negative elapsed value.
				RevokeTaskManager.getInstance().scheduleRevokeRefresh(this.messageItemData.getLocalId(), (300L - elapsed) * 1000L);
				builder.append(' ').append(IntentExtras.buildLinkText(AppUtils.getString(R.string.common_reedit)));
			}
		}
		super.setContent(builder);
	}

	@Override
	public boolean handleMessageIntentSpanClicked(Intent intent, String text) {
		StatisticsUtil.report(StatisticsUtil.EmCountReportItem.REEDIT_REVOKE_TXT_MSG, 1);
		AppUtils.getInstance().publishEvent("event_topic_message_item_operation", 108, 0, getContext().hashCode(),	getMessageID());
		// Returning true marks the click as handled.
		return true;
	}

}
