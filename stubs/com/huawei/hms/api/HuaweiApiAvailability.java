package com.huawei.hms.api;

/**
 * Stand-in for Huawei Mobile Services' availability check (no registry serves the SDK): the
 * services are not available here, and no user action can change that.
 */
public class HuaweiApiAvailability {

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public boolean isUserResolvableError(int errorCode) {
        return false;
    }
}
