/*
 * A general completion callback that receives only an int error code.
 */
package com.tencent.wework.foundation.callback;

public interface ISuccessCallback {
    void onResult(int errCode);
}
