/*
 * Callback that reports only an integer code, with no payload.
 */
package com.tencent.wework.foundation.callback;

public interface IFetchPresetGrpsCallack {
    void onResult(int code);
}
