/*
 * Callback delivering an error code and the check response data as bytes.
 */
package com.tencent.wework.foundation.callback;

public interface CheckUriOAuth2Callback2 {
    void onResult(int errcode, byte[] checkOAuthRspData);
}
