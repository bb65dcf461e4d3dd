/*
 * Callbacks for changes to the conversation list as a whole, with the int sync-state codes the
 * list reports.
 */
package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.model.Conversation;

public interface IConversationListObserver {
	int STATE_INIT = 0;
	int STATE_OK = 1; // ok
	int STATE_SYNCING = 2;
	int STATE_FIRST_SYNCING = 3;
	int STATE_FIRST_SYNC_FAILED = 4;

	void onExitConversation(Conversation conv);

	void onAddConversations(Conversation[] addConvs);

	void OnReloadConvsProperty();

	/**
	 * Both arguments take the STATE_ values declared above.
	 */
	void OnSyncStateChanged(int oldState, int newState);
}
