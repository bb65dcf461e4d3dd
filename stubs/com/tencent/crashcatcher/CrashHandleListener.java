package com.tencent.crashcatcher;

/**
 * Stand-in for the crash catcher SDK's listener (no registry serves it): told of a native crash
 * and its kind.
 */
public interface CrashHandleListener {

    void onCrash(int type, Error error);
}
