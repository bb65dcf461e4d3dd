package unnamed;

import com.tencent.wework.foundation.model.pb.WwAttendance;

/**
 * One row of a day's attendance record: a check-in against its scheduled time (type 0), the
 * divider before outside check-ins (1), the end of the list (2), the empty day (3) or an outside
 * check-in (4). state says how the check-in went: 0 on time, 1 with an exception, 2 missed.
 */
public class CheckinItem {

    public static final int TYPE_RECORD = 0;
    public static final int TYPE_DIVIDER = 1;
    public static final int TYPE_END = 2;
    public static final int TYPE_EMPTY = 3;
    public static final int TYPE_OUTSIDE = 4;

    public static final int STATE_NORMAL = 0;
    public static final int STATE_EXCEPTION = 1;
    public static final int STATE_MISSED = 2;

    public int type = TYPE_RECORD;
    public WwAttendance.CheckinData checkinData = null;
    /** The scheduled time in seconds; 0 when the row has none. */
    public int checkinTime = 0;
    public int state = STATE_NORMAL;

    public static CheckinItem fromCheckinData(int type, WwAttendance.CheckinData data, int checkinTime) {
        CheckinItem item = new CheckinItem();
        item.type = type;
        item.checkinData = data;
        item.checkinTime = checkinTime;
        item.state = stateOf(data);
        return item;
    }

    static int stateOf(WwAttendance.CheckinData data) {
        if (data == null || data.exceptionType == WwAttendance.EXCEPTION_NORMAL) {
            return STATE_NORMAL;
        }
        if ((data.exceptionType & WwAttendance.EXCEPTION_NEVER_CHECK_IN) != 0) {
            return STATE_MISSED;
        }
        return STATE_EXCEPTION;
    }
}
