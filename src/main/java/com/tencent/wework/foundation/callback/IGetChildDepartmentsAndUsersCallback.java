/*
 * Callback reporting an error code, an array of child Department objects and an array of User
 * objects.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;

public interface IGetChildDepartmentsAndUsersCallback {
    void onResult(int errCode, Department[] childDepts, User[] users);
}
