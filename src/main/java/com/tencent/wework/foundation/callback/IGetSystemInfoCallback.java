/*
 * Callback reporting an error code and an already parsed systemconfig message.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwAllconfig;

public interface IGetSystemInfoCallback {
    void onResult(int errCode, WwAllconfig.systemconfig systemConfig);
}
