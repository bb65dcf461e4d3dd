package com.tencent.mm.plugin.report;

/**
 * Stand-in for the mini-program runtime host: holds the report service the app installs.
 */
public enum ReportService {
    INSTANCE;

    private IReportService instance;

    public synchronized void setInstance(IReportService service) {
        this.instance = service;
    }

    public synchronized IReportService getInstance() {
        return instance;
    }

    /** Counts value under id and key, through the installed service. */
    public void idkeyStat(long id, long key, long value, boolean isBackup) {
        IReportService service = getInstance();
        if (service != null) {
            service.idkeyStat(id, key, value, isBackup);
        }
    }
}
