/*
 * Lays out a month grid with previous and next arrows, a time picker, an AM/PM wheel and cancel
 * and confirm buttons, and the picker type decides which of these are visible. Every change is
 * written into the shared selected Calendar, while page holds the first day of the month on show.
 * Picking a day rebuilds the grid and then notifies the listeners. Listeners always receive
 * copies, so they cannot change that state. Confirm and cancel both dismiss the nearest enclosing
 * PopupFrame, if there is one.
 */
package com.tencent.mail.calendar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * Stand-in for the mail calendar library's date picker (no registry serves it): a month page to
 * pick a day, a time picker below it, and cancel and confirm buttons; the type says which of them
 * show. Months in the callbacks are 0-based, as in {@link Calendar}.
 */
public class DatePickerViewGroup extends LinearLayout {

    /** Only the time. */
    public static final int TYPE_TIME = 0;
    /** Only the day. */
    public static final int TYPE_DATE = 1;
    /** The day and the time. */
    public static final int TYPE_DATE_TIME = 2;
    /** The day and the half of it (morning from 0:00, afternoon from 12:00). */
    public static final int TYPE_DATE_HALF_DAY = 3;

    public interface DatePickerListener {
        void onTimeSelected(Calendar calendar);

        void onTimePreview(Calendar calendar);

        void onDateChanged(int year, int month, int day, Calendar calendar);

        void onMonthChanged(int year, int month, Calendar calendar);
    }

    public interface OnDateTimeListener {
        void onDateTimeConfirmed(Calendar calendar);

        void onDateTimeChanged(Calendar calendar);

        void onDateChanged(int year, int month, int day, Calendar calendar);

        void onTimeChanged(int hour, int minute, Calendar calendar);
    }

    public interface OnDateSelectListener {
        void onDateSelected(Calendar calendar);

        void onDateChanged(Calendar calendar);
    }

    public interface OnDatePickedListener {
        void onDatePicked(Calendar calendar);

        void onDateChanged(Calendar calendar);
    }

    public interface OnPickListener {
        void onPickCancel(Calendar calendar);

        void onPickConfirm(Calendar calendar);
    }

    private final Calendar selected = Calendar.getInstance();
    private final Calendar page = Calendar.getInstance();
    private final TextView monthTitle;
    private final LinearLayout monthView;
    private final LinearLayout dayRows;
    private final TimePicker timePicker;
    private final android.widget.NumberPicker halfDayPicker;
    private int beginHour = 0;
    private int endHour = 23;
    private int type = TYPE_DATE_TIME;
    private DatePickerListener datePickerListener;
    private OnDateTimeListener dateTimeListener;
    private OnClickListener cancelListener;

    public DatePickerViewGroup(Context context) {
        this(context, null);
    }

