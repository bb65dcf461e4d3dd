/*
 * Holds one fill style as plain fields so it can cross a Parcel and be reused. parse fills type,
 * color, points, positions and colors from the data array. doDraw turns those fields into a solid
 * colour or a gradient shader on the paint that getPaint picks, and reset clears them before
 * reuse. readFrom and writeToParcel move the same five fields in the same order after the base
 * method. A subclass changes only getPaint to aim the style at another paint.
 */
package com.tencent.mm.plugin.appbrand.canvas.action.arg;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.plugin.appbrand.canvas.DrawContext;
import com.tencent.mm.plugin.appbrand.util.JsValueUtil;

import org.json.JSONArray;

/**
 * A fill style, parsed from the whole data array of setFillStyle:
 * ["normal", [r, g, b, a]], ["linear", [x0, y0, x1, y1], stops] or ["radial", [x, y, r], stops],
 * where stops is [[offset, [r, g, b, a]], ...]. Drawing sets it on the context's fill paint.
 */
public class RealSetFillStyleActionArg extends BaseDrawActionArg {
    /**
     * Parcel rebuilds the arg through this creator, which calls the Parcel constructor and so
     * readFrom.
     */
    public static final Parcelable.Creator<RealSetFillStyleActionArg> CREATOR = new Parcelable.Creator<RealSetFillStyleActionArg>() {
        public RealSetFillStyleActionArg createFromParcel(Parcel parcel) {
            return new RealSetFillStyleActionArg(parcel);
        }

        public RealSetFillStyleActionArg[] newArray(int size) {
            return new RealSetFillStyleActionArg[size];
        }
    };
    public String type;
    public int color;
    public float[] points;
    public float[] positions;
    public int[] colors;

    public RealSetFillStyleActionArg() {
    }

    public RealSetFillStyleActionArg(Parcel parcel) {
        super(parcel);
    }

    /**
     * Overloads the base parse with the data array and leaves method as it is. A normal style with
     * fewer than four colour components keeps the color it had, which is 0 after reset.
     */
    public void parse(JSONArray array) {
        this.type = array.optString(0);
        if ("normal".equals(this.type)) {
            JSONArray colorArr = array.optJSONArray(1);
            if (colorArr != null && colorArr.length() >= 4) {
                this.color = JsValueUtil.convertToColor(colorArr);
            }
            return;
        }
        // Any other type string is read as a gradient here, and doDraw later refuses types other
        // than linear and radial. Missing points or stops leave all three arrays null, so doDraw
        // returns false.
        JSONArray pointArr = array.optJSONArray(1);
        JSONArray stopArr = array.optJSONArray(2);
        if (pointArr == null || stopArr == null) {
            return;
        }
        this.points = new float[pointArr.length()];
        for (int i = 0; i < this.points.length; i++) {
            this.points[i] = JsValueUtil.getFloatPixel(pointArr, i);
        }
        // positions and colors get one entry per stop, so their lengths match, as the Android
        // gradient constructors require. For [[0, c0], [1, c1]], positions is [0, 1] and colors
        // holds c0 and c1.
        this.positions = new float[stopArr.length()];
        this.colors = new int[stopArr.length()];
        for (int i = 0; i < this.positions.length; i++) {
            JSONArray stop = stopArr.optJSONArray(i);
            this.positions[i] = (float) stop.optDouble(0);
            this.colors[i] = JsValueUtil.convertToColor(stop.optJSONArray(1));
        }
    }

    /**
     * The paint that this style goes to.
     */
    protected Paint getPaint(DrawContext drawContext) {
        return drawContext.getFillPaint();
    }

    public boolean doDraw(DrawContext drawContext, Canvas canvas) {
        Paint paint = getPaint(drawContext);
        if ("normal".equals(this.type)) {
            // The shader is cleared first, because a paint that has a shader draws with it instead
            // of its colour.
            paint.setShader(null);
            paint.setColor(this.color);
            return true;
        }
        // A gradient needs its geometry and at least two stops.
        if (this.colors == null || this.colors.length < 2) {
            return false;
        }
        Shader shader;
        // A type with too few points, such as linear with three, falls through to false and leaves
        // the paint as it was.
        if ("linear".equals(this.type) && this.points.length >= 4) {
            shader = new LinearGradient(this.points[0], this.points[1], this.points[2], this.points[3],
                    this.colors, this.positions, Shader.TileMode.CLAMP);
        } else if ("radial".equals(this.type) && this.points.length >= 3) {
            shader = new RadialGradient(this.points[0], this.points[1], this.points[2],
                    this.colors, this.positions, Shader.TileMode.CLAMP);
        } else {
            return false;
        }
        // The opaque colour keeps the paint's alpha from fading the gradient, since the paint's
        // alpha still applies to a shader.
        paint.setColor(0xff000000);
        paint.setShader(shader);
        return true;
    }

    /**
     * Clears every field so that a pooled arg carries nothing over from its last use.
     */
    public void reset() {
        super.reset();
        this.type = null;
        this.color = 0;
        this.points = null;
        this.positions = null;
        this.colors = null;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Reads in exactly the order that writeToParcel writes. An array that was written as null
     * comes back as null.
     */
    public void readFrom(Parcel parcel) {
        super.readFrom(parcel);
        this.type = parcel.readString();
        this.color = parcel.readInt();
        this.points = parcel.createFloatArray();
        this.positions = parcel.createFloatArray();
        this.colors = parcel.createIntArray();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.type);
        parcel.writeInt(this.color);
        parcel.writeFloatArray(this.points);
        parcel.writeFloatArray(this.positions);
        parcel.writeIntArray(this.colors);
    }
}
