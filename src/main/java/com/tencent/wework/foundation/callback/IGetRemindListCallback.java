/*
 * Callback reporting an int and an array of Remind objects.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Remind;

public interface IGetRemindListCallback {
    void onResult(int i, Remind[] remindArr);
}
