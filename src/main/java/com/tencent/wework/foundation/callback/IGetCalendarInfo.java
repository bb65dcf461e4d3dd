/*
 * Callback receiving an error code and calendarInfo as a single byte array.
 */
package com.tencent.wework.foundation.callback;

public interface IGetCalendarInfo {
    void onResult(int errorCode, byte[] calendarInfo);
}
