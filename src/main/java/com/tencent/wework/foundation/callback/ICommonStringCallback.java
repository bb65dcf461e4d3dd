/*
 * Callback receiving an integer result and a string named newCorpInfo.
 */
package com.tencent.wework.foundation.callback;

public interface ICommonStringCallback {
    void onResult(int result, String newCorpInfo);
}
