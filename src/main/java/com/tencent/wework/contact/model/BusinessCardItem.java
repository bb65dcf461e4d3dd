/*
 * Holds a business card's name, phone numbers, company name and two card URLs, and carries them
 * through an Android Parcel. writeToParcel and the Parcel constructor must keep the same field
 * order: userName, phoneList, corpName, cardUrl, cardLocalUrl. The no-arg constructor starts every
 * string empty and the phone list as an empty ArrayList, so new instances hold no nulls.
 */
package com.tencent.wework.contact.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BusinessCardItem implements Parcelable {
    public String userName;
    public ArrayList<String> phoneList;
    public String corpName;
    public String cardUrl;
    public String cardLocalUrl;

    public BusinessCardItem() {
        userName = "";
        phoneList = new ArrayList<>();
        corpName = "";
        cardUrl = "";
        cardLocalUrl = "";
    }

    protected BusinessCardItem(Parcel in) {
        userName = in.readString();
        // createStringArrayList yields null when a null list was written, so phoneList can be null
        // after unparceling even though the default constructor never leaves it null.
        phoneList = in.createStringArrayList();
        corpName = in.readString();
        cardUrl = in.readString();
        cardLocalUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeStringList(phoneList);
        dest.writeString(corpName);
        dest.writeString(cardUrl);
        dest.writeString(cardLocalUrl);
    }

    public static final Creator<BusinessCardItem> CREATOR = new Creator<BusinessCardItem>() {
        @Override
        public BusinessCardItem createFromParcel(Parcel in) {
            return new BusinessCardItem(in);
        }

        @Override
        public BusinessCardItem[] newArray(int size) {
            return new BusinessCardItem[size];
        }
    };

    @Override
    public String toString() {
        return "BusinessCardItem{" +
                "userName='" + userName + '\'' +
                ", phoneList=" + phoneList +
                ", corpName='" + corpName + '\'' +
                ", cardUrl='" + cardUrl + '\'' +
                ", cardLoaclUrl='" + cardLocalUrl + '\'' +
                '}';
    }
}
