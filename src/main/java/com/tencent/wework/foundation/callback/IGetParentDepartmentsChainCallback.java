/*
 * Callback reporting an error code and an array of parent Department objects.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Department;

public interface IGetParentDepartmentsChainCallback {
    void onResult(int chainErrorCode, Department[] parents);
}
