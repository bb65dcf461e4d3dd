/*
 * Callback receiving an error code and the admin info as raw bytes.
 */
package com.tencent.wework.foundation.callback;

public interface IGetCorpAdminInfoCallback {
    void onResult(int errorCode, byte[] data);
}
