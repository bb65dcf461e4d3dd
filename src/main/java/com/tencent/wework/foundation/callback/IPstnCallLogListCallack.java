/*
 * Callback reporting an error code and an array of CallLog objects.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.CallLog;

public interface IPstnCallLogListCallack {
    void onResult(int errorCode, CallLog[] calllogs);
}
