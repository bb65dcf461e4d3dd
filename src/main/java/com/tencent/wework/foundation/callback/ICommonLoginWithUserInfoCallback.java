/*
 * Callback onLogin receiving error code, state, credType, a URL string and a Common.UserInfo
 * object.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.Common;

public interface ICommonLoginWithUserInfoCallback {
    void onLogin(int errorCode, int state, int credType, String url, Common.UserInfo userInfo);
}
