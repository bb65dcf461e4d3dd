package com.tencent.pb.common.system;

/**
 * Follows the system call state of dual-SIM phones, whose makers report it through their own
 * broadcasts.
 */
public class DualSimCallReceiver {

    /**
     * Starts following. The phones here report calls through the framework's call state alone,
     * which the call engines already follow, so there is nothing more to register.
     */
    public static void init() {
    }
}
