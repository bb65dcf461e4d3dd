/*
 * Callback reporting an error code and an already parsed UserMailInfo message.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwMail;

public interface IGetUserMailInfoCallback {
    void onResult(int errCode, WwMail.UserMailInfo info);
}
