/*
 * Callback giving an error code, the comment list as bytes and a second param byte array.
 */
package com.tencent.wework.foundation.callback;

public interface IGetSharedCardCommentListCallback {
    void onResult(int errorCode, byte[] commentListData, byte[] param);
}
