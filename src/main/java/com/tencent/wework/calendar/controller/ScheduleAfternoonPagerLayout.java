/*
 * Afternoon schedule page; adds no behaviour to ScheduleWeekPagerLayout, and CalendarWeekContainer
 * creates it for the Afternoon tab.
 */
package com.tencent.wework.calendar.controller;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下午日程列表
 */
public class ScheduleAfternoonPagerLayout extends ScheduleWeekPagerLayout {

    public ScheduleAfternoonPagerLayout(Context context) {
        super(context);
    }

    public ScheduleAfternoonPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
