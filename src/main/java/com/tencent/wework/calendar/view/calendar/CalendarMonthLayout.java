/*
 * Month variant of CalendarBaseLayout, whose pager is a CalendarMonthPager.
 */
package com.tencent.wework.calendar.view.calendar;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.calendar.view.calendar.pager.CalendarBasePager;
import com.tencent.wework.calendar.view.calendar.pager.CalendarMonthPager;

public class CalendarMonthLayout extends CalendarBaseLayout {

    public CalendarMonthLayout(Context context) {
        super(context);
    }

    public CalendarMonthLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected CalendarBasePager createCalendarPager() {
        return createMonthPager();
    }


    /**
     * Separate factory that subclasses can override to supply a different month pager; it is
     * called during the base constructor, so it cannot rely on subclass fields.
     */
    protected CalendarMonthPager createMonthPager() {
        return new CalendarMonthPager(getContext());
    }
}
