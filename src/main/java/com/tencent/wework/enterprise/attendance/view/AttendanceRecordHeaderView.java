/*
 * A text view set up with gray text and padding, its text left for callers; both constructors
 * share the setup.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

/** The header line of a day's attendance records, naming the day's schedule. */
public class AttendanceRecordHeaderView extends TextView {

    public AttendanceRecordHeaderView(Context context) {
        this(context, null);
    }

    public AttendanceRecordHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16 dp in pixels, halved for top and bottom: density 3.0 gives 48 px at the sides and 24
        // px above and below.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        setTextColor(getResources().getColor(R.color.attendance_gray_1));
    }
}
