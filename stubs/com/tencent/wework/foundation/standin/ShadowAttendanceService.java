package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICheckAttendanceExceptionCallback;
import com.tencent.wework.foundation.callback.ICheckFutureScheduleCallBack;
import com.tencent.wework.foundation.callback.ICheckinReportListCallback;
import com.tencent.wework.foundation.callback.ICreateAttendanceCallBack;
import com.tencent.wework.foundation.callback.IQueryAttendanceManageInfoCallBack;
import com.tencent.wework.foundation.callback.IQueryAttendanceRecordsCallBack;
import com.tencent.wework.foundation.callback.IUploadImagesCallback;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.Attendance;
import com.tencent.wework.foundation.model.CalendarCheckinDataPairInfo;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwUser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the native attendance (check-in) service and its server. The enterprise's rules
 * (the manage info: work check-in, places and their radius, work hours) are what an administrator
 * sets (a test through setRules); by default only check-in outside is on. Check-ins that the app
 * sends are kept with their ids, user and time; a check against the rules reports a location
 * exception when the fix lies outside every place's radius, and a time exception when an on-duty
 * check-in comes after the work start. The pictures that check-ins carry are copied into the
 * server's own folder, as an upload would. A query of records answers the work check-ins among
 * them in on/off-duty pairs too. The server's summary of a day's check-ins comes in the check-in
 * conversation (sendDaySummary).
 */
@Implements(value = AttendanceService.class, isInAndroidSdk = false)
public class ShadowAttendanceService {
    /** Exception bits, as the check-in screen reads them. */
    static final int EXCEPTION_TIME = 1;
    static final int EXCEPTION_LOCATION = 2;
    /** The type of a check-in outside, which the rules do not judge. */
    static final int CHECKIN_OUTSIDE = 3;

    private static WwAttendance.ManageInfo sRules = defaultRules();
    private static final List<Attendance> sRecords = new ArrayList<>();
    private static byte[] sNotifyUsers = null;
    private static long[] sReportVids = new long[0];
    private static final Set<String> sNoFastCheckIn = new HashSet<>();
    private static long sNextCheckinId = 1;
    private static File sPictures = null;
    private static int sNextPicture = 1;

    private static WwAttendance.ManageInfo defaultRules() {
        WwAttendance.ManageInfo rules = new WwAttendance.ManageInfo();
        rules.openCheckin = true;
        return rules;
    }

    /** Forgets the rules and the records, as after a fresh install (after every test). */
    @Resetter
    public static void reset() {
        sRules = defaultRules();
        sRecords.clear();
        sNotifyUsers = null;
        sReportVids = new long[0];
        sNoFastCheckIn.clear();
        sNextCheckinId = 1;
    }

    /** The enterprise's check-in rules, as an administrator sets them. */
    public static void setRules(WwAttendance.ManageInfo rules) {
        sRules = rules;
    }

    /** The serial number of the check-in conversation, the sender of its notices. */
    static final long CHECKIN_CONVERSATION = 10011L;

    /**
     * The server sums up the user's check-ins of the day that begins at dayBegin (seconds) in the
     * check-in conversation (content type 55): the day as its title, the time of each check-in.
     */
    public static void sendDaySummary(int dayBegin) {
        final NativeCore core = NativeCore.get();
        StringBuilder times = new StringBuilder();
        for (Attendance attendance : recordsOf(core.selfRemoteId(), dayBegin, dayBegin + 86399)) {
            times.append(times.length() == 0 ? "" : ", ").append(String.format("%tR", info(attendance).checkinTime * 1000L));
        }
        WwRichmessage.CheckinPushMessage summary = new WwRichmessage.CheckinPushMessage();
        summary.dayBeginTime = dayBegin;
        summary.title = NativeCore.bytes(String.format("Check-ins of %tF", dayBegin * 1000L));
        summary.text = NativeCore.bytes(times.length() == 0 ? "No check-in" : times.toString());
        WwMessage.Message notice = new WwMessage.Message();
        notice.contentType = 55;
        notice.sender = CHECKIN_CONVERSATION;
        notice.content = MessageNano.toByteArray(summary);
        int before = core.conversations().length;
        Conversation chat = core.specialConversation(3, CHECKIN_CONVERSATION);
        core.deliverNotice(chat, core.conversations().length > before, notice);
    }

    /** The check-ins kept so far, oldest first. */
    public static List<WwAttendance.CheckinData> records() {
        List<WwAttendance.CheckinData> list = new ArrayList<>();
        for (Attendance attendance : sRecords) {
            list.add(info(attendance));
        }
        return list;
    }

