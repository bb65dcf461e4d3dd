package com.huawei.hms.api;

/**
 * Stand-in for Huawei Mobile Services' connection result (no registry serves the SDK): why a
 * connection failed.
 */
public class ConnectionResult {

    /** The services are not on this device. */
    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
