/*
 * Value key for a journal entry, made from three longs (journal id, creator vid and corp id)
 * either directly or from a WwJournal.JournalEntry. It crosses Android component boundaries as a
 * Parcelable. Equality compares all three fields, while toString and hashCode are cached lazily
 * and derive only from corpId and journalid.
 */
package com.tencent.wework.enterprise.worklog.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.foundation.model.pb.WwJournal;

import unnamed.LogUtil;
import unnamed.TextUtil;

public class JournalEntryId implements Parcelable {
    private static final String TAG = "JournalEntryId";
    private String cachedDescription;
    private int cachedHash;
    public final long corpId;
    public final long createvid;
    public final long journalid;
    public static final Creator<JournalEntryId> CREATOR = new Creator<JournalEntryId>() {
        @Override
        public JournalEntryId createFromParcel(final Parcel parcel) {
            return new JournalEntryId(parcel);
        }

        @Override
        public JournalEntryId[] newArray(final int size) {
            return new JournalEntryId[size];
        }
    };

    public static JournalEntryId fromEntry(final WwJournal.JournalEntry entry) {
        return new JournalEntryId(entry.journalid, entry.createvid, entry.corpid);
    }

    public JournalEntryId(final long journalid, final long createvid, final long corpId) {
        this.journalid = journalid;
        this.createvid = createvid;
        this.corpId = corpId;
    }

    /**
     * Reads the three longs in the same order writeToParcel writes them, so both sides must change
     * together.
     */
    protected JournalEntryId(final Parcel in) {
        this.journalid = in.readLong();
        this.createvid = in.readLong();
        this.corpId = in.readLong();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(this.journalid);
        dest.writeLong(this.createvid);
        dest.writeLong(this.corpId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equal only when journalid, createvid and corpId all match.
     */
    public boolean equals(final Object o) {
        return this == o || (null != o && o instanceof JournalEntryId
                && (this.journalid == ((JournalEntryId) o).journalid &&
                this.createvid == ((JournalEntryId) o).createvid &&
                this.corpId == ((JournalEntryId) o).corpId));
    }

    @Override
    public String toString() {
        // Built once as corpId and journalid joined by "+", so corp 7 and journal 42 give "7+42".
        // The string is logged at warn level when built, and createvid is left out.
        if (null == cachedDescription) {
            this.cachedDescription = new TextUtil.Joiner<>().setSeparator("+")
                    .join(this.corpId, this.journalid);
            LogUtil.warn(TAG, this.cachedDescription);
        }
        return this.cachedDescription;
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed, so a string hash that really is 0 is recomputed on every
        // call. Equal ids share corpId and journalid, so they also hash alike.
        if (0 == cachedHash) {
            this.cachedHash = this.toString().hashCode();
            LogUtil.warn(TAG, this.cachedDescription, "hash=", this.cachedHash);
        }
        return this.cachedHash;
    }
}
