/*
 * Builds a vertical calendar block: a seven-column row of short weekday names on top, and below it
 * a pager that each subclass supplies through createCalendarPager. The startFromMonday flag and
 * the day-info transformer are stored here and pushed down to the pager whenever they change, and
 * the header is relabelled to match the week start. The constructor builds the header before
 * asking for the pager. So the subclass factory runs inside this constructor, before the
 * subclass's own field initializers have run.
 */
package com.tencent.wework.calendar.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.calendar.view.calendar.pager.CalendarBasePager;
import com.zhengwu.wuhan.R;

import unnamed.CalendarDayInfoProvider;
import unnamed.ColorCompat;

public abstract class CalendarBaseLayout<T extends CalendarBasePager> extends LinearLayout {
    /**
     * String resource ids for the short weekday names, Monday through Sunday; index i is the label
     * of header column i.
     */
    private static int[] weekNamesMondayFirst = new int[]{R.string.calendar_schedule_week_monday_short, R.string.calendar_schedule_week_tuesday_short,
            R.string.calendar_schedule_week_wednesday_short, R.string.calendar_schedule_week_thursday_short,
            R.string.calendar_schedule_week_friday_short, R.string.calendar_schedule_week_saturday_short, R.string.calendar_schedule_week_sunday_short};

    /**
     * The same seven names in Sunday-first order, used when startFromMonday is false.
     */
    private static int[] weekNamesSundayFirst = new int[]{R.string.calendar_schedule_week_sunday_short, R.string.calendar_schedule_week_monday_short,
            R.string.calendar_schedule_week_tuesday_short, R.string.calendar_schedule_week_wednesday_short,
            R.string.calendar_schedule_week_thursday_short, R.string.calendar_schedule_week_friday_short,
            R.string.calendar_schedule_week_saturday_short};

    /**
     * 默认从周一开始布局
     */
    private boolean startFromMonday = true;

    /**
     * Header row height in pixels, read from a dimension resource in the constructor;
     * CalendarScheduleLayout adds it to the pager heights when sizing and placing its children.
     */
    private int headerHeight;
    private LinearLayout headerLayout;
    private T calendarPager;

    /**
     * Starts as the provider's default transformer; setCalendarDayInfoTransformer forwards any
     * replacement to the pager.
     */
    private CalendarDayInfoProvider.DayInfoTransformer calendarDayInfoTransformer = CalendarDayInfoProvider.DEFAULT_TRANSFORMER;

    /**
     * Returns early when the value is unchanged; otherwise relabels the header columns in place
     * and tells the pager, so both agree on the first weekday.
     */
    public void setStartFromMonday(boolean startFromMonday) {
        if (this.startFromMonday == startFromMonday) {
            return;
        }
        this.startFromMonday = startFromMonday;
        updateHeader();
        calendarPager.setStartFromMonday(this.startFromMonday);
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public void setCalendarDayInfoTransformer(CalendarDayInfoProvider.DayInfoTransformer calendarDayInfoTransformer) {
        // Compares by reference, so passing the same transformer instance again does not reach the
        // pager.
        if (this.calendarDayInfoTransformer == calendarDayInfoTransformer) {
            return;
        }
        this.calendarDayInfoTransformer = calendarDayInfoTransformer;
        calendarPager.setCalendarDayInfoTransformer(calendarDayInfoTransformer);
    }

    public T getCalendarPager() {
        return calendarPager;
    }

    public CalendarDayInfoProvider.DayInfoTransformer getCalendarDayInfoTransformer() {
        return calendarDayInfoTransformer;
    }

    public CalendarBaseLayout(Context context) {
        this(context, null);
    }

    public CalendarBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(com.tencent.qmui.R.color.qmui_config_color_white);

        // 顶部周名称
        headerLayout = new LinearLayout(context);
        int headerHorizontalPadding = getResources().getDimensionPixelSize(R.dimen.qmui_calendar_pager_padding_hor);
        headerLayout.setPadding(headerHorizontalPadding, 0, headerHorizontalPadding, 0);
        // The header gets a fixed pixel height, while the pager below it takes whatever height
        // remains.
        headerHeight = getResources().getDimensionPixelSize(R.dimen.qmui_calendar_header_height);
        LayoutParams headerLP = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
        addView(headerLayout, headerLP);
        // At this point the header has no children, so updateHeader takes its creation branch and
        // adds the seven labels.
        updateHeader();

        // 日期
        calendarPager = createCalendarPager();
        // A height of 0 with weight 1 gives the pager all the vertical space left under the
        // fixed-height header.
        LayoutParams pagerLP = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        addView(calendarPager, pagerLP);
    }

    protected abstract T createCalendarPager();

    /**
     * Chooses the label order from startFromMonday and then works on the header's children. With 0
     * children it creates the seven labels; with 7 it rebinds them in place; any other count
     * throws. For example, switching to Sunday-first rebinds column 0 from Monday to Sunday
     * without creating new views.
     */
    private void updateHeader() {
        int[] usedWeekNames;
        if (startFromMonday) {
            usedWeekNames = weekNamesMondayFirst;
        } else {
            usedWeekNames = weekNamesSundayFirst;
        }

        if (headerLayout.getChildCount() == 0) {
            for (int i = 0; i < 7; i++) {
                TextView textView = createHeaderTextView();
                bindHeaderText(textView, usedWeekNames[i]);
                headerLayout.addView(textView);
            }
        } else if (headerLayout.getChildCount() == 7) {
            for (int i = 0; i < 7; i++) {
                bindHeaderText((TextView) headerLayout.getChildAt(i), usedWeekNames[i]);
            }
        } else {
            throw new RuntimeException("error childCount in mHeaderView: " + headerLayout.getChildCount());
        }
    }

    private TextView createHeaderTextView() {
        TextView textView = new TextView(getContext());
        // The single-argument setTextSize uses sp units. Width 0 with weight 1 makes the seven
        // labels share the row width equally.
        textView.setTextSize(11);
        textView.setTextColor(ColorCompat.getColor(getContext(), R.color.config_color_gray_1));
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return textView;
    }

    /**
     * Both branches set a colour because labels are reused when the week start changes. A column
     * that moves from Sunday to Monday must lose the lighter Saturday/Sunday colour it had before.
     */
    private void bindHeaderText(TextView textView, int text) {
        textView.setText(text);
        if (text == R.string.calendar_schedule_week_sunday_short || text == R.string.calendar_schedule_week_saturday_short) {
            textView.setTextColor(ColorCompat.getColor(getContext(), R.color.config_color_gray_5));
        } else {
            textView.setTextColor(ColorCompat.getColor(getContext(), R.color.config_color_gray_1));
        }
    }

    public void refreshData() {
        calendarPager.refreshData();
    }
}