    public DatePickerViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);

        monthView = new LinearLayout(context);
        monthView.setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = newCell("<");
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(-1);
            }
        });
        monthTitle = newCell("");
        TextView next = newCell(">");
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(1);
            }
        });
        header.addView(previous, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(monthTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        monthView.addView(header);
        dayRows = new LinearLayout(context);
        dayRows.setOrientation(VERTICAL);
        monthView.addView(dayRows);
        addView(monthView);

        timePicker = new TimePicker(context);
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker picker, int hourOfDay, int minute) {
                selected.set(Calendar.HOUR_OF_DAY, hourOfDay);
                selected.set(Calendar.MINUTE, minute);
                if (dateTimeListener != null) {
                    dateTimeListener.onTimeChanged(hourOfDay, minute, copy(selected));
                }
                notifyChanged();
            }
        });
        addView(timePicker);

        halfDayPicker = new android.widget.NumberPicker(context);
        halfDayPicker.setMinValue(0);
        halfDayPicker.setMaxValue(1);
        halfDayPicker.setDisplayedValues(new DateFormatSymbols().getAmPmStrings());
        halfDayPicker.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                selected.set(Calendar.HOUR_OF_DAY, newVal * 12);
                selected.set(Calendar.MINUTE, 0);
                notifyChanged();
            }
        });
        addView(halfDayPicker);

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                dismissPopup();
            }
        });
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        buttons.addView(cancel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(buttons);

        setDatePickerType(TYPE_DATE_TIME);
        setStartPageMonth(selected);
        setTime(selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE));
    }

    public static DatePickerViewGroup create(Context context) {
        return new DatePickerViewGroup(context);
    }

    public void setDatePickerListener(DatePickerListener listener) {
        datePickerListener = listener;
    }

    public void setOnDateTimeListener(OnDateTimeListener listener) {
        dateTimeListener = listener;
    }

    /** Told when cancel is clicked. */
    public void setOnCancelListener(OnClickListener listener) {
        cancelListener = listener;
    }

    /** Shows the month of the calendar, with its day selected. */
    public void setStartPageMonth(Calendar calendar) {
        selected.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        page.setTimeInMillis(selected.getTimeInMillis());
        page.set(Calendar.DAY_OF_MONTH, 1);
        buildMonth();
    }

    /** Only hours from begin to end can be picked. */
    public void setHourRange(int begin, int end) {
        beginHour = begin;
        endHour = end;
        timePicker.setHourRange(begin, end);
    }

    /** The first (lower) or last hour that can be picked. */
    public int getHourBound(boolean lower) {
        return lower ? beginHour : endHour;
    }

    public void setTime(int hour, int minute) {
        selected.set(Calendar.HOUR_OF_DAY, hour);
        selected.set(Calendar.MINUTE, minute);
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
        halfDayPicker.setValue(hour >= 12 ? 1 : 0);
    }

    public void setMinuteInterval(int interval) {
        timePicker.setMinuteInterval(interval);
    }

    public void setMinuteWrapSelectorWheel(boolean wrap) {
        timePicker.setMinuteWrapSelectorWheel(wrap);
    }

    /** One of the TYPE_ values: which of the month, the time and the half day show. */
    public void setDatePickerType(int type) {
        this.type = type;
        monthView.setVisibility(type == TYPE_TIME ? GONE : VISIBLE);
        timePicker.setVisibility(type == TYPE_TIME || type == TYPE_DATE_TIME ? VISIBLE : GONE);
        halfDayPicker.setVisibility(type == TYPE_DATE_HALF_DAY ? VISIBLE : GONE);
    }

    /** The picked date and time. */
    public Calendar getCalendar() {
        Calendar result = copy(selected);
        if (type == TYPE_DATE) {
            result.set(Calendar.HOUR_OF_DAY, 0);
            result.set(Calendar.MINUTE, 0);
        }
        return result;
    }

    private void confirm() {
        Calendar result = getCalendar();
        if (datePickerListener != null) {
            datePickerListener.onTimeSelected(copy(result));
        }
        if (dateTimeListener != null) {
            dateTimeListener.onDateTimeConfirmed(copy(result));
        }
        dismissPopup();
    }

    private void dismissPopup() {
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof PopupFrame) {
                ((PopupFrame) parent).dismiss();
                return;
            }
        }
    }

    private void notifyChanged() {
        if (datePickerListener != null) {
            datePickerListener.onTimePreview(getCalendar());
        }
        if (dateTimeListener != null) {
            dateTimeListener.onDateTimeChanged(getCalendar());
        }
    }

    private void moveMonth(int delta) {
        page.add(Calendar.MONTH, delta);
        buildMonth();
        int year = page.get(Calendar.YEAR);
        int month = page.get(Calendar.MONTH);
        if (datePickerListener != null) {
            datePickerListener.onMonthChanged(year, month, copy(page));
        }
    }

    private void selectDay(int day) {
        selected.set(page.get(Calendar.YEAR), page.get(Calendar.MONTH), day);
        buildMonth();
        int year = selected.get(Calendar.YEAR);
        int month = selected.get(Calendar.MONTH);
        if (datePickerListener != null) {
            datePickerListener.onDateChanged(year, month, day, getCalendar());
        }
        if (dateTimeListener != null) {
            dateTimeListener.onDateChanged(year, month, day, getCalendar());
        }
        notifyChanged();
    }

    /** Lays out the page's month: a row per week, the selected day marked. */
    private void buildMonth() {
        monthTitle.setText(String.format(Locale.getDefault(), "%d-%02d", page.get(Calendar.YEAR), page.get(Calendar.MONTH) + 1));
        dayRows.removeAllViews();
        int firstColumn = (page.get(Calendar.DAY_OF_WEEK) - page.getFirstDayOfWeek() + 7) % 7;
        int days = page.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean selectedMonth = page.get(Calendar.YEAR) == selected.get(Calendar.YEAR)
                && page.get(Calendar.MONTH) == selected.get(Calendar.MONTH);
        LinearLayout row = null;
        for (int cell = 0; cell < firstColumn + days; cell++) {
            if (cell % 7 == 0) {
                row = new LinearLayout(getContext());
                dayRows.addView(row);
            }
            final int day = cell - firstColumn + 1;
            TextView view = newCell(day > 0 ? String.valueOf(day) : "");
            if (day > 0) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectDay(day);
                    }
                });
                if (selectedMonth && day == selected.get(Calendar.DAY_OF_MONTH)) {
                    view.setBackgroundColor(0xFF1976D2);
                    view.setTextColor(Color.WHITE);
                }
            }
            row.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // The last week is filled up so that its days keep their columns.
        while (row != null && row.getChildCount() < 7) {
            row.addView(newCell(""), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private TextView newCell(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        return view;
    }

    private static Calendar copy(Calendar calendar) {
        return (Calendar) calendar.clone();
    }
}
