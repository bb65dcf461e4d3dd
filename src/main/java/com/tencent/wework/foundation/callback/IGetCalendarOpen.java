/*
 * Callback receiving an error code, an isOpenWxCalendarPlugin flag and an array of app IDs.
 */
package com.tencent.wework.foundation.callback;

public interface IGetCalendarOpen {
    void onResult(int errorCode, boolean isOpenWxCalendarPlugin, long[] whiteListAppID);
}
