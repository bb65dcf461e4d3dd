/*
 * Persists calendar data in a SQLite database with four tables: schedules keyed by calendarId,
 * followed calendars keyed by owner and calendarId with a checked flag, the open list keyed by
 * owner and member, and labels stored per owner without any key. Every query and write method
 * takes the database handle from the caller; the helper itself builds the schema in createTables.
 * Id arrays are stored as comma-joined text by join and read back by split. queryUserCalendars
 * combines the following table with the schedules to filter what a user sees. Multi-row writes run
 * in one transaction, except deleteCalendars, removeFollowings and saveLabels, which write row by
 * row.
 */
package com.tencent.wework.calendar.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.tencent.moai.database.sqlite.SQLiteDatabase;
import com.tencent.wework.calendar.model.WWCalendarInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.CalendarMember;
import unnamed.DatabaseHelper;

/**
 * The calendar's local store: the schedules, the colleagues' calendars the user follows, the
 * colleagues allowed to see the user's calendar, and the labels. Member lists are kept as comma
 * separated ids.
 */
public class WWCalendarSQLiteHelper extends DatabaseHelper {

    private static final String DB_NAME = "wwcalendar.db";
    private static final String CALENDAR = "calendar";
    private static final String FOLLOWING = "calendar_following";
    private static final String OPEN = "calendar_open";
    private static final String LABEL = "calendar_label";

    public WWCalendarSQLiteHelper() {
        // Database version 1, and onUpgrade does nothing. Because every create statement uses IF
        // NOT EXISTS, an existing table keeps its old columns if these statements change.
        super(AppContext.appContext, DB_NAME, null, 1);
    }

