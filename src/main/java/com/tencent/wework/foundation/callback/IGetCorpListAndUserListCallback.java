/*
 * Callback reporting a return code, a corp list as bytes and an array of User objects.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.User;

public interface IGetCorpListAndUserListCallback {
    void onResult(int retCode, byte[] corpList, User[] users);
}
