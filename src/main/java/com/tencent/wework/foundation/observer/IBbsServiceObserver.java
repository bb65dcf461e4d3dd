/*
 * A callback with a new-message count and a flag to update the unread arrow.
 */
package com.tencent.wework.foundation.observer;

public interface IBbsServiceObserver {
    void onNewMsgInfoChanged(int vNewMsgCount, boolean bUpdateUnreadArrow);
}
