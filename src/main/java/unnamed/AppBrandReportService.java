/*
 * Implements the report service interface with most methods left empty. cLog writes to the warning
 * log, and idkeyStat logs its values and then forwards them to the IdKeyReporter given to the
 * constructor. Every other statistics call is accepted and dropped, and the protobuf form of
 * pbKVStat returns false.
 */
package unnamed;

import com.tencent.mars.smc.IDKey;
import com.tencent.mm.plugin.report.IReportService;
import com.tencent.mm.protobuf.BaseProtoBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppBrandReportService implements IReportService {

    public AppBrandReportService(IdKeyReporter reporter) {
        this.logReport = reporter;
    }

    /**
     * The only destination for idkeyStat. It is set once, in the constructor.
     */
    private final IdKeyReporter logReport;

    @Override
    public void setUin(int uin) {

    }

    @Override
    public void kvStat(int id, String msg) {

    }

    @Override
    public void kvStat(int id, Object... objects) {

    }

    @Override
    public void kvStat(int id, String msg, boolean immediately, boolean debug) {

    }

    @Override
    public void kvStatWithType(int id, int type, String msg, boolean immediately, boolean debug) {

    }

    @Override
    public void kvTypedStat(int id, boolean immediately, boolean debug, Object... objects) {

    }

    @Override
    public void kvListStat(int id, List<String> list) {

    }

    @Override
    public void kvListStat(int id, List<String> list, boolean immediately, boolean debug) {

    }

    @Override
    public void pbKVStat(int id, byte[] bytes, boolean immediately, boolean debug) {

    }

    @Override
    public boolean pbKVStat(int id, BaseProtoBuf baseProtoBuf, boolean debug, boolean isDelaySend) {
        return false;
    }

    @Override
    public void cLog(String tag, String format, Map<String, Object> map) {
        // A null map logs only the tag and format, and map.toString is skipped.
        if (map == null) {
            LogUtil.warn("WxAppReportService", tag, format);
        } else {
            LogUtil.warn("WxAppReportService", tag, format, map.toString());
        }
    }

    @Override
    public void idkeyStat(long id, long key, long value, boolean isBackup) {
        LogUtil.warn("WxAppReportService", "idkeyStat: ", id, key, value, isBackup);
        // Exceptions from the reporter are swallowed, so a failed report does not reach the
        // caller.
        try {
            logReport.LocalIDKeyReport(id, key, value, isBackup);
        } catch (Exception e) {
        }
    }

    @Override
    public void idkeyGroupStat(ArrayList<IDKey> arrayList, boolean isBackup) {

    }

    @Override
    public void idkeyGroupForPair(int id, int key, int value, int count, int extra1, int extra2, boolean flag) {

    }

    @Override
    public void idkeyGroupForPairAvergerForSegment(int segStart, int segEnd, int value, boolean flag) {

    }

    @Override
    public void idkeyGroupForPairAverger(int id, int key, int value, int count, boolean flag) {

    }

    @Override
    public void flushKVDataOnCrashOrException() {

    }
}
