/*
 * Shows one calendar page as a GridView of CalendarCell children backed by a CalendarPageAdapter,
 * which setAdapter requires. Its lookups scan only the attached children and skip cells whose
 * content visibility is not VISIBLE. Month, year, week and dirty state are read from, or passed on
 * to, that adapter, which is how the pager marks pages for rebuilding.
 */
package com.tencent.wework.calendar.view.calendar.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.Calendar;

import unnamed.CalendarDay3;
import unnamed.CalendarPageAdapter;
import unnamed.Dirtyable;

public class CalendarPage extends GridView implements Dirtyable {

    public CalendarPage(Context context) {
        super(context);
    }

    public CalendarPage(Context context, AttributeSet set) {
        super(context, set);
    }

    public CalendarPage(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // let the grid measure its full content height instead of scrolling
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST));
    }

    /**
     * Compares the cell's 1-based month against Calendar's 0-based month; returns null when no
     * visible cell matches.
     */
    public CalendarCell findCellByDate(Calendar c) {
        int count = this.getChildCount();
        CalendarCell view;
        for (int i = 0; i < count; i++) {
            // The cast assumes every child is a CalendarCell, which holds when the adapter creates
            // the cells.
            view = (CalendarCell) getChildAt(i);
            if (view.getContentVisibility() == View.VISIBLE) {
                CalendarDay3 date = view.getDayInfo();
                if (date != null && date.getYear() == c.get(Calendar.YEAR) &&
                        date.getMonth() - 1 == c.get(Calendar.MONTH) &&
                        date.getDay() == c.get(Calendar.DATE)) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first cell in grid order whose content is visible, or null if the page has none.
     */
    public CalendarCell getFirstDayView() {
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            final CalendarCell view = (CalendarCell) getChildAt(i);
            if (view.getContentVisibility() == View.VISIBLE) {
                return view;
            }
        }

        return null;
    }

    public CalendarCell getSelectedCell() {
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            final CalendarCell view = (CalendarCell) getChildAt(i);
            if (view.getContentVisibility() == View.VISIBLE && view.isCellSelected()) {
                return view;
            }
        }

        return null;
    }

    public CalendarCell getTodayCell() {
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            final CalendarCell view = (CalendarCell) getChildAt(i);
            if (view.getContentVisibility() == View.VISIBLE && view.isToday()) {
                return view;
            }
        }

        return null;
    }


    @Override
    public void setAdapter(ListAdapter adapter) {
        // Rejecting any other adapter is what makes the unchecked casts in the getters and in
        // setDirty valid.
        if (!(adapter instanceof CalendarPageAdapter)) throw new IllegalArgumentException("must use CalendarPageAdapter");
        super.setAdapter(adapter);
    }

    public int getMonth() {
        return ((CalendarPageAdapter)getAdapter()).getMonth();
    }

    public int getYear() {
        return ((CalendarPageAdapter) getAdapter()).getYear();
    }

    public int getWeek() {
        return ((CalendarPageAdapter)getAdapter()).getWeek();
    }

    @Override
    public void setDirty() {
        if (this.getAdapter() != null) {
            CalendarPageAdapter adapter = (CalendarPageAdapter) getAdapter();
            adapter.setDirty();
        }
    }

    @Override
    public boolean isDirty() {
        // A page without an adapter counts as clean, and setDirty does nothing on it.
        if (this.getAdapter() == null) return false;
        return ((CalendarPageAdapter)getAdapter()).needsUpdate();
    }
}
