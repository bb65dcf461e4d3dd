/*
 * Callback receiving an error code, calendarInfo bytes and an array of calendar IDs.
 */
package com.tencent.wework.foundation.callback;

public interface IGetCalendarInfoList {
    void onResult(int errorCode, byte[] calendarInfo,long[] calendarIDList);
}
