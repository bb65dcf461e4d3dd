/*
 * Callbacks for the apply unread count, a contact sync's reason and result, and unread counts per
 * contact type.
 */
package com.tencent.wework.foundation.observer;

public interface IContactServiceObserver {
    void OnApplyUnReadCountChanged(int count);

    void OnSyncContactFinish(int reason, boolean result);

    void OnContactListUnradCountChanged(int contactType, int changedCount, int totalCount);
}
