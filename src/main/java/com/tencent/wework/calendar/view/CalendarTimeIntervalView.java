/*
 * Displays, without handling taps, a time interval as a start block, an end block and an arrow
 * drawn between them. Every setter stores its input and calls refreshViews. That method works out
 * whether both ends fall on the same calendar day, then rewrites both blocks from that flag and
 * the full-day flag. On a same day, the end block and the arrow are hidden, and unless full-day is
 * set, the start block shows start time, separator and end time on one line. With full-day set,
 * the time lines show the full-day string instead of times.
 */
package com.tencent.wework.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.wework.wr.WRLinearLayout;
import com.zhengwu.wuhan.R;

import java.util.Calendar;

import unnamed.CalendarUtil;
import unnamed.ColorCompat;

public class CalendarTimeIntervalView extends WRLinearLayout {
    @BindView(R.id.interval_start_first)
    TextView mStartFirstTv;
    @BindView(R.id.interval_start_second)
    TextView mStartSecondTv;
    @BindView(R.id.interval_start_second_separator)
    ImageView mStartSecondSepatator;
    @BindView(R.id.interval_start_second_2)
    TextView mStartSecond2Tv;
    @BindView(R.id.interval_end)
    LinearLayout mEndLayout;
    @BindView(R.id.interval_end_first)
    TextView mEndFirstTv;
    @BindView(R.id.interval_end_second)
    TextView mEndSecondTv;
    private Calendar startTime;
    private Calendar endTime;

    /**
     * Set only by refreshViews, and read by both refresh helpers and dispatchDraw, so it must be
     * current before any of them runs.
     */
    private boolean sameDay = false;
    private boolean fullDay = false;

    private Drawable arrowDrawable;

    public CalendarTimeIntervalView(Context context) {
        this(context, null);
    }

    public CalendarTimeIntervalView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.calendar_time_interval, this);
        ButterKnife.bind(this);

        arrowDrawable = ColorCompat.getDrawable(context, R.drawable.setting_next_normal);

        initTimes();
    }

    private void initTimes() {
        startTime = Calendar.getInstance();
        // Until a setter runs, the interval shown starts 23 months before now and ends now.
        startTime.add(Calendar.MONTH, -23);
        endTime = Calendar.getInstance();
        refreshViews();
    }

    public void setFullDay(boolean fullDay) {
        this.fullDay = fullDay;
        refreshViews();
    }

    /**
     * Sets both ends with a single refresh, so no pairing of a new start with the old end is ever
     * shown.
     */
    public void setTime(Calendar startTime, Calendar endTime) {
        this.startTime = (Calendar) startTime.clone();
        this.endTime = (Calendar) endTime.clone();
        refreshViews();
    }

    public void setStartTime(Calendar calendar) {
        this.startTime = (Calendar) calendar.clone();
        refreshViews();
    }

    public void setEndTime(Calendar calendar) {
        this.endTime = (Calendar) calendar.clone();
        refreshViews();
    }

    private void refreshViews() {
        boolean differentYear = false;

        Calendar now = Calendar.getInstance();
        if (startTime.get(Calendar.YEAR) != now.get(Calendar.YEAR) ||
                endTime.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            differentYear = true;
        }

        // The day check must come before the two helpers because both read sameDay. invalidate
        // then redraws so dispatchDraw shows or hides the arrow for the new state.
        sameDay = isSameDay(startTime, endTime);
        refreshStartViews(differentYear);
        refreshEndViews(differentYear);
        invalidate();
    }

    private boolean isSameDay(Calendar startTime, Calendar endTime) {
        // Compares day, month and year as each Calendar reads them and ignores the time of day, so
        // 09:00 and 23:59 on one date count as the same day.
        return startTime.get(Calendar.DAY_OF_MONTH) == endTime.get(Calendar.DAY_OF_MONTH) &&
                startTime.get(Calendar.MONTH) == endTime.get(Calendar.MONTH) &&
                startTime.get(Calendar.YEAR) == endTime.get(Calendar.YEAR);
    }

    private void refreshStartViews(boolean differentYear) {
        Calendar startTime = this.startTime;
        // Hide the same-day extras first so they do not linger after an interval stops being
        // same-day. They are shown again below only for a timed same-day interval.
        mStartSecondSepatator.setVisibility(View.GONE);
        mStartSecond2Tv.setVisibility(View.GONE);
        if (differentYear) {
            mStartFirstTv.setText(CalendarUtil.formatDate(startTime) + " " + CalendarUtil.getWeekName(startTime));
            mStartFirstTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            mStartFirstTv.setText(CalendarUtil.formatMonthDay(startTime) + " " + CalendarUtil.getWeekName(startTime));
            mStartFirstTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }
        if (fullDay) {
            // In full-day mode the time line shows the resource string, and on a same day the end
            // time is not shown at all.
            mStartSecondTv.setText(R.string.calendar_full_day);
        } else {
            mStartSecondTv.setText(CalendarUtil.formatTime(startTime));
            if (sameDay) {
                mStartSecondSepatator.setVisibility(View.VISIBLE);
                mStartSecond2Tv.setVisibility(View.VISIBLE);
                mStartSecond2Tv.setText(CalendarUtil.formatTime(endTime));
            }
        }
    }

    private void refreshEndViews(boolean differentYear) {
        // On a same day the end details already appear in the start block. The whole end block is
        // hidden and its texts are left as they were.
        if (sameDay) {
            mEndLayout.setVisibility(View.GONE);
        } else {
            mEndLayout.setVisibility(View.VISIBLE);
            Calendar endTime = this.endTime;
            if (differentYear) {
                mEndFirstTv.setText(CalendarUtil.formatDate(endTime) + " " + CalendarUtil.getWeekName(endTime));
                mEndFirstTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                mEndFirstTv.setText(CalendarUtil.formatMonthDay(endTime) + " " + CalendarUtil.getWeekName(endTime));
                mEndFirstTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            }
            if (fullDay) {
                mEndSecondTv.setText(R.string.calendar_full_day);
            } else {
                mEndSecondTv.setText(CalendarUtil.formatTime(endTime));
            }
        }
    }

    // Arrow between start and end, shown only when they fall on different days
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!sameDay) {
            int centerX = getWidth() / 2;
            int centerY = getHeight() / 2;
            // Bounds extend half the intrinsic size on each side using integer division, so an odd
            // size loses a pixel. For example, width 25 gives bounds from centerX − 12 to centerX
            // + 12, which is 24 wide.
            int w = arrowDrawable.getIntrinsicWidth();
            int h = arrowDrawable.getIntrinsicHeight();
            arrowDrawable.setBounds(centerX - w / 2, centerY - h / 2, centerX + w / 2, centerY + h / 2);
            arrowDrawable.draw(canvas);
        }
    }
}
