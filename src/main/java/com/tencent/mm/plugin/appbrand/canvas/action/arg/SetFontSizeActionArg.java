/*
 * Holds an integer font size for a canvas command, taken from data[0] through
 * JsValueUtil.getIntPixel or carried across a Parcel as one int.
 */
package com.tencent.mm.plugin.appbrand.canvas.action.arg;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.plugin.appbrand.util.JsValueUtil;

import org.json.JSONObject;

public class SetFontSizeActionArg extends BaseDrawActionArg {
    public static final Parcelable.Creator<SetFontSizeActionArg> CREATOR = new Parcelable.Creator<SetFontSizeActionArg>() {
        public SetFontSizeActionArg[] newArray(int size) {
            return new SetFontSizeActionArg[size];
        }

        public SetFontSizeActionArg createFromParcel(Parcel in) {
            return new SetFontSizeActionArg(in);
        }
    };
    /**
     * Kept as an int, unlike the float size in SetFontActionArg, so it is written and read with
     * writeInt and readInt.
     */
    public int size;

    public SetFontSizeActionArg(Parcel in) {
        super(in);
    }

    public SetFontSizeActionArg() {
    }

    public void readFrom(Parcel in) {
        super.readFrom(in);
        this.size = in.readInt();
    }

    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        // Only data[0] is read; any further entries are ignored.
        this.size = JsValueUtil.getIntPixel(jsonObject.optJSONArray("data"), 0);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.size);
    }
}
