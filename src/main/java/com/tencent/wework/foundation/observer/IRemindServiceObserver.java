/*
 * Callbacks that each receive an array of Remind entries that were added, deleted or updated.
 */
package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.model.Remind;

public interface IRemindServiceObserver {
    void onNotifyAddRemind(Remind[] arrRemind);

    void onNotifyDeleteRemind(Remind[] arrRemind);

    void onNotifyUpdateRemind(Remind[] arrRemind);
}
