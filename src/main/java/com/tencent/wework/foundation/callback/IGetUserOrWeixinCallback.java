/*
 * Callback reporting an error code, a User object and a second result as raw bytes.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.User;

public interface IGetUserOrWeixinCallback {
    void onResult(int error, User user, byte[] weixin);
}
