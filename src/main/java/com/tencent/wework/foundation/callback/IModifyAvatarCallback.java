/*
 * Callback reporting an error code and an avatar URL string.
 */
package com.tencent.wework.foundation.callback;

public interface IModifyAvatarCallback {
    void onResult(int errCode, String avatarUrl);
}
