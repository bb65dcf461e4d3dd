package com.tencent.crashcatcher;

/**
 * Stand-in for the crash catcher SDK (no registry serves it; its native part is not here).
 */
public class CrashCatcher {

    /** Simulates a crash of the native core: the calling thread dies with an error. */
    public static void Nq() {
        throw new Error("simulated native crash");
    }
}
