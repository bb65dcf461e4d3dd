/*
 * Callback reporting an error code and a single Department object, passed as deptp.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Department;

public interface IGetParentDepartmentCallback {
    void onResult(int errCode, Department deptp);
}
