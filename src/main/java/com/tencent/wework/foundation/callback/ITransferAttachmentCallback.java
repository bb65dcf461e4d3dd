/*
 * Receives the remaining space limit, the file id and the name after an attachment transfer.
 */
package com.tencent.wework.foundation.callback;

public interface ITransferAttachmentCallback {
    void onResult(int spaceRestLimitSize, String fid, String name);
}
