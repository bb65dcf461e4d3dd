/*
 * Carries the line-cap style of a canvas command as a string, read from data[0] of the JSON or
 * from a Parcel as one string after the base fields.
 */
package com.tencent.mm.plugin.appbrand.canvas.action.arg;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SetLineCapActionArg extends BaseDrawActionArg {
    public static final Parcelable.Creator<SetLineCapActionArg> CREATOR = new Parcelable.Creator<SetLineCapActionArg>() {
        public SetLineCapActionArg[] newArray(int size) {
            return new SetLineCapActionArg[size];
        }

        public SetLineCapActionArg createFromParcel(Parcel in) {
            return new SetLineCapActionArg(in);
        }
    };
    public String lineCap;

    public SetLineCapActionArg(Parcel in) {
        super(in);
    }

    public SetLineCapActionArg() {
    }

    public void readFrom(Parcel in) {
        super.readFrom(in);
        // Paired with writeToParcel, which writes this same single string.
        this.lineCap = in.readString();
    }

    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        // The value is stored unchecked; a missing data[0] gives an empty string.
        this.lineCap = jsonObject.optJSONArray("data").optString(0);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.lineCap);
    }
}
