/*
 * Generic callback, invoked through call, carrying an error code, two longs and bytes.
 */
package com.tencent.wework.foundation.callback;

public interface ICommonCallback {
    void call(int errorCode, long value1, long value2, byte[] data);
}
