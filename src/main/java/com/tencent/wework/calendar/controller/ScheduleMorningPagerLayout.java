/*
 * Morning schedule page; adds no behaviour to ScheduleWeekPagerLayout, and CalendarWeekContainer
 * creates it for the Morning tab.
 */
package com.tencent.wework.calendar.controller;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 上午日程列表
 */
public class ScheduleMorningPagerLayout extends ScheduleWeekPagerLayout {

    public ScheduleMorningPagerLayout(Context context) {
        super(context);
    }

    public ScheduleMorningPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
