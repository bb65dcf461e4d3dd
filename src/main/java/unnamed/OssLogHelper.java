package unnamed;

import com.tencent.wework.common.utils.StatisticsUtil;

/**
 * Operation log reports (a key, its detail text and a value) under one report id, handed on to
 * StatisticsUtil.
 */
public class OssLogHelper {

    public static void report(int vid, String key, String detail, long value) {
        StatisticsUtil.report(vid, key, detail, value);
    }
}
