/*
 * Holds a font name and size for a canvas set-font command, taken from the JSON data array or from
 * a Parcel.
 */
package com.tencent.mm.plugin.appbrand.canvas.action.arg;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.plugin.appbrand.util.JsValueUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetFontActionArg extends BaseDrawActionArg {
    public static final Parcelable.Creator<SetFontActionArg> CREATOR = new Parcelable.Creator<SetFontActionArg>() {
        public SetFontActionArg[] newArray(int size) {
            return new SetFontActionArg[size];
        }

        public SetFontActionArg createFromParcel(Parcel in) {
            return new SetFontActionArg(in);
        }
    };
    public String name;
    public float size;

    public SetFontActionArg(Parcel in) {
        super(in);
    }

    public SetFontActionArg() {
    }

    /**
     * Must read name and then size, the order in which writeToParcel writes them.
     */
    public void readFrom(Parcel in) {
        super.readFrom(in);
        this.name = in.readString();
        this.size = in.readFloat();
    }

    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        JSONArray dataArr = jsonObject.optJSONArray("data");
        // Both entries are needed; with one or none, name and size keep their previous values
        // (null and 0 on a new object). The size goes through JsValueUtil.getFloatPixel instead of
        // being read raw.
        if (dataArr.length() >= 2) {
            this.name = dataArr.optString(0);
            this.size = JsValueUtil.getFloatPixel(dataArr, 1);
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeFloat(this.size);
    }
}
