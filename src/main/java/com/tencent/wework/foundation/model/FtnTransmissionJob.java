package com.tencent.wework.foundation.model;

/**
 * The state of a file transfer that the native core is running or has paused.
 */
public class FtnTransmissionJob {
    public String fileId;
    public boolean isRunning;
    public boolean isManualStopped;
}
