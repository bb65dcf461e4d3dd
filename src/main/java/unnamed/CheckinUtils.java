/*
 * Static helpers for the check-in records, grouped by what they read. Predicates test the
 * WwAttendance check-in types and exception bit masks. List steps over parsed CheckinData (parse,
 * sort by time, filter by type, find the last off-duty record) are meant to be chained by callers.
 * From a ManageInfo it derives the next check-in kind and the first unfinished timeline. It also
 * builds a link message that carries a record as a protobuf extension, copies camera photos into a
 * private folder and writes one-line log texts. Stored byte fields pass through text and bytes,
 * which use the platform's default charset, and the only state kept is the debug flags.
 */
package unnamed;

import android.app.Activity;

import com.google.protobuf.nano.Extension;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentPoi;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.model.Attendance;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendance.CheckinData;
import com.tencent.wework.foundation.model.pb.WwAttendance.ManageInfo;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.zhengwu.wuhan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Rules of the check-in records: the check-in types and exception bits of WwAttendance, parsing
 * and ordering the day's records, the next timeline, the share link and the debug texts.
 */
public class CheckinUtils {

    private static final String TAG = "CheckinUtils";

    /** Remote id of the check-in app's conversation. */
    public static final long CHECKIN_CONVERSATION_REMOTE_ID = 10011L;

    /** A shared check-in record rides on its link message under field 105. */
    public static final Extension<WwRichmessage.LinkMessage, CheckinData> CHECKIN_SHARE =
            Extension.createMessageTyped(11, CheckinData.class, 842L);

    public interface DoneCallback {
        void onDone();
    }

    /**
     * shareCheckInData calls this synchronously, before it returns.
     */
    public interface ShareMessageCallback {
        void onMessageReady(MessageItem2 messageItem2);
    }

    /** Debug switches of the check-in screens; all off in a release build. */
    public static class FeatureFlags {
        public static boolean debugModeOne = false;
        public static boolean debugModeThree = false;
        public static boolean debugModeFour = false;
        public static boolean DEBUG_MODE_SEVEN_ENABLED = false;
        public static boolean DEBUG_MODE_EIGHT_ENABLED = false;

        public static class ScopeFlagsA {
            public static boolean enabled = false;
        }

        public static class ScopeFlagsB {
            public static boolean enabled = false;
        }

        public static class ScopeFlagsC {
            public static boolean enabled = false;
        }

        public static class ScopeFlagsD {
            public static boolean enabled = false;
        }
    }

    /**
     * Plain, unrestrained and overtime on-duty types all count here, while isWorkType accepts only
     * the plain pair.
     */
    public static boolean isOnDutyType(int type) {
        return type == WwAttendance.CHECKIN_ONDUTY || type == WwAttendance.CHECKIN_UNRESTRAIN_ONDUTY
                || type == WwAttendance.CHECKIN_OVERTIME_ONDUTY;
    }

    public static boolean isOffDutyType(int type) {
        return type == WwAttendance.CHECKIN_OFFDUTY || type == WwAttendance.CHECKIN_UNRESTRAIN_OFFDUTY
                || type == WwAttendance.CHECKIN_OVERTIME_OFFDUTY;
    }

    /**
     * Unrestrained and overtime types return false here.
     */
    public static boolean isWorkType(int type) {
        return type == WwAttendance.CHECKIN_ONDUTY || type == WwAttendance.CHECKIN_OFFDUTY;
    }

    /** Type 3 is the outside (general) check-in. */
    public static boolean isGeneralType(int type) {
        return type == WwAttendance.CHECKIN_UNRESTRAIN_RULE;
    }

    public static boolean isUnrestrainType(int type) {
        return type == WwAttendance.CHECKIN_UNRESTRAIN_ONDUTY || type == WwAttendance.CHECKIN_UNRESTRAIN_OFFDUTY;
    }

    /**
     * Each exception test checks one bit, so a value can carry several. A value with both the time
     * and the place bits set passes both isTimeEx and isLocationEx.
     */
    public static boolean isTimeEx(int exceptionType) {
        return (exceptionType & WwAttendance.EXCEPITON_TIME) != 0;
    }

    public static boolean isLocationEx(int exceptionType) {
        return (exceptionType & WwAttendance.EXCEPTION_PLACE) != 0;
    }

    public static boolean isWifiEx(int exceptionType) {
        return (exceptionType & WwAttendance.EXCEPTION_WIFI) != 0;
    }

    /**
     * Needs at least one schedule entry; a null info or an empty array is not schedule mode.
     */
    public static boolean isScheduleMode(ManageInfo info) {
        return info != null && info.scheduleinfo != null && info.scheduleinfo.length > 0;
    }

