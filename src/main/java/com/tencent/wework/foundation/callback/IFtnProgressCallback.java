/*
 * Progress callback giving an md5 string, a progress count and a total.
 */
package com.tencent.wework.foundation.callback;

public interface IFtnProgressCallback {
    void onProgress(String md5, int progress, int total);
}
