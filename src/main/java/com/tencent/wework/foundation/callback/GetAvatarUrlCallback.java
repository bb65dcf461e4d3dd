/*
 * Callback reporting an error code and a single URL string.
 */
package com.tencent.wework.foundation.callback;

public interface GetAvatarUrlCallback {
    void onResult(int errCode, String url);
}
