/*
 * Callback reporting an error code, an array of department ids and an array of chain strings.
 */
package com.tencent.wework.foundation.callback;

public interface IGetParentDepartmentsChainStringCallback {
    void onResult(int errCode, long[] deptIds, String[] chains);
}
