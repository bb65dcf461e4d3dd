/*
 * Callback reporting an error code and an already parsed ComposeData message.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwMail;

public interface IGetComposeMailDataCallback {
    void onResult(int errCode, WwMail.ComposeData data);
}
