/*
 * Delivers an error code and the array of URLs from an image upload.
 */
package com.tencent.wework.foundation.callback;

public interface IUploadImagesCallback {
    void onResult(int errorCode, String[] urls);
}
