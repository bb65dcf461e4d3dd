/*
 * Carries the name of a compositing mode for a canvas command as a plain string, taken from
 * data[0] of the JSON or passed through a Parcel after the base fields.
 */
package com.tencent.mm.plugin.appbrand.canvas.action.arg;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SetGlobalCompositeOperationActionArg extends BaseDrawActionArg {
    public static final Parcelable.Creator<SetGlobalCompositeOperationActionArg> CREATOR = new Parcelable.Creator<SetGlobalCompositeOperationActionArg>() {
        public SetGlobalCompositeOperationActionArg[] newArray(int size) {
            return new SetGlobalCompositeOperationActionArg[size];
        }

        public SetGlobalCompositeOperationActionArg createFromParcel(Parcel in) {
            return new SetGlobalCompositeOperationActionArg(in);
        }
    };
    /**
     * Holds the mode name exactly as given; this class does no mapping to a drawing mode.
     */
    public String type;

    public SetGlobalCompositeOperationActionArg(Parcel in) {
        super(in);
    }

    public SetGlobalCompositeOperationActionArg() {
    }

    public void readFrom(Parcel in) {
        super.readFrom(in);
        this.type = in.readString();
    }

    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        // An absent data[0] leaves an empty string, not null.
        this.type = jsonObject.optJSONArray("data").optString(0);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.type);
    }
}
