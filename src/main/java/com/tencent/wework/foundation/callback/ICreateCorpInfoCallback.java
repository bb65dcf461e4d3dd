/*
 * Callback reporting an error code, a long vid, a message and mmSelfCorpID.
 */
package com.tencent.wework.foundation.callback;

public interface ICreateCorpInfoCallback {
    void onResult(int errorCode, long vid, String msg, int mmSelfCorpID);
}
