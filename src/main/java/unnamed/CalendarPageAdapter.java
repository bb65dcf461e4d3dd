/*
 * Wraps one CalendarDayList and renders each day as a CalendarCell, reusing the recycled view when
 * it is one. Each getView compares the day with the current date for the today mark and with
 * selectedDay for the selection. setDayList and setSelectedDay redraw the page, while setDirty
 * only raises a flag that needsUpdate reports and the next setDayList clears.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.calendar.view.calendar.pager.CalendarCell;

import java.util.Calendar;

/**
 * The cells of one calendar page: a CalendarCell per day of its CalendarDayList. Days of the
 * neighbouring months keep their place in the grid but show nothing.
 */
public class CalendarPageAdapter extends BaseAdapter {

    private final Context context;
    private CalendarDayList dayList;
    private Calendar selectedDay;
    private int cellHeight;
    private boolean dirty;

    public CalendarPageAdapter(Context context, CalendarDayList dayList) {
        this.context = context;
        this.dayList = dayList;
    }

    public void setDayList(CalendarDayList dayList) {
        this.dayList = dayList;
        this.dirty = false;
        notifyDataSetChanged();
    }

    public void setSelectedDay(Calendar selectedDay) {
        this.selectedDay = selectedDay;
        notifyDataSetChanged();
    }

    /**
     * Nothing is redrawn here; the height applies as cells are next bound, and 0 or less leaves
     * each cell its own height.
     */
    public void setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
    }

    /** The days must be built again (the schedules changed). */
    public void setDirty() {
        dirty = true;
    }

    public boolean needsUpdate() {
        return dirty;
    }

    public int getYear() {
        return dayList.year;
    }

    public int getMonth() {
        return dayList.month;
    }

    public int getWeek() {
        return dayList.week;
    }

    @Override
    public int getCount() {
        return dayList == null ? 0 : dayList.size();
    }

    @Override
    public CalendarDay3 getItem(int position) {
        return dayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CalendarCell cell = convertView instanceof CalendarCell ? (CalendarCell) convertView : new CalendarCell(context);
        CalendarDay3 day = getItem(position);
        if (cellHeight > 0) {
            cell.setCellHeight(cellHeight);
        }
        cell.setDayInfo(day);
        // INVISIBLE keeps the cell's space, so the grid columns stay aligned.
        cell.setContentVisibility(day.isInPage() ? View.VISIBLE : View.INVISIBLE);
        Calendar today = Calendar.getInstance();
        cell.setIsToday(isSameDay(day, today));
        // A selected date that falls in this grid's neighbouring-month part is not marked here.
        cell.setSelected(day.isInPage() && selectedDay != null && isSameDay(day, selectedDay));
        return cell;
    }

    private static boolean isSameDay(CalendarDay3 day, Calendar calendar) {
        // Calendar.MONTH counts from 0, so 1 is added: 5 March is MONTH 2 and compares as month 3.
        return day.getYear() == calendar.get(Calendar.YEAR)
                && day.getMonth() == calendar.get(Calendar.MONTH) + 1
                && day.getDay() == calendar.get(Calendar.DAY_OF_MONTH);
    }
}
