/*
 * Callbacks for events on a single conversation: messages added, removed, updated or changing
 * state, unread and mention counts, members joining or leaving, typing state, and changes to group
 * settings.
 */
package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.ConversationMember;
import com.tencent.wework.foundation.model.Message;

public interface IConversationObserver {
	void onAddMessages(Conversation conv, Message[] messages, boolean sync);

	/** 有消息被删除了 **/
	void onRemoveMessages(Conversation conv, Message[] messages);

	/** 所有消息被删除了 **/
	void onRemoveAllMessages(Conversation conv);

	void onPropertyChanged(Conversation conv);

	/**
	 * The unread count and the mentioned count arrive in one call, so a listener can refresh both
	 * together.
	 */
	void onUnReadCountChanged(Conversation conv, int count, int mentionedCount);

	void onAddMembers(Conversation conv, ConversationMember[] members);

	void onRemoveMembers(Conversation conv, ConversationMember[] members);

	void onMessageUpdate(Conversation conv, Message msg);

	/**
	 * The status is a raw int, and this interface defines no values for it.
	 */
	void onMessageStateChange(Conversation conv, Message msg, int status);

	/**
	 * From here to onSetCollect, each callback passes only the Conversation. A listener must read
	 * the new setting from that object.
	 */
	void onSetAllBan(Conversation conv);

	void onSetMembersBan(Conversation conv);

	void onSetConfirmAddMember(Conversation conv);

	void onSetOpenNickName(Conversation conv);

	void onSetOwnerManager(Conversation conv);

	void onChangeOwner(Conversation conv);

	void onModifyName(Conversation conv);

	void onSetShield(Conversation conv);

	void onSetTop(Conversation conv);

	void onSetCollect(Conversation conv);

	void onTypingStateUpdate(Conversation conv);

}
