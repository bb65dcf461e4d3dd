/*
 * Single-method callback receiving only an unreadCount int, with no error code.
 */
package com.tencent.wework.foundation.callback;

public interface IGetUnreadMailCountCallback {
    void onResult(int unreadCount);
}
