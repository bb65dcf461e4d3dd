/*
 * Holds the x and y offsets of a canvas translate command, converted as pixels by JsValueUtil from
 * the first two JSON "data" entries, and moves them through a Parcel after the base fields.
 */
package com.tencent.mm.plugin.appbrand.canvas.action.arg;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.plugin.appbrand.util.JsValueUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class TranslateActionArg extends BaseDrawActionArg {
    public static final Parcelable.Creator<TranslateActionArg> CREATOR = new Parcelable.Creator<TranslateActionArg>() {
        public TranslateActionArg createFromParcel(Parcel parcel) {
            return new TranslateActionArg(parcel);
        }

        public TranslateActionArg[] newArray(int size) {
            return new TranslateActionArg[size];
        }
    };
    public float x;
    public float y;

    /**
     * True only when both offsets are exactly zero, e.g. data [0, 0], a translate that moves
     * nothing. It uses exact float equality, so -0.0f also counts while a tiny offset like 0.0001f
     * does not.
     */
    public boolean isRedudant() {
        return this.x == 0.0f && this.y == 0.0f;
    }

    public int describeContents() {
        return 0;
    }

    public void readFrom(Parcel parcel) {
        super.readFrom(parcel);
        this.x = parcel.readFloat();
        this.y = parcel.readFloat();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeFloat(this.x);
        parcel.writeFloat(this.y);
    }

    public void parse(JSONObject object) {
        super.parse(object);
        JSONArray array = object.optJSONArray("data");
        // x is index 0 and y is index 1; any further entries are ignored.
        this.x = JsValueUtil.getFloatPixel(array, 0);
        this.y = JsValueUtil.getFloatPixel(array, 1);
    }

    public TranslateActionArg() {
    }

    public TranslateActionArg(Parcel parcel) {
        super(parcel);
    }
}
