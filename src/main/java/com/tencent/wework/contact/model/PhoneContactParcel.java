/*
 * Holds one phone contact copied from any ContactInfo2 and carries it across Android Parcel
 * boundaries. The copy constructor takes every exposed value, but parceling round-trips only
 * source, contact id, phone, display name, head URL and unique id, in one fixed order; corp id,
 * alias, description and labels come back as zero or null after unparceling.
 */
package com.tencent.wework.contact.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.ContactInfo2;
import unnamed.PhoneUtils;

public class PhoneContactParcel implements Parcelable, ContactInfo2 {
    private String sourceName;
    private int source;
    private long mContactId;
    private String phone;
    private String mDisplayName;
    private String headUrl;
    /**
     * Stores the value of getUniqueId; it is the only extra field that is also written to the
     * Parcel.
     */
    private long extraValue;
    private long extraId;
    private String extraString;
    private String extraString2;
    private List<String> extraList;

    /**
     * Copies each value from the given contact, so a display name the source already replaced with
     * its phone is stored as the name itself.
     */
    public PhoneContactParcel(ContactInfo2 contactInfo) {
        mDisplayName = contactInfo.getDisplayName();
        phone = contactInfo.getPhone();
        headUrl = contactInfo.getHeadUrl();
        source = contactInfo.getSource();
        mContactId = contactInfo.getContactId();
        extraId = contactInfo.getCorpId();
        extraString = contactInfo.getAlias();
        extraString2 = contactInfo.getDescription();
        extraList = contactInfo.getLabels();
        extraValue = contactInfo.getUniqueId();
    }

    /**
     * Reads in exactly the order writeToParcel writes; swapping any two reads shifts every later
     * value, while fields not read keep their defaults.
     */
    public PhoneContactParcel(Parcel in) {
        source = in.readInt();
        mContactId = in.readLong();
        phone = in.readString();
        mDisplayName = in.readString();
        headUrl = in.readString();
        extraValue = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the Parcel layout the Parcel constructor reads back.
        dest.writeInt(source);
        dest.writeLong(mContactId);
        dest.writeString(phone);
        dest.writeString(mDisplayName);
        dest.writeString(headUrl);
        dest.writeLong(extraValue);
    }

    @Override
    public String getDisplayName() {
        // An empty name falls back to the phone, e.g. name "" with phone "123" returns "123".
        return PhoneUtils.isEmpty(mDisplayName) ? (phone) : (mDisplayName);
    }

    @Override
    public boolean isPhoneBlank() {
        return PhoneUtils.isEmpty(phone);
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getSearchKey() {
        return sourceName;
    }

    @Override
    public String getHeadUrl() {
        return headUrl;
    }

    @Override
    public int getSource() {
        return source;
    }

    @Override
    public long getContactId() {
        return mContactId;
    }

    @Override
    public long getCorpId() {
        return extraId;
    }

    @Override
    public String getAlias() {
        return extraString;
    }

    @Override
    public String getDescription() {
        return extraString2;
    }

    @Override
    public List<String> getLabels() {
        return extraList;
    }

    @Override
    public long getUniqueId() {
        return extraValue;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays of them from a
     * Parcel.
     */
    public static final Creator<PhoneContactParcel> CREATOR = new Creator<PhoneContactParcel>() {
        @Override
        public PhoneContactParcel createFromParcel(Parcel in) {
            return new PhoneContactParcel(in);
        }

        @Override
        public PhoneContactParcel[] newArray(int size) {
            return new PhoneContactParcel[size];
        }
    };

    @Override
    public String getPhoneKey() {
        return phone;
    }
}