    @Override
    protected void createTables(SQLiteDatabase db) {
        // calendarId is the primary key, so the replace in saveCalendar overwrites a schedule
        // saved again. Participants and rejecters are comma-joined id text.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + CALENDAR + " (calendarId INTEGER PRIMARY KEY, creator INTEGER,"
                + " subject TEXT, labelName TEXT, labelColor INTEGER, startTime INTEGER, endTime INTEGER,"
                + " remindTime INTEGER, privacy INTEGER, participants TEXT, remark TEXT, corpId INTEGER,"
                + " version INTEGER, rejecters TEXT)");
        // The composite key makes replace overwrite the checked flag of an existing owner and
        // calendar pair rather than add a second row.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + FOLLOWING + " (ownerId INTEGER, calendarId INTEGER, checked INTEGER,"
                + " PRIMARY KEY (ownerId, calendarId))");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + OPEN + " (ownerId INTEGER, memberId INTEGER,"
                + " PRIMARY KEY (ownerId, memberId))");
        // No primary key here: saveLabels inserts plain rows, so saving the same labels twice
        // stores them twice unless clearLabels runs first.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + LABEL + " (ownerId INTEGER, labelName TEXT, labelColor INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // ----------------------------------------- schedules -----------------------------------------

    public void saveCalendar(SQLiteDatabase db, WWCalendarInfo info) {
        // A null entry is skipped quietly, so inside saveCalendars it does not stop the others.
        if (info == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("calendarId", info.getCalendarId());
        values.put("creator", info.getCreator());
        values.put("subject", info.getSubject());
        // A missing label is stored as "" and color 0. readCalendars always builds a label object,
        // so such a schedule comes back with an empty label, not null.
        values.put("labelName", info.getLabel() == null ? "" : info.getLabel().getLabelName());
        values.put("labelColor", info.getLabel() == null ? 0 : info.getLabel().getLabelColor());
        values.put("startTime", info.getStartTime());
        values.put("endTime", info.getEndTime());
        values.put("remindTime", info.getRemindTime());
        values.put("privacy", info.getPrivacy());
        values.put("participants", join(info.getParticipants()));
        values.put("remark", info.getRemark());
        values.put("corpId", info.getCorpId());
        values.put("version", info.getVersion());
        values.put("rejecters", join(info.getRejecters()));
        db.replace(CALENDAR, null, values);
    }

    public void saveCalendars(SQLiteDatabase db, List<WWCalendarInfo> calendars) {
        // All or nothing: if any save throws, endTransaction runs without setTransactionSuccessful
        // and every row of this batch is rolled back.
        db.beginTransaction();
        try {
            for (WWCalendarInfo info : calendars) {
                saveCalendar(db, info);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteCalendar(SQLiteDatabase db, long calendarId) {
        // An id with no row deletes nothing and raises no error.
        db.delete(CALENDAR, "calendarId=?", new String[] {String.valueOf(calendarId)});
    }

    public void deleteCalendars(SQLiteDatabase db, long[] calendarIds) {
        if (calendarIds == null) {
            return;
        }
        // Each id is deleted on its own, outside a transaction; a failure midway leaves the
        // earlier deletes in place.
        for (long id : calendarIds) {
            deleteCalendar(db, id);
        }
    }

    public ArrayList<WWCalendarInfo> queryAllCalendars(SQLiteDatabase db) {
        // Ordered by startTime ascending. readCalendars closes the cursor.
        return readCalendars(db.query(CALENDAR, null, null, null, null, null, "startTime"));
    }

    /**
     * The schedules the user takes part in (or created), and those of the followed colleagues whose
     * calendars the user shows (checked).
     */
    public ArrayList<WWCalendarInfo> queryUserCalendars(SQLiteDatabase db, long userId) {
        // The ids whose schedules are shown: the user, plus each followed entry whose checked flag
        // is set.
        ArrayList<Long> shown = new ArrayList<Long>();
        shown.add(userId);
        for (CalendarMember member : queryMembers(db, userId)) {
            if (member.isSelected()) {
                shown.add(member.getUserId());
            }
        }
        ArrayList<WWCalendarInfo> result = new ArrayList<WWCalendarInfo>();
        // A schedule is kept when any shown id is its creator or one of its participants. The
        // break adds it once even when several ids match, and the result keeps the startTime
        // order. Example: user 5 follows 7 (checked) and 9 (unchecked), so the shown ids are [5,
        // 7]. A schedule by 9 with participants "7,12" is kept through 7; one by 9 with
        // participants "12" is dropped.
        for (WWCalendarInfo info : queryAllCalendars(db)) {
            for (long vid : shown) {
                if (info.getCreator() == vid || contains(info.getParticipants(), vid)) {
                    result.add(info);
                    break;
                }
            }
        }
        return result;
    }

    public WWCalendarInfo queryCalendar(SQLiteDatabase db, long calendarId) {
        ArrayList<WWCalendarInfo> list = readCalendars(db.query(CALENDAR, null, "calendarId=?",
                new String[] {String.valueOf(calendarId)}, null, null, null));
        // The first matching row, or null when the id is unknown.
        return list.isEmpty() ? null : list.get(0);
    }

    public int queryCalendarCount(SQLiteDatabase db, long userId) {
        // Runs the full filter of queryUserCalendars and counts the result, so it costs as much as
        // the query itself.
        return queryUserCalendars(db, userId).size();
    }

    /**
     * A null cursor gives an empty list. The finally block closes the cursor even when a row
     * fails, for example when split throws on bad id text.
     */
    private static ArrayList<WWCalendarInfo> readCalendars(Cursor cursor) {
        ArrayList<WWCalendarInfo> result = new ArrayList<WWCalendarInfo>();
        if (cursor == null) {
            return result;
        }
        try {
            while (cursor.moveToNext()) {
                WWCalendarInfo info = new WWCalendarInfo();
                info.setCalendarId(cursor.getLong(cursor.getColumnIndex("calendarId")));
                info.setCreator(cursor.getLong(cursor.getColumnIndex("creator")));
                info.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
                WWCalendarInfo.CalendarLabel label = new WWCalendarInfo.CalendarLabel();
                label.setLabelName(cursor.getString(cursor.getColumnIndex("labelName")));
                label.setLabelColor(cursor.getInt(cursor.getColumnIndex("labelColor")));
                info.setLabel(label);
                info.setStartTime(cursor.getLong(cursor.getColumnIndex("startTime")));
                info.setEndTime(cursor.getLong(cursor.getColumnIndex("endTime")));
                info.setRemindTime(cursor.getLong(cursor.getColumnIndex("remindTime")));
                info.setPrivacy(cursor.getInt(cursor.getColumnIndex("privacy")));
                info.setParticipants(split(cursor.getString(cursor.getColumnIndex("participants"))));
                info.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
                info.setCorpId(cursor.getLong(cursor.getColumnIndex("corpId")));
                info.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
                info.setRejecters(split(cursor.getString(cursor.getColumnIndex("rejecters"))));
                result.add(info);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    // ------------------------------------- followed calendars -------------------------------------

    /**
     * @param replace true replaces the whole list of the owner; false only sets these
     */
    public void saveFollowings(SQLiteDatabase db, long ownerId, long[] calendarIds, boolean[] checks, boolean replace) {
        // Null ids do nothing. A null or shorter checks array defaults the missing flags to true:
        // ids [1, 2, 3] with checks [false] store checked 0, 1 and 1.
        if (calendarIds == null) {
            return;
        }
        db.beginTransaction();
        try {
            // The owner's old rows are deleted inside the same transaction as the new inserts, so
            // a failure keeps the previous list.
            if (replace) {
                db.delete(FOLLOWING, "ownerId=?", new String[] {String.valueOf(ownerId)});
            }
            for (int i = 0; i < calendarIds.length; i++) {
                boolean checked = checks == null || i >= checks.length || checks[i];
                ContentValues values = new ContentValues();
                values.put("ownerId", ownerId);
                values.put("calendarId", calendarIds[i]);
                values.put("checked", checked ? 1 : 0);
                db.replace(FOLLOWING, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Gives every id the same flag and merges them without a replace: other followings stay, and
     * pairs already stored get their flag overwritten.
     */
    public void addFollowings(SQLiteDatabase db, long ownerId, long[] calendarIds, boolean checked) {
        if (calendarIds == null) {
            return;
        }
        boolean[] checks = new boolean[calendarIds.length];
        for (int i = 0; i < checks.length; i++) {
            checks[i] = checked;
        }
        saveFollowings(db, ownerId, calendarIds, checks, false);
    }

    public void removeFollowings(SQLiteDatabase db, long ownerId, long[] calendarIds) {
        if (calendarIds == null) {
            return;
        }
        // One delete per id, outside a transaction; ids that are not followed are ignored.
        for (long id : calendarIds) {
            db.delete(FOLLOWING, "ownerId=? AND calendarId=?", new String[] {String.valueOf(ownerId), String.valueOf(id)});
        }
    }

    public ArrayList<CalendarMember> queryMembers(SQLiteDatabase db, long ownerId) {
        ArrayList<CalendarMember> result = new ArrayList<CalendarMember>();
        Cursor cursor = db.query(FOLLOWING, new String[] {"calendarId", "checked"}, "ownerId=?",
                new String[] {String.valueOf(ownerId)}, null, null, null);
        if (cursor == null) {
            return result;
        }
        try {
            while (cursor.moveToNext()) {
                // Read by position: column 0 is calendarId and column 1 is checked; any nonzero
                // checked counts as true.
                result.add(new CalendarMember(cursor.getLong(0), cursor.getInt(1) != 0));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    // ------------------------------- who may see the user's calendar -------------------------------

    public void saveCalendarOpen(SQLiteDatabase db, long ownerId, long[] memberIds) {
        // Replaces the owner's whole open list; null memberIds just clears it. Duplicate ids
        // collapse into one row through the composite key.
        db.beginTransaction();
        try {
            db.delete(OPEN, "ownerId=?", new String[] {String.valueOf(ownerId)});
            if (memberIds != null) {
                for (long id : memberIds) {
                    ContentValues values = new ContentValues();
                    values.put("ownerId", ownerId);
                    values.put("memberId", id);
                    db.replace(OPEN, null, values);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The colleagues allowed to see the owner's calendar, as comma separated ids. */
    public String queryRemark(SQLiteDatabase db, long ownerId) {
        // For example, members 3 and 8 give "3,8"; no rows or a null cursor give "". Rows come in
        // query order, as no orderBy is given.
        Cursor cursor = db.query(OPEN, new String[] {"memberId"}, "ownerId=?",
                new String[] {String.valueOf(ownerId)}, null, null, null);
        StringBuilder ids = new StringBuilder();
        if (cursor == null) {
            return "";
        }
        try {
            while (cursor.moveToNext()) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
        return ids.toString();
    }

    // ------------------------------------------ labels ------------------------------------------

    public void clearLabels(SQLiteDatabase db) {
        // Removes the labels of every owner, not just one.
        db.delete(LABEL, null, null);
    }

    public void saveLabels(SQLiteDatabase db, long ownerId, List<WWCalendarInfo.CalendarLabel> labels) {
        // Each label is a plain insert, without a transaction or a duplicate check.
        for (WWCalendarInfo.CalendarLabel label : labels) {
            ContentValues values = new ContentValues();
            values.put("ownerId", ownerId);
            values.put("labelName", label.getLabelName());
            values.put("labelColor", label.getLabelColor());
            db.insert(LABEL, null, values);
        }
    }

    public ArrayList<WWCalendarInfo.CalendarLabel> queryLabels(SQLiteDatabase db, long ownerId) {
        ArrayList<WWCalendarInfo.CalendarLabel> result = new ArrayList<WWCalendarInfo.CalendarLabel>();
        Cursor cursor = db.query(LABEL, new String[] {"labelName", "labelColor"}, "ownerId=?",
                new String[] {String.valueOf(ownerId)}, null, null, null);
        if (cursor == null) {
            return result;
        }
        try {
            while (cursor.moveToNext()) {
                WWCalendarInfo.CalendarLabel label = new WWCalendarInfo.CalendarLabel();
                label.setLabelName(cursor.getString(0));
                label.setLabelColor(cursor.getInt(1));
                result.add(label);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    // ------------------------------------------ helpers ------------------------------------------

    private static String join(long[] ids) {
        // Null and empty arrays both give "", and [3, 8] gives "3,8". split reverses this.
        if (ids == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (long id : ids) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(id);
        }
        return sb.toString();
    }

    private static long[] split(String ids) {
        // Null or "" gives an empty array, and "3,8" gives [3, 8]. A part that is not a number,
        // such as the empty one in "3,,8", makes Long.parseLong throw NumberFormatException.
        if (TextUtils.isEmpty(ids)) {
            return new long[0];
        }
        String[] parts = ids.split(",");
        long[] result = new long[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = Long.parseLong(parts[i]);
        }
        return result;
    }

    private static boolean contains(long[] ids, long id) {
        // A linear scan; a null array contains nothing.
        if (ids != null) {
            for (long each : ids) {
                if (each == id) {
                    return true;
                }
            }
        }
        return false;
    }
}
