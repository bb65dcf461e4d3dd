/*
 * Callbacks for paged leave and expense data, each with raw bytes, a total count, the page context
 * and size, and a continued-callback flag.
 */
package com.tencent.wework.foundation.observer;

public interface IWorkflowServiceObserver {
    void OnAllLeaveInfoDataChanged(boolean isContinuedCallback, byte[] data, int totalCount, String pageContext, String pageSize);

    void OnAllExpensesInfoDataChanged(boolean isContinuedCallback, byte[] data, int totalCount, String pageContext, String pageSize);
}
