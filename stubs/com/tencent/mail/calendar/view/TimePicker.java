/*
 * Pairs an hour wheel with a minute wheel whose values are step indexes, so a minute is the index
 * times minuteInterval. Both wheels report to one shared listener, passing the current hour and
 * minute.
 */
package com.tencent.mail.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * Stand-in for the mail calendar library's time picker (no registry serves it): an hour and a
 * minute wheel; the hours may be bounded and the minutes stepped.
 */
public class TimePicker extends LinearLayout {

    public interface OnTimeChangedListener {
        void onTimeChanged(TimePicker picker, int hourOfDay, int minute);
    }

    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private int minuteInterval = 1;
    private OnTimeChangedListener listener;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hourPicker = new NumberPicker(context);
        minutePicker = new NumberPicker(context);
        addView(hourPicker);
        addView(minutePicker);
        setHourRange(0, 23);
        setMinuteInterval(1);
        android.widget.NumberPicker.OnValueChangeListener changed = new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                if (listener != null) {
                    listener.onTimeChanged(TimePicker.this, getCurrentHour(), getCurrentMinute());
                }
            }
        };
        hourPicker.setOnValueChangedListener(changed);
        minutePicker.setOnValueChangedListener(changed);
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.listener = listener;
    }

    /** Only hours from begin to end (both included) can be picked. */
    public void setHourRange(int begin, int end) {
        hourPicker.setMinValue(Math.max(0, Math.min(begin, end)));
        hourPicker.setMaxValue(Math.min(23, Math.max(begin, end)));
    }

    /** Minutes go in steps of interval (1 to 30); a picked time rounds down to a step. */
    public void setMinuteInterval(int interval) {
        int minute = getCurrentMinute();
        minuteInterval = Math.max(1, Math.min(30, interval));
        int count = 60 / minuteInterval;
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            labels[i] = String.format("%02d", i * minuteInterval);
        }
        minutePicker.setDisplayedValues(null);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(count - 1);
        minutePicker.setDisplayedValues(labels);
        setCurrentMinute(minute);
    }

    public void setMinuteWrapSelectorWheel(boolean wrap) {
        minutePicker.setWrapSelectorWheel(wrap);
    }

    public int getCurrentHour() {
        return hourPicker.getValue();
    }

    public void setCurrentHour(int hour) {
        hourPicker.setValue(hour);
    }

    public int getCurrentMinute() {
        return minutePicker == null ? 0 : minutePicker.getValue() * minuteInterval;
    }

    public void setCurrentMinute(int minute) {
        minutePicker.setValue(Math.max(0, Math.min(59, minute)) / minuteInterval);
    }
}
