/*
 * Builds a white vertical panel of an optional title, an optional row of reminder buttons and a
 * DatePickerViewGroup, and shows it through a PopupFrame over the activity's content view. Each
 * public constructor first runs the private one that builds the views, then wires its own listener
 * type to the picker, so the picker exists by then. show(type, ...) opens straight onto the
 * picker; show(editing) opens onto the button row, and expand() later swaps the row for the picker
 * inside the same popup. The popup is created on the first show and reused afterwards, so dismiss
 * before any show does nothing.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.mail.calendar.view.PopupFrame;
import com.zhengwu.wuhan.R;

import java.util.Calendar;

/**
 * A date and time picker shown at the bottom of an activity. Each caller's listener is told of
 * the confirmed time (and of cancel, or changes, where its listener has them). As a message
 * reminder it first offers buttons: 0 cancels the reminder (only while editing one), 2 asks for
 * the full picker ({@link #expand()}).
 */
public class TimePickerDialog {

    private final Activity activity;
    private final LinearLayout container;
    private final TextView titleView;
    private final LinearLayout buttonRow;
    private final Button cancelRemindButton;
    private final DatePickerViewGroup picker;
    /**
     * Null until the first show; getPopup creates it once, and later shows reuse it with the same
     * container.
     */
    private PopupFrame popup;

    public TimePickerDialog(Activity activity, final DatePickerViewGroup.OnDateSelectListener listener) {
        this(activity);
        // Only the confirmed and changed calls reach the caller; the adapter swallows
        // onDateChanged(year, month, day, ...) and onTimeChanged.
        picker.setOnDateTimeListener(new ListenerAdapter() {
            @Override
            public void onDateTimeConfirmed(Calendar calendar) {
                listener.onDateSelected(calendar);
            }

            @Override
            public void onDateTimeChanged(Calendar calendar) {
                listener.onDateChanged(calendar);
            }
        });
    }

    public TimePickerDialog(Activity activity, final DatePickerViewGroup.OnDatePickedListener listener) {
        this(activity);
        picker.setOnDateTimeListener(new ListenerAdapter() {
            @Override
            public void onDateTimeConfirmed(Calendar calendar) {
                listener.onDatePicked(calendar);
            }

            @Override
            public void onDateTimeChanged(Calendar calendar) {
                listener.onDateChanged(calendar);
            }
        });
    }

    public TimePickerDialog(Activity activity, final DatePickerViewGroup.OnPickListener listener) {
        this(activity);
        // Only confirm is forwarded here; changes reach no one.
        picker.setOnDateTimeListener(new ListenerAdapter() {
            @Override
            public void onDateTimeConfirmed(Calendar calendar) {
                listener.onPickConfirm(calendar);
            }
        });
        // Cancel reports the picker's current calendar, so the caller learns what stood on the
        // wheels when the user backed out.
        picker.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPickCancel(picker.getCalendar());
            }
        });
    }

    /** A message reminder's picker: the buttons tell buttonListener, the picker tells listener. */
    public TimePickerDialog(Activity activity, DatePickerViewGroup.OnDateTimeListener listener,
            final PopupFrame.OnButtonClickListener buttonListener) {
        this(activity);
        // The caller's listener is set directly, so it hears all four picker calls, not only
        // confirm and change.
        picker.setOnDateTimeListener(listener);
        cancelRemindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onPopupButtonClick(0);
            }
        });
        // Added after the cancel button with the same zero width and weight 1: the two split the
        // row equally, and when cancel is gone this one takes the whole row.
        Button customButton = new Button(activity);
        customButton.setText(R.string.time_picker_custom_time);
        customButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onPopupButtonClick(2);
            }
        });
        buttonRow.addView(customButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * The order of addView sets the vertical order: title, button row, picker. Title and buttons
     * start gone, so a bare show displays only the picker.
     */
    private TimePickerDialog(Activity activity) {
        this.activity = activity;
        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        titleView = new TextView(activity);
        titleView.setVisibility(View.GONE);
        container.addView(titleView);
        buttonRow = new LinearLayout(activity);
        buttonRow.setVisibility(View.GONE);
        cancelRemindButton = new Button(activity);
        cancelRemindButton.setText(R.string.time_picker_cancel_remind);
        buttonRow.addView(cancelRemindButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        container.addView(buttonRow);
        picker = DatePickerViewGroup.create(activity);
        container.addView(picker);
    }

    public void setTitle(String title, boolean show) {
        titleView.setText(title);
        titleView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the picker of the given type (see {@link DatePickerViewGroup}) at the time, its
     * minutes in steps of minuteInterval (0: every minute); editing offers to cancel a reminder.
     */
    public void show(int type, long timeMillis, int minuteInterval, boolean editing) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        picker.setDatePickerType(type);
        // An interval of 0 or less becomes 1, so both 0 and -5 give every-minute steps.
        picker.setMinuteInterval(minuteInterval <= 0 ? 1 : minuteInterval);
        // This passes the date as the month page to open on and the time as hour and minute, so
        // seconds are dropped: 14:37:50 sets 14:37.
        picker.setStartPageMonth(calendar);
        picker.setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        // Hiding the buttons matters when the same dialog was earlier shown in button mode by
        // show(editing).
        buttonRow.setVisibility(View.GONE);
        picker.setVisibility(View.VISIBLE);
        cancelRemindButton.setVisibility(editing ? View.VISIBLE : View.GONE);
        getPopup().show();
    }

    public void showPicker(int type, long timeMillis, int minuteInterval, boolean editing) {
        show(type, timeMillis, minuteInterval, editing);
    }

    /** Shows a reminder's buttons; the picker itself shows on {@link #expand()}. */
    public void show(boolean editing) {
        // Starts at the current time in date-and-time mode, so after expand the picker opens on
        // now.
        Calendar calendar = Calendar.getInstance();
        picker.setDatePickerType(DatePickerViewGroup.TYPE_DATE_TIME);
        picker.setStartPageMonth(calendar);
        picker.setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        cancelRemindButton.setVisibility(editing ? View.VISIBLE : View.GONE);
        buttonRow.setVisibility(View.VISIBLE);
        picker.setVisibility(View.GONE);
        getPopup().show();
    }

    /** Shows the full picker under the reminder's buttons. */
    public void expand() {
        // Only swaps visibility inside the popup; it does not show the popup, so before a show
        // nothing appears, and a later show(editing) hides the picker again.
        buttonRow.setVisibility(View.GONE);
        picker.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    public void setMinuteWrapSelectorWheel(boolean wrap) {
        picker.setMinuteWrapSelectorWheel(wrap);
    }

    /** Whether the wheels stand in a single row; they always do here. */
    public void setSingleRow(boolean singleRow) {
    }

    private PopupFrame getPopup() {
        if (popup == null) {
            // The panel is attached under the activity's content view, looked up on the window's
            // decor view.
            ViewGroup root = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            popup = new PopupFrame(activity, root, container);
        }
        return popup;
    }

    /** Passes on the confirmed time; the other calls do nothing. */
    private static class ListenerAdapter implements DatePickerViewGroup.OnDateTimeListener {
        @Override
        public void onDateTimeConfirmed(Calendar calendar) {
        }

        @Override
        public void onDateTimeChanged(Calendar calendar) {
        }

        @Override
        public void onDateChanged(int year, int month, int day, Calendar calendar) {
        }

        @Override
        public void onTimeChanged(int hour, int minute, Calendar calendar) {
        }
    }
}
