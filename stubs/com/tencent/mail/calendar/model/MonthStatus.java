package com.tencent.mail.calendar.model;

/**
 * Stand-in for the mail calendar library's month status (no registry serves it): the status of
 * each day of one month, day d at index d - 1.
 */
public class MonthStatus {

    public enum Status {
        NONE,
        OK,
        EXCEPTION
    }

    public final int year;
    public final int month;
    public final Status[] dayStatus = new Status[31];

    public MonthStatus(int year, int month) {
        this.year = year;
        this.month = month;
        java.util.Arrays.fill(dayStatus, Status.NONE);
    }
}
