/*
 * Callbacks that each receive an array of Attendance records that were added, deleted or updated.
 */
package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.model.Attendance;

public interface IAttendanceServiceObserver {
    void onNotifyAddAttendance(Attendance[] attendances);

    void onNotifyDeleteAttendance(Attendance[] attendances);

    void onUpdateAttendance(Attendance[] attendances);
}
