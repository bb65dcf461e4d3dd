/*
 * Delivers a return code and the server id assigned to an uploaded media item.
 */
package com.tencent.wework.foundation.callback;

public interface UploadMediaCallback {
    void onResult(int retCode, String serverId);
}
