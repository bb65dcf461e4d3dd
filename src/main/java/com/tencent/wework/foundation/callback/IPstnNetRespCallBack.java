/*
 * Callback reporting an error code, an integer type and data bytes.
 */
package com.tencent.wework.foundation.callback;

public interface IPstnNetRespCallBack {
    void onResult(int errorCode, int type, byte[] data);
}
