/*
 * Week variant of CalendarBaseLayout, whose pager is a CalendarWeekPager.
 */
package com.tencent.wework.calendar.view.calendar;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.calendar.view.calendar.pager.CalendarBasePager;
import com.tencent.wework.calendar.view.calendar.pager.CalendarWeekPager;

public class CalendarWeekLayout extends CalendarBaseLayout {

    public CalendarWeekLayout(Context context) {
        super(context);
    }

    public CalendarWeekLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected CalendarBasePager createCalendarPager() {
        return createWeekPager();
    }


    /**
     * Separate factory that subclasses can override to supply a different week pager; it runs
     * inside the base constructor, before any subclass fields are set.
     */
    protected CalendarWeekPager createWeekPager() {
        return new CalendarWeekPager(getContext());
    }
}
