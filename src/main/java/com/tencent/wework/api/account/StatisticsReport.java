package com.tencent.wework.api.account;

/**
 * Sends a line of statistics under a log id and key.
 */
public interface StatisticsReport {
    void report(int logId, String key, String value);
}
