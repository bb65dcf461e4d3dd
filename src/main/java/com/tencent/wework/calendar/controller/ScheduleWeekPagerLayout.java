/*
 * Shows one list of schedule items with an empty-state view stacked above it in the same frame.
 * The constructor builds the RecyclerView and the adapter from createAdapter, registers itself as
 * the adapter's action listener, and forwards item actions to whatever listener is set. update
 * shows the empty view only when the calendar cache holds no events at all; otherwise it shows the
 * list with the given items.
 */
package com.tencent.wework.calendar.controller;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qmui.widget.QMUIEmptyView;
import com.tencent.wework.calendar.model.WWCalendarInfo;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;

import unnamed.CalendarInfoCache;
import unnamed.ColorCompat;
import unnamed.ScheduleAdapter;

/**
 * 周日程列表布局
 */
public class ScheduleWeekPagerLayout extends FrameLayout implements ScheduleAdapter.ActionListener {

    private RecyclerView mRecyclerView;
    private ScheduleAdapter scheduleAdapter;
    private QMUIEmptyView emptyView;
    private ScheduleAdapter.ActionListener actionListener;

    public ScheduleWeekPagerLayout(Context context) {
        this(context, null);
    }

    public ScheduleWeekPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        mRecyclerView = new RecyclerView(context);
        // createAdapter runs inside this constructor, so an override in a subclass runs before
        // that subclass's own fields are initialised.
        scheduleAdapter = createAdapter(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // Rows default to full width and their own content height.
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        scheduleAdapter.setActionListener(this);
        mRecyclerView.setAdapter(scheduleAdapter);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = new QMUIEmptyView(getContext());
        emptyView.setBackgroundResource(R.color.common_background_color);
        emptyView.setTitleColor(ColorCompat.getColor(getContext(), R.color.config_color_gray_6));
        // Added after the list, so it draws on top of it until hidden.
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onItemAction(ScheduleAdapter.ScheduleItemHolder holder, WWCalendarInfo info) {
        if (null != actionListener) {
            actionListener.onItemAction(holder, info);
        }
    }

    public void setActionListener(ScheduleAdapter.ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    protected ScheduleAdapter createAdapter(Context context) {
        return new ScheduleAdapter(context);
    }

    public void update(ArrayList<WWCalendarInfo> items) {
        // The check looks at the whole cache, not at items, so an empty items list while the cache
        // has events shows an empty list rather than the message.
        if (CalendarInfoCache.getInstance().getCalendarCount() <= 0) {
            mRecyclerView.setVisibility(GONE);
            emptyView.show(getResources().getString(R.string.calendar_no_schedule), null);
        } else {
            mRecyclerView.setVisibility(VISIBLE);
            scheduleAdapter.update(items);
            emptyView.hide();
        }
    }

}
