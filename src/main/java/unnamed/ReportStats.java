package unnamed;

import com.tencent.wework.common.utils.StatisticsUtil;

import java.util.Arrays;

/**
 * The share-doc report of a call: the doc share record (primaryStats) and the call scene record
 * (secondaryStats), each a row of numbered fields, reported with the room they belong to and then
 * cleared. Field 3 is the sync time, 4 the stop code, 6 to 9 the start and end times, 10 and 11
 * the counts of strokes and page turns.
 */
public class ReportStats {
    private static final int REPORT_ID_DOC_SHARE = 1060;
    private static final int REPORT_ID_SCENE = 1061;

    public static final StatRecord primaryStats = new StatRecord(REPORT_ID_DOC_SHARE);
    public static final StatRecord secondaryStats = new StatRecord(REPORT_ID_SCENE);

    private static String groupId = "";
    private static int roomId;
    private static long roomKey;

    public static class StatRecord {
        private final int reportId;
        private final long[] values = new long[16];

        StatRecord(int reportId) {
            this.reportId = reportId;
        }

        public synchronized void set(int index, long value) {
            values[index] = value;
        }

        public synchronized void add(int index, long value) {
            values[index] += value;
        }

        public synchronized long get(int index) {
            return values[index];
        }

        synchronized boolean isEmpty() {
            for (long value : values) {
                if (value != 0) {
                    return false;
                }
            }
            return true;
        }

        synchronized void flush() {
            if (isEmpty()) {
                return;
            }
            StatisticsUtil.report(reportId, groupId, roomId, roomKey, Arrays.toString(values));
            Arrays.fill(values, 0);
        }
    }

    /** Points the records at a room, so that what is reported next belongs to it. */
    public static synchronized void setRoom(String group, int room, long key) {
        groupId = group == null ? "" : group;
        roomId = room;
        roomKey = key;
    }

    /** Reports the chosen records that hold anything, and clears them. */
    public static synchronized void flush(boolean docShare, boolean scene) {
        if (docShare) {
            primaryStats.flush();
        }
        if (scene) {
            secondaryStats.flush();
        }
    }

    /** The call stopped with this code: both records end with it. */
    public static void reportStopStatus(int stopStatus) {
        primaryStats.set(4, stopStatus);
        secondaryStats.set(4, stopStatus);
        flush(true, true);
    }
}
