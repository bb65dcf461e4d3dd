/*
 * Callbacks for business-card recognition: batches of cards added or deleted, moves between the
 * STATE_ codes, and changes to the total or unread card counts.
 */
package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.model.BusinessCard;

public interface IVcardrecognizeServiceObserver {
	public static final int STATE_INIT = 0;
	public static final int STATE_FINISH = 1;
	public static final int STATE_SYNCING = 2;
	public static final int STATE_FIRST_SYNCING = 3;

	void OnDeleteBusinessCards(BusinessCard[] cards);

	void OnAddBusinessCards(BusinessCard[] cards);

	void OnSyncStateChanged(int oldState, int newState);

	// 名片统计信息变化通知
	void OnVCardTotalCountChanged(int oldCount, int newCount);

	void OnVCardUnReadCountChanged(int oldCount, int newCount);
}
