/*
 * Chooses which check-in time to report, in milliseconds.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwAttendance;

public class CorrectedCheckinTime {

    private WwAttendance.CheckinData checkinData;
    private long correctedTime;

    public long getCorrectTime(){
        if (checkinData == null) {
            return correctedTime;
        }

        // This is an exact comparison, so an exceptionType that combines 64 with other bits
        // returns the record's own time, converted from seconds.
        if (checkinData.exceptionType == 64) {
            return correctedTime;
        }

        return (long) checkinData.checkinTime *1000;
    }

}
