/*
 * A text view fixed in code to centred gray text saying there is no data, with the same padding on
 * every side; callers only construct and add it.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

/** The row of a day without check-ins. */
public class AttendanceRecordEmptyDataView
        extends TextView {

    public AttendanceRecordEmptyDataView(Context context) {
        super(context);
        // 32 dp converted to pixels, so density 2.0 gives 64 px per side; the int cast drops any
        // fraction.
        int padding = (int) (32 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.attendance_gray_1));
        setText(R.string.attendance_record_no_data);
    }
}
