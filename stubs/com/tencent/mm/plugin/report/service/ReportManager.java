package com.tencent.mm.plugin.report.service;

import com.tencent.mm.plugin.report.IReportService;
import com.tencent.mm.plugin.report.ReportService;

/**
 * Stand-in for the mini-program runtime host: sends a statistic to the report service the app
 * installs in ReportService.
 */
public enum ReportManager {
    INSTANCE;

    public void kvStat(int id, Object... objects) {
        IReportService service = ReportService.INSTANCE.getInstance();
        if (service != null) {
            service.kvStat(id, objects);
        }
    }
}
