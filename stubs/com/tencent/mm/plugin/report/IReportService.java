package com.tencent.mm.plugin.report;

import com.tencent.mars.smc.IDKey;
import com.tencent.mm.protobuf.BaseProtoBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the mini-program runtime host: where the host sends its statistics.
 */
public interface IReportService {
    void setUin(int uin);

    void kvStat(int id, String msg);

    void kvStat(int id, Object... objects);

    void kvStat(int id, String msg, boolean immediately, boolean debug);

    void kvStatWithType(int id, int type, String msg, boolean immediately, boolean debug);

    void kvTypedStat(int id, boolean immediately, boolean debug, Object... objects);

    void kvListStat(int id, List<String> list);

    void kvListStat(int id, List<String> list, boolean immediately, boolean debug);

    void pbKVStat(int id, byte[] bytes, boolean immediately, boolean debug);

    boolean pbKVStat(int id, BaseProtoBuf baseProtoBuf, boolean debug, boolean isDelaySend);

    void cLog(String tag, String format, Map<String, Object> map);

    void idkeyStat(long id, long key, long value, boolean isBackup);

    void idkeyGroupStat(ArrayList<IDKey> arrayList, boolean isBackup);

    void idkeyGroupForPair(int id, int key, int value, int count, int extra1, int extra2, boolean flag);

    void idkeyGroupForPairAvergerForSegment(int segStart, int segEnd, int value, boolean flag);

    void idkeyGroupForPairAverger(int id, int key, int value, int count, boolean flag);

    void flushKVDataOnCrashOrException();
}
