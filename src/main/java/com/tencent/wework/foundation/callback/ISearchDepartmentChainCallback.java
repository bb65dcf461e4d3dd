/*
 * Callback reporting an error code, an array of department ids and an array of chain strings.
 */
package com.tencent.wework.foundation.callback;

public interface ISearchDepartmentChainCallback {
    void onResult(int errorCode, long[] departmentIds, String[] chains);
}
