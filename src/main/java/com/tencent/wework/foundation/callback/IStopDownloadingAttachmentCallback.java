/*
 * Reports the int error code once stopping an attachment download completes.
 */
package com.tencent.wework.foundation.callback;

public interface IStopDownloadingAttachmentCallback {
    void onResult(int errorCode);
}
