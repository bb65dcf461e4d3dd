package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.mail.calendar.model.MonthStatus;

import java.util.Calendar;

/**
 * The day cells of one month for a month calendar (months run from 1 to 12): blank cells before
 * the first day so that days keep their weekday columns, the selected day and today marked, and
 * each day's status from the month status shown as its colour: in the attendance calendar (type
 * 3) a day with records is green and one with an exception red; in the work log calendar (type 4)
 * a day with a log is green.
 */
public class CalendarAdapter extends BaseAdapter {

    public static final int TYPE_ATTENDANCE = 3;
    public static final int TYPE_WORK_LOG = 4;

    /** Told when a day cell is clicked or long clicked. */
    public interface OnDayClickListener {
        void onDayClick(CalendarDay day, View view);

        void onDayLongClick(CalendarDay day, View view);
    }

    private final Context context;
    private int type = TYPE_ATTENDANCE;
    private int year;
    private int month;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private MonthStatus monthStatus;
    private OnDayClickListener listener;
    private int firstColumn;
    private int days;

    public CalendarAdapter(Context context) {
        this.context = context;
        Calendar today = Calendar.getInstance();
        setSelectedDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        setMonth(selectedYear, selectedMonth);
    }

    public void setOnItemClickListener(OnDayClickListener listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** Shows the date's month, with the date selected. */
    public void setDate(Calendar date) {
        selectDay(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
        setMonth(selectedYear, selectedMonth);
    }

    /** Selects the day and redraws the cells, as the screens move the selection without redrawing. */
    public void selectDay(int year, int month, int day) {
        setSelectedDate(year, month, day);
        notifyDataSetChanged();
    }

    public void setSelectedDate(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public CalendarDay getSelectedDay() {
        return new CalendarDay(selectedYear, selectedMonth, selectedDay);
    }

    /** The month whose days are shown. */
    public void setMonth(int year, int month) {
        this.year = year;
        this.month = month;
        setDirty();
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    /** The days' statuses; one for another month is kept but not shown. */
    public void setMonthStatus(MonthStatus status) {
        monthStatus = status;
    }

    public void setStatus(MonthStatus status) {
        setMonthStatus(status);
    }

    /** Works the month's layout out again before the next drawing. */
    public void setDirty() {
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        firstColumn = (first.get(Calendar.DAY_OF_WEEK) - first.getFirstDayOfWeek() + 7) % 7;
        days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The number of week rows the month takes. */
    public int getRowCount() {
        return (firstColumn + days + 6) / 7;
    }

    @Override
    public int getCount() {
        return getRowCount() * 7;
    }

    /** The day in the cell, or null for a blank cell. */
    @Override
    public CalendarDay getItem(int position) {
        int day = position - firstColumn + 1;
        return day >= 1 && day <= days ? new CalendarDay(year, month, day) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        final CalendarDay day = getItem(position);
        view.setOnClickListener(null);
        view.setOnLongClickListener(null);
        if (day == null) {
            view.setText("");
            view.setBackground(null);
            return view;
        }
        view.setText(String.valueOf(day.getDay()));
        boolean selected = year == selectedYear && month == selectedMonth && day.getDay() == selectedDay;
        int statusColor = getStatusColor(day.getDay());
        if (selected) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0xFF1976D2);
            view.setBackground(circle);
            view.setTextColor(Color.WHITE);
        } else {
            view.setBackground(null);
            view.setTextColor(statusColor != 0 ? statusColor : isToday(day) ? 0xFF1976D2 : Color.BLACK);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDayClick(day, v);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onDayLongClick(day, v);
                }
                return listener != null;
            }
        });
        return view;
    }

    private int getStatusColor(int day) {
        if (monthStatus == null || monthStatus.year != year || monthStatus.month != month || day > monthStatus.dayStatus.length) {
            return 0;
        }
        MonthStatus.Status status = monthStatus.dayStatus[day - 1];
        if (status == MonthStatus.Status.OK) {
            return 0xFF1AAD19;
        }
        if (status == MonthStatus.Status.EXCEPTION && type == TYPE_ATTENDANCE) {
            return 0xFFE53935;
        }
        return 0;
    }

    private static boolean isToday(CalendarDay day) {
        Calendar today = Calendar.getInstance();
        return today.get(Calendar.YEAR) == day.getYear() && today.get(Calendar.MONTH) + 1 == day.getMonth()
                && today.get(Calendar.DAY_OF_MONTH) == day.getDay();
    }
}
