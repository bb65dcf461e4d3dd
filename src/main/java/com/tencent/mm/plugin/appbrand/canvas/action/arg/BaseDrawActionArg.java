package com.tencent.mm.plugin.appbrand.canvas.action.arg;

import android.graphics.Canvas;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.plugin.appbrand.canvas.DrawContext;

import org.json.JSONObject;

/**
 * Common base of the canvas draw-action args: the method name from the JSON object, parcelling of
 * it, and the reset that the pools call before an arg is handed out again.
 */
public abstract class BaseDrawActionArg implements Parcelable {
    public String method;

    public BaseDrawActionArg() {
    }

    public BaseDrawActionArg(Parcel parcel) {
        readFrom(parcel);
    }

    public void readFrom(Parcel parcel) {
        this.method = parcel.readString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.method);
    }

    public void parse(JSONObject object) {
        this.method = object.optString("method");
    }

    public void reset() {
        this.method = null;
    }

    /**
     * Applies this arg to the draw context or canvas. An arg that carries only data draws
     * nothing and returns false.
     */
    public boolean doDraw(DrawContext drawContext, Canvas canvas) {
        return false;
    }
}
