/*
 * Callback reporting an error code, an error message and two serialized byte arrays.
 */
package com.tencent.wework.foundation.callback;

public interface ICreateRealCorpCallback {
    void onResult(int errorCode, String errorMsg, byte[] corpBriefInfoByteArray, byte[] userItemRecommendCorpByteArray);
}
