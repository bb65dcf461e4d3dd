/*
 * Callback reporting an error code, a reason string and an array of User objects.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.User;

public interface ICheckChatPermissionCallback {
    void onResult(int errorCode, String reason, User[] blackList);
}
