/*
 * Callback reporting an int, an array of Alert objects and a boolean, named as they stand.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwRemind;

public interface IGetAlertItemsCallback {
    void onResult(int i, WwRemind.Alert[] alerts, boolean b);
}
