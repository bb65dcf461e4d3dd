/*
 * Carries the font weight of a canvas command as text, read from data[0] of the JSON or from a
 * Parcel as a single string after the base fields.
 */
package com.tencent.mm.plugin.appbrand.canvas.action.arg;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SetFontWeightArg extends BaseDrawActionArg {
    public static final Parcelable.Creator<SetFontWeightArg> CREATOR = new Parcelable.Creator<SetFontWeightArg>() {
        public SetFontWeightArg[] newArray(int size) {
            return new SetFontWeightArg[size];
        }

        public SetFontWeightArg createFromParcel(Parcel in) {
            return new SetFontWeightArg(in);
        }
    };
    public String fontWeight;

    public SetFontWeightArg(Parcel in) {
        super(in);
    }

    public SetFontWeightArg() {
    }

    public void readFrom(Parcel in) {
        super.readFrom(in);
        // Reads back the one string that writeToParcel writes.
        this.fontWeight = in.readString();
    }

    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        // optString turns any JSON value into text, so a number such as 700 is stored as "700"; a
        // missing entry gives an empty string.
        this.fontWeight = jsonObject.optJSONArray("data").optString(0);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.fontWeight);
    }
}
