/*
 * Callback reporting an error code and an array of parsed ContactHeat messages.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwMail;

public interface ISearchMailContactHeatCallback {
    void onResult(int nErrID, WwMail.ContactHeat[] results);
}
