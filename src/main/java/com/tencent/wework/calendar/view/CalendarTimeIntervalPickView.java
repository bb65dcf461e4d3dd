/*
 * Lets the user see and choose the two ends of a time interval. Each end has a block with a date
 * line and, unless the interval is full-day, a time line, and a slanted separator is drawn between
 * the blocks. setStartTime, setEndTime and setFullDay store their input and call refreshViews,
 * which picks one label format for both blocks and rewrites the texts. Taps on either block go to
 * onClick, which hands the stored Calendar to the OnIntervalClickListener; the view itself does
 * not change the times on a tap.
 */
package com.tencent.wework.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhengwu.wuhan.R;

import java.util.Calendar;

import unnamed.CalendarUtil;
import unnamed.AppUtils;
import unnamed.ColorCompat;

public class CalendarTimeIntervalPickView extends LinearLayout implements View.OnClickListener {
    public interface OnIntervalClickListener {
        void onStartClick(Calendar startTime);

        void onEndClick(Calendar endTime);
    }

    /**
     * Angle of the separator from vertical, in radians as Math.sin and Math.cos expect.
     * dispatchDraw takes the horizontal offset from its sine and the vertical offset from its
     * cosine.
     */
    private final double SLASH_ANGLE = 0.3490658503988659;
    @BindView(R.id.interval_start)
    LinearLayout mStartLayout;
    @BindView(R.id.interval_start_first)
    TextView mStartFirstTv;
    @BindView(R.id.interval_start_second)
    TextView mStartSecondTv;
    @BindView(R.id.interval_end)
    LinearLayout mEndLayout;
    @BindView(R.id.interval_end_first)
    TextView mEndFirstTv;
    @BindView(R.id.interval_end_second)
    TextView mEndSecondTv;
    private Calendar startTime;
    private Calendar endTime;
    private OnIntervalClickListener actionListener;
    /**
     * When true, both time lines are hidden and only the date lines show.
     */
    private boolean fullDay = false;

    private int slashLength;
    private Paint slashPaint;

    public CalendarTimeIntervalPickView(Context context) {
        this(context, null);
    }

    public CalendarTimeIntervalPickView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflate and bind before the listener and initTimes steps below. Both use the bound
        // views, and those fields are null until bind runs.
        LayoutInflater.from(context).inflate(R.layout.calendar_time_interval_pick, this);
        ButterKnife.bind(this);

        slashLength = AppUtils.dip2px(44);
        slashPaint = new Paint();
        slashPaint.setAntiAlias(true);
        slashPaint.setStrokeWidth(2);
        slashPaint.setColor(ColorCompat.getColor(context, R.color.config_color_separator));

        mStartLayout.setOnClickListener(this);
        mEndLayout.setOnClickListener(this);

        // Both ends start at the current moment, so the blocks show text before any setter is
        // called.
        initTimes();
    }

    private void initTimes() {
        startTime = Calendar.getInstance();
        endTime = Calendar.getInstance();
        refreshViews();
    }

    public void setActionListener(OnIntervalClickListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setFullDay(boolean fullDay) {
        this.fullDay = fullDay;
        refreshViews();
    }

    public void setStartTime(Calendar calendar) {
        // The clone keeps later changes to the caller's Calendar from altering this view.
        this.startTime = (Calendar) calendar.clone();
        refreshViews();
    }

    /**
     * Returns the held instance itself. Changing it alters what clicks pass on, but the labels
     * only follow on the next refresh.
     */
    public Calendar getStartTimeCalendar() {
        return startTime;
    }

    public void setEndTime(Calendar calendar) {
        this.endTime = (Calendar) calendar.clone();
        refreshViews();
    }

    public Calendar getEndTimeCalendar() {
        return endTime;
    }

    private void refreshViews() {
        boolean differentYear = false;
        Calendar now = Calendar.getInstance();
        // One year check decides the format for both blocks so they match. If either end is
        // outside the current year, both show the full date at 14sp; otherwise both show month and
        // day at 17sp. For example, a start on the last day of this year and an end on the first
        // day of next year gives full dates in both blocks.
        if (startTime.get(Calendar.YEAR) != now.get(Calendar.YEAR) ||
                endTime.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            differentYear = true;
        }
        refreshStartViews(differentYear);
        refreshEndViews(differentYear);
    }

    private void refreshStartViews(boolean differentYear) {
        Calendar startTime = this.startTime;
        if (differentYear) {
            mStartFirstTv.setText(CalendarUtil.formatDate(startTime) + " " + CalendarUtil.getWeekName(startTime));
            mStartFirstTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            mStartFirstTv.setText(CalendarUtil.formatMonthDay(startTime) + " " + CalendarUtil.getWeekName(startTime));
            mStartFirstTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }
        if (fullDay) {
            // GONE rather than INVISIBLE, so the block takes no space for the hidden time line.
            mStartSecondTv.setVisibility(GONE);
        } else {
            mStartSecondTv.setVisibility(VISIBLE);
            mStartSecondTv.setText(CalendarUtil.formatTime(startTime));
        }
    }

    private void refreshEndViews(boolean differentYear) {
        Calendar endTime = this.endTime;
        if (differentYear) {
            mEndFirstTv.setText(CalendarUtil.formatDate(endTime) + " " + CalendarUtil.getWeekName(endTime));
            mEndFirstTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            mEndFirstTv.setText(CalendarUtil.formatMonthDay(endTime) + " " + CalendarUtil.getWeekName(endTime));
            mEndFirstTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }
        if (fullDay) {
            mEndSecondTv.setVisibility(GONE);
        } else {
            mEndSecondTv.setVisibility(VISIBLE);
            mEndSecondTv.setText(CalendarUtil.formatTime(endTime));
        }
    }

    @Override
    public void onClick(View v) {
        // Both blocks share this handler, and the view id tells which end was tapped. Taps are
        // dropped while no listener is set.
        if (actionListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.interval_start:
                actionListener.onStartClick(startTime);
                break;
            case R.id.interval_end:
                actionListener.onEndClick(endTime);
                break;
        }
    }

    // Slanted separator line drawn across the center of the view
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children puts the separator on top of them.
        super.dispatchDraw(canvas);
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // slashLength / 2 is integer division, done before the multiply. With slashLength 88 px,
        // 44 × sin ≈ 15 and 44 × cos ≈ 41. The line then runs from (centerX − 15, centerY + 41) to
        // (centerX + 15, centerY − 41), leaning right from bottom to top.
        int dx = (int) (slashLength / 2 * Math.sin(SLASH_ANGLE));
        int dy = (int) (slashLength / 2 * Math.cos(SLASH_ANGLE));
        canvas.drawLine(centerX - dx, centerY + dy, centerX + dx, centerY - dy, slashPaint);
    }
}
