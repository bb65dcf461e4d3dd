/*
 * Builds a display record for one check-in and derives a state value from the exceptionType bit
 * flags of its data.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwAttendance;

public class CheckinRecordItem {
    public int type = 0;
    public WwAttendance.CheckinData checkinData = null;
    public int state = 0;
    public int checkinTime = 0;

    public static CheckinRecordItem fromCheckinData(int type, WwAttendance.CheckinData checkinData, int checkinTime) {
        CheckinRecordItem item = new CheckinRecordItem();
        item.type = type;
        item.checkinData = checkinData;
        item.checkinTime = checkinTime;
        // Only type-0 items that have data get a derived state; all others keep state 0.
        if (item.type == 0 && item.checkinData != null) {
            // checkinType 3 forces state 0. Any other type tests flags: bit 1, 2, 4 or 8 gives
            // state 1; otherwise bit 64 gives state 2; otherwise state stays 0. Example:
            // exceptionType 66 has bit 2 set, so the state is 1 even though bit 64 is also set.
            switch (item.checkinData.checkinType) {
                default:
                    StringUtils2.formatDate("HH:mm", (long) item.checkinTime * 1000L);
                    boolean isLate = AppUtils.hasAnyFlag((long) item.checkinData.exceptionType, 1L);
                    boolean isLeaveEarly = AppUtils.hasAnyFlag((long) item.checkinData.exceptionType, 2L);
                    boolean isOutRangeFailed = AppUtils.hasAnyFlag((long) item.checkinData.exceptionType, 8L);
                    boolean isNoCheckin = AppUtils.hasAnyFlag((long) item.checkinData.exceptionType, 4L);
                    if (isLate || isLeaveEarly || isOutRangeFailed || isNoCheckin) {
                        item.state = 1;
                        break;
                    }
                    if (AppUtils.hasAnyFlag((long) item.checkinData.exceptionType, 64L)) {
                        item.state = 2;
                    }
                    break;
                case 3:
                    item.state = 0;
            }
        }
        return item;
    }
}
