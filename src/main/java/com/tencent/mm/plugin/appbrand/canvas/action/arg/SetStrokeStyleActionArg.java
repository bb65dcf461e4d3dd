/*
 * Carries a canvas stroke-style command, holding the real style argument as a pooled
 * RealSetStrokeStyleActionArg. parse fills it from the JSON "data" array, doDraw hands drawing to
 * it, and the parcel methods write and read it as a nested Parcelable after the base fields. reset
 * gives it back to the pool so the holder can be reused.
 */
package com.tencent.mm.plugin.appbrand.canvas.action.arg;

import android.graphics.Canvas;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.plugin.appbrand.canvas.DrawContext;
import com.tencent.mm.plugin.appbrand.canvas.action.arg.pool.RealSetStrokeStyleActionPool;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetStrokeStyleActionArg extends BaseDrawActionArg {
    public static final Parcelable.Creator<SetStrokeStyleActionArg> CREATOR = new Parcelable.Creator<SetStrokeStyleActionArg>() {
        public SetStrokeStyleActionArg createFromParcel(Parcel parcel) {
            return new SetStrokeStyleActionArg(parcel);
        }

        public SetStrokeStyleActionArg[] newArray(int size) {
            return new SetStrokeStyleActionArg[size];
        }
    };
    public RealSetStrokeStyleActionArg arg;

    /**
     * Returns arg to the pool before clearing the field, so the holder no longer points at an
     * object the pool may hand out again.
     */
    public void reset() {
        super.reset();
        RealSetStrokeStyleActionPool.getInstance().release(this.arg);
        this.arg = null;
    }

    public boolean doDraw(DrawContext drawContext, Canvas canvas) {
        // arg stays null when parse saw fewer than two data entries, so nothing is drawn and false
        // is returned.
        if (this.arg == null) {
            return false;
        }
        return this.arg.doDraw(drawContext, canvas);
    }

    public int describeContents() {
        return 0;
    }

    public void readFrom(Parcel parcel) {
        super.readFrom(parcel);
        this.arg = (RealSetStrokeStyleActionArg) parcel.readParcelable(SetStrokeStyleActionArg.class.getClassLoader());
    }

    public SetStrokeStyleActionArg() {
    }

    public SetStrokeStyleActionArg(Parcel parcel) {
        super(parcel);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(this.arg, flags);
    }

    public void parse(JSONObject object) {
        super.parse(object);
        JSONArray array = object.optJSONArray("data");
        // The first entry picks which pooled kind to acquire, and the whole array, style name
        // included, goes to that object's parse; e.g. data ["a", 1] acquires by "a" and then
        // parses ["a", 1].
        if (array.length() >= 2) {
            String style = array.optString(0);
            this.arg = (RealSetStrokeStyleActionArg) RealSetStrokeStyleActionPool.getInstance().acquire(style);
            this.arg.parse(array);
        }
    }
}
