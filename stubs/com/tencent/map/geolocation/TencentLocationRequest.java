package com.tencent.map.geolocation;

/**
 * Stand-in for the Tencent location SDK's request: how often and how much to report.
 */
public class TencentLocationRequest {
    /** Position only; higher levels add the address. */
    public static final int REQUEST_LEVEL_GEO = 0;

    private int requestLevel = REQUEST_LEVEL_GEO;
    private long interval = 10000;
    private boolean allowCache;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public TencentLocationRequest setAllowCache(boolean allowCache) {
        this.allowCache = allowCache;
        return this;
    }

    public int getRequestLevel() {
        return requestLevel;
    }

    public long getInterval() {
        return interval;
    }
}
