/*
 * Callbacks for department-directory sync and user property changes, with int state codes. The
 * sync callbacks themselves pass SyncDepartmentState values.
 */
package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.logic.SyncDepartmentState;

public interface IDepartmentServiceObserver {
	int STATE_INIT = 0;
	int STATE_FIRST_SYNCING = 1;
	int STATE_ERROR = 2;
	int STATE_OK = 3;
	int STATE_FIRST_ERROR = 4;

	void OnUserPropertyChanged(long userId);

	void OnSyncStateChanged(SyncDepartmentState oldState,
			SyncDepartmentState newState);

	void OnSyncStateTempChanged(SyncDepartmentState oldState,
			SyncDepartmentState newState);
}