    /** After an on-duty record comes the off-duty one, unless the rule needs none. */
    public static int resolveCheckinKind(int lastType, ManageInfo info) {
        // Only a plain on-duty record leads to off-duty, and a null info counts as needing it.
        // Every other last type, unrestrained and overtime on-duty included, leads to on-duty.
        // Example: lastType on-duty with noneedOffWorkCheck set gives on-duty.
        if (lastType == WwAttendance.CHECKIN_ONDUTY && (info == null || !info.noneedOffWorkCheck)) {
            return WwAttendance.CHECKIN_OFFDUTY;
        }
        return WwAttendance.CHECKIN_ONDUTY;
    }

    /**
     * The first timeline whose records are not complete: an on-duty record and, unless the rule
     * needs none, an off-duty one. -1 when every timeline is done.
     */
    public static int getNextCheckInTimelineId(ManageInfo info, List<CheckinData> workAttendances) {
        // Without a rule or timelines there is no timeline to pick.
        if (info == null || info.timelines == null) {
            return -1;
        }
        // Timelines are tested in array order, so the first unfinished one in that order wins.
        for (WwAttendance.CheckinTimeLine timeLine : info.timelines) {
            boolean on = false;
            boolean off = false;
            // A null record list leaves on false, so the first timeline is returned.
            if (workAttendances != null) {
                for (CheckinData data : workAttendances) {
                    // Only this timeline's records count, and only the plain on- and off-duty
                    // types, so unrestrained or overtime records never complete a timeline.
                    if (data.timelineId != timeLine.id) {
                        continue;
                    }
                    on |= data.checkinType == WwAttendance.CHECKIN_ONDUTY;
                    off |= data.checkinType == WwAttendance.CHECKIN_OFFDUTY;
                }
            }
            // Example: a timeline with an on-duty record but no off-duty one is returned unless
            // noneedOffWorkCheck is set. A timeline with both records is skipped.
            if (!on || (!off && !info.noneedOffWorkCheck)) {
                return timeLine.id;
            }
        }
        return -1;
    }

    /** Records whose bytes do not parse are left out. */
    public static List<CheckinData> parseCheckinData(Attendance[] attendances) {
        // Null input gives an empty list; otherwise the result keeps the input's order.
        List<CheckinData> list = new ArrayList<>();
        if (attendances == null) {
            return list;
        }
        for (Attendance attendance : attendances) {
            if (attendance == null) {
                continue;
            }
            try {
                // nativeGetInfo supplies the serialized bytes. Any throwable, from parsing or from
                // the native call, drops only that record.
                list.add(CheckinData.parseFrom(attendance.nativeGetInfo()));
            } catch (Throwable tr) {
                LogUtil.error(TAG, "parseCheckinData", tr);
            }
        }
        return list;
    }

    public static List<CheckinData> sortByCheckinTime(List<CheckinData> list) {
        // The copy is sorted, so the caller's list keeps its order. Collections.sort is stable, so
        // records with equal times stay in input order.
        List<CheckinData> sorted = new ArrayList<>();
        if (list != null) {
            sorted.addAll(list);
        }
        Collections.sort(sorted, new Comparator<CheckinData>() {
            @Override
            public int compare(CheckinData lhs, CheckinData rhs) {
                // Integer.compare avoids the overflow that subtracting two times could cause.
                return Integer.compare(lhs.checkinTime, rhs.checkinTime);
            }
        });
        return sorted;
    }

    public static List<CheckinData> filterByCheckinType(List<CheckinData> list, int[] types) {
        List<CheckinData> result = new ArrayList<>();
        if (list == null || types == null) {
            return result;
        }
        // Input order is kept, and the break stops a record from being added twice when types
        // repeats its type.
        for (CheckinData data : list) {
            for (int type : types) {
                if (data.checkinType == type) {
                    result.add(data);
                    break;
                }
            }
        }
        return result;
    }

    public static CheckinData getLastOffDutyCheckin(List<CheckinData> sorted) {
        if (sorted == null) {
            return null;
        }
        // The list is expected sorted by time, as from sortByCheckinTime. Walking from the end
        // gives the latest record of any of the three off-duty types.
        for (int i = sorted.size() - 1; i >= 0; --i) {
            if (isOffDutyType(sorted.get(i).checkinType)) {
                return sorted.get(i);
            }
        }
        return null;
    }

