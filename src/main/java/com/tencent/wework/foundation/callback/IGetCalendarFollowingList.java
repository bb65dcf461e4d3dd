/*
 * Callback receiving an error code, an array of calendar IDs and an array of visible flags.
 */
package com.tencent.wework.foundation.callback;

public interface IGetCalendarFollowingList {
    void onResult(int errorCode, long[] calendarID, boolean[] visible);
}
