/*
 * Callback reporting an integer code, a long open corp id and a name string.
 */
package com.tencent.wework.foundation.callback;

public interface IGetOpenCorpInfo {
    void onResult(int code, long openCorpId, String openCorpName);
}