    /** The record's photos: its image list, else the urls of its image cells. Never null. */
    public static String[] getImageUrls(CheckinData data) {
        List<String> urls = new ArrayList<>();
        if (data != null) {
            // An empty image list counts as absent, so the cells are used then.
            if (data.imagelist != null && data.imagelist.length > 0) {
                for (byte[] url : data.imagelist) {
                    // A null entry becomes an empty string.
                    urls.add(text(url));
                }
            } else if (data.celllist != null) {
                for (WwAttendance.ImageCell cell : data.celllist) {
                    urls.add(text(cell.imageurl));
                }
            }
        }
        return urls.toArray(new String[0]);
    }

    /** Degrees are stored as millionths, the accuracy in whole metres. */
    public static WwAttendance.LocationInfo toLocationInfo(LocationListManager.LocationData location, float accuracy) {
        if (location == null) {
            return null;
        }
        WwAttendance.LocationInfo info = new WwAttendance.LocationInfo();
        // Example: a latitude of 30.5 becomes 30500000, because Math.round rounds to the nearest
        // millionth.
        info.latitude = Math.round(location.getLatitude() * 1000000);
        info.longitude = Math.round(location.getLongitude() * 1000000);
        // The cast truncates, so an accuracy of 12.9 becomes 12.
        info.accuracy = (long) accuracy;
        // A null name or address is stored as an empty byte array.
        info.locationTitle = bytes(location.getName());
        info.locationDetail = bytes(location.getAddress());
        return info;
    }

    public static String getWifiNameOrDefault(CheckinData data, String defaultName) {
        // A missing level or an empty name gives the default.
        if (data == null || data.wifiInfo == null || data.wifiInfo.wifiname == null || data.wifiInfo.wifiname.length == 0) {
            return defaultName;
        }
        return text(data.wifiInfo.wifiname);
    }

    public static boolean isCheckInConversationId(long remoteId) {
        return remoteId == CHECKIN_CONVERSATION_REMOTE_ID;
    }

    /** A message that the check-in app sent into its own conversation. */
    public static boolean isCheckInConvMessage(WwMessage.Message message) {
        // Requires conversation type 3 and a sender equal to the check-in app's remote id.
        return message != null && message.convType == 3 && isCheckInConversationId(message.sender);
    }

    public static boolean isCheckInConvMessage(Message message) {
        // The wrapper is unpacked through getInfo; a null message gives false.
        return message != null && isCheckInConvMessage(message.getInfo());
    }

    /** The check-in push (content type 10) of the check-in conversation. */
    public static boolean isCheckinMessage(Message message) {
        return isCheckInConvMessage(message) && message.getInfo().contentType == 10;
    }

    public static boolean hasShareExtension(WwRichmessage.LinkMessage link) {
        // A null link gives false.
        return link != null && link.hasExtension(CHECKIN_SHARE);
    }

    /** Builds the link message of a record (type 13) and hands it on at once. */
    public static void shareCheckInData(CheckinData data, ShareMessageCallback callback) {
        if (data == null || callback == null) {
            return;
        }
        // The title is the localized string filled with the record's user name. The description
        // reuses the location title's bytes as they are and stays unset when there is no location.
        WwRichmessage.LinkMessage link = new WwRichmessage.LinkMessage();
        link.title = bytes(AppUtils.getString(R.string.attendance_xxx_check_in_record, text(data.username)));
        if (data.location != null) {
            link.description = data.location.locationTitle;
        }
        // The whole record rides along as the extension, which is what hasShareExtension later
        // detects.
        link.setExtension(CHECKIN_SHARE, data);
        callback.onMessageReady(MessageItem2.createFromNano(13, link));
    }

    private static File cameraImageDir() {
        return new File(FileUtil.getSubDirPath("checkin_camera"));
    }

    /** Copies a camera photo into the outside check-in folder; the copy's path, else the given one. */
    public static String saveOutsideCheckInCameraImage(String path) {
        // A null or missing path comes back unchanged, possibly null.
        if (path == null || !new File(path).exists()) {
            return path;
        }
        // The copy's name starts with the current milliseconds, so photos that share a file name
        // but are saved at different times stay apart.
        String target = new File(cameraImageDir(), System.currentTimeMillis() + "_" + new File(path).getName()).getAbsolutePath();
        // If the copy fails, the original path is returned so the photo can still be used.
        return FileUtil.copyFile(path, target) ? target : path;
    }

    public static void clearOutsideCheckInCameraImages() {
        // listFiles gives null when the folder is missing or unreadable, and then there is nothing
        // to delete. Failed deletes are ignored.
        File[] files = cameraImageDir().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }

