/*
 * Callback receiving two int codes, errorcode then errorCode, a message and an uploadImageUrl
 * string.
 */
package com.tencent.wework.foundation.callback;

public interface SetUserEmailCallback {

    void onResult(int errorcode, int errorCode, String  message, String uploadImageUrl);
}
