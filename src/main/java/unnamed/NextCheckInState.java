/*
 * Holds the state of the next check-in and carries it between screens through a Bundle or Intent
 * extras. putToBundle writes the five scalar fields under fixed keys and the two protobuf messages
 * as byte arrays. fromBundle and fromIntent read the same keys back and fall back to the field
 * defaults when a key is missing, so the key strings must stay identical in the writer and both
 * readers. toString gives a one-line summary for logging.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.foundation.model.pb.WwAttendance;

public class NextCheckInState {

    /**
     * 是否需要打卡
     */
    public boolean needCheckIn = true;

    /**
     * 是否已经打卡
     */
    public boolean checkInFinished = false;

    /**
     * 矫正的时间
     */
    public long correctCheckInTime = 0L;

    /**
     * 打卡的类型
     */
    public int checkInType = 1;

    /**
     * 打卡的时间段id
     */
    public int timelineId = 0;

    /**
     * 打卡组信息
     */
    public WwAttendance.ManageInfo manageInfo = null;

    /**
     * 排班信息
     */
    public WwAttendance.CheckFreeNextScheduleData nextSchedule = null;

    /**
     * Writes into the given bundle and returns it. If a message fails to serialize, the error is
     * logged and its key is left out, so readers leave that field null.
     */
    public Bundle putToBundle(Bundle bundle) {
        bundle.putBoolean("key_is_need_check_in", needCheckIn);
        bundle.putBoolean("key_is_check_in_finished", checkInFinished);
        bundle.putLong("key_correct_check_in_time", correctCheckInTime);
        bundle.putInt("key_check_in_type", checkInType);
        bundle.putInt("key_time_line_id", timelineId);
        if (manageInfo != null) {
            try {
                bundle.putByteArray("key_manage_info", WwAttendance.ManageInfo.toByteArray(manageInfo));
            } catch (Throwable e) {
                LogUtil.v("NextCheckIn:attendance", "putToBundle ", e);
            }
        }
        if (nextSchedule != null) {
            try {
                bundle.putByteArray("key_schedule", WwAttendance.CheckFreeNextScheduleData.toByteArray(nextSchedule));
            } catch (Throwable e) {
                LogUtil.v("NextCheckIn:attendance", "putToBundle ", e);
            }
        }
        return bundle;
    }

    public static NextCheckInState fromBundle(Bundle bundle) {
        NextCheckInState result = new NextCheckInState();
        // Each getter falls back to the freshly built default; for example, needCheckIn stays true
        // and checkInType stays 1 when the key is absent.
        result.needCheckIn = bundle.getBoolean("key_is_need_check_in", result.needCheckIn);
        result.checkInFinished = bundle.getBoolean("key_is_check_in_finished", result.checkInFinished);
        result.correctCheckInTime = bundle.getLong("key_correct_check_in_time", result.correctCheckInTime);
        result.checkInType = bundle.getInt("key_check_in_type", result.checkInType);
        result.timelineId = bundle.getInt("key_time_line_id", result.timelineId);
        // Each message is parsed in its own try block, so corrupt manage info does not stop the
        // schedule from being read; a field that fails to parse stays null.
        try {
            byte[] manageInfoBytes = bundle.getByteArray("key_manage_info");
            if (manageInfoBytes != null) {
                result.manageInfo = WwAttendance.ManageInfo.parseFrom(manageInfoBytes);
            }
        } catch (Throwable e) {
            LogUtil.v("NextCheckIn:attendance", "parseFromBundle ", e);
        }
        try {
            byte[] CheckFreeNextScheduleDataBytes = bundle.getByteArray("key_schedule");
            if (CheckFreeNextScheduleDataBytes != null) {
                result.nextSchedule = WwAttendance.CheckFreeNextScheduleData.parseFrom(CheckFreeNextScheduleDataBytes);
            }
        } catch (Throwable e) {
            LogUtil.v("NextCheckIn:attendance", "parseFromBundle ", e);
        }
        return result;
    }

    /**
     * Reads the same keys as fromBundle, but from an Intent's extras, with the same defaults.
     */
    public static NextCheckInState fromIntent(Intent intent) {
        NextCheckInState result = new NextCheckInState();
        result.needCheckIn = intent.getBooleanExtra("key_is_need_check_in", result.needCheckIn);
        result.checkInFinished = intent.getBooleanExtra("key_is_check_in_finished", result.checkInFinished);
        result.correctCheckInTime = intent.getLongExtra("key_correct_check_in_time", result.correctCheckInTime);
        result.checkInType = intent.getIntExtra("key_check_in_type", result.checkInType);
        result.timelineId = intent.getIntExtra("key_time_line_id", result.timelineId);
        try {
            byte[] manageInfoBytes = intent.getByteArrayExtra("key_manage_info");
            if (manageInfoBytes != null) {
                result.manageInfo = WwAttendance.ManageInfo.parseFrom(manageInfoBytes);
            } else {
                // Setting null here matches the constructor default, so a missing key gives the
                // same result as in fromBundle.
                result.manageInfo = null;
            }
        } catch (Throwable e) {
            LogUtil.v("NextCheckIn:attendance", "parseFromIntent parse manageInfo error ", e);
        }
        try {
            byte[] CheckFreeNextScheduleDataBytes = intent.getByteArrayExtra("key_schedule");
            if (CheckFreeNextScheduleDataBytes != null) {
                result.nextSchedule = WwAttendance.CheckFreeNextScheduleData.parseFrom(CheckFreeNextScheduleDataBytes);
            } else {
                result.nextSchedule = null;
            }
        } catch (Throwable e) {
            LogUtil.v("NextCheckIn:attendance", "parseFromIntent parse CheckFreeNextScheduleData error ", e);
        }
        return result;
    }
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append(" isNeedCheckIn: ").append(needCheckIn);
        result.append(" isCheckInFinished: ").append(checkInFinished);
        // manageInfo is not part of the summary.
        result.append(" correctCheckInTime: ").append(StringUtils2.formatDateTime(correctCheckInTime));
        result.append(" checkInType: ").append(CheckinUtils.DebugStrings.describeCheckinType(checkInType));
        result.append(" timeline id: ").append(timelineId);
        result.append(" schedule: ").append(CheckinUtils.DebugStrings.describeFreeNextSchedule(nextSchedule));
        return result.toString();
    }
}
