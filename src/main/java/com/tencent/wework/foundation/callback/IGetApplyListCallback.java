/*
 * Callback reporting a boolean result instead of an error code, plus data bytes.
 */
package com.tencent.wework.foundation.callback;

public interface IGetApplyListCallback {
    void onResult(boolean rsult, byte[] data);
}
