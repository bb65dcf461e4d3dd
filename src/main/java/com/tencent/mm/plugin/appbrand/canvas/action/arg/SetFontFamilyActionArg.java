/*
 * Holds the font family string of a canvas command, read from data[0] of the JSON or carried
 * across a Parcel as one string after the base fields.
 */
package com.tencent.mm.plugin.appbrand.canvas.action.arg;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SetFontFamilyActionArg extends BaseDrawActionArg {
    public static final Parcelable.Creator<SetFontFamilyActionArg> CREATOR = new Parcelable.Creator<SetFontFamilyActionArg>() {
        public SetFontFamilyActionArg[] newArray(int size) {
            return new SetFontFamilyActionArg[size];
        }

        public SetFontFamilyActionArg createFromParcel(Parcel in) {
            return new SetFontFamilyActionArg(in);
        }
    };
    public String fontFamily;

    public SetFontFamilyActionArg(Parcel in) {
        super(in);
    }

    public SetFontFamilyActionArg() {
    }

    public void readFrom(Parcel in) {
        super.readFrom(in);
        // Reads back the single string that writeToParcel writes.
        this.fontFamily = in.readString();
    }

    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        // optString returns an empty string when data[0] is absent, so fontFamily is never null
        // right after parse.
        this.fontFamily = jsonObject.optJSONArray("data").optString(0);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.fontFamily);
    }
}
