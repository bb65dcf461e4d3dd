/*
 * Callback reporting a seq number, arrays of Attendance and CalendarCheckinDataPairInfo models,
 * and an int checkinredddot value.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Attendance;
import com.tencent.wework.foundation.model.CalendarCheckinDataPairInfo;

public interface IQueryAttendanceRecordsCallBack {
	void onResult(int seq,Attendance[] attendanceRecords,CalendarCheckinDataPairInfo[] calendarCheckinDataPairInfo,int checkinredddot);
}
