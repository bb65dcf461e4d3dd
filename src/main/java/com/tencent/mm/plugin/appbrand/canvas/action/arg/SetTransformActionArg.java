/*
 * Holds the six numbers of a canvas set-transform command, parsed from the JSON "data" array in
 * the order scaleX, skewX, skewY, scaleY, translateX, translateY. The first four are taken as
 * plain numbers, while the two translations go through JsValueUtil pixel conversion. The Parcel is
 * written and read in that same order, so writeToParcel and readFrom must change together.
 */
package com.tencent.mm.plugin.appbrand.canvas.action.arg;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.plugin.appbrand.util.JsValueUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Log2;

public class SetTransformActionArg extends BaseDrawActionArg {
    private static final String TAG = "SetTransformActionArg";
    public static final Parcelable.Creator<SetTransformActionArg> CREATOR = new Parcelable.Creator<SetTransformActionArg>() {
        public SetTransformActionArg createFromParcel(Parcel parcel) {
            return new SetTransformActionArg(parcel);
        }

        public SetTransformActionArg[] newArray(int size) {
            return new SetTransformActionArg[size];
        }
    };
    public float scaleX;
    public float scaleY;
    public float skewX;
    public float skewY;
    public float translateX;
    public float translateY;

    public SetTransformActionArg() {
    }

    public void readFrom(Parcel parcel) {
        super.readFrom(parcel);
        // Reads in the order writeToParcel writes, which is not the field declaration order:
        // scaleY comes fourth, after both skews.
        this.scaleX = parcel.readFloat();
        this.skewX = parcel.readFloat();
        this.skewY = parcel.readFloat();
        this.scaleY = parcel.readFloat();
        this.translateX = parcel.readFloat();
        this.translateY = parcel.readFloat();
    }

    public SetTransformActionArg(Parcel parcel) {
        super(parcel);
    }

    public void parse(JSONObject object) {
        super.parse(object);
        JSONArray array = object.optJSONArray("data");
        // getDouble throws JSONException for a missing or non-numeric entry, ending parsing at
        // that index; e.g. a three-entry array sets scaleX, skewX and skewY, then fails at index
        // 3, leaving scaleY and both translations at their prior values.
        try {
            this.scaleX = (float) array.getDouble(0);
            this.skewX = (float) array.getDouble(1);
            this.skewY = (float) array.getDouble(2);
            this.scaleY = (float) array.getDouble(3);
            this.translateX = JsValueUtil.getFloatPixelOrThrow(array, 4);
            this.translateY = JsValueUtil.getFloatPixelOrThrow(array, 5);
        } catch (JSONException e) {
            // The error is only logged; parse returns normally, so callers get no sign that the
            // transform was filled only in part.
            Log2.printErrStackTrace(TAG, e, "");
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeFloat(this.scaleX);
        parcel.writeFloat(this.skewX);
        parcel.writeFloat(this.skewY);
        parcel.writeFloat(this.scaleY);
        parcel.writeFloat(this.translateX);
        parcel.writeFloat(this.translateY);
    }
}
