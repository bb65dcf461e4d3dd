/*
 * Holds the line width of a canvas command as a float, taken from data[0] through
 * JsValueUtil.getFloatPixel or carried across a Parcel as one float after the base fields.
 */
package com.tencent.mm.plugin.appbrand.canvas.action.arg;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.plugin.appbrand.util.JsValueUtil;

import org.json.JSONObject;

public class SetLineWidthActionArg extends BaseDrawActionArg {
    public static final Parcelable.Creator<SetLineWidthActionArg> CREATOR = new Parcelable.Creator<SetLineWidthActionArg>() {
        public SetLineWidthActionArg[] newArray(int size) {
            return new SetLineWidthActionArg[size];
        }

        public SetLineWidthActionArg createFromParcel(Parcel in) {
            return new SetLineWidthActionArg(in);
        }
    };
    /**
     * A float, so fractional widths are not rounded by this class.
     */
    public float lineWidth;

    public SetLineWidthActionArg(Parcel in) {
        super(in);
    }

    public SetLineWidthActionArg() {
    }

    public void readFrom(Parcel in) {
        super.readFrom(in);
        this.lineWidth = in.readFloat();
    }

    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        // Only data[0] is read; extra entries are ignored.
        this.lineWidth = JsValueUtil.getFloatPixel(jsonObject.optJSONArray("data"), 0);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(this.lineWidth);
    }
}
