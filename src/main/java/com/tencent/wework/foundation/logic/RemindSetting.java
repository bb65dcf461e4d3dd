package com.tencent.wework.foundation.logic;

/**
 * The profile's reminder times, in seconds: the delay of a "remind me later", and the time of day
 * of the morning and afternoon reminders.
 */
public class RemindSetting {
    public int secondsLater;
    public int secMorning;
    public int secAfternoon;
}
