/*
 * Callback reporting an error code, an error message and the list as bytes.
 */
package com.tencent.wework.foundation.callback;

public interface IGetCorpInfoListCommonCallback {
    void onResult(int errorCode, String errorMsg, byte[] corpInfoList);
}
