/*
 * Callback reporting an error code and an already parsed IDCardInfo message.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.Common;

public interface IGetIDCardInfoCallback {
    void onResult(int errCode, Common.IDCardInfo info);
}
