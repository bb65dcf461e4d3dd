/*
 * The arc-to path command, with no fields or logic of its own: it reuses the six-value layout of
 * PathActionArg for JSON and Parcel, and only adds the creator that rebuilds it from a Parcel.
 */
package com.tencent.mm.plugin.appbrand.canvas.action.arg.path;

import android.os.Parcel;
import android.os.Parcelable;

public class PathArcToActionArg extends PathActionArg {
    public static final Parcelable.Creator<PathArcToActionArg> CREATOR = new Parcelable.Creator<PathArcToActionArg>() {
        public PathArcToActionArg createFromParcel(Parcel parcel) {
            return new PathArcToActionArg(parcel);
        }

        public PathArcToActionArg[] newArray(int size) {
            return new PathArcToActionArg[size];
        }
    };

    public PathArcToActionArg() {
    }

    public PathArcToActionArg(Parcel parcel) {
        super(parcel);
    }
}
