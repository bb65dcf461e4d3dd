/*
 * Callback reporting an error code and an array of Department objects.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Department;

public interface IGetChildDepartmentsCallback {
    void onResult(int errCode, Department[] departments);
}
