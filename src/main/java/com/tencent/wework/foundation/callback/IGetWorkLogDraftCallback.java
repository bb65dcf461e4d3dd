/*
 * Callback receiving an integer code and the draft as raw bytes.
 */
package com.tencent.wework.foundation.callback;

public interface IGetWorkLogDraftCallback {
    void onResult(int code, byte[] bytes);
}
