/*
 * Holds one schedule and moves it between screens as a Parcelable. Each field has a plain getter
 * or setter. Several fields are also read under other names (creator, participants, privacy,
 * calendarId), so callers that use different names still see one value. writeToParcel and the
 * Parcel constructor must list the fields in the same order, with the nested label flattened into
 * a name and a colour at the end. CalendarLabel has its own, separate parcel form for passing a
 * label alone.
 */
package com.tencent.wework.calendar.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A schedule of the calendar: its subject, time, label, reminder and members, as the calendar
 * service keeps it (times in seconds).
 */
public class WWCalendarInfo implements Parcelable {

    /** A schedule's label: a name and the colour it is shown in; the tag picker takes it as a parcel. */
    public static class CalendarLabel implements Parcelable {
        private int labelColor;
        /**
         * Starts as an empty string, but setLabelName and a parcel read can still make it null.
         */
        private String labelName = "";

        /**
         * Reads the colour before the name, the order writeToParcel writes them; the two must
         * change together.
         */
        public static final Creator<CalendarLabel> CREATOR = new Creator<CalendarLabel>() {
            @Override
            public CalendarLabel createFromParcel(Parcel in) {
                CalendarLabel label = new CalendarLabel();
                label.labelColor = in.readInt();
                label.labelName = in.readString();
                return label;
            }

            @Override
            public CalendarLabel[] newArray(int size) {
                return new CalendarLabel[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(labelColor);
            dest.writeString(labelName);
        }

        public int getLabelColor() {
            return labelColor;
        }

        public void setLabelColor(int labelColor) {
            this.labelColor = labelColor;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        /**
         * getName and getColor return the same fields as getLabelName and getLabelColor.
         */
        public String getName() {
            return labelName;
        }

        public int getColor() {
            return labelColor;
        }
    }

    private long calendarId;
    private long creator;
    private String subject;
    /**
     * Each schedule starts with its own empty label, which the Parcel constructor fills in place.
     */
    private CalendarLabel label = new CalendarLabel();
    private long startTime;
    private long endTime;
    private long remindTime;
    private int privacy;
    /**
     * The getters hand out this array itself, not a copy, so a change to it changes this schedule;
     * it is null until set.
     */
    private long[] participants;
    private String remark;
    private long corpId;
    private int version;
    private long[] rejecters;
    private boolean allDay;
    private int reminderMinutes;
    private long eventId;
    private boolean localCalendar;
    private long ownerId;

    public long getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(long calendarId) {
        this.calendarId = calendarId;
    }

    public long getCreator() {
        return creator;
    }

    public void setCreator(long creator) {
        this.creator = creator;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public CalendarLabel getLabel() {
        return label;
    }

    public void setLabel(CalendarLabel label) {
        this.label = label;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(long remindTime) {
        this.remindTime = remindTime;
    }

    public int getPrivacy() {
        return privacy;
    }

    public void setPrivacy(int privacy) {
        this.privacy = privacy;
    }

    public long[] getParticipants() {
        return participants;
    }

    public void setParticipants(long[] participants) {
        this.participants = participants;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getCorpId() {
        return corpId;
    }

    public void setCorpId(long corpId) {
        this.corpId = corpId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public long[] getRejecters() {
        return rejecters;
    }

    public void setRejecters(long[] rejecters) {
        this.rejecters = rejecters;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public void setReminderMinutes(int reminderMinutes) {
        this.reminderMinutes = reminderMinutes;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setLocalCalendar(boolean localCalendar) {
        this.localCalendar = localCalendar;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    /** The creator, under the name the edit screen uses. */
    public long getCreatorId() {
        return creator;
    }

    public void setCreatorId(long creatorId) {
        this.creator = creatorId;
    }

    public WWCalendarInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: ids and times, privacy, participants,
     * remark, corp, version, rejecters, the flags, owner, then the label's name and colour.
     */
    protected WWCalendarInfo(Parcel in) {
        calendarId = in.readLong();
        creator = in.readLong();
        subject = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        remindTime = in.readLong();
        privacy = in.readInt();
        // createLongArray gives back null when writeLongArray was given null, so a missing member
        // list stays null after the trip.
        participants = in.createLongArray();
        remark = in.readString();
        corpId = in.readLong();
        version = in.readInt();
        rejecters = in.createLongArray();
        // Booleans travel as ints; any non-zero value reads as true.
        allDay = in.readInt() != 0;
        reminderMinutes = in.readInt();
        eventId = in.readLong();
        localCalendar = in.readInt() != 0;
        ownerId = in.readLong();
        // Fills the label created at field initialisation, so a parceled schedule always has a
        // label even when the sender's was null.
        label.setLabelName(in.readString());
        label.setLabelColor(in.readInt());
    }

    public static final Creator<WWCalendarInfo> CREATOR = new Creator<WWCalendarInfo>() {
        @Override
        public WWCalendarInfo createFromParcel(Parcel in) {
            return new WWCalendarInfo(in);
        }

        @Override
        public WWCalendarInfo[] newArray(int size) {
            return new WWCalendarInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(calendarId);
        dest.writeLong(creator);
        dest.writeString(subject);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(remindTime);
        dest.writeInt(privacy);
        dest.writeLongArray(participants);
        dest.writeString(remark);
        dest.writeLong(corpId);
        dest.writeInt(version);
        dest.writeLongArray(rejecters);
        dest.writeInt(allDay ? 1 : 0);
        dest.writeInt(reminderMinutes);
        dest.writeLong(eventId);
        dest.writeInt(localCalendar ? 1 : 0);
        dest.writeLong(ownerId);
        // A null label is written as an empty name and colour 0, so the stream keeps the same
        // length and the reader stays aligned.
        dest.writeString(label == null ? "" : label.getLabelName());
        dest.writeInt(label == null ? 0 : label.getLabelColor());
    }

    /** The id the calendar service knows the schedule by. */
    public long getId() {
        return calendarId;
    }

    /** The members: those invited, the creator among them. */
    public long[] getMemberIds() {
        return participants;
    }

    public void setMemberIds(long[] memberIds) {
        // Writes the same field as setParticipants; getMemberIds, getInviteeVids and
        // getParticipants all read it.
        this.participants = memberIds;
    }

    public long[] getInviteeVids() {
        return participants;
    }

    public long[] getRejectedVids() {
        return rejecters;
    }

    /**
     * The same value as getCreator and getCreatorId.
     */
    public long getCreatorVid() {
        return creator;
    }

    /** 0 public, 1 private. */
    public int getSecretType() {
        return privacy;
    }

    /** A schedule of the phone's own calendar rather than of the calendar service. */
    public boolean isSyncFromSystem() {
        return localCalendar;
    }

    /** The reminder's time in seconds; the detail shows how long before the start it comes. */
    public long getAlarmBeforeTime() {
        return remindTime;
    }
}