    /** The check-in screens slide in from below and out downwards. */
    public static void applyTransitionAnimation(Activity activity) {
        // overridePendingTransition only affects the transition started by the startActivity or
        // finish call it follows.
        activity.overridePendingTransition(R.anim.activity_slide_in_up, R.anim.activity_slide_out_down);
    }

    /**
     * Null becomes the empty string, so callers never receive null.
     */
    private static String text(byte[] value) {
        return value == null ? "" : new String(value);
    }

    /**
     * Null becomes an empty array rather than null.
     */
    private static byte[] bytes(String value) {
        return value == null ? new byte[0] : value.getBytes();
    }

    /** One-line descriptions for the logs. */
    public static class DebugStrings {

        /**
         * Unknown types print as "type" followed by the number.
         */
        public static String describeCheckinType(int type) {
            switch (type) {
                case WwAttendance.CHECKIN_ONDUTY: return "onDuty";
                case WwAttendance.CHECKIN_OFFDUTY: return "offDuty";
                case WwAttendance.CHECKIN_UNRESTRAIN_RULE: return "outside";
                case WwAttendance.CHECKIN_UNRESTRAIN_ONDUTY: return "unrestrainOnDuty";
                case WwAttendance.CHECKIN_UNRESTRAIN_OFFDUTY: return "unrestrainOffDuty";
                case WwAttendance.CHECKIN_OVERTIME_ONDUTY: return "overtimeOnDuty";
                case WwAttendance.CHECKIN_OVERTIME_OFFDUTY: return "overtimeOffDuty";
                default: return "type" + type;
            }
        }

        public static String describeCheckinData(CheckinData data) {
            if (data == null) {
                return "null";
            }
            // The image count goes through getImageUrls, so it includes the image-cell fallback.
            return "CheckinData{id=" + data.checkinId + " type=" + describeCheckinType(data.checkinType)
                    + " time=" + data.checkinTime + " exception=" + data.exceptionType
                    + " timeline=" + data.timelineId + " images=" + getImageUrls(data).length + "}";
        }

        public static String describeManageInfo(ManageInfo info) {
            if (info == null) {
                return "null";
            }
            // Null arrays print as 0.
            return "ManageInfo{open=" + info.openCheckin + " work=" + info.workCheckin
                    + " timelines=" + (info.timelines == null ? 0 : info.timelines.length)
                    + " schedules=" + (info.scheduleinfo == null ? 0 : info.scheduleinfo.length)
                    + " needPhoto=" + info.needPhoto + " needWifi=" + info.needWifi + "}";
        }

        public static String describeScheduleInfo(WwAttendance.ScheduleInfo info) {
            if (info == null) {
                return "null";
            }
            return "ScheduleInfo{id=" + info.scheduleId + " name=" + text(info.scheduleName)
                    + " sections=" + (info.timeSection == null ? 0 : info.timeSection.length) + "}";
        }

        public static String describeFreeNextSchedule(WwAttendance.CheckFreeNextScheduleData data) {
            if (data == null) {
                return "null";
            }
            return "NextSchedule{type=" + describeCheckinType(data.type) + " time=" + data.nextCheckinTime
                    + " schedule=" + data.scheduleId + " timeline=" + data.timelineId + "}";
        }

        public static String describeReminderRule(WwAttendance.CheckinReminderRule rule) {
            if (rule == null) {
                return "null";
            }
            // remindertimestamp is taken as seconds. Multiplying by 1000L gives milliseconds in
            // long arithmetic, so an int-range value cannot overflow.
            return "ReminderRule{type=" + rule.remindtype + " time=" + StringUtils2.formatDate("yyyy-MM-dd HH:mm:ss", rule.remindertimestamp * 1000L)
                    + " text=" + rule.localtext + "}";
        }

        public static String describePoiList(TencentLocation location) {
            if (location == null) {
                return "null";
            }
            StringBuilder sb = new StringBuilder();
            // Prints latitude, longitude and accuracy, then each nearby place as its name and
            // distance in brackets.
            sb.append(location.getLatitude()).append(',').append(location.getLongitude())
                    .append(" accuracy=").append(location.getAccuracy());
            List<TencentPoi> pois = location.getPoiList();
            if (pois != null) {
                for (TencentPoi poi : pois) {
                    sb.append(" [").append(poi.getName()).append(' ').append(poi.getDistance()).append(']');
                }
            }
            return sb.toString();
        }

        public static String formatDate(int year, int month, int day) {
            // Locale.US keeps the digits ASCII whatever the device locale. The year is padded to
            // four digits and month and day to two. The month is printed as given, with nothing
            // added.
            return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
        }
    }
}
