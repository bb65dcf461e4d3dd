/*
 * Callback reporting an int, a string and an array of User objects.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.User;

public interface IGetUserByIdCallback2 {
    void onResult(int i, String s, User[] users);
}
