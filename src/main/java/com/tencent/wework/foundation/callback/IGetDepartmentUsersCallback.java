/*
 * Callback reporting an error code and an array of User objects.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.User;

public interface IGetDepartmentUsersCallback {
    void onResult(int errCode, User[] users);
}
