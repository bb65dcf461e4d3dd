/*
 * Callback reporting a success flag plus URL, local path and file id strings.
 */
package com.tencent.wework.foundation.callback;

public interface IPostApprovalImageCallback {
    void onResult(boolean succ, String url, String localpath, String fileid);
}
