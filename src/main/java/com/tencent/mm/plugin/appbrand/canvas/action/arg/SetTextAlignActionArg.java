/*
 * Carries the text-align setting of a canvas command as one string, taken from the first entry of
 * the JSON "data" array and copied across a Parcel after the base fields.
 */
package com.tencent.mm.plugin.appbrand.canvas.action.arg;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SetTextAlignActionArg extends BaseDrawActionArg {
    public static final Parcelable.Creator<SetTextAlignActionArg> CREATOR = new Parcelable.Creator<SetTextAlignActionArg>() {
        public SetTextAlignActionArg createFromParcel(Parcel parcel) {
            return new SetTextAlignActionArg(parcel);
        }

        public SetTextAlignActionArg[] newArray(int size) {
            return new SetTextAlignActionArg[size];
        }
    };
    public String textAlign;

    public SetTextAlignActionArg(Parcel parcel) {
        super(parcel);
    }

    public void readFrom(Parcel parcel) {
        super.readFrom(parcel);
        this.textAlign = parcel.readString();
    }

    public void parse(JSONObject object) {
        super.parse(object);
        // Only data[0] is read; extra entries are ignored, and optString gives an empty string
        // when that entry is missing.
        this.textAlign = object.optJSONArray("data").optString(0);
    }

    public SetTextAlignActionArg() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The string follows the base fields, matching readFrom, which reads it only after
     * super.readFrom.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.textAlign);
    }
}
