/*
 * Callback reporting an error code and an array of parsed Contact messages.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwMail;

public interface ISearchMailContactCallback {
    void onResult(int errorCode, WwMail.Contact[] contacts);
}
