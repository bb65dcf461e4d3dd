package com.ralvalor.multichip.param;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the chip service tells of one card: its id and its chip type. Sent in a Bundle under
 * "JniApiParam" beside the card's binder.
 */
public class JniApiParam implements Parcelable {
    public String cardId;
    public int chipType;

    public JniApiParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardId);
        dest.writeInt(chipType);
    }

    public static final Parcelable.Creator<JniApiParam> CREATOR = new Parcelable.Creator<JniApiParam>() {
        @Override
        public JniApiParam createFromParcel(Parcel in) {
            JniApiParam value = new JniApiParam();
            value.cardId = in.readString();
            value.chipType = in.readInt();
            return value;
        }

        @Override
        public JniApiParam[] newArray(int size) {
            return new JniApiParam[size];
        }
    };
}
