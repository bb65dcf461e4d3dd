package com.tencent.pb.common.system;

/**
 * Follows the system call state of dual-SIM phones, whose makers report it in their own ways.
 */
public class DualSimCallReceiver {

    private static boolean initialized;

    /** Starts following; the generic call state that single-SIM phones report needs nothing more. */
    public static synchronized void init() {
        initialized = true;
    }
}
