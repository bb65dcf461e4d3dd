/*
 * Carries the line-join style of a canvas command as a string, read from data[0] of the JSON or
 * from a Parcel as one string after the base fields.
 */
package com.tencent.mm.plugin.appbrand.canvas.action.arg;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SetLineJoinActionArg extends BaseDrawActionArg {
    public static final Parcelable.Creator<SetLineJoinActionArg> CREATOR = new Parcelable.Creator<SetLineJoinActionArg>() {
        public SetLineJoinActionArg[] newArray(int size) {
            return new SetLineJoinActionArg[size];
        }

        public SetLineJoinActionArg createFromParcel(Parcel in) {
            return new SetLineJoinActionArg(in);
        }
    };
    public String lineJoin;

    public SetLineJoinActionArg(Parcel in) {
        super(in);
    }

    public SetLineJoinActionArg() {
    }

    public void readFrom(Parcel in) {
        super.readFrom(in);
        // Paired with writeToParcel, which writes this same single string.
        this.lineJoin = in.readString();
    }

    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        // Stored unchecked; a missing data[0] gives an empty string.
        this.lineJoin = jsonObject.optJSONArray("data").optString(0);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.lineJoin);
    }
}
