/*
 * Carries the text-baseline setting of a canvas command as one string, held in the field
 * textAlign, read from the first entry of the JSON "data" array and carried across a Parcel after
 * the base fields.
 */
package com.tencent.mm.plugin.appbrand.canvas.action.arg;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SetTextBaseLineActionArg extends BaseDrawActionArg {
    public static final Parcelable.Creator<SetTextBaseLineActionArg> CREATOR = new Parcelable.Creator<SetTextBaseLineActionArg>() {
        public SetTextBaseLineActionArg createFromParcel(Parcel parcel) {
            return new SetTextBaseLineActionArg(parcel);
        }

        public SetTextBaseLineActionArg[] newArray(int size) {
            return new SetTextBaseLineActionArg[size];
        }
    };
    public String textAlign;

    public SetTextBaseLineActionArg() {
    }

    public void readFrom(Parcel parcel) {
        super.readFrom(parcel);
        this.textAlign = parcel.readString();
    }

    public SetTextBaseLineActionArg(Parcel parcel) {
        super(parcel);
    }

    public void parse(JSONObject object) {
        super.parse(object);
        // Only data[0] is kept; extra entries are ignored and a missing one gives an empty string.
        this.textAlign = object.optJSONArray("data").optString(0);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The string is written after the base fields, and readFrom must read in that same order.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.textAlign);
    }
}
