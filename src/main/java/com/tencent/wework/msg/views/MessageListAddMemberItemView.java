/*
 * Shows an add-member system message and links it to the group conversation it refers to.
 * onBindItem stores the group id, taken from the message's duration field. For admin content types
 * 106 and 107, openConversation uses that id to jump to the conversation at this message, and
 * otherwise falls back to handleContentClick(2). For messages the current user sent that share
 * history, updateContentViews appends a share-history intent span whose click also opens the
 * conversation. Admin content types 103 and 104 keep the base behaviour throughout.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.AccountManager;
import unnamed.ConversationEngine;
import unnamed.IntentExtras;
import unnamed.Logger;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.MessageItem2;

/**
 * 消息item view -> 添加用户(系统消息)
 */
public class MessageListAddMemberItemView extends MessageListSystemInfoItemView {
	protected long groupLocalId;

	public MessageListAddMemberItemView(Context context) {
		this(context, null);
	}

	public MessageListAddMemberItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void updateContentViews() {
		super.updateContentViews();

		if (getMessageItem().getAdminContentType() == 103
				|| getMessageItem().getAdminContentType() == 104) {
			return;
		}

		// Reads as (1002 and not flagged) or 1006: type 1006 always qualifies, while type 1002
		// qualifies only while the message is unflagged.
		boolean shareHistory = (1002 == this.contentType)
				&& !ConversationEngine.getInstance().isMessageFlagged(this.localId)
				|| (1006 == this.contentType);

		if (shareHistory
				&& (AccountManager.getCurrentUserId() == senderId)) {
			Logger.d("MessageListAddMemberItemView", "updateContent", localId, mRemoteId, AccountManager.getCurrentUserId(), senderId);

			String addHistoryString = IntentExtras.makeIntentSpan(MessageItem2.shareHistoryMessageTitle);
			CharSequence temp = TextUtils.concat(AppUtils.getString(R.string.common_space), addHistoryString);

			getContentItemView().setContent(
					TextUtils.concat(getContent(), temp));

			getContentItemView().setMessageIntentSpanClickLisener(this);
		} else {
			// Clears the listener so the span-click state always matches the current message.
			getContentItemView().setMessageIntentSpanClickLisener(null);
		}
	}

	@Override
	public int getType() {
		return 16;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch(view.getId()) {
		case R.id.message_system_info_content:
			openConversation();
			break;
		}
	}

	@Override
	public void onBindItem(ConversationItem item, MessageItem2 messageItem) {
		super.onBindItem(item, messageItem);

		groupLocalId = messageItem.getDuration();
	}

	protected final void openConversation() {
		switch (getMessageItem().getAdminContentType()) {
		case 106:
		case 107:
			long conversationID = 0L;
			try {
				// Tries the conversation id with first argument 0, then 1; a lookup that throws is
				// logged and treated as not found.
				ConversationItem item = ConversationEngine.getInstance().findItemByConversationId(new ConversationItem.ConversationID(0, groupLocalId));
				if(null == item) {
					item = ConversationEngine.getInstance().findItemByConversationId(new ConversationItem.ConversationID(1, groupLocalId));
				}
				conversationID = (null != item) ? item.getLocalId() : 0L;
			} catch(Throwable ex) {
				 LogUtil.logWithThrowable(Log.WARN, "MessageListAddMemberItemView", "onClick", ex);
			}

			// A found local id of 0 or less also falls back to the content click.
			if(conversationID > 0L) {
				MessageListActivity.startActivityLocateMessage(conversationID, this.localId);
			} else {
				this.handleContentClick(2);
			}
			break;

		default:
			this.handleContentClick(2);
		}
	}

	@Override
	public boolean handleMessageIntentSpanClicked(Intent intent, String spanName) {

		if (getMessageItem().getAdminContentType() == 103
				|| getMessageItem().getAdminContentType() == 104) {
			return super.handleMessageIntentSpanClicked(intent, spanName);
		}

		boolean ret = true;
		// Only the share-history span opens the conversation and returns true; any other span goes
		// to the superclass.
		if (TextUtils.equals(spanName, MessageItem2.shareHistoryMessageTitle)) {
			this.openConversation();
		} else {
			ret = super.handleMessageIntentSpanClicked(intent, spanName);
		}
		return ret;
	}
}
