/*
 * Carries a fill-style canvas command whose real content lives in a pooled
 * RealSetFillStyleActionArg, chosen by the type string in data[0]. parse gets that delegate from
 * RealSetFillStyleActionPool and lets it read the whole data array. doDraw forwards to the
 * delegate, and reset gives it back to the pool. Across a Parcel the delegate goes as a nested
 * Parcelable after the base fields and is read back with this class's class loader.
 */
package com.tencent.mm.plugin.appbrand.canvas.action.arg;

import android.graphics.Canvas;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.plugin.appbrand.canvas.DrawContext;
import com.tencent.mm.plugin.appbrand.canvas.action.arg.pool.RealSetFillStyleActionPool;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetFillStyleActionArg extends BaseDrawActionArg {
    public static final Parcelable.Creator<SetFillStyleActionArg> CREATOR = new Parcelable.Creator<SetFillStyleActionArg>() {
        public SetFillStyleActionArg[] newArray(int size) {
            return new SetFillStyleActionArg[size];
        }

        public SetFillStyleActionArg createFromParcel(Parcel in) {
            return new SetFillStyleActionArg(in);
        }
    };
    public RealSetFillStyleActionArg arg;

    public SetFillStyleActionArg() {
    }

    public SetFillStyleActionArg(Parcel in) {
        super(in);
    }

    public void reset() {
        super.reset();
        // Releases before clearing the reference so the delegate goes back to the pool; after
        // reset, doDraw returns false until parse or readFrom sets a new delegate.
        RealSetFillStyleActionPool.getInstance().release(this.arg);
        this.arg = null;
    }

    public boolean doDraw(DrawContext drawContext, Canvas canvas) {
        if (this.arg == null) {
            return false;
        }
        return this.arg.doDraw(drawContext, canvas);
    }

    public int describeContents() {
        return 0;
    }

    public void readFrom(Parcel in) {
        super.readFrom(in);
        this.arg = (RealSetFillStyleActionArg) in.readParcelable(SetFillStyleActionArg.class.getClassLoader());
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.arg, flags);
    }

    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        JSONArray dataArr = jsonObject.optJSONArray("data");
        // Needs a type plus at least one value; with fewer entries arg keeps its old value, e.g.
        // null on a new or reset object.
        if (dataArr.length() >= 2) {
            String type = dataArr.optString(0);
            this.arg = (RealSetFillStyleActionArg) RealSetFillStyleActionPool.getInstance().acquire(type);
            this.arg.parse(dataArr);
        }
    }
}
