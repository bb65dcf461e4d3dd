package com.tencent.feedback.eup;

/**
 * Stand-in for the crash-report SDK's listener interface (the SDK itself is not served): the
 * calls a crash reporter makes to an app while it handles and saves a crash.
 */
public interface CrashHandleListener {
    byte[] getCrashExtraData(boolean isOOM, String crashType, String crashMsg, String crashStackTrace, int sourceType, long systime);

    String getCrashExtraMessage(boolean isOOM, String crashType, String crashMsg, String crashStackTrace, int sourceType, long systime);

    void onCrashHandleStart(boolean isOOM);

    boolean onCrashHandleEnd(boolean isOOM);

    boolean onCrashSaving(boolean isOOM, String crashType, String crashMsg, String crashStackTrace, int sourceType, long systime, String url, String logPath, String collectInfo, String errorType);
}
