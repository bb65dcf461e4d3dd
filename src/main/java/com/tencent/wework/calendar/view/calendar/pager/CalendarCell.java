/*
 * A View that draws one day of the calendar: the day number, an optional round background and an
 * optional schedule dot below the number. onDraw picks one of three styles in priority order,
 * selected, then today, then normal with a separate weekend text color. Each style has its own
 * text, mark and background colors, which init fills with defaults. onMeasure forces the height to
 * cellHeight, and nothing is drawn until day info is set and the content is visible.
 */
package com.tencent.wework.calendar.view.calendar.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.CalendarDay3;
import unnamed.ColorCompat;

public class CalendarCell extends View {

    protected Paint         paint;
    protected CalendarDay3  dayInfo;
    /**
     * onDraw draws only when this equals View.VISIBLE; the field starts at 0, which is
     * View.VISIBLE, and changing it does not redraw the cell.
     */
    protected int           contentVisibility;

    protected boolean       today;
    protected boolean       selected;

    /**
     * A static default, so every cell starts at the same 40dp height unless setCellHeight changes
     * it.
     */
    public static int       defaultCellHeight = AppUtils.dip2px(40.0F);
    private int cellHeight  = defaultCellHeight;

    private int normalTextColor;
    private int weekendTextColor;
    private int selectedTextColor;
    private int todayTextColor;

    private int normalMarkColor;
    private int selectedMarkColor;
    private int todayMarkColor;

    private int selectedBgColor;
    private int todayBgColor;
    private int bgSize;

    private int scheduleMarkSize;
    private int scheduleMarkMarginTop;

    public CalendarCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CalendarCell(Context context) {
        super(context);
        init();
    }

