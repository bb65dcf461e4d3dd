/*
 * Single-method callback receiving an error code and a String array of API names.
 */
package com.tencent.wework.foundation.callback;

public interface CheckJSAPICallback {

    void onResult(int errorCode, String[] validApis);
}