    static WwAttendance.CheckinData info(Attendance attendance) {
        try {
            return WwAttendance.CheckinData.parseFrom(NativeCore.get().getInfo(attendance.getNativeHandle()));
        } catch (Exception e) {
            return new WwAttendance.CheckinData();
        }
    }

    private static int now() {
        return (int) NativeCore.nowSeconds();
    }

    @Implementation
    protected byte[] nativeQueryManageInfo(long handle, AtomicInteger result) {
        result.set(NativeCore.ERR_NONE);
        return MessageNano.toByteArray(sRules);
    }

    /** Refreshes the rules; the reply carries the server time in seconds. */
    @Implementation
    protected void nativeCorrentTime(long handle, final IQueryAttendanceManageInfoCallBack callback) {
        final byte[] data = MessageNano.toByteArray(sRules);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, now(), data);
                }
            }
        });
    }

    @Implementation
    protected Attendance[] nativeGetTodayAttendanceRecord(long handle, final IQueryAttendanceRecordsCallBack callback) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        int start = (int) (day.getTimeInMillis() / 1000);
        final Attendance[] today = recordsOf(NativeCore.get().selfRemoteId(), start, start + 86399);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    // the last argument marks the server's answer (not the local cache)
                    callback.onResult(NativeCore.ERR_NONE, today, null, 1);
                }
            }
        });
        return today;
    }

    @Implementation
    protected void nativeQueryAttendanceRecordDetail(long handle, int begin, int end, long vid,
            final IQueryAttendanceRecordsCallBack callback) {
        final Attendance[] found = recordsOf(vid == 0 ? NativeCore.get().selfRemoteId() : vid, begin, end);
        final CalendarCheckinDataPairInfo[] pairs = pairsOf(found);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, found, pairs, 1);
                }
            }
        });
    }

    private static boolean isOnDuty(int type) {
        return type == 1 || type == 4 || type == 6;
    }

    private static boolean isOffDuty(int type) {
        return type == 2 || type == 5 || type == 7;
    }

    /**
     * The work check-ins in on/off-duty pairs, as the server answers them with the records: in
     * time order each on-duty check-in opens a pair and the next off-duty one closes it. A pair
     * carries the scheduled times of that day, from its timeline or else the rules' work hours.
     */
    static CalendarCheckinDataPairInfo[] pairsOf(Attendance[] records) {
        List<WwAttendance.CheckinData> work = new ArrayList<>();
        for (Attendance attendance : records) {
            WwAttendance.CheckinData data = info(attendance);
            if (isOnDuty(data.checkinType) || isOffDuty(data.checkinType)) {
                work.add(data);
            }
        }
        Collections.sort(work, new Comparator<WwAttendance.CheckinData>() {
            @Override
            public int compare(WwAttendance.CheckinData lhs, WwAttendance.CheckinData rhs) {
                return Integer.compare(lhs.checkinTime, rhs.checkinTime);
            }
        });
        List<CalendarCheckinDataPairInfo> pairs = new ArrayList<>();
        WwAttendance.CalendarCheckinDataPair open = null;
        for (WwAttendance.CheckinData data : work) {
            if (isOnDuty(data.checkinType)) {
                open = new WwAttendance.CalendarCheckinDataPair();
                open.onData = data;
                Calendar day = Calendar.getInstance();
                day.setTimeInMillis(data.checkinTime * 1000L);
                day.set(Calendar.HOUR_OF_DAY, 0);
                day.set(Calendar.MINUTE, 0);
                day.set(Calendar.SECOND, 0);
                int dayStart = (int) (day.getTimeInMillis() / 1000);
                open.onWorktime = dayStart + sRules.workSec;
                open.offWorktime = dayStart + sRules.offWorkSec;
                for (int i = 0; sRules.timelines != null && i < sRules.timelines.length; i++) {
                    if (sRules.timelines[i].id == data.timelineId) {
                        open.onWorktime = dayStart + sRules.timelines[i].workSec;
                        open.offWorktime = dayStart + sRules.timelines[i].offWorkSec;
                    }
                }
            } else if (open != null) {
                open.offData = data;
                pairs.add(NativeCore.get().newObject(CalendarCheckinDataPairInfo.class, open));
                open = null;
            }
        }
        if (open != null) {
            pairs.add(NativeCore.get().newObject(CalendarCheckinDataPairInfo.class, open));
        }
        return pairs.toArray(new CalendarCheckinDataPairInfo[0]);
    }

    /** The user's check-ins that are exceptions, from index on, at most count of them. */
    @Implementation
    protected void nativeQueryAttendanceExceptionRecords(long handle, int index, int count,
            final IQueryAttendanceRecordsCallBack callback) {
        List<Attendance> exceptions = new ArrayList<>();
        long self = NativeCore.get().selfRemoteId();
        for (Attendance attendance : sRecords) {
            WwAttendance.CheckinData data = info(attendance);
            if (data.vid == self && data.exceptionType != 0) {
                exceptions.add(attendance);
            }
        }
        int from = Math.min(Math.max(index, 0), exceptions.size());
        final Attendance[] found = exceptions.subList(from, Math.min(exceptions.size(), from + Math.max(count, 0)))
                .toArray(new Attendance[0]);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, found, null, 0);
                }
            }
        });
    }

    private static Attendance[] recordsOf(long vid, int begin, int end) {
        List<Attendance> found = new ArrayList<>();
        for (Attendance attendance : sRecords) {
            WwAttendance.CheckinData data = info(attendance);
            if (data.vid == vid && data.checkinTime >= begin && data.checkinTime <= end) {
                found.add(attendance);
            }
        }
        return found.toArray(new Attendance[0]);
    }

    @Implementation
    protected void nativeCheckAttendanceException(long handle, byte[] data, boolean isBackground,
            final ICheckAttendanceExceptionCallback callback) {
        WwAttendance.CheckinData checkin;
        try {
            checkin = WwAttendance.CheckinData.parseFrom(data);
        } catch (Exception e) {
            checkin = null;
        }
        final int errorCode = checkin == null ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE;
        final int exception = checkin == null ? 0 : exceptionOf(checkin);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(errorCode, exception, "");
                }
            }
        });
    }

    /** The exception bits of a work check-in against the rules; check-ins outside have none. */
    static int exceptionOf(WwAttendance.CheckinData checkin) {
        if (!sRules.workCheckin || checkin.checkinType == CHECKIN_OUTSIDE) {
            return 0;
        }
        int bits = 0;
        WwAttendance.LocationInfo[] places = sRules.locInfos;
        if (places != null && places.length > 0) {
            boolean inside = false;
            for (WwAttendance.LocationInfo place : places) {
                inside |= checkin.location != null && distanceMeters(place, checkin.location) <= place.accuracy;
            }
            if (!inside) {
                bits |= EXCEPTION_LOCATION;
            }
        }
        if (checkin.checkinType == 1 && sRules.workSec > 0) {
            Calendar time = Calendar.getInstance();
            time.setTimeInMillis(checkin.checkinTime * 1000L);
            int secondOfDay = time.get(Calendar.HOUR_OF_DAY) * 3600 + time.get(Calendar.MINUTE) * 60 + time.get(Calendar.SECOND);
            if (secondOfDay > sRules.workSec) {
                bits |= EXCEPTION_TIME;
            }
        }
        return bits;
    }

    /** Great-circle distance between two points given in millionths of a degree. */
    static double distanceMeters(WwAttendance.LocationInfo a, WwAttendance.LocationInfo b) {
        double lat1 = Math.toRadians(a.latitude / 1e6);
        double lat2 = Math.toRadians(b.latitude / 1e6);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians((b.longitude - a.longitude) / 1e6);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * Keeps a check-in of the current user: a new one gets its id, an update (an id it already
     * holds) replaces the old record. The record carries its exception bits, the user and the
     * enterprise.
     */
    @Implementation
    protected void nativeCreateAttendace(long handle, byte[] data, User[] users, final ICreateAttendanceCallBack callback) {
        NativeCore core = NativeCore.get();
        WwAttendance.CheckinData checkin = null;
        try {
            checkin = data == null ? null : WwAttendance.CheckinData.parseFrom(data);
        } catch (Exception e) {
            checkin = null;
        }
        if (checkin == null || core.current() == null) {
            core.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResult(NativeCore.ERR_FAILED, null);
                    }
                }
            });
            return;
        }
        WwUser.User self = core.userInfo(core.current().self);
        checkin.vid = self.remoteId;
        checkin.corpid = self.corpid;
        checkin.username = NativeCore.bytes(self.name);
        if (checkin.checkinTime == 0) {
            checkin.checkinTime = now();
        }
        checkin.exceptionType = exceptionOf(checkin);
        checkin.updatetime = now();
        keepPictures(checkin);
        Attendance existing = null;
        for (Attendance attendance : sRecords) {
            if (checkin.checkinId != 0 && info(attendance).checkinId == checkin.checkinId) {
                existing = attendance;
            }
        }
        if (existing == null) {
            checkin.checkinId = sNextCheckinId++;
            checkin.createtime = checkin.updatetime;
            existing = core.newObject(Attendance.class, checkin);
            sRecords.add(existing);
        } else {
            core.setInfo(existing.getNativeHandle(), MessageNano.toByteArray(checkin));
        }
        final Attendance result = existing;
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, result);
                }
            }
        });
    }

    /**
     * The server keeps its own copy of each picture that a check-in carries as a local file (the
     * camera's file is reused for the next photo); the record then points at that copy.
     */
    private static void keepPictures(WwAttendance.CheckinData checkin) {
        for (int i = 0; checkin.celllist != null && i < checkin.celllist.length; i++) {
            File picture = new File(NativeCore.text(checkin.celllist[i].imageurl));
            if (picture.isFile() && !picture.getParentFile().equals(sPictures)) {
                try {
                    if (sPictures == null) {
                        sPictures = Files.createTempDirectory("attendance-pictures").toFile();
                    }
                    File copy = new File(sPictures, sNextPicture++ + "_" + picture.getName());
                    Files.copy(picture.toPath(), copy.toPath());
                    checkin.celllist[i].imageurl = NativeCore.bytes(copy.getPath());
                    if (checkin.imagelist != null && i < checkin.imagelist.length) {
                        checkin.imagelist[i] = checkin.celllist[i].imageurl;
                    }
                } catch (IOException e) {
                    // the record keeps the address it came with
                }
            }
        }
    }

    @Implementation
    protected void nativeUpdateAttendance(long handle, byte[] data, ICreateAttendanceCallBack callback) {
        nativeCreateAttendace(handle, data, null, callback);
    }

    @Implementation
    protected void nativeSaveAutoNotifyUsers(long handle, byte[] bytes) {
        sNotifyUsers = bytes;
    }

    @Implementation
    protected byte[] nativeGetAutoNotifyUsers(long handle) {
        return sNotifyUsers;
    }

    /** cmd 1 sets the people who get the daily report, cmd 2 reads them back. */
    @Implementation
    protected void nativeCheckInReportList(long handle, byte[] reqData, final ICheckinReportListCallback callback) {
        int error = NativeCore.ERR_NONE;
        try {
            WwAttendance.CheckinReportListReqData req = WwAttendance.CheckinReportListReqData.parseFrom(reqData);
            if (req.cmd == WwAttendance.CheckinReportListReqData.MOD_CHECKIN_REPORT_LIST) {
                sReportVids = req.reportvids == null ? new long[0] : req.reportvids.clone();
            }
        } catch (Exception e) {
            error = NativeCore.ERR_FAILED;
        }
        WwAttendance.CheckinReportListRespData reply = new WwAttendance.CheckinReportListRespData();
        reply.reportvids = sReportVids.clone();
        final int errorCode = error;
        final byte[] data = MessageNano.toByteArray(reply);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(errorCode, data);
                }
            }
        });
    }

    /** The day's shifts: the rules' schedules (rule type 2), or none under fixed hours (rule type 1). */
    @Implementation
    protected void nativeGetFutureSchedule(long handle, byte[] reqScheduleList, final ICheckFutureScheduleCallBack callback) {
        WwAttendance.ScheduleInfo[] shifts = sRules.scheduleinfo == null ? new WwAttendance.ScheduleInfo[0] : sRules.scheduleinfo;
        final int ruleType = shifts.length > 0 ? 2 : 1;
        final byte[][] data = new byte[shifts.length][];
        for (int i = 0; i < shifts.length; i++) {
            data[i] = MessageNano.toByteArray(shifts[i]);
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, ruleType, data);
                }
            }
        });
    }

    /** The pictures are kept where they are: each one's address is its file path. */
    @Implementation
    protected void UploadImages(long handle, String[] images, final IUploadImagesCallback callback) {
        final String[] urls = images == null ? new String[0] : images.clone();
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, urls);
                }
            }
        });
    }

    @Implementation
    protected void nativeMarkOneCheckInNoNeedFastCheckIn(long handle, String key) {
        sNoFastCheckIn.add(key);
    }

    @Implementation
    protected boolean nativeIsOneCheckInAllowFastCheckIn(long handle, String key) {
        return !sNoFastCheckIn.contains(key);
    }
}
