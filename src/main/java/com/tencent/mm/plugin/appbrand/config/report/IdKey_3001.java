package com.tencent.mm.plugin.appbrand.config.report;

import com.tencent.wework.common.utils.StatisticsUtil;

/**
 * Counts the mini program starts that may still fail (report id 3001): one per fresh start in
 * the main process.
 */
public final class IdKey_3001 {
    public static final int ID = 3001;

    private IdKey_3001() {
    }

    public static void incrReportErrorSemaphoreInMainProc() {
        StatisticsUtil.reportCount(ID, "launch_error_semaphore", 1);
    }
}
