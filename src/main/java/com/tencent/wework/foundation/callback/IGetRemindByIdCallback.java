/*
 * Callback reporting an error code and a single Remind object.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Remind;

public interface IGetRemindByIdCallback {
    void onResult(int errorCode, Remind remind_);
}
