/*
 * A concrete arc path command that adds only a Parcelable creator; its fields, JSON parsing and
 * parcel layout all come from PathActionArg, which the creator reaches through the parcel
 * constructor.
 */
package com.tencent.mm.plugin.appbrand.canvas.action.arg.path;

import android.os.Parcel;
import android.os.Parcelable;

public class PathArcActionArg extends PathActionArg {
    public static final Parcelable.Creator<PathArcActionArg> CREATOR = new Parcelable.Creator<PathArcActionArg>() {
        public PathArcActionArg createFromParcel(Parcel parcel) {
            return new PathArcActionArg(parcel);
        }

        public PathArcActionArg[] newArray(int size) {
            return new PathArcActionArg[size];
        }
    };

    public PathArcActionArg() {
    }

    public PathArcActionArg(Parcel parcel) {
        super(parcel);
    }
}
