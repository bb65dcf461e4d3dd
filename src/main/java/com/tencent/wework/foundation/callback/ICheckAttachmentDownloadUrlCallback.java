/*
 * Callback receiving only a redirect URL string, with no error code.
 */
package com.tencent.wework.foundation.callback;

public interface ICheckAttachmentDownloadUrlCallback {
    void onResult(String redirectUrl);
}
