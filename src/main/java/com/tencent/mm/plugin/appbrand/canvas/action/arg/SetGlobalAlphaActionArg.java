/*
 * Holds the global alpha level for a canvas command, parsed from data[0] as an int or carried
 * across a Parcel as one int after the base fields.
 */
package com.tencent.mm.plugin.appbrand.canvas.action.arg;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SetGlobalAlphaActionArg extends BaseDrawActionArg {
    public static final Parcelable.Creator<SetGlobalAlphaActionArg> CREATOR = new Parcelable.Creator<SetGlobalAlphaActionArg>() {
        public SetGlobalAlphaActionArg[] newArray(int size) {
            return new SetGlobalAlphaActionArg[size];
        }

        public SetGlobalAlphaActionArg createFromParcel(Parcel in) {
            return new SetGlobalAlphaActionArg(in);
        }
    };
    /**
     * Stays 0 on a new object until parse or readFrom sets it.
     */
    public int alpha;

    public SetGlobalAlphaActionArg(Parcel in) {
        super(in);
    }

    public SetGlobalAlphaActionArg() {
    }

    public void readFrom(Parcel in) {
        super.readFrom(in);
        this.alpha = in.readInt();
    }

    /**
     * optInt truncates a fractional value toward zero, so 127.9 becomes 127; a missing or
     * non-numeric data[0] gives 0.
     */
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        // data[0] is an alpha level from 0 to 255, kept as given: it is not a length, so the
        // screen's density does not scale it.
        this.alpha = jsonObject.optJSONArray("data").optInt(0);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.alpha);
    }
}
