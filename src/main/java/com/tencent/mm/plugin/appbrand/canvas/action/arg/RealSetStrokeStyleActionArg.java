/*
 * Reuses all of the fill style's parsing, parcelling and drawing and only points getPaint at the
 * stroke paint, so a stroke gradient is built the same way as a fill gradient.
 */
package com.tencent.mm.plugin.appbrand.canvas.action.arg;

import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.plugin.appbrand.canvas.DrawContext;

/**
 * A stroke style: the same data as a fill style, set on the context's stroke paint.
 */
public class RealSetStrokeStyleActionArg extends RealSetFillStyleActionArg {
    /**
     * Its own CREATOR makes an unparcelled arg come back as this class, so it keeps drawing to the
     * stroke paint.
     */
    public static final Parcelable.Creator<RealSetStrokeStyleActionArg> CREATOR = new Parcelable.Creator<RealSetStrokeStyleActionArg>() {
        public RealSetStrokeStyleActionArg createFromParcel(Parcel parcel) {
            return new RealSetStrokeStyleActionArg(parcel);
        }

        public RealSetStrokeStyleActionArg[] newArray(int size) {
            return new RealSetStrokeStyleActionArg[size];
        }
    };

    public RealSetStrokeStyleActionArg() {
    }

    public RealSetStrokeStyleActionArg(Parcel parcel) {
        super(parcel);
    }

    protected Paint getPaint(DrawContext drawContext) {
        return drawContext.getStrokePaint();
    }
}
