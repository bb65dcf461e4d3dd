/*
 * A callback with no arguments that signals a change in journal detail data.
 */
package com.tencent.wework.foundation.observer;

public interface IWorklogServiceObserver {
    void OnJournalDetailDataChanged();
}
