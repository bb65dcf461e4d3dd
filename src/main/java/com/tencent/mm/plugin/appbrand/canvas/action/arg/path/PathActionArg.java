/*
 * Shared base for arc-style path commands, holding a point x and y, a radius, start and end angles
 * and a direction flag. parse reads them from the JSON "data" array, converting the first three as
 * pixels and taking the angles as plain numbers. The parcel methods carry the same six values in
 * the same order after the base fields.
 */
package com.tencent.mm.plugin.appbrand.canvas.action.arg.path;

import android.os.Parcel;

import com.tencent.mm.plugin.appbrand.util.JsValueUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class PathActionArg extends BasePathActionArg {
    public boolean counterclockwise;
    public float endAngle;
    public float radius;
    public float startAngle;
    public float x;
    public float y;

    public int describeContents() {
        return 0;
    }

    public PathActionArg() {
    }

    public PathActionArg(Parcel parcel) {
        super(parcel);
    }

    public void parse(JSONObject object) {
        super.parse(object);
        JSONArray array = object.optJSONArray("data");
        this.x = JsValueUtil.getFloatPixel(array, 0);
        this.y = JsValueUtil.getFloatPixel(array, 1);
        this.radius = JsValueUtil.getFloatPixel(array, 2);
        // Angles are not pixel-converted; optDouble gives NaN for a missing or non-numeric entry,
        // and optBoolean below gives false.
        this.startAngle = (float) array.optDouble(3);
        this.endAngle = (float) array.optDouble(4);
        this.counterclockwise = array.optBoolean(5);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeFloat(this.x);
        parcel.writeFloat(this.y);
        parcel.writeFloat(this.radius);
        parcel.writeFloat(this.startAngle);
        parcel.writeFloat(this.endAngle);
        // The flag is sent as an int, 1 for true and 0 for false; readFrom treats only 1 as true.
        parcel.writeInt(this.counterclockwise ? 1 : 0);
    }

    public void readFrom(Parcel parcel) {
        super.readFrom(parcel);
        this.x = parcel.readFloat();
        this.y = parcel.readFloat();
        this.radius = parcel.readFloat();
        this.startAngle = parcel.readFloat();
        this.endAngle = parcel.readFloat();
        this.counterclockwise = parcel.readInt() == 1;
    }
}
