/*
 * Keeps a local SQLite copy of calendar data in step with a remote calendar service. Each write
 * method sends its request through getCalendarService() and, when the error code is 0, applies the
 * same change to the database through the shared sqliteHelper before passing the result on to the
 * caller's callback. The read methods go straight to the helper's readable database. The exception
 * is getCachedCalendar, which reads the in-memory map that only getCalendarRange fills.
 * syncAllCalendars collects every stored id and version and hands them to fetchCalendarInfos,
 * which replaces those rows with the server's response.
 */
package unnamed;

import com.tencent.moai.database.sqlite.SQLiteDatabase;
import com.tencent.wework.calendar.model.WWCalendarInfo;
import com.tencent.wework.calendar.sqlite.WWCalendarSQLiteHelper;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IGetCalendarFollowingList;
import com.tencent.wework.foundation.callback.IGetCalendarInfo;
import com.tencent.wework.foundation.callback.IGetCalendarInfoList;
import com.tencent.wework.foundation.callback.IGetCalendarLabelList;
import com.tencent.wework.foundation.callback.IGetCalendarOpen;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.CalendarService;
import com.tencent.wework.foundation.model.pb.CalendarProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CalendarInfoCache {

    /**
     * Created eagerly when the class loads. With the constructor private, getInstance() is the
     * only way to reach this object.
     */
    private static CalendarInfoCache instance = new CalendarInfoCache(new WWCalendarSQLiteHelper());

    /**
     * Keyed by calendar id. getCalendarRange replaces the whole contents on each call, so the map
     * only ever holds the most recently loaded range.
     */
    private Map<Long, WWCalendarInfo> calendarCache = new HashMap<>();

    private WWCalendarSQLiteHelper sqliteHelper;

    private CalendarInfoCache(WWCalendarSQLiteHelper sqliteHelper) {
        this.sqliteHelper = sqliteHelper;
    }

    public static CalendarInfoCache getInstance() {
        return instance;
    }

    public static CalendarService getCalendarService() {
        // Resolved again on every call, so each request goes to whichever profile is current at
        // that moment.
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetCalendarService();
    }

    // 批量拉用户日程信息
    public void fetchCalendarInfos(long[] ids, int[] versions, final ICommonCallback callback) {

        final CalendarService calendarService = getCalendarService();
        // The callback is only invoked when errCode is 0 and the response parses. On a nonzero
        // code or a parse exception the caller hears nothing.
        calendarService.getCalendarInfoList(ids, versions, new IGetCalendarInfoList() {

            @Override
            public void onResult(int errCode, byte[] data, long[] ids) {

                if (errCode == 0) {
                    SQLiteDatabase writableDatabase = sqliteHelper.getWritableDatabase();
                    // The delete runs before parsing. Ids the server reports but leaves out of
                    // calendarList therefore end up removed locally, and the delete has already
                    // taken effect if parseFrom throws. The ids here are the callback's parameter,
                    // which shadows the method's own ids.
                    sqliteHelper.deleteCalendars(writableDatabase, ids);

                    try {
                        CalendarProtocol.GetRangeCalendarRsp rsp = CalendarProtocol.GetRangeCalendarRsp.parseFrom(data);
                        if (rsp != null) {
                            ArrayList<WWCalendarInfo> calList = ListUtils.newArrayList();
                            // Each protocol entry goes through CalendarUtil.fromProtocol, which
                            // always attaches a label object, so saved rows never carry a null
                            // label.
                            for (CalendarProtocol.CalendarInfo info : rsp.calendarList) {
                                calList.add(CalendarUtil.fromProtocol(info));
                            }
                            sqliteHelper.saveCalendars(writableDatabase, calList);
                            if (callback != null) {
                                callback.call(0, 0, 0, null);
                            }
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
        });
    }

    public void fetchFollowingList(final long calendarId, final ICommonCallback callback) {
        getCalendarService().getCalendarFollowingList(new IGetCalendarFollowingList() {
            @Override
            public void onResult(int errCode, long[] ids, boolean[] checks) {
                if (errCode == 0) {
                    SQLiteDatabase writableDatabase = sqliteHelper.getWritableDatabase();
                    // The followings are stored under calendarId with a false last flag, whereas
                    // setFollowingCheck stores under AccountManager.getVid() with true.
                    sqliteHelper.saveFollowings(writableDatabase, calendarId, ids, checks, false);
                }
                // Called whatever the error code. There is no null check, so callback must not be
                // null.
                callback.call(errCode, 0, 0, null);
            }
        });
    }

    public void fetchCalendarOpen(final long calendarId, final IGetCalendarOpen callback) {
        getCalendarService().getCalendarOpen(new IGetCalendarOpen() {
            @Override
            public void onResult(int errCode, boolean isOpen, long[] ids) {
                if (errCode == 0) {
                    SQLiteDatabase writableDatabase = sqliteHelper.getWritableDatabase();
                    SQLiteDatabase readableDatabase = sqliteHelper.getReadableDatabase();
                    // The id list is persisted only when the service reports the calendar as not
                    // open and sends at least one id. Otherwise the database is left untouched.
                    if (!isOpen && ids.length > 0) {
                        sqliteHelper.saveCalendarOpen(writableDatabase, calendarId, ids);
                    }
                }
                // The caller receives the service's raw result unchanged, whether or not anything
                // was stored.
                callback.onResult(errCode, isOpen, ids);
            }
        });
    }

    public void fetchCalendarLabels(final long calendarId, final ICommonCallback callback) {
        CalendarService calendarService = getCalendarService();
        calendarService.getCalendarLabelList(new IGetCalendarLabelList() {
            @Override
            public void onResult(int errCode, String[] labelName, int[] labelColor) {
                if (errCode == 0) {
                    SQLiteDatabase writableDatabase = sqliteHelper.getWritableDatabase();
                    // All labels are cleared first, so the stored set mirrors only this response.
                    // The loop length comes from labelColor, and labelName is read at the same
                    // indices. For example, a null labelColor saves zero labels and leaves the
                    // table empty.
                    sqliteHelper.clearLabels(writableDatabase);
                    ArrayList<WWCalendarInfo.CalendarLabel> labelList = ListUtils.newArrayList();
                    int labelLen = labelColor != null ? labelColor.length : 0;
                    for (int i = 0; i < labelLen; i++) {
                        WWCalendarInfo.CalendarLabel label = new WWCalendarInfo.CalendarLabel();
                        label.setLabelName(labelName[i]);
                        label.setLabelColor(labelColor[i]);
                        labelList.add(label);
                    }
                    sqliteHelper.saveLabels(writableDatabase, calendarId, labelList);
                }
                callback.call(errCode, 0, 0, null);
            }
        });
    }

    // 创建日程
    public void createCalendar2(final WWCalendarInfo info, final ICommonCallback callback) {

        // The converted message is kept so that the success path can rebuild the local row from
        // exactly what was sent, not from anything the server returns.
        final CalendarProtocol.CalendarInfo protoInfo = CalendarUtil.toProtocol(info);

        CalendarService calendarService = getCalendarService();

        calendarService.createCalendar(protoInfo, new ICommonCallback() {
            @Override
            public void call(int errCode, long arg1, long arg2, byte[] data) {
                if (errCode == 0) {
                    SQLiteDatabase writableDatabase = sqliteHelper.getWritableDatabase();
                    WWCalendarInfo calendar = CalendarUtil.fromProtocol(protoInfo);
                    // arg1 from the service becomes the new calendar id, and the version starts at
                    // 1 for a freshly created calendar.
                    calendar.setCalendarId(arg1);
                    calendar.setVersion(1);
                    sqliteHelper.saveCalendar(writableDatabase, calendar);
                }
                callback.call(errCode, arg1, arg2, data);
            }
        });
    }

    // 修改日程
    public void modifyCalendar2(final WWCalendarInfo info, final ICommonCallback callback) {

        final CalendarProtocol.CalendarInfo protoInfo = CalendarUtil.toProtocol(info);

        getCalendarService().modifyCalendar(protoInfo, new ICommonCallback() {
            @Override
            public void call(int errCode, long arg1, long arg2, byte[] data) {
                if (errCode == 0) {
                    SQLiteDatabase writableDatabase = sqliteHelper.getWritableDatabase();
                    // arg1 is narrowed to int as the new version. The caller's own info object is
                    // changed before it is saved.
                    info.setVersion((int) arg1);
                    sqliteHelper.saveCalendar(writableDatabase, info);
                }
                callback.call(errCode, arg1, arg2, data);
            }
        });
    }

    // 删除日程
    public void deleteCalendar2(final long calendarId, final ICommonCallback callback) {
        getCalendarService().deleteCalendar(calendarId, new ICommonCallback() {
            @Override
            public void call(int errCode, long arg1, long arg2, byte[] data) {
                if (errCode == 0) {
                    SQLiteDatabase writableDatabase = sqliteHelper.getWritableDatabase();
                    // The local row is removed only after the server confirms the delete.
                    sqliteHelper.deleteCalendar(writableDatabase, calendarId);
                }
                callback.call(errCode, arg1, arg2, data);
            }
        });
    }

    // 设置日程为关注状态
    public void addCalendarFollowing2(final long calendarId, final long[] calIds, final ICommonCallback callback) {
        getCalendarService().addCalendarFollowing(calIds, new ICommonCallback() {
            @Override
            public void call(int errCode, long arg1, long arg2, byte[] data) {
                if (errCode == 0) {
                    SQLiteDatabase db = sqliteHelper.getWritableDatabase();
                    // Records calIds under calendarId with a true flag, mirroring the server-side
                    // add only on success.
                    sqliteHelper.addFollowings(db, calendarId, calIds, true);
                }
                callback.call(errCode, arg1, arg2, data);
            }
        });
    }

    // 设置日程为非关注状态
    public void cancelCalendarFollowing2(final long calendarId, final long[] calIds, final ICommonCallback callback) {
        getCalendarService().cancelCalendarFollowing(calIds, new ICommonCallback() {
            @Override
            public void call(int errCode, long arg1, long arg2, byte[] data) {
                if (errCode == 0) {
                    SQLiteDatabase db = sqliteHelper.getWritableDatabase();
                    sqliteHelper.removeFollowings(db, calendarId, calIds);
                }
                callback.call(errCode, arg1, arg2, data);
            }
        });
    }

    /**
     * Fire-and-forget: the result is ignored and no local row is written, unlike setCalendarOpen2.
     */
    public void setCalendarOpen3(boolean isOpen, long[] calIds) {
        getCalendarService().setCalendarOpen(isOpen, calIds, new ICommonCallback() {
            @Override
            public void call(int errCode, long arg1, long arg2, byte[] data) {

            }
        });
    }

    public void setCalendarOpen2(boolean isOpen, final long[] calIds, final ICommonCallback callback) {
        getCalendarService().setCalendarOpen(isOpen, calIds, new ICommonCallback() {
            @Override
            public void call(int errCode, long arg1, long arg2, byte[] data) {
                if (errCode == 0) {
                    SQLiteDatabase db = sqliteHelper.getWritableDatabase();
                    // Stored under AccountManager.getVid(), not under a calendar id passed in by
                    // the caller.
                    sqliteHelper.saveCalendarOpen(db, AccountManager.getVid(), calIds);
                }
                callback.call(errCode, arg1, arg2, data);
            }
        });
    }

    //接受日程操作
    public void joinCalendar2(final long calendarId, final WWCalendarInfo info, final long calIds, final ICommonCallback callback) {
        getCalendarService().joinCalendar(calendarId, new ICommonCallback() {
            @Override
            public void call(int errCode, long arg1, long arg2, byte[] data) {
                if (errCode == 0) {
                    SQLiteDatabase db = sqliteHelper.getWritableDatabase();
                    // calIds is appended to participants only if it is absent. For example, {1, 2}
                    // with calIds 3 becomes {1, 2, 3}, while calIds 2 leaves it unchanged. A null
                    // participant array is saved as is.
                    long[] innerInfo = info.getParticipants();
                    boolean isExisting = false;
                    if (innerInfo != null) {
                        for (long anInnerInfo : innerInfo) {
                            if (anInnerInfo == calIds) {
                                isExisting = true;
                                break;
                            }
                        }

                        if (!isExisting) {
                            long[] extraInfo = new long[innerInfo.length + 1];
                            System.arraycopy(innerInfo, 0, extraInfo, 0, innerInfo.length);
                            extraInfo[innerInfo.length] = calIds;

                            info.setParticipants(extraInfo);
                        }
                    }
                    // Saved on every success, even when the participant list did not change.
                    sqliteHelper.saveCalendar(db, info);
                }
                callback.call(errCode, arg1, arg2, data);
            }
        });
    }

    //拒绝日程操作
    public void rejectCalendar2(final long calendarId, final WWCalendarInfo info, final long calIds, final ICommonCallback callback) {
        // The request carries calIds, but the local rejecter update below uses
        // AccountManager.getVid().
        getCalendarService().rejectCalendar(calendarId, calIds, new ICommonCallback() {
            @Override
            public void call(int errCode, long arg1, long arg2, byte[] data) {
                if (errCode == 0) {
                    SQLiteDatabase db = sqliteHelper.getWritableDatabase();
                    // AccountManager.getVid() is added to the rejecters at most once. A null
                    // rejecter array becomes a one-element array, unlike the participant handling
                    // in joinCalendar2.
                    long[] innerInfo = info.getRejecters();
                    boolean isExisting = false;
                    if (innerInfo != null) {
                        for (long anInnerInfo : innerInfo) {
                            if (anInnerInfo == AccountManager.getVid()) {
                                isExisting = true;
                                break;
                            }
                        }

                        if (!isExisting) {
                            long[] extraInfo = new long[innerInfo.length + 1];
                            System.arraycopy(innerInfo, 0, extraInfo, 0, innerInfo.length);
                            extraInfo[innerInfo.length] = AccountManager.getVid();

                            info.setRejecters(extraInfo);
                        }
                    } else {
                        long[] extraInfo = new long[1];
                        extraInfo[0] = AccountManager.getVid();

                        info.setRejecters(extraInfo);
                    }
                    sqliteHelper.saveCalendar(db, info);
                }
                callback.call(errCode, arg1, arg2, data);
            }
        });
    }

    /**
     * There is no caller callback. On success the checks are stored under AccountManager.getVid()
     * with a true flag.
     */
    public void setFollowingCheck(final long[] calIds, final boolean[] isChecks) {
        getCalendarService().setCalendarFollowingCheck(calIds, isChecks, new ICommonCallback() {
            @Override
            public void call(int errCode, long arg1, long arg2, byte[] data) {
                if (errCode == 0) {
                    SQLiteDatabase db = sqliteHelper.getWritableDatabase();
                    sqliteHelper.saveFollowings(db, AccountManager.getVid(), calIds, isChecks, true);
                }
            }
        });
    }

    /**
     * Receives the service's error code, together with the parsed calendar on success or null
     * otherwise.
     */
    public interface CalendarInfoCallback {
        void onResult4(int lastErrCode, WWCalendarInfo info);
    }

    public void getCalendarInfo(final long calendarId, final CalendarInfoCallback callback) {
        getCalendarService().getCalendarInfoByCalendarId(calendarId, new IGetCalendarInfo() {

            @Override
            public void onResult(int errCode, byte[] data) {
                // On a parse exception the throwable is swallowed and onResult4 is never called
                // for this request.
                if (errCode == 0) {
                    try {
                        CalendarProtocol.GetCalendarRsp rsp = CalendarProtocol.GetCalendarRsp.parseFrom(data);
                        WWCalendarInfo info = CalendarUtil.fromProtocol(rsp.calendar);
                        callback.onResult4(errCode, info);
                    } catch (Throwable throwable) {
                    }
                } else if (errCode == -17000005) {
                    callback.onResult4(errCode, null);
                } else {
                    callback.onResult4(errCode, null);
                }
            }
        });
    }

    // 同步所有日程
    public void syncAllCalendars(ICommonCallback callback) {
        // getInstance() is this same singleton. With two stored calendars whose versions are 3 and
        // 5, this builds ids [a, b] and versions [3, 5] in query order.
        ArrayList<WWCalendarInfo> calendars = getInstance().getAllCalendars();
        long[] ids = new long[calendars.size()];
        int[] versions = new int[calendars.size()];
        for (int i = 0; i < calendars.size(); ++i) {
            ids[i] = calendars.get(i).getCalendarId();
            versions[i] = calendars.get(i).getVersion();
        }
        // The server's answer is written to the database by fetchCalendarInfos, and callback fires
        // only on parsed success.
        getInstance().fetchCalendarInfos(ids, versions, callback);
    }

    public ArrayList<WWCalendarInfo> getAllCalendars() {
        return sqliteHelper.queryAllCalendars(sqliteHelper.getReadableDatabase());
    }

    public ArrayList<WWCalendarInfo> getMyCalendars() {
        // Filtered to the rows stored under AccountManager.getVid().
        return sqliteHelper.queryUserCalendars(sqliteHelper.getReadableDatabase(), AccountManager.getVid());
    }

    public WWCalendarInfo getCalendarById(long calendarId) {
        return sqliteHelper.queryCalendar(sqliteHelper.getReadableDatabase(), calendarId);
    }

    public WWCalendarInfo getCachedCalendar(long calendarId) {
        // Returns null unless the id was part of the last range loaded by getCalendarRange.
        return calendarCache.get(calendarId);
    }

    public ArrayList<WWCalendarInfo.CalendarLabel> getCalendarLabels() {
        // Labels are looked up by AccountManager.getCorpId(), while the other per-user queries use
        // getVid().
        return sqliteHelper.queryLabels(sqliteHelper.getReadableDatabase(), AccountManager.getCorpId());
    }

    public ArrayList<CalendarMember> getCalendarMembers() {
        return sqliteHelper.queryMembers(sqliteHelper.getReadableDatabase(), AccountManager.getVid());
    }

    public int getCalendarCount() {
        return sqliteHelper.queryCalendarCount(sqliteHelper.getReadableDatabase(), AccountManager.getVid());
    }

    public String getCalendarRemark() {
        return sqliteHelper.queryRemark(sqliteHelper.getReadableDatabase(), AccountManager.getVid());
    }

    public void saveCalendar(WWCalendarInfo wwCalendarInfo) {
        // Writes locally only, without sending anything to the calendar service.
        SQLiteDatabase db = sqliteHelper.getWritableDatabase();
        sqliteHelper.saveCalendar(db, wwCalendarInfo);
    }

    public ArrayList<WWCalendarInfo> getCalendarRange(int begin, int end) {
        ArrayList<WWCalendarInfo> calendarInfos = CalendarHelper.getInstance().getEventsInMonth(begin, end);

        // Cleared before refilling, so the map holds only this range. If an id appears twice, the
        // later entry wins.
        calendarCache.clear();
        for (WWCalendarInfo info : calendarInfos) {
            calendarCache.put(info.getCalendarId(), info);
        }

        return calendarInfos;
    }
}
