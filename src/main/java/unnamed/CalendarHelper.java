/*
 * Writes events into the Android calendar provider and reads a month of them back as
 * WWCalendarInfo objects. addEventWithReminder stores events in whichever calendar
 * getOrCreateCalendarId finds first, creating a local one if none exists. addCalendarEvent stores
 * them in a per-account local calendar that ensureCalendarAccount finds or creates and records in
 * calendarIdCache. Both insert paths turn the recurrence into an RRULE through buildRrule, write
 * DURATION instead of DTEND when that rule is non-empty, insert the event, and then insert a
 * reminder row keyed by the new event id. getEventsInMonth queries expanded instances and attaches
 * the first reminder's minutes to each.
 */
package unnamed;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Instances;
import android.provider.CalendarContract.Reminders;
import android.text.TextUtils;

import com.google.ical.values.Frequency;
import com.google.ical.values.Weekday;
import com.tencent.wework.calendar.model.WWCalendarInfo;
import com.tencent.wework.foundation.model.pb.WwMail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import moai.ocr.R;

public class CalendarHelper {

    /**
     * Account type used both when creating calendars and when ensureCalendarAccount looks up an
     * existing account calendar, so lookups match only calendars created here.
     */
    private static final String LOCAL_ACCOUNT_TYPE = "LOCAL";
    /**
     * Queried with no selection by queryCalendarId, so the id returned is that of the first
     * calendar row of any account.
     */
    private final String calendarUri = "content://com.android.calendar/calendars";
    /**
     * Created lazily by getInstance under the class lock; calendarIdCache lives on this single
     * object.
     */
    private static CalendarHelper instance;
    /**
     * Account name and owner account of the calendar created by createLocalCalendar.
     */
    private final String localAccountName = "wxlocal";


    /**
     * Locking on the class object means concurrent first calls construct only one instance.
     */
    public static CalendarHelper getInstance() {
        synchronized (CalendarHelper.class) {
            if (instance == null)
                instance = new CalendarHelper();
            return instance;
        }
    }

    /**
     * Returns the first existing calendar id, or the id of a newly created local calendar. Returns
     * -1 only when both the query and the insert fail. The long id from the insert is narrowed to
     * int.
     */
    private int getOrCreateCalendarId() {
        int id = queryCalendarId();
        if (id < 0) {
            long newId = createLocalCalendar();
            if (newId >= 0) {
                id = (int) newId;
            }
        }

        return id;
    }

    /**
     * Takes the _ID of the first row from an unfiltered calendar query. It returns -1 when there
     * are no rows or the query throws. The cursor is closed in the finally block on every path.
     */
    private int queryCalendarId() {
        ContentQueryHelper helper = new ContentQueryHelper(
                AppUtils.appContext);

        int calendarId = -1;

        Cursor c = null;
        try {
            c = helper.query(Uri.parse(calendarUri), null,
                    null, null, null);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                calendarId = c.getInt(c.getColumnIndex(CalendarContract.Calendars._ID));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
                c = null;
            }
        }

