/*
 * Callback reporting an error code and a path string to an eml file.
 */
package com.tencent.wework.foundation.callback;

public interface IGetEmlByMailCallback {
    void onResult(int errCode, String emlPath);
}
