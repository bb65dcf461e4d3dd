package unnamed;

import com.tencent.wework.calendar.model.WWCalendarInfo;

/**
 * Told when a schedule of the calendar's month or week view is tapped.
 */
public interface CalendarIndexListener {

    void onCalendarItemClicked(WWCalendarInfo calendarInfo);
}
