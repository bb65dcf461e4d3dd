/*
 * Callback reporting a return code and an array of User objects.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.User;

public interface IGetUserByIdCallback {
    void onResult(int retCode, User[] users);
}
