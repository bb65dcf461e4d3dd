package com.tencent.mail.calendar.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Calendar;

import unnamed.CalendarAdapter;
import unnamed.CalendarDay;

/**
 * Stand-in for the mail calendar library's month calendar (no registry serves it): shows the
 * adapter's month as rows of day cells; a horizontal fling moves to the next or previous month.
 * Months run from 1 to 12. Its listener is told of a day selected, clicked or long clicked and of
 * the month changed; the time line listener of the month's index from the current month.
 */
public class CalendarScrollView extends LinearLayout implements CalendarAdapter.OnDayClickListener {

    public interface IDateSelectorActionListener {
        void onSelectDate(int year, int month, CalendarDay day, View view);

        void onClickDay(CalendarDay day, View view);

        void onLongClickDate(int year, int month, CalendarDay day, View view);

        void onChangeMonth(int month, int year);
    }

    /** The date listener under its other names. */
    public interface DateActionListener {
        void onSelectDate(int year, int month, CalendarDay day, View view);

        void onDateClick(CalendarDay day, View view);

        void onDateLongClick(int year, int month, CalendarDay day, View view);

        void onChangeMonth(int month, int year);
    }

    public interface TimeLineViewListener {
        void onCurrentItemChanged(int currentItem);
    }

    private CalendarAdapter adapter;
    private IDateSelectorActionListener dateListener;
    private TimeLineViewListener timeLineListener;
    private boolean selectedDayChangeAuto = true;
    private final GestureDetector gestureDetector;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildRows();
        }

        @Override
        public void onInvalidated() {
            buildRows();
        }
    };

    public CalendarScrollView(Context context) {
        this(context, null);
    }

    public CalendarScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                moveMonth(velocityX < 0 ? 1 : -1);
                return true;
            }
        });
    }

    public void setAdapter(CalendarAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        buildRows();
    }

    public void setDateActionListener(IDateSelectorActionListener listener) {
        dateListener = listener;
    }

    public void setDateActionListener(final DateActionListener listener) {
        dateListener = listener == null ? null : new IDateSelectorActionListener() {
            @Override
            public void onSelectDate(int year, int month, CalendarDay day, View view) {
                listener.onSelectDate(year, month, day, view);
            }

            @Override
            public void onClickDay(CalendarDay day, View view) {
                listener.onDateClick(day, view);
            }

            @Override
            public void onLongClickDate(int year, int month, CalendarDay day, View view) {
                listener.onDateLongClick(year, month, day, view);
            }

            @Override
            public void onChangeMonth(int month, int year) {
                listener.onChangeMonth(month, year);
            }
        };
    }

    public void setTimeLineViewListener(TimeLineViewListener listener) {
        timeLineListener = listener;
    }

    /** Whether moving to another month selects a day of it by itself. */
    public void setSeletedDayChangeAuto(boolean auto) {
        selectedDayChangeAuto = auto;
    }

    /** The current month's height: its rows of day cells. */
    public int getCurrentMonthHeight() {
        if (getChildCount() > 0 && getChildAt(0).getHeight() > 0) {
            return getChildAt(0).getHeight() * getChildCount() + getPaddingTop() + getPaddingBottom();
        }
        int rowHeight = (int) (40 * getResources().getDisplayMetrics().density);
        return (adapter == null ? 0 : adapter.getRowCount() * rowHeight) + getPaddingTop() + getPaddingBottom();
    }

    /** Shows this month and selects today. */
    public void scrollToToday() {
        if (adapter == null) {
            return;
        }
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) + 1;
        boolean monthChanged = adapter.getYear() != year || adapter.getMonth() != month;
        adapter.setMonth(year, month);
        adapter.selectDay(year, month, today.get(Calendar.DAY_OF_MONTH));
        buildRows();
        if (monthChanged) {
            notifyMonthChanged();
        }
        if (dateListener != null) {
            dateListener.onSelectDate(year, month, adapter.getSelectedDay(), this);
        }
    }

    @Override
    public void onDayClick(CalendarDay day, View view) {
        if (dateListener != null) {
            dateListener.onClickDay(day, view);
            dateListener.onSelectDate(day.getYear(), day.getMonth(), day, view);
        }
    }

    @Override
    public void onDayLongClick(CalendarDay day, View view) {
        if (dateListener != null) {
            dateListener.onLongClickDate(day.getYear(), day.getMonth(), day, view);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void moveMonth(int delta) {
        if (adapter == null) {
            return;
        }
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(adapter.getYear(), adapter.getMonth() - 1, 1);
        month.add(Calendar.MONTH, delta);
        int year = month.get(Calendar.YEAR);
        int newMonth = month.get(Calendar.MONTH) + 1;
        adapter.setMonth(year, newMonth);
        if (selectedDayChangeAuto) {
            adapter.selectDay(year, newMonth, 1);
        }
        buildRows();
        notifyMonthChanged();
        if (selectedDayChangeAuto && dateListener != null) {
            dateListener.onSelectDate(year, newMonth, adapter.getSelectedDay(), this);
        }
    }

    private void notifyMonthChanged() {
        if (dateListener != null) {
            dateListener.onChangeMonth(adapter.getMonth(), adapter.getYear());
        }
        if (timeLineListener != null) {
            Calendar today = Calendar.getInstance();
            int current = (adapter.getYear() - today.get(Calendar.YEAR)) * 12 + adapter.getMonth() - 1 - today.get(Calendar.MONTH);
            timeLineListener.onCurrentItemChanged(current);
        }
    }

    /** Lays the adapter's cells out in rows of seven. */
    private void buildRows() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        LinearLayout row = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            row.addView(adapter.getView(i, null, row), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
