/*
 * Stacks a date wheel picker above a 24-hour time picker and keeps one Calendar in step with both.
 * setup copies the initial moment, hides the time picker unless the type is TYPE_DATE_TIME, fills
 * both pickers from the calendar and attaches the listeners that write each edit back into it, so
 * no change is reported before setup runs. Each edit is passed to the OnPickListener together with
 * the shared calendar object itself, while pick and getCalendar hand out clones.
 */
package com.tencent.wework.calendar.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Picks a day (type 1) or a day and a time (type 2) for a schedule.
 */
public class CalendarPickerView extends LinearLayout {

    public interface OnPickListener {
        void onPicked(Calendar calendar);

        void onDateChanged(int year, int monthOfYear, Calendar calendar);

        void onTimeChanged(int hourOfDay, int minute, int second, Calendar calendar);
    }

    public static final int TYPE_DATE = 1;
    public static final int TYPE_DATE_TIME = 2;

    /**
     * Callbacks pass this very object, so a listener that keeps it sees later edits; pick and
     * getCalendar give copies instead.
     */
    private final Calendar calendar = Calendar.getInstance();
    private DatePicker datePicker;
    private TimePicker timePicker;
    private OnPickListener listener;

    public CalendarPickerView(Context context) {
        this(context, null);
    }

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // wheels, as a dialog on a phone's screen holds the day and the time above its buttons
        Context wheels = new android.view.ContextThemeWrapper(context, android.R.style.Theme_Holo_Light);
        datePicker = new DatePicker(wheels);
        // Hides the calendar grid beside the spinners so only the wheels show.
        datePicker.setCalendarViewShown(false);
        timePicker = new TimePicker(wheels);
        timePicker.setIs24HourView(true);
        addView(datePicker);
        addView(timePicker);
    }

    public void setup(Calendar initial, int type) {
        // A null initial keeps the calendar's current value: the creation time on a first call, or
        // the last edit on a repeat call.
        if (initial != null) {
            calendar.setTimeInMillis(initial.getTimeInMillis());
        }
        // With TYPE_DATE, or any other value, the time picker is hidden but the calendar keeps its
        // hour and minute, so pick still reports them.
        timePicker.setVisibility(type == TYPE_DATE_TIME ? VISIBLE : GONE);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are 0-based like Calendar's; this set leaves hour,
                        // minute and second as they were.
                        calendar.set(year, monthOfYear, dayOfMonth);
                        if (listener != null) {
                            listener.onDateChanged(year, monthOfYear, calendar);
                        }
                    }
                });
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                // Seconds are zeroed on every time edit, so a picked time falls on a whole minute;
                // milliseconds are left as they were.
                calendar.set(Calendar.SECOND, 0);
                if (listener != null) {
                    listener.onTimeChanged(hourOfDay, minute, 0, calendar);
                }
            }
        });
    }

    public void setOnPickListener(OnPickListener listener) {
        this.listener = listener;
    }

    /** Reports the picked moment. */
    public void pick() {
        if (listener != null) {
            // A clone, so the receiver can change it without moving the pickers' value.
            listener.onPicked((Calendar) calendar.clone());
        }
    }

    public Calendar getCalendar() {
        return (Calendar) calendar.clone();
    }
}
