/*
 * Carries the font style string of a canvas command, taken from data[0] of the JSON or passed
 * through a Parcel as a single string after the base fields.
 */
package com.tencent.mm.plugin.appbrand.canvas.action.arg;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SetFontStyleActionArg extends BaseDrawActionArg {
    public static final Parcelable.Creator<SetFontStyleActionArg> CREATOR = new Parcelable.Creator<SetFontStyleActionArg>() {
        public SetFontStyleActionArg[] newArray(int size) {
            return new SetFontStyleActionArg[size];
        }

        public SetFontStyleActionArg createFromParcel(Parcel in) {
            return new SetFontStyleActionArg(in);
        }
    };
    public String fontStyle;

    public SetFontStyleActionArg(Parcel in) {
        super(in);
    }

    public SetFontStyleActionArg() {
    }

    public void readFrom(Parcel in) {
        super.readFrom(in);
        // Must mirror writeToParcel: one string after the base class's data.
        this.fontStyle = in.readString();
    }

    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        // Stored as given, with no check against known styles; an absent data[0] becomes an empty
        // string.
        this.fontStyle = jsonObject.optJSONArray("data").optString(0);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.fontStyle);
    }
}
