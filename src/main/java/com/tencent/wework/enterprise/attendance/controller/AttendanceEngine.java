/*
 * Runs the client side of attendance check-in as one shared engine that sends requests to
 * AttendanceService and turns the byte results into WwAttendance protobuf messages for callers. A
 * server clock is kept by pairing the last server timestamp with SystemClock.elapsedRealtime, and
 * the day-boundary math, the fast check-in key and the manage-info freshness check all read it.
 * Manage info is fetched by ManageInfoRequest: callers queue callbacks, each result resyncs the
 * clock, fills the cache, then notifies and clears the queue. Check-in reminders pass a set of
 * gate checks, fetch rules from the service, cancel earlier alarms by the request codes saved in
 * common config, then schedule one exact alarm per rule and save its code.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.format.Time;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.adaptation.phone.IssueSettings;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.ICheckFutureScheduleCallBack;
import com.tencent.wework.foundation.callback.ICheckNextScheduleCallBack;
import com.tencent.wework.foundation.callback.IGetFutureCheckinRemindCallback;
import com.tencent.wework.foundation.callback.IQueryAttendanceManageInfoCallBack;
import com.tencent.wework.foundation.callback.IQueryAttendanceRecordsCallBack;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.model.MediaSendData;
import com.tencent.wework.setting.model.AlarmReminderReceiver;
import com.zhengwu.wuhan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.AppConfig;
import unnamed.ThreadUtil;
import unnamed.ConfigFactory;
import unnamed.DateUtils3;
import unnamed.DialogUtil;
import unnamed.StringUtils2;
import unnamed.WeworkUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.TimeoutTracker;
import unnamed.CheckinUtils;
import unnamed.AccountManager;
import unnamed.ConversationEngine;
import unnamed.LocationListManager;
import unnamed.SettingEngine;

public class AttendanceEngine {
    /**
     * Holds the cached manage info and the server time of its last good fetch, in milliseconds.
     * getManageInfoIfNotDoing reads both to decide whether to fetch again, and
     * handleManageInfoResult writes both.
     */
    static final class ManageInfoState {
        WwAttendance.ManageInfo manageInfo = null;
        long lastManageInfoTime = 0L;
        boolean pendingFlag = false;
        int retryCount = 0;
        boolean fastCheckInLocal = false;
        boolean fastCheckInPush = false;

        private ManageInfoState() {
        }
    }

    /**
     * Lazily creates the single engine; synchronized so that two threads calling at once cannot
     * each build an instance.
     */
    public static synchronized AttendanceEngine getInstance() {
        if (instance == null) {
            instance = new AttendanceEngine();
        }
        return instance;
    }

    public File getStorageDir() {
        return this.storageDir;
    }

    /**
     * Anchors server time to the monotonic elapsedRealtime clock, so later reads do not follow
     * changes to the device wall clock.
     */
    public void setServerTime(long time) {
        LogUtil.info("AttendanceEngine:dev:attendance", "setServerTime serverTime:", StringUtils2.formatDateTime(time), "localTime:", StringUtils2.formatDateTime(System.currentTimeMillis()), "raw serverTime:", Long.valueOf(time));
        TimeZone tz = TimeZone.getDefault();
        LogUtil.info("AttendanceEngine:dev:attendance", "setServerTime", tz.getDisplayName(), tz.toString());
        this.elapsedAtSync = SystemClock.elapsedRealtime();
        this.serverTime = time;
    }

    /**
     * Adds the time elapsed since the last sync to the synced value. For example, synced to
     * 1,000,000 at elapsed 500 and read at elapsed 2,500, this gives 1,002,000. Before any sync,
     * serverTime is 0 and elapsedAtSync is -1, so the result is just elapsedRealtime plus 1 and
     * not a wall-clock time.
     */
    public long getCurrentServerTime() {
        return (SystemClock.elapsedRealtime() - this.elapsedAtSync) + this.serverTime;
    }

    /**
     * Formats the current server time as a day, parses that day's midnight, then adds one day less
     * one millisecond, giving the last millisecond of today in the default time zone.
     */
    public long getTodayEndTimeMillis() {
        String todayDateStr = StringUtils2.formatDate("yyyy-MM-dd", getCurrentServerTime());
        return (StringUtils2.parseDate(todayDateStr + " 00:00:00") + 86400000) - 1;
    }

    public void refreshFastCheckInInfo() {
        LocationListManager.LocationData.clearPreferences();
    }

    /**
     * Clears the locally held check-in data before asking the service for today's records; the
     * records come back only through the callback.
     */
    public void requestTodayAttendance(IQueryAttendanceRecordsCallBack callback) {
        LogUtil.info("AttendanceEngine:dev:attendance", "AttendanceEngine.requestTodayAttendance start...");
        this.checkinDataList.clear();
        AttendanceService.getService().GetTodayAttendanceRecord(callback);
    }

    /**
     * Builds the month range as a start and an end in seconds. The start is midnight on the 1st of
     * the month. The end is one second before the 1st of the following month.
     */
    public void requestMonthCheckInRecord(int year, int month, IQueryAttendanceRecordsCallBack callback) {
        long startTime = StringUtils2.parseDate("" + year + "-" + month + "-01");
        int nextMonth = month + 1;
        // December rolls over: for year Y and month 12, the end is parsed from the 1st of month 1
        // of year Y+1.
        if (month == 12) {
            year++;
            nextMonth = 1;
        }
        long endTime = StringUtils2.parseDate("" + year + "-" + nextMonth + "-01") - 1000;
        LogUtil.info("AttendanceEngine:dev:attendance", "requestMonthCheckInRecord start:", StringUtils2.formatDate("yyyy-MM-dd HH:mm:ss", startTime), "end:", StringUtils2.formatDate("yyyy-MM-dd HH:mm:ss", endTime));
        // The service takes epoch seconds as int, so both millisecond values are divided by 1000
        // before the cast.
        AttendanceService.getService().QueryAttendanceRecordDetail((int) (startTime / 1000), (int) (endTime / 1000), callback);
    }

    public enum RequestType {
        CACHE_ONLY,
        NETWORK_ONLY,
        BOTH
    }

    /**
     * Static, so it needs no engine instance. A zero error code parses the bytes. Any other code
     * is reported to statistics and passes null data along with the code. A null callback means
     * the result is only logged.
     */
    public static void requestNextSchedule(final NextScheduleCallback callback) {
        AttendanceService.getService().CheckNextSchedule(new ICheckNextScheduleCallBack() {
            public void onResult(int errorCode, byte[] nextScheduleData) {
                int nDataLen = AppUtils.getLength(nextScheduleData);
                LogUtil.debug("AttendanceEngine", "requestNextSchedule", "errorCode", Integer.valueOf(errorCode), "nextScheduleData length", Integer.valueOf(nDataLen));
                if (callback != null) {
                    WwAttendance.CheckFreeNextScheduleData freeNextScheduleData = null;
                    switch (errorCode) {
                        case 0:
                            // parseNextScheduleData returns null when the bytes do not parse, so a
                            // zero code can still arrive with null data.
                            freeNextScheduleData = AttendanceEngine.parseNextScheduleData(nextScheduleData);
                            break;
                        default:
                            StatisticsUtil.report(78502376, "attendance_checkin_errorcode", errorCode);
                            break;
                    }
                    callback.onNextScheduleResult(errorCode, freeNextScheduleData);
                }
            }
        });
    }

    public interface NextScheduleCallback {
        void onNextScheduleResult(int i, WwAttendance.CheckFreeNextScheduleData checkFreeNextScheduleData);
    }

    /**
     * Asks for the schedule of one day: from the start second of the given Time, or of today when
     * time is null, to 86399 seconds later.
     */
    public static void requestScheduleInfo(Time time, final ScheduleInfoCallback scheduleCallback) {
        WwAttendance.GetScheduleListReqData req = new WwAttendance.GetScheduleListReqData();
        req.corpid = AccountManager.getCorpId();
        req.detail = true;
        if (time == null) {
            req.starttime = (int) (DateUtils3.getTodayTime().toMillis(true) / 1000);
            // The end is start plus 86400 minus 1, the last second of the same day. A start of
            // 1,000,000 s gives an end of 1,086,399 s.
            req.endtime = (int) (((((long) req.starttime) + 86400) - 1));
        } else {
            req.starttime = (int) (time.toMillis(true) / 1000);
            req.endtime = (int) (((time.toMillis(true) / 1000) + 86400) - 1);
        }
        LogUtil.debug("AttendanceEngine", "requestScheduleInfo", "start time", DateUtils3.formatDateTimeMillis(((long) req.starttime) * 1000), DateUtils3.formatDateTimeMillis(((long) req.endtime) * 1000));
        AttendanceService.getService().GetFutureSchedule(req, new ICheckFutureScheduleCallBack() {
            public void onResult(int errorCode, int ruleType, byte[][] scheduleData) {
                LogUtil.debug("AttendanceEngine", "requestScheduleInfo", "onResult", "errorCode", Integer.valueOf(errorCode), "ruleType", Integer.valueOf(ruleType), AppUtils.getArrayLength2(scheduleData));
                if (scheduleCallback != null) {
                    WwAttendance.ScheduleInfo scheduleInfo = null;
                    // As with requestNextSchedule, only a zero code is parsed; other codes are
                    // reported and passed on with a null ScheduleInfo.
                    switch (errorCode) {
                        case 0:
                            scheduleInfo = AttendanceEngine.parseScheduleInfo(scheduleData);
                            break;
                        default:
                            StatisticsUtil.report(78502376, "attendance_checkin_errorcode", errorCode);
                            break;
                    }
                    scheduleCallback.onScheduleInfoResult(errorCode, ruleType, scheduleInfo);
                }
            }
        });
    }

    public interface ScheduleInfoCallback {
        void onScheduleInfoResult(int errorCode, int ruleType, WwAttendance.ScheduleInfo scheduleInfo);
    }

    public ArrayList<MediaSendData> getMediaSendDataList() {
        return this.mediaSendDataList;
    }

    /**
     * Returns false and shows nothing once the persisted flag is set. Otherwise it shows the
     * statement dialog and returns true. In that case the caller's listener runs when the user
     * clicks, and the caller should not also proceed on its own.
     */
    public static boolean showCheckinPhotoStatementIfNeeded(Context context, DialogInterface.OnClickListener checkinCallback) {
        boolean hasShow = ConfigFactory.getInstance().getCommonConfig().getBoolean("has_show_force_checkin_with_photo_statement", false);
        if (hasShow) {
            return false;
        }
        showCheckinPhotoStatement(context, checkinCallback);
        return true;
    }

    /**
     * The dialog has only a positive "OK" button. It is persistent, so the flag is set from a
     * click and not when the dialog appears.
     */
    private static void showCheckinPhotoStatement(Context context, final DialogInterface.OnClickListener checkinCallback) {
        DialogUtil.showPersistentDialog(context, null, AppUtils.getString(R.string.attendance_check_in_with_photo_statement), AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    // Either button marks the statement as shown. The callback receives every click.
                    case DialogInterface.BUTTON_NEGATIVE:
                        ConfigFactory.getInstance().getCommonConfig().setBoolean("has_show_force_checkin_with_photo_statement", true);
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        ConfigFactory.getInstance().getCommonConfig().setBoolean("has_show_force_checkin_with_photo_statement", true);
                        break;
                }
                if (checkinCallback != null) {
                    checkinCallback.onClick(dialog, which);
                }
            }
        });
    }

    /**
     * Any exception from parsing is logged and turned into a null result, so callers must handle
     * null.
     */
    private static WwAttendance.CheckFreeNextScheduleData parseNextScheduleData(byte[] data) {
        WwAttendance.CheckFreeNextScheduleData checkFreeNextScheduleData = null;
        try {
            checkFreeNextScheduleData = WwAttendance.CheckFreeNextScheduleData.parseFrom(data);
        } catch (Exception ex) {
            LogUtil.warn("AttendanceEngine", "parseNextScheduleData", ex);
        }
        return checkFreeNextScheduleData;
    }

    /**
     * Only the first element of the array is parsed; further elements are ignored. A null or empty
     * array, a null first element, or bytes that do not parse all give null.
     */
    private static WwAttendance.ScheduleInfo parseScheduleInfo(byte[][] data) {
        WwAttendance.ScheduleInfo scheduleInfo = null;
        if (data != null && data.length != 0 && data[0] != null) {
            try {
                scheduleInfo = WwAttendance.ScheduleInfo.parseFrom(data[0]);
            } catch (InvalidProtocolBufferNanoException ex) {
                LogUtil.warn("AttendanceEngine", "parseScheduleInfoData", ex);
            }
        }
        return scheduleInfo;
    }

    /**
     * Queues the callback, then either starts a fetch or answers at once from the cache. A forced
     * call always starts the request. Otherwise a fetch starts when there is no cache, no fetch
     * time, or the last fetch came before today; a request already pending is not started twice.
     */
    public void getManageInfoIfNotDoing(ManageInfoCallback callback, boolean forceFlag) {
        boolean z;
        LogUtil.info("AttendanceEngine:dev:attendance", "AttendanceEngine.getManageInfoIfNotDoing start...");
        if (callback != null) {
            // Duplicates are checked by identity (==), so the same callback object is queued at
            // most once, however many times it asks.
            Iterator<ManageInfoCallback> it = this.manageInfoCallbacks.iterator();
            while (true) {
                if (!it.hasNext()) {
                    z = false;
                    break;
                } else if (it.next() == callback) {
                    z = true;
                    break;
                }
            }
            if (!z) {
                LogUtil.info("AttendanceEngine:dev:attendance", "AttendanceEngine.getManageInfoIfNotDoing add callback", callback.toString());
                this.manageInfoCallbacks.add(callback);
            }
        }
        if (forceFlag) {
            this.manageInfoRequest.start();
        } else if (this.state.manageInfo == null) {
            if (!this.manageInfoRequest.isPending()) {
                this.manageInfoRequest.start();
            }
        } else if (this.state.lastManageInfoTime == 0) {
            if (!this.manageInfoRequest.isPending()) {
                this.manageInfoRequest.start();
            }
        } else if ((getTodayEndTimeMillis() - this.state.lastManageInfoTime) - 86400000 >= 0) {
            if (!this.manageInfoRequest.isPending()) {
                this.manageInfoRequest.start();
            }
        } else {
            // A fresh cache answers with error code 0. The queue is cleared afterwards, so a
            // callback must register again to get a later result.
            notifyManageInfoCallbacks(0, this.state.manageInfo);
        }
    }

    public WwAttendance.ManageInfo getManageInfo() {
        return this.state.manageInfo;
    }

    /**
     * Debug builds always force a network fetch. In other builds a non-negative retryCount is
     * reset to zero and the fetch is forced.
     */
    public void requestManageInfo(ManageInfoCallback callback) {
        if (!AppConfig.isDebug) {
            if (this.state.retryCount >= 0) {
                this.state.retryCount = 0;
                getManageInfoIfNotDoing(callback, true);
            } else {
                getManageInfoIfNotDoing(callback, false);
                this.state.retryCount++;
            }
        } else {
            getManageInfoIfNotDoing(callback, true);
        }
    }

    /**
     * Removal uses equals through contains and remove, while adding uses identity; for callbacks
     * that do not override equals the two agree.
     */
    public void removeManageInfoCallback(ManageInfoCallback callback) {
        if (callback != null && this.manageInfoCallbacks.contains(callback)) {
            this.manageInfoCallbacks.remove(callback);
        }
    }

    /**
     * Every queued callback receives the same error code and data once. Null entries are skipped.
     * The queue is emptied afterwards, so each callback fires at most once per registration.
     */
    private void notifyManageInfoCallbacks(int errorCode, WwAttendance.ManageInfo manageInfo) {
        for (ManageInfoCallback manageInfoCallback : this.manageInfoCallbacks) {
            if (manageInfoCallback != null) {
                manageInfoCallback.onManageInfoResult(errorCode, manageInfo);
            }
        }
        this.manageInfoCallbacks.clear();
    }

    public interface ManageInfoCallback {
        void onManageInfoResult(int i, WwAttendance.ManageInfo manageInfo);
    }

    /**
     * Is both the timeout-tracked request and the service callback, passing itself to
     * RefreshManagerInfo so that the result returns to this object.
     */
    final class ManageInfoRequest extends TimeoutTracker implements IQueryAttendanceManageInfoCallBack {
        private ManageInfoRequest() {
        }

        @Override
        protected void onStart() {
            LogUtil.info("AttendanceEngine:dev:attendance", "ReqManageInfo.work start request manageInfo...");
            AttendanceService.getService().RefreshManagerInfo(this);
        }

        /**
         * The results flow through handleManageInfoResult. When the feature flag is set, handling
         * is put off by 14 seconds through a Handler. new Handler() binds to the calling thread's
         * Looper, so that thread must have one.
         */
        public void onResult(final int errCode, final int timeMillis, final byte[] data) {
            if (CheckinUtils.FeatureFlags.ScopeFlagsC.enabled) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        ManageInfoRequest.this.handleManageInfoResult(errCode, timeMillis, data);
                    }
                }, 14000);
            } else {
                handleManageInfoResult(errCode, timeMillis, data);
            }
        }

        private void handleManageInfoResult(int errorCode, int dataTimestamp, byte[] data) {
            WwAttendance.ManageInfo manageInfo = null;
            LogUtil.info("AttendanceEngine:dev:attendance", "ReqManageInfo.internOnResult errorCode:", Integer.valueOf(errorCode));
            // When recordTimeout() reports true, the result is dropped. Callbacks are not notified
            // and the cache is not touched.
            if (recordTimeout()) {
                LogUtil.info("AttendanceEngine:dev:attendance", "ReqManageInfo.internOnResult skip");
                return;
            }
            if (errorCode == 0) {
                // dataTimestamp is in seconds. Zero means none was sent, and the old clock anchor
                // stays. A non-zero value resyncs the clock before the fetch time is read.
                if (dataTimestamp != 0) {
                    AttendanceEngine.this.setServerTime(((long) dataTimestamp) * 1000);
                }
                // The fetch time is stored in server milliseconds, the same base that
                // getTodayEndTimeMillis uses in the staleness check.
                AttendanceEngine.this.state.lastManageInfoTime = AttendanceEngine.this.getCurrentServerTime();
                try {
                    // A parse failure leaves manageInfo null. The cache is then set to null and
                    // callbacks still get error code 0 with null data, so the next non-forced call
                    // fetches again.
                    manageInfo = WwAttendance.ManageInfo.parseFrom(data);
                } catch (Throwable t) {
                    LogUtil.warn("AttendanceEngine:dev:attendance", "ReqManageInfo.internOnResult", t);
                }
                AttendanceEngine.this.state.manageInfo = manageInfo;
                AttendanceEngine.this.notifyManageInfoCallbacks(errorCode, manageInfo);
                return;
            }
            // On a service error the earlier cache and fetch time are left as they were, and
            // callbacks receive the code with null.
            StatisticsUtil.report(78502376, "attendance_checkin_errorcode", errorCode);
            AttendanceEngine.this.notifyManageInfoCallbacks(errorCode, null);
        }
    }

    public LocationListManager.LocationData getFastCheckInInfo() {
        return this.fastCheckInInfo;
    }

    public void markCheckInNoNeedFastCheckIn(String iNoNeedKey) {
        AttendanceService.getService().MarkOneCheckInNoNeedFastCheckIn(iNoNeedKey);
    }

    /**
     * Builds a key that identifies one check-in slot on the current server day: day start in
     * seconds, type, rule id and slot time in seconds, joined by underscores. With type 1, rule 7
     * and a timestamp of 1,500,000 ms, the result is "D_1_7_1500", where D is today's midnight in
     * seconds.
     */
    public String buildFastCheckInKey(int type, int ruleId, long timestamp) {
        long currentTime = getCurrentServerTime();
        // Formatting with a fixed 00:00:00 time and parsing back truncates the current server time
        // to midnight.
        long todayStartTime = StringUtils2.parseDate(StringUtils2.formatDate("yyyy-MM-dd 00:00:00", currentTime));
        LogUtil.info("AttendanceEngine:dev:attendance", "buildFastCheckInKey today start time:", Long.valueOf(todayStartTime), StringUtils2.formatDateTime(todayStartTime));
        String key = "" + (todayStartTime / 1000) + "_" + type + "_" + ruleId + "_" + (timestamp / 1000);
        LogUtil.info("AttendanceEngine:dev:attendance", "buildFastCheckInKey result key:", key);
        return key;
    }

    public void setFastCheckInLocalFlag(boolean flag) {
        this.state.fastCheckInLocal = flag;
    }

    public void setFastCheckInPushFlag(boolean flag) {
        this.state.fastCheckInPush = flag;
    }

    public boolean isAppReceiveNewMsgNotice() {
        boolean result = SettingEngine.getInstance().isPushEnabled();
        LogUtil.info("AttendanceEngine:dev:attendance", "AttendanceEngine.isAppReceiveNewMsgNotice", Boolean.valueOf(result));
        return result;
    }

    /**
     * Looks up the conversation with remote id 10011 and reports it as muted when that
     * conversation is inactive. When no such conversation exists, it logs a warning and returns
     * false.
     */
    public boolean isAttendanceMessageMuted() {
        boolean result;
        ConversationItem conversationItem = ConversationEngine.getInstance().findItemByRemoteId(10011L);
        if (conversationItem != null) {
            result = conversationItem.getConversation().getIsInactive();
        } else {
            LogUtil.warn("AttendanceEngine:dev:attendance", "AttendanceEngine.isAttendanceMessageMute conversationItem is null");
            result = false;
        }
        LogUtil.info("AttendanceEngine:dev:attendance", "AttendanceEngine.isAttendanceMessageMute", Boolean.valueOf(result));
        return result;
    }

    /**
     * Reads the default-application list from the current profile's corp info. When there is no
     * current profile, the value is null.
     */
    public boolean isAttendanceAppOpen() {
        Corpinfo.CorpConfig corpConfig = AccountManager.hasCurrentProfile() ? Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo() : null;
        if (corpConfig != null) {
            Corpinfo.DefaultApplication[] defaultApps = corpConfig.defaultApp;
            if (defaultApps != null) {
                for (Corpinfo.DefaultApplication defaultApplication : defaultApps) {
                    if (defaultApplication.businessId == 10011) {
                        boolean isAppOpen = defaultApplication.appState == 1;
                        boolean isShowAppEntry = defaultApplication.showState;
                        // The first entry with businessId 10011 decides the result. It counts as
                        // open if appState is 1 or the entry is shown. No profile, no corp info or
                        // no matching entry gives false.
                        boolean result = (!isAppOpen && !isShowAppEntry) ? false : true;
                        LogUtil.info("AttendanceEngine:dev:attendance", "AttendanceEngine.isAttendanceOpen", Boolean.valueOf(result));
                        return result;
                    }
                }
            }
        }
        LogUtil.info("AttendanceEngine:dev:attendance", "AttendanceEngine.isAttendanceOpen", false);
        return false;
    }

    /**
     * Defaults to true when there is no profile or corp config, so the local-push feature counts
     * as on until the corp config says otherwise. Note that this calls refreshCorpInfo, unlike
     * isAttendanceAppOpen, which calls getCorpInfo.
     */
    public boolean isClientLocalPushOpen() {
        boolean result = true;
        if (!AccountManager.hasCurrentProfile()) {
            LogUtil.warn("AttendanceEngine:dev:attendance", "AttendanceEngine.isClientLocalPushOpen profile not exist");
        } else {
            Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
            if (profile == null) {
                LogUtil.warn("AttendanceEngine:dev:attendance", "AttendanceEngine.isClientLocalPushOpen profile is null");
            } else {
                Corpinfo.CorpConfig corpConfig = profile.refreshCorpInfo();
                if (corpConfig == null) {
                    LogUtil.warn("AttendanceEngine:dev:attendance", "AttendanceEngine.isClientLocalPushOpen corpConfig is null");
                } else {
                    LogUtil.info("AttendanceEngine:dev:attendance", String.format(Locale.CHINA, "AttendanceEngine.isClientLocalPushOpen %s", new Object[]{Boolean.valueOf(corpConfig.kqClientLocalpush)}));
                    result = corpConfig.kqClientLocalpush;
                }
            }
        }
        return result;
    }

    /**
     * Returns the corp's kqCloseAuto setting. Like isClientLocalPushOpen, it returns true when the
     * profile or corp config is missing.
     */
    public boolean isFastCheckInAutoClosed() {
        boolean z = true;
        if (!AccountManager.hasCurrentProfile()) {
            LogUtil.info("AttendanceEngine:dev:attendance", "AttendanceEngine.checkFastCheckIn profile not exist");
        } else {
            Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
            if (profile == null) {
                LogUtil.warn("AttendanceEngine", "checkFastCheckIn profile is null");
            } else {
                Corpinfo.CorpConfig corpConfig = profile.refreshCorpInfo();
                if (corpConfig == null) {
                    LogUtil.warn("AttendanceEngine", "isCloseFastCheckIn corpConfig is null");
                } else {
                    LogUtil.debug("AttendanceEngine", "isCloseFastCheckIn kqCloseAuto: ", Boolean.valueOf(corpConfig.kqCloseAuto));
                    z = corpConfig.kqCloseAuto;
                }
            }
        }
        return z;
    }

    /**
     * When auto-close is off, it marks the pending fast check-in as coming from a push and returns
     * the main screen intent. Otherwise it returns an intent for AttendanceActivity2 with fixed
     * launch options.
     */
    public Intent buildFastCheckInIntent() {
        if (!isFastCheckInAutoClosed()) {
            getInstance().setFastCheckInPushFlag(true);
            return WeworkUtil.createMainIntent(false, false);
        }
        AttendanceActivity2.LaunchOptions options = new AttendanceActivity2.LaunchOptions();
        options.from = 1;
        options.forceSelectDutyCheck = true;
        options.needClearUnread = true;
        return AttendanceActivity2.createIntent(AppUtils.appContext, options);
    }

    /** A check-in push opens the check-in flow that buildFastCheckInIntent chooses. */
    public Intent getCheckinIntent() {
        return buildFastCheckInIntent();
    }

    /** After the rules changed on the server, the local check-in reminders are set again. */
    public void refreshCheckinState(boolean isLimited) {
        requestFutureCheckinTimeAndSetLocalPush(isLimited);
    }

    /**
     * Posts the dialog to the UI thread so that callers on any thread can use it. The dialog's
     * button finishes the given activity. Any exception while showing it or in the click is logged
     * and not thrown.
     */
    public static void showUpdateAppVersionDialog(final Activity activity) {
        if (activity == null) {
            LogUtil.warn("AttendanceEngine", "showUpdateAppVersionDialog activity is null");
        } else {
            ThreadUtil.runOnUiThread(new Runnable() {
                public void run() {
                    LogUtil.debug("AttendanceEngine", "showUpdateAppVersionDialog");
                    try {
                        DialogUtil.showIconDialogWithOptions(activity, null, null, AppUtils.getString(R.string.attendance_update_appversion_body), Integer.MAX_VALUE, AppUtils.getString(R.string.attendance_update_appversion_ok), null, false, false, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    if (activity != null) {
                                        activity.finish();
                                    }
                                } catch (Throwable ex) {
                                    LogUtil.warn("AttendanceEngine", "showUpdateAppVersionDialog onClick: ", ex);
                                }
                            }
                        });
                    } catch (Throwable ex) {
                        LogUtil.warn("AttendanceEngine", "showUpdateAppVersionDialog ", ex);
                    }
                }
            });
        }
    }

    public enum FastCheckInType {
        LOCAL,
        PUSH
    }

    /**
     * Schedules one wake-up alarm that broadcasts to AlarmReminderReceiver at the rule's reminder
     * time. The rule itself travels in the intent.
     */
    public void setCheckinLocalPush(WwAttendance.CheckinReminderRule rule) {
        // remindertimestamp is in epoch seconds and is widened to long before the multiply by
        // 1000, so it cannot overflow int.
        long triggerTime = ((long) rule.remindertimestamp) * 1000;
        LogUtil.info("AttendanceEngine:dev:attendance", String.format(Locale.CHINA, "AttendanceEngine.setCheckinLocalPush triggerTime: %s", new Object[]{StringUtils2.formatDateTime(triggerTime)}));
        AlarmManager manager = (AlarmManager) AppUtils.appContext.getSystemService(Context.ALARM_SERVICE);
        // The trigger is a wall-clock time, but the alarm uses the elapsed-realtime base.
        // This rebases it: a trigger 60000 ms after currentTimeMillis, with elapsedRealtime at
        // 5000, becomes 65000. It uses the device clock, not server time. A past trigger yields a
        // time already passed, so AlarmManager fires it at once.
        long delayTimeBySystem = (SystemClock.elapsedRealtime() + triggerTime) - System.currentTimeMillis();
        int rc = nextLocalPushRequestCode();
        Intent intent = new Intent();
        intent.setClass(AppUtils.appContext, AlarmReminderReceiver.class);
        intent.setAction("com.tencent.wework.action.ACTION_CHECK_IN_LOCAL_PUSH");
        // The whole rule is serialized as bytes in an extra, so the receiver can rebuild it
        // without asking the service.
        intent.putExtra("key_intent_future_remind_rule", MessageNano.toByteArray(rule));
        intent.putExtra("key_intent_request_code", rc);
        // The request code keeps each reminder's
        // PendingIntent distinct, so one does not replace another.
        PendingIntent pIntent = PendingIntent.getBroadcast(AppUtils.appContext, rc, intent, PendingIntent.FLAG_ONE_SHOT);
        // From KitKat on, set() may be batched and delayed, so setExact is used to keep the
        // reminder on time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            manager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, delayTimeBySystem, pIntent);
        } else {
            manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, delayTimeBySystem, pIntent);
        }
        // The code is saved only after the alarm is set; clearCheckinLocalPush reads these codes
        // to cancel the alarms.
        saveLocalPushRequestCode(rc);
    }

    /**
     * Cancels every alarm whose code was saved, then forgets the codes and the cached rules.
     */
    public void clearCheckinLocalPush() {
        LogUtil.info("AttendanceEngine:dev:attendance", "AttendanceEngine.clearCheckinLocalPush ");
        this.reminderRules = null;
        int[] rcArray = getSavedLocalPushRequestCodes();
        AlarmManager manager = (AlarmManager) AppUtils.appContext.getSystemService(Context.ALARM_SERVICE);
        // Each cancel rebuilds an intent with the same class, action and request code.
        // PendingIntent matching ignores extras, so the rule extra need not be added again.
        for (int rc : rcArray) {
            Intent intent = new Intent();
            intent.setClass(AppUtils.appContext, AlarmReminderReceiver.class);
            intent.setAction("com.tencent.wework.action.ACTION_CHECK_IN_LOCAL_PUSH");
            manager.cancel(PendingIntent.getBroadcast(AppUtils.appContext, rc, intent, PendingIntent.FLAG_ONE_SHOT));
        }
        clearSavedLocalPushRequestCode();
    }

    /**
     * The static seed rises once per call and is not saved, so it starts again from zero in a new
     * process. Example: seed 3 with low time bits 1000 gives 3<<20 | 1000 = 3,146,728. From seed
     * 2048 on, the shift reaches the sign bit and the code is negative.
     */
    private int nextLocalPushRequestCode() {
        requestCodeSeed++;
        // Upper bits: sequence counter; lower 20 bits: current time.
        int rc = (requestCodeSeed << 20) | ((int) (System.currentTimeMillis() & 1048575));
        LogUtil.info("AttendanceEngine:dev:attendance", String.format(Locale.CHINA, "AttendanceEngine.getNextLocalPushRequestCode rc: %s", new Object[]{Integer.valueOf(rc)}));
        return rc;
    }

    /**
     * Appends the code to one colon-separated string in common config: an empty value becomes
     * "12", and "12" becomes "12:34".
     */
    private void saveLocalPushRequestCode(int rc) {
        LogUtil.info("AttendanceEngine:dev:attendance", String.format(Locale.CHINA, "AttendanceEngine.saveLocalPushRequestCode rc: %s", new Object[]{Integer.valueOf(rc)}));
        String spContent = ConfigFactory.getInstance().getCommonConfig().getString("key_sp_attendance_local_push_req_code", "");
        if (spContent.equals("")) {
            spContent = spContent + rc;
        } else {
            spContent = spContent + ":" + rc;
        }
        ConfigFactory.getInstance().getCommonConfig().setString("key_sp_attendance_local_push_req_code", spContent);
    }

    private void clearSavedLocalPushRequestCode() {
        LogUtil.info("AttendanceEngine:dev:attendance", "AttendanceEngine.clearLocalPushRequestCode ");
        ConfigFactory.getInstance().getCommonConfig().setString("key_sp_attendance_local_push_req_code", "");
    }

    /**
     * Parses the colon-separated list back into ints. An empty value gives an empty array. Any
     * piece that is not a number makes Integer.parseInt throw NumberFormatException.
     */
    private int[] getSavedLocalPushRequestCodes() {
        int[] result = new int[0];
        String spContent = ConfigFactory.getInstance().getCommonConfig().getString("key_sp_attendance_local_push_req_code", "");
        LogUtil.info("AttendanceEngine:dev:attendance", "AttendanceEngine.getSavedLocalPushRequestCode spContent:", spContent);
        if (spContent == null || spContent.equals("")) {
            return result;
        }
        String[] splits = spContent.split(":");
        if (splits == null || splits.length == 0) {
            return result;
        }
        int[] result2 = new int[splits.length];
        for (int i = 0; i < splits.length; i++) {
            result2[i] = Integer.parseInt(splits[i]);
        }
        return result2;
    }

    /**
     * Sets local check-in reminders again from the server's rules. When local push is off, the
     * attendance app is closed, or a device flag is set, it clears all reminders and stops.
     */
    public void requestFutureCheckinTimeAndSetLocalPush(boolean isLimited) {
        LogUtil.info("AttendanceEngine:dev:attendance", "AttendanceEngine.requestFutureCheckinTimeAndSetLocalPush isLimited:", Boolean.valueOf(isLimited));
        if (!isClientLocalPushOpen()) {
            LogUtil.info("AttendanceEngine:dev:attendance", "AttendanceEngine.requestFutureCheckinTimeAndSetLocalPush clientLocalPush close, skip");
            clearCheckinLocalPush();
            return;
        }
        if (!isAttendanceAppOpen()) {
            LogUtil.info("AttendanceEngine:dev:attendance", "AttendanceEngine.requestFutureCheckinTimeAndSetLocalPush attendance app close, skip");
            clearCheckinLocalPush();
            return;
        }
        if (isAttendanceMessageMuted()) {
            LogUtil.info("AttendanceEngine:dev:attendance", "AttendanceEngine.requestFutureCheckinTimeAndSetLocalPush attendance msg mute, skip");
        }
        // These device-specific settings turn off scheduled reminders entirely, and the reminders
        // already set are cancelled as well.
        if (IssueSettings.stopsScheduledRemindersHuawei || IssueSettings.stopsScheduledRemindersXiaomi) {
            LogUtil.info("AttendanceEngine:dev:attendance", "AttendanceEngine.requestFutureCheckinTimeAndSetLocalPush huawei or xiaomi, skip");
            clearCheckinLocalPush();
            return;
        }
        WwAttendance.GetCheckinReminderRuleReqData reqData = new WwAttendance.GetCheckinReminderRuleReqData();
        reqData.deviceInfo = WeworkUtil.getDeviceInfo();
        AttendanceService.getService().getFutureCheckinRemindItems(reqData, isLimited, new IGetFutureCheckinRemindCallback() {
            public void onResult(int errCode, byte[] data) {
                LogUtil.info("AttendanceEngine:dev:attendance", String.format(Locale.CHINA, "AttendanceEngine.onResult errorCode: %s", new Object[]{Integer.valueOf(errCode)}));
                // On an error or null data the old alarms and cached rules are kept, so a failed
                // fetch does not wipe reminders that still work.
                if (errCode != 0 || data == null) {
                    LogUtil.info("AttendanceEngine:dev:attendance", "AttendanceEngine.onResult errCode != 0 or data == null");
                    return;
                }
                // Old alarms are cancelled before new ones are set, so the same rule fetched twice
                // cannot fire twice.
                AttendanceEngine.this.clearCheckinLocalPush();
                LogUtil.info("AttendanceEngine:dev:attendance", "AttendanceEngine.onResult set localpush");
                try {
                    WwAttendance.GetCheckinReminderRuleRespData respData = WwAttendance.GetCheckinReminderRuleRespData.parseFrom(data);
                    if (respData != null && respData.rulelist != null) {
                        AttendanceEngine.this.reminderRules = respData.rulelist;
                        // This time comes from the device clock, not getCurrentServerTime.
                        AttendanceEngine.this.reminderRulesTime = System.currentTimeMillis();
                        for (WwAttendance.CheckinReminderRule reminderRule : respData.rulelist) {
                            AttendanceEngine.this.setCheckinLocalPush(reminderRule);
                        }
                    }
                } catch (Throwable t) {
                    LogUtil.warn("AttendanceEngine:dev:attendance", "AttendanceEngine.onResult ", t);
                }
            }
        });
    }

    public long getReminderRulesTime() {
        return this.reminderRulesTime;
    }

    public WwAttendance.CheckinReminderRule[] getReminderRules() {
        return this.reminderRules;
    }

    /**
     * Sends the chosen users to the service. A null array still sends an empty CheckInNotifyUsers
     * message.
     */
    public void saveAutoNotifyUsers2(ContactItem[] contactItems) {
        WwAttendance.CheckInNotifyUsers checkInNotifyUsers = new WwAttendance.CheckInNotifyUsers();
        if (contactItems == null) {
            AttendanceService.getService().saveAutoNotifyUsers(checkInNotifyUsers);
            return;
        }
        // The array matches the input length. An item whose getUser() is null leaves a null slot
        // at its index, and items after it keep their positions.
        checkInNotifyUsers.users = new WwUser.User[contactItems.length];
        for (int i = 0; i < contactItems.length; i++) {
            if (contactItems[i].getUser() != null) {
                checkInNotifyUsers.users[i] = contactItems[i].getUser().getInfo();
            }
        }
        AttendanceService.getService().saveAutoNotifyUsers(checkInNotifyUsers);
    }

    public void setNotifyUsers(List<User> users) {
        this.notifyUsers = users;
    }

    public List<User> getNotifyUsers() {
        return this.notifyUsers;
    }

    /**
     * Private so that getInstance is the only way to make one. Building a File only holds the path
     * and does not create the directory.
     */
    private AttendanceEngine() {
        String dateDirString2 = FileUtil.getSubDirPath("attendance");
        this.storageDir = new File(dateDirString2);
    }

    /**
     * Static and shared by every reminder code built in this process; read and raised only in
     * nextLocalPushRequestCode.
     */
    private static int requestCodeSeed = 0;
    private static AttendanceEngine instance = null;
    private File storageDir;
    /**
     * Server time in milliseconds at the last sync, paired with elapsedAtSync.
     */
    private long serverTime;
    private ArrayList<WwAttendance.CheckinData> checkinDataList = new ArrayList<>();
    private ArrayList<MediaSendData> mediaSendDataList = new ArrayList<>();
    private ManageInfoState state = new ManageInfoState();
    private long syncBaseTime = 0;
    /**
     * Starts at -1 until setServerTime runs.
     */
    private long elapsedAtSync = -1;
    /**
     * Callbacks waiting for the next manage-info result, filled by getManageInfoIfNotDoing and
     * emptied by notifyManageInfoCallbacks.
     */
    private List<ManageInfoCallback> manageInfoCallbacks = new ArrayList<>();
    private ManageInfoRequest manageInfoRequest = new ManageInfoRequest();
    private LocationListManager.LocationData fastCheckInInfo = null;
    /**
     * Rules from the last good reminder fetch. clearCheckinLocalPush sets this back to null.
     */
    private WwAttendance.CheckinReminderRule[] reminderRules = null;
    private long reminderRulesTime = 0;
    private List<User> notifyUsers = new ArrayList<>();
}
