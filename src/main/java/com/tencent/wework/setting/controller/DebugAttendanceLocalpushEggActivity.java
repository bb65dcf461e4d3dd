/*
 * Debug screen that dumps the attendance check-in reminder rules held by AttendanceEngine. It
 * shows the fetch time, then one line per rule formatted by CheckinUtils.DebugStrings, or the
 * literal "null" when there are no rules. The text is built once in onCreate and is not refreshed.
 */
package com.tencent.wework.setting.controller;

import android.os.Bundle;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.enterprise.attendance.controller.AttendanceEngine;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.zhengwu.wuhan.R;

import unnamed.CheckinUtils;
import unnamed.DateUtils2;

public class DebugAttendanceLocalpushEggActivity extends SuperActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_attendance_localpush_egg);
        TextView tv = (TextView) findViewById(com.tencent.R.id.text);
        WwAttendance.CheckinReminderRule rules[] = AttendanceEngine.getInstance().getReminderRules();

        String text;
        // A null array shows "null"; an empty array shows only the fetch-time line.
        if (rules == null) {
            text = "null";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("拉取时间: ").append(DateUtils2.formatDateTime(AttendanceEngine.getInstance().getReminderRulesTime()));
            sb.append("\n");
            for (WwAttendance.CheckinReminderRule rule : rules) {
                sb.append(CheckinUtils.DebugStrings.describeReminderRule(rule)).append("\n");
            }
            text = sb.toString();
        }
        tv.setText(text);
    }
}
