/*
 * Callback receiving an error code, calendar label strings and int calendar colors.
 */
package com.tencent.wework.foundation.callback;

public interface IGetCalendarLabelList {
    void onResult(int errorCode, String[] calendarLabel, int[] calendarColor);
}