    public CalendarCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The paint must exist before applyDefaults runs, because setTextSize writes to it.
        initPaint();
        today = false;
        selected = false;
        applyDefaults();
    }

    public void setCellHeight(int cellHeight) {
        if (this.cellHeight != cellHeight) {
            this.cellHeight = cellHeight;
            requestLayout();
            invalidate();
        }
    }

    public boolean isToday() {
        return today;
    }

    private void applyDefaults() {
        // Arguments run normal, today, selected: the link color is used for normal and today dots,
        // and white for the dot drawn over the selected background.
        setScheduleMarkColor(ColorCompat.getColor(getContext(), R.color.config_color_link),
                ColorCompat.getColor(getContext(), R.color.config_color_link),
                ColorCompat.getColor(getContext(), com.tencent.qmui.R.color.qmui_config_color_white));

        // Arguments run normal, selected, weekend, today, so selected text is white over the
        // colored circle.
        setTextColor(ColorCompat.getColor(getContext(), R.color.config_color_gray_1),
                ColorCompat.getColor(getContext(), com.tencent.qmui.R.color.qmui_config_color_white),
                ColorCompat.getColor(getContext(), R.color.config_color_gray_5),
                ColorCompat.getColor(getContext(), R.color.config_color_gray_1));

        setTextSize(AppUtils.spToPx(14.0F));

        // The first color fills the selected circle and the second fills the today circle.
        setSelectedBgColor(ColorCompat.getColor(getContext(), R.color.config_color_link),
                ColorCompat.getColor(getContext(), R.color.config_color_gray_9));

        setBgSize(AppUtils.dip2px(32.0F));
        setScheduleMarkSize(AppUtils.dip2px(4.0F));
        setScheduleMarkMarginTop(AppUtils.dip2px(2.0F));
    }

    public void setScheduleMarkMarginTop(int scheduleMarkMarginTop) {
        if (this.scheduleMarkMarginTop != scheduleMarkMarginTop) {
            this.scheduleMarkMarginTop = scheduleMarkMarginTop;
            invalidate();
        }
    }

    public void setTextColor(int normalTextColor, int selectedTextColor, int weekendTextColor, int todayTextColor) {
        this.normalTextColor = normalTextColor;
        this.selectedTextColor = selectedTextColor;
        this.weekendTextColor = weekendTextColor;
        this.todayTextColor = todayTextColor;
        invalidate();
    }

    public void setSelectedBgColor(int selectedBgColor, int todayBgColor) {
        if (this.selectedBgColor != selectedBgColor) {
            this.selectedBgColor = selectedBgColor;
        }

        if (this.todayBgColor != todayBgColor) {
            this.todayBgColor = todayBgColor;
        }

        invalidate();
    }

    public void setBgSize(int bgSize) {
        if (this.bgSize != bgSize) {
            this.bgSize = bgSize;
            invalidate();
        }
    }

    public void setScheduleMarkSize(int scheduleMarkSize) {
        if (this.scheduleMarkSize != scheduleMarkSize) {
            this.scheduleMarkSize = scheduleMarkSize;
            invalidate();
        }
    }

    /**
     * No invalidate here; new mark colors appear at the next draw.
     */
    public void setScheduleMarkColor(int normalMarkColor, int todayMarkColor, int selectedMarkColor) {
        this.todayMarkColor = todayMarkColor;
        this.selectedMarkColor = selectedMarkColor;
        this.normalMarkColor = normalMarkColor;
    }

    public void setDayInfo(CalendarDay3 dayInfo) {
        if (this.dayInfo != dayInfo) {
            this.dayInfo = dayInfo;
            invalidate();
        }
    }

    public CalendarDay3 getDayInfo() {
        return dayInfo;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec, while height is always exactly cellHeight whatever the
        // parent offers.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public void setSelected(boolean selected) {
        if (this.selected != selected) {
            this.selected = selected;
            invalidate();
        }
    }

    public void setIsToday(boolean today) {
        if (this.today != today) {
            this.today = today;
            invalidate();
        }
    }

    public void setContentVisibility(int visibility) {
        if (this.contentVisibility != visibility) {
            this.contentVisibility = visibility;
        }
    }

    public int getContentVisibility() {
        return contentVisibility;
    }

    public boolean isCellSelected() {
        return selected;
    }

    protected void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextSize(int size) {
        paint.setTextSize(size);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.contentVisibility != View.VISIBLE || dayInfo == null) return;
        String day = String.valueOf(dayInfo.getDay());
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        int width = getWidth();
        int height = getHeight();
        // baseline that centers the day number vertically
        int baseLine = (height - fontMetricsInt.descent + fontMetricsInt.ascent) / 2
                - fontMetricsInt.ascent;
        // Center of the schedule dot, placed below the text's descent plus the margin; with the
        // numbers above plus margin 2 and size 4 it is 24+3+2+2 = 31.
        int markTop = baseLine + fontMetricsInt.descent + scheduleMarkMarginTop + scheduleMarkSize / 2;
        // The clamp applies to this draw only, so the configured size is kept for later layouts.
        int bgSize = Math.min(Math.min(width, height), this.bgSize);
        // Selected takes priority over today, so a selected today cell uses the selected colors.
        if (selected) {
            paint.setColor(selectedBgColor);
            canvas.drawCircle(width / 2, height / 2, bgSize / 2, paint);
            paint.setColor(selectedTextColor);
            canvas.drawText(day, width / 2, baseLine, paint);
            if (dayInfo.hasSchedule()) {
                paint.setColor(selectedMarkColor);
                canvas.drawCircle(width / 2, markTop, scheduleMarkSize / 2, paint);
            }
        } else if (today) {
            paint.setColor(todayBgColor);
            canvas.drawCircle(width / 2, height / 2, bgSize / 2, paint);
            paint.setColor(todayTextColor);
            canvas.drawText(day, width / 2, baseLine, paint);
            if (dayInfo.hasSchedule()) {
                paint.setColor(todayMarkColor);
                canvas.drawCircle(width / 2, markTop, scheduleMarkSize / 2, paint);
            }
        } else {
            // The weekend color applies only in the normal style; selected and today cells ignore
            // it.
            if (dayInfo.isWeekend()) {
                paint.setColor(weekendTextColor);
            } else {
                paint.setColor(normalTextColor);
            }
            canvas.drawText(day, width / 2, baseLine, paint);
            if (dayInfo.hasSchedule()) {
                paint.setColor(normalMarkColor);
                canvas.drawCircle(width / 2, markTop, scheduleMarkSize / 2, paint);
            }
        }
    }
}
