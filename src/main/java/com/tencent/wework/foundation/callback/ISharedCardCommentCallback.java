/*
 * Delivers an error code and serialized bytes for a shared card comment request.
 */
package com.tencent.wework.foundation.callback;

public interface ISharedCardCommentCallback {
    void onResult(int errorCode, byte[] data);
}
