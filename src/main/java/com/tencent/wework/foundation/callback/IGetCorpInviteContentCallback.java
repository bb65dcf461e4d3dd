/*
 * Callback reporting an error code plus title, content, url and pic strings.
 */
package com.tencent.wework.foundation.callback;

public interface IGetCorpInviteContentCallback {
    void onResult(int errCode, String title, String content, String url, String pic);
}
