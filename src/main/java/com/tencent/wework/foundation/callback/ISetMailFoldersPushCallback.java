/*
 * Reports the result of setting mail folder push as one int error code.
 */
package com.tencent.wework.foundation.callback;

public interface ISetMailFoldersPushCallback {
    void onResult(int errorCode);
}
