/*
 * Holds a shadow's x and y offsets, blur and packed color for a canvas command. parse reads the
 * three lengths from data[0] to data[2] through JsValueUtil.getFloatPixel and the color from a
 * component array in data[3] through JsValueUtil.convertToColor. The Parcel form writes x, y, blur
 * and color in that order.
 */
package com.tencent.mm.plugin.appbrand.canvas.action.arg;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.plugin.appbrand.util.JsValueUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetShadowActionArg extends BaseDrawActionArg {
    private static final String TAG = "SetPixelsActionArg";
    public static final Parcelable.Creator<SetShadowActionArg> CREATOR = new Parcelable.Creator<SetShadowActionArg>() {
        public SetShadowActionArg[] newArray(int size) {
            return new SetShadowActionArg[size];
        }

        public SetShadowActionArg createFromParcel(Parcel in) {
            return new SetShadowActionArg(in);
        }
    };
    public float blur;
    /**
     * Packed int color; keeps its previous value (0 on a new object) when data[3] is not an array
     * of at least four entries.
     */
    public int color;
    public float x;
    public float y;

    public SetShadowActionArg() {
    }

    public SetShadowActionArg(Parcel in) {
        super(in);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Order must match writeToParcel: three floats, then the int color.
     */
    public void readFrom(Parcel in) {
        super.readFrom(in);
        this.x = in.readFloat();
        this.y = in.readFloat();
        this.blur = in.readFloat();
        this.color = in.readInt();
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(this.x);
        dest.writeFloat(this.y);
        dest.writeFloat(this.blur);
        dest.writeInt(this.color);
    }

    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        JSONArray dataArr = jsonObject.optJSONArray("data");
        if (dataArr.length() < 4) {
        }
        this.x = JsValueUtil.getFloatPixel(dataArr, 0);
        this.y = JsValueUtil.getFloatPixel(dataArr, 1);
        this.blur = JsValueUtil.getFloatPixel(dataArr, 2);
        JSONArray colorArr = dataArr.optJSONArray(3);
        // Four components are required; a shorter or missing array skips the color update and
        // leaves the offsets and blur as just parsed.
        if (colorArr != null && colorArr.length() >= 4) {
            this.color = JsValueUtil.convertToColor(colorArr);
        }
    }
}