        return calendarId;
    }

    /**
     * Inserts a visible, owner-access calendar named after the app, in the device's default time
     * zone. Returns the new row id, or -1 when the insert yields no URI.
     */
    private long createLocalCalendar() {
        long ret = -1;

        ContentQueryHelper helper = new ContentQueryHelper(
                AppUtils.appContext);

        Uri uri = Calendars.CONTENT_URI;

        ContentValues cv = new ContentValues();
        cv.put(Calendars.ACCOUNT_NAME, localAccountName);
        cv.put(Calendars.CALENDAR_DISPLAY_NAME, AppUtils.appContext.getString(R.string.app_name));
        cv.put(Calendars.OWNER_ACCOUNT, localAccountName);
        cv.put(Calendars.ACCOUNT_TYPE, CalendarHelper.LOCAL_ACCOUNT_TYPE);
        cv.put(Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        cv.put(Calendars.VISIBLE, 1);
        cv.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);

        // The calendar provider accepts Calendars inserts only from a sync adapter, so the URI
        // carries CALLER_IS_SYNCADAPTER plus the account name and type.
        uri = uri
                .buildUpon()
                .appendQueryParameter(Calendars.ACCOUNT_NAME, localAccountName)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarHelper.LOCAL_ACCOUNT_TYPE)
                .appendQueryParameter(android.provider.CalendarContract.CALLER_IS_SYNCADAPTER, "true").build();

        uri = helper.insert(uri, cv);
        if (uri == null) {
            ret = -1;
        } else {
            // parseId reads the numeric last path segment of the returned row URI.
            ret = ContentUris.parseId(uri);
        }

        return ret;
    }

    /**
     * month is 1-based. Each returned item uses the instance _ID as its event id, times in
     * seconds, and the first reminder's minutes, or -1 when the event has no reminder.
     */
    public ArrayList<WWCalendarInfo> getEventsInMonth(int year, int month) {
        ArrayList<WWCalendarInfo> calendarInfos = ListUtils.newArrayList();

        ContentQueryHelper helper = new ContentQueryHelper(AppUtils.appContext);
        Cursor cursor = null;

        // The loop below reads columns by position 0 to 5, so this order must stay in step with
        // those getLong, getInt and getString calls.
        final String proj[] = {Instances.EVENT_ID, Instances._ID, Instances.BEGIN, Instances.END, Instances.ALL_DAY, Instances.TITLE};

        Calendar startDay = Calendar.getInstance();
        // Calendar months are zero-based, hence month - 1. The window starts at 08:00 local time
        // on the 1st; seconds and milliseconds keep the current clock values because this set
        // overload leaves them untouched.
        startDay.set(year, month - 1, 1, 8, 0);
        final long beginTime = startDay.getTimeInMillis();

        // Adding one month rolls the year when needed: for month 12 the window starts on 1
        // December and ends at 08:00 on 1 January of the next year.
        startDay.add(Calendar.MONTH, 1);
        final long endTime = startDay.getTimeInMillis();

        // Instances are recurring events expanded into single occurrences within beginTime to
        // endTime, so one event can yield several items.
        cursor = CalendarContract.Instances.query(helper.getContentResolver(), proj, beginTime, endTime);

        while (cursor != null && cursor.moveToNext()) {
            WWCalendarInfo calendar = new WWCalendarInfo();
            calendar.setLocalCalendar(true);
            calendar.setOwnerId(AccountManager.getCurrentUserId());
            calendar.setMemberIds(new long[]{AccountManager.getCurrentUserId()});

            long eventId = cursor.getLong(0);
            long instanceId = cursor.getLong(1);
            long begin = cursor.getLong(2);
            long end = cursor.getLong(3);
            boolean allDay = cursor.getInt(4) == 1;
            String title = cursor.getString(5);

            calendar.setEventId(instanceId);
            calendar.setSubject(title);
            calendar.setStartTime(begin / 1000);
            calendar.setEndTime(end / 1000);
            calendar.setAllDay(allDay);

            String projection[] = new String[]{CalendarContract.Reminders.MINUTES};
            // Reminders belong to the event, not the instance, so the lookup uses column 0 rather
            // than the instance id stored above.
            Cursor reminderCursor = CalendarContract.Reminders.query(helper.getContentResolver(), eventId, projection);

            // Only the first reminder row is used. When an event has several, the rest are
            // ignored.
            if (reminderCursor != null && reminderCursor.moveToNext()) {
                calendar.setReminderMinutes(reminderCursor.getInt(0));
            } else {
                calendar.setReminderMinutes(-1);
            }
            if (reminderCursor != null) {
                reminderCursor.close();
            }
            calendarInfos.add(calendar);
        }
        if (cursor != null) {
            cursor.close();
        }

        return calendarInfos;
    }

    /**
     * Only column 0, the _ID, is read from rows fetched with this projection.
     */
    private static final String[] calendarProjection = {Calendars._ID, Calendars.ACCOUNT_NAME, Calendars.CALENDAR_DISPLAY_NAME, Calendars.OWNER_ACCOUNT};
    /**
     * Maps an external account name to its calendar row id. It is filled only by
     * ensureCalendarAccount and read through getCalendarId, and it is kept in memory only.
     */
    private Map<String, Long> calendarIdCache = new HashMap<String, Long>();

    /**
     * Returns true at once on a cache hit. Otherwise it looks for a LOCAL calendar whose name and
     * owner both equal externalAccount, caches the first non-negative id, and inserts such a
     * calendar if none is found. The result is true only when an id ended up in the cache.
     */
    public boolean ensureCalendarAccount(String externalAccount) {
        if (getCalendarId(externalAccount) >= 0)
            return true;

        ContentQueryHelper helper = new ContentQueryHelper(
                AppUtils.appContext);

        Uri uri = Calendars.CONTENT_URI;

        Cursor c = null;
        // Only column names are formatted in. Locale.ENGLISH keeps the format locale-independent,
        // and the account values are bound through selectionArgs.
        String where = String
                .format(java.util.Locale.ENGLISH,
                        "((%s = ?) AND (%s = ?) AND (%s = ?))",
                        Calendars.ACCOUNT_NAME,
                        Calendars.ACCOUNT_TYPE,
                        Calendars.OWNER_ACCOUNT);
        String[] selectionArgs = new String[]{externalAccount,
                LOCAL_ACCOUNT_TYPE, externalAccount};

        c = helper.query(uri, calendarProjection, where,
                selectionArgs, null);
        long id = -1;
        if (c != null) {
            while (c.moveToNext()) {
                id = c.getLong(0);
                if (id >= 0) {
                    calendarIdCache.put(externalAccount, id);
                    break;
                }
            }
            c.close();
            c = null;
        }

        if (id < 0) {
            ContentValues cv = new ContentValues();
            cv.put(Calendars.ACCOUNT_NAME, externalAccount);
            cv.put(Calendars.CALENDAR_DISPLAY_NAME, externalAccount);
            cv.put(Calendars.OWNER_ACCOUNT, externalAccount);
            cv.put(Calendars.ACCOUNT_TYPE, CalendarHelper.LOCAL_ACCOUNT_TYPE);
            cv.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);

            uri = uri
                    .buildUpon()
                    .appendQueryParameter(Calendars.ACCOUNT_NAME,
                            externalAccount)
                    .appendQueryParameter(Calendars.ACCOUNT_TYPE,
                            CalendarHelper.LOCAL_ACCOUNT_TYPE)
                    .appendQueryParameter(
                            android.provider.CalendarContract.CALLER_IS_SYNCADAPTER,
                            "true").build();
            // A failed insert returns null. parseId then throws on it, the exception is logged
            // below, and nothing is cached.
            uri = helper.insert(uri, cv);

            try {
                id = ContentUris.parseId(uri);
                calendarIdCache.put(externalAccount, id);
            } catch (Throwable e) {
                LogUtil.warn("CanlenderHelper", e);
            }

            // Re-reading the cache turns a failed insert back into -1, so the method returns
            // false.
            id = getCalendarId(externalAccount);
        }

        return id >= 0;
    }

    private long getCalendarId(String externalAccount) {
        Long id = calendarIdCache.get(externalAccount);
        if (id == null)
            return -1;
        else
            return id;
    }

    /**
     * Times arrive in seconds and are stored in milliseconds. selectedRepeatType chooses the
     * recurrence: 1 weekly, 2 monthly, 3 yearly, 4 Monday to Friday, and any other value daily.
     * Returns false when no calendar exists or either insert fails; an event whose reminder insert
     * fails stays stored.
     */
    public boolean addEventWithReminder(Boolean iSAllDay, String title, String description, long startTimeInSeconds, long endTimeInSeconds, String location, Integer gmtOffset, int remindBeforeEventMinutes, int untilTimeInSeconds,
                                        int selectedRepeatType) {
        int calendarId = getOrCreateCalendarId();
        if (calendarId < 0) {
            LogUtil.debug("CanlenderHelper", "no system calendar account!");
            return false;
        }

        boolean ret = true;

        ContentQueryHelper helper = new ContentQueryHelper(
                AppUtils.appContext);

        long startTime = 0;
        long endTime = 0;
        String eventTitle = null;
        long eventId = -1;

        startTime = startTimeInSeconds * 1000;
        endTime = endTimeInSeconds * 1000;

        eventTitle = title;

        // setRawOffset changes only the offset and not the ID, so the stored EVENT_TIMEZONE is
        // always the default zone's ID. A null gmtOffset throws on unboxing, and that is swallowed
        // here.
        TimeZone tz = TimeZone.getDefault();
        try {
            tz.setRawOffset(gmtOffset);
        } catch (Throwable e) {

        }

        ContentValues eventValues = new ContentValues();
        eventValues.put(CalendarContract.Events.DTSTART, startTime);
        eventValues.put(CalendarContract.Events.DTEND, endTime);
        eventValues.put(CalendarContract.Events.TITLE, eventTitle);
        eventValues.put(CalendarContract.Events.EVENT_LOCATION, location);
        eventValues.put(CalendarContract.Events.DESCRIPTION, description);
        eventValues.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, tz.getID());
        eventValues.put(CalendarContract.Events.EVENT_END_TIMEZONE, tz.getID());

        eventValues.put(CalendarContract.Events.ALL_DAY, iSAllDay ? 1 : 0);

        WwMail.Calendar calendarData = new WwMail.Calendar();
        calendarData.recurrence = new WwMail.Calendar.Recurrence();
        // Update calendar data
        calendarData.allDayEvent = iSAllDay;
        // Narrowed to int because these fields are read as seconds by buildRrule and
        // buildDuration.
        calendarData.startTime = (int) startTimeInSeconds;
        calendarData.endTime = (int) endTimeInSeconds;
        calendarData.recurrence.until = untilTimeInSeconds;
        switch (selectedRepeatType) {
            // weekly
            case 1:
                calendarData.recurrence.type = 1;
                break;
            case 2: // monthly
                calendarData.recurrence.type = 2;
                break;
            case 3: // yearly
                calendarData.recurrence.type = 5;
                break;
            // 62 is 2+4+8+16+32. In buildRrule's bit table those bits are Monday to Friday, so the
            // rule gets BYDAY for the five weekdays.
            case 4: { // workdays, Monday to Friday
                calendarData.recurrence.type = 1;
                calendarData.recurrence.dayOfWeek = 62;
                break;
            }
            default: // daily
                calendarData.recurrence.type = 0;
                break;
        }
        // A non-null recurrence with interval 1 always reaches buildRrule, so this method never
        // stores a one-off event.
        calendarData.recurrence.interval = 1;

        String recurrenceUnit = buildRrule(calendarData.recurrence);
        // The rule string is empty only for a null recurrence. Otherwise DTEND is replaced by a
        // DURATION computed from the same start and end.
        if (!TextUtils.isEmpty(recurrenceUnit)) {
            eventValues.put(Events.DURATION, buildDuration(calendarData));
            eventValues.remove(Events.DTEND);
        }
        // The exception and extra-date columns are written as empty strings alongside the rule.
        eventValues.put(Events.RRULE, recurrenceUnit);
        eventValues.put(Events.EXRULE, "");
        eventValues.put(Events.RDATE, "");
        eventValues.put(Events.EXDATE, "");

        Uri uri = CalendarContract.Events.CONTENT_URI;

        try {
            uri = helper.insert(uri, eventValues);
            eventId = ContentUris.parseId(uri);
        } catch (Throwable e) {
            LogUtil.warn("CanlenderHelper", e);
        }

        if (eventId < 0) {
            ret = false;
        } else {
            // When remindBeforeEventMinutes is 0 or negative, the reminder row carries only
            // EVENT_ID, with no minutes and no method.
            ContentValues values = new ContentValues();
            values.put(Reminders.EVENT_ID, eventId);
            if (remindBeforeEventMinutes > 0) {
                values.put(Reminders.MINUTES, remindBeforeEventMinutes);
                values.put(Reminders.METHOD, Reminders.METHOD_ALERT);
            }
            uri = CalendarContract.Reminders.CONTENT_URI;
            uri = helper.insert(uri, values);

            // eventId is reused to hold the reminder row id, so a failed reminder insert makes the
            // method return false.
            eventId = -1;
            try {
                eventId = ContentUris.parseId(uri);
            } catch (Throwable e) {
                LogUtil.warn("CanlenderHelper", e);
            }
            if (eventId < 0)
                ret = false;
        }

        return ret;
    }

    /**
     * The return value of ensureCalendarAccount is not checked here; the cache lookup below
     * decides whether to continue. Returns false when there is no calendar id or either insert
     * fails.
     */
    public boolean addCalendarEvent(String externalAccount,
                                    WwMail.Calendar calendarData) {
        ensureCalendarAccount(externalAccount);

        boolean ret = true;

        ContentQueryHelper helper = new ContentQueryHelper(
                AppUtils.appContext);

        long calId = -1;
        long startTime = 0;
        long endTime = 0;
        long eventId = -1;

        calId = getCalendarId(externalAccount);
        if (calId < 0)
            return false;

        getEventUid(calendarData);

        ContentValues eventValues = new ContentValues();
        // Multiplying by 1000L forces long arithmetic. A start of 2,000,000,000 seconds would
        // overflow int if multiplied by 1000.
        startTime = calendarData.startTime * 1000L;
        endTime = calendarData.endTime * 1000L;
        eventValues.put(Events.DTSTART, startTime);
        eventValues.put(Events.ALL_DAY, calendarData.allDayEvent ? 1 : 0);
        if (calendarData.allDayEvent) {
        }
        eventValues.put(Events.DTEND, endTime);

        TimeZone tz = TimeZone.getDefault();
        try {
            // timeZone must parse as an integer raw offset. On a parse failure the zone stays the
            // device default, and either way only the default zone's ID is stored.
            tz.setRawOffset(Integer.parseInt(StringUtils.asString(calendarData.timeZone)));
        } catch (Throwable e) {

        }

        eventValues.put(Events.EVENT_TIMEZONE, tz.getID());
        eventValues.put(Events.EVENT_END_TIMEZONE, tz.getID());
        eventValues.put(Events.TITLE, StringUtils.asString(calendarData.subject));
        eventValues.put(Events.EVENT_LOCATION, StringUtils.asString(calendarData.location));
        eventValues.put(Events.DESCRIPTION, StringUtils.asString(calendarData.body));
        eventValues.put(Events.CALENDAR_ID, calId);
        String recurrenceUnit = buildRrule(calendarData.recurrence);
        if (!TextUtils.isEmpty(recurrenceUnit)) {
            eventValues.put(Events.DURATION, buildDuration(calendarData));
            eventValues.remove(Events.DTEND);
        }
        eventValues.put(Events.RRULE, recurrenceUnit);
        eventValues.put(Events.EXRULE, "");
        eventValues.put(Events.RDATE, "");
        eventValues.put(Events.EXDATE, "");


        // HAS_ATTENDEE_DATA is set only when there is an organizer name or email. ORGANIZER is
        // always written, possibly as an empty string.
        String organizer = buildOrganizer(calendarData);
        if (!TextUtils.isEmpty(organizer)) {
            eventValues.put(Events.HAS_ATTENDEE_DATA, 1);
        }
        eventValues.put(Events.ORGANIZER, organizer);

        Uri uri = CalendarContract.Events.CONTENT_URI;
        uri = helper.insert(uri, eventValues);

        try {
            eventId = ContentUris.parseId(uri);
        } catch (Throwable e) {
            LogUtil.warn("CanlenderHelper", e);
        }

        if (eventId < 0) {
            ret = false;
        } else {
            ContentValues values = new ContentValues();

            // The reminder always uses the alert method with the minutes taken from
            // calendarData.reminder.
            values.put(Reminders.MINUTES, calendarData.reminder);
            values.put(Reminders.EVENT_ID, eventId);
            values.put(Reminders.METHOD, Reminders.METHOD_ALERT);
            uri = CalendarContract.Reminders.CONTENT_URI;
            uri = helper.insert(uri, values);

            eventId = -1;
            try {
                eventId = ContentUris.parseId(uri);
            } catch (Throwable e) {
                LogUtil.warn("CanlenderHelper", e);
            }
            if (eventId < 0)
                ret = false;
        }

        return ret;
    }

    /**
     * Maps recurrence.type as follows: 0 daily, 1 weekly, 2 and 3 monthly, 5 and 6 yearly, and 4
     * sets no frequency. The returned rule has the "RRULE:" prefix stripped, and ";" plus any
     * UNTIL part appended, so a rule without an end date ends with a trailing ";". Only a null
     * recurrence gives an empty string.
     */
    private String buildRrule(WwMail.Calendar.Recurrence recurrence) {
        if (recurrence == null)
            return "";
        String until = "";

        RecurrenceRuleBuilder rruleBuilder = new RecurrenceRuleBuilder();
        switch (recurrence.type) {
            case 0:
                rruleBuilder.setFrequency(Frequency.DAILY);
                break;
            case 1:
                rruleBuilder.setFrequency(Frequency.WEEKLY);
                // BYDAY days are added in Sunday-to-Saturday order whatever order splitWeekdayBits
                // returns. For example, mask 62 yields MO,TU,WE,TH,FR.
                if (recurrence.dayOfWeek > 0) {
                    ArrayList<Integer> bits = splitWeekdayBits(recurrence.dayOfWeek);
                    List<WeekdayOccurrence> weekList = new ArrayList<WeekdayOccurrence>() {
                    };

                    if (bits.contains(1)) {
                        weekList.add(new WeekdayOccurrence(0, Weekday.SU));
                    }
                    if (bits.contains(2)) {
                        weekList.add(new WeekdayOccurrence(0, Weekday.MO));
                    }
                    if (bits.contains(4)) {
                        weekList.add(new WeekdayOccurrence(0, Weekday.TU));
                    }
                    if (bits.contains(8)) {
                        weekList.add(new WeekdayOccurrence(0, Weekday.WE));
                    }
                    if (bits.contains(0x10)) {
                        weekList.add(new WeekdayOccurrence(0, Weekday.TH));
                    }
                    if (bits.contains(0x20)) {
                        weekList.add(new WeekdayOccurrence(0, Weekday.FR));
                    }
                    if (bits.contains(0x40)) {
                        weekList.add(new WeekdayOccurrence(0, Weekday.SA));
                    }
                    rruleBuilder.setByDay(weekList);
                }
                break;
            case 2:
                rruleBuilder.setFrequency(Frequency.MONTHLY);
                // Monthly BYDAY is written only when both a weekday mask and weekOfMonth are set.
                // Each day is prefixed with weekOfMonth to mean the nth such weekday of the month.
                if (recurrence.dayOfWeek > 0 && recurrence.weekOfMonth != 0) {
                    ArrayList<Integer> bits = splitWeekdayBits(recurrence.dayOfWeek);
                    List<WeekdayOccurrence> weekList = new ArrayList<WeekdayOccurrence>() {
                    };

                    if (bits.contains(1)) {
                        weekList.add(new WeekdayOccurrence(recurrence.weekOfMonth, Weekday.SU));
                    }
                    if (bits.contains(2)) {
                        weekList.add(new WeekdayOccurrence(recurrence.weekOfMonth, Weekday.MO));
                    }
                    if (bits.contains(4)) {
                        weekList.add(new WeekdayOccurrence(recurrence.weekOfMonth, Weekday.TU));
                    }
                    if (bits.contains(8)) {
                        weekList.add(new WeekdayOccurrence(recurrence.weekOfMonth, Weekday.WE));
                    }
                    if (bits.contains(0x10)) {
                        weekList.add(new WeekdayOccurrence(recurrence.weekOfMonth, Weekday.TH));
                    }
                    if (bits.contains(0x20)) {
                        weekList.add(new WeekdayOccurrence(recurrence.weekOfMonth, Weekday.FR));
                    }
                    if (bits.contains(0x40)) {
                        weekList.add(new WeekdayOccurrence(recurrence.weekOfMonth, Weekday.SA));
                    }
                    rruleBuilder.setByDay(weekList);
                }
                break;
            case 3:
                rruleBuilder.setFrequency(Frequency.MONTHLY);
                break;
            case 4:
                break;
            case 5:
                rruleBuilder.setFrequency(Frequency.YEARLY);
                break;
            case 6:
                rruleBuilder.setFrequency(Frequency.YEARLY);
                break;
        }
        // interval is passed through as given; addEventWithReminder always sets it to 1.
        rruleBuilder.setInterval(recurrence.interval);
        rruleBuilder.setWeekStart(Weekday.SU);

        if (recurrence.until != 0) {
            // until is in seconds; 1000l forces long multiplication before the Date is built.
            Date date = new Date(recurrence.until * 1000l);
            // Both formats use the device's default time zone and no trailing Z, so UNTIL is
            // written as local wall-clock time.
            SimpleDateFormat formatDay = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat formatTime = new SimpleDateFormat("HHmmss");
            until = "UNTIL=" + formatDay.format(date) + "T" + formatTime.format(date);
        }

        String rrule = rruleBuilder.toIcal();
        // Example: for a daily rule with until 0, the result is the builder's rule text without
        // the "RRULE:" prefix, followed by ";".
        String rruleModify = rrule.replace("RRULE:", "") + ";" + until;
        LogUtil.debug("CanlenderHelper", "rrule", rruleModify);
        return rruleModify;
    }

    /**
     * Falls back to the numeric localId as a string when uid is empty.
     */
    private String getEventUid(WwMail.Calendar calendarData) {
        String uid = StringUtils.asString(calendarData.uid);
        if (TextUtils.isEmpty(uid)) {
            uid = "" + calendarData.localId;
        }
        return uid;
    }

    // Splits a weekday bit mask into its single-bit values, highest bit first
    private ArrayList<Integer> splitWeekdayBits(int bits) {
        // Greedy subtraction from 64 down to 1. For 62 it yields 32, 16, 8, 4, 2 and leaves 0.
        // Values over 127 pick up every bit: for 200, all seven from 64 down to 1 are taken.
        ArrayList<Integer> splitBits = new ArrayList<>();

        for (int i = 6; i >= 0; i--) {
            double d = Math.pow(2, i);
            if (d <= bits) {
                splitBits.add((int) (Math.pow(2, i)));
                bits -= Math.pow(2, i);
            }
        }
        return splitBits;
    }

    /**
     * The duration is end minus start. All-day events get whole days, truncated, so 129600 seconds
     * gives "P1D". Other events get seconds, so a span of 5400 seconds gives "P5400S".
     */
    private String buildDuration(WwMail.Calendar calendarData) {
        long duration = (calendarData.endTime * 1000L) - (calendarData.startTime * 1000L);
        if (calendarData.allDayEvent) {
            return String.format("P%sD", String.valueOf(duration / (3600 * 24 * 1000)));
        } else {
            return String.format("P%sS", String.valueOf(duration / 1000));
        }
    }

    /**
     * Uses the organizer's name, or the email when the name is empty. Returns an empty string when
     * there is no organizer.
     */
    private String buildOrganizer(WwMail.Calendar calendarData) {
        if (calendarData.organizer == null) return "";
        String name = StringUtils.asString(calendarData.organizer.name);
        if (TextUtils.isEmpty(name)) {
            name = StringUtils.asString(calendarData.organizer.email);
        }

        return name;
    }
}
