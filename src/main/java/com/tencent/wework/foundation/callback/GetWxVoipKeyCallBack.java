/*
 * Callback receiving an error code and the response bytes named pbCSResponse.
 */
package com.tencent.wework.foundation.callback;

public interface GetWxVoipKeyCallBack {
    void onResult(int errCode, byte[] pbCSResponse);
}
