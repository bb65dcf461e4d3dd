/*
 * The close-path command of a path, which takes no arguments: it has no fields of its own and does
 * not override the parcel methods, so only what BasePathActionArg parses and writes is carried.
 */
package com.tencent.mm.plugin.appbrand.canvas.action.arg.path;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PathClosePathActionArg extends BasePathActionArg {
    public static final Parcelable.Creator<PathClosePathActionArg> CREATOR = new Parcelable.Creator<PathClosePathActionArg>() {
        public PathClosePathActionArg createFromParcel(Parcel parcel) {
            return new PathClosePathActionArg(parcel);
        }

        public PathClosePathActionArg[] newArray(int size) {
            return new PathClosePathActionArg[size];
        }
    };

    public PathClosePathActionArg() {
    }

    public PathClosePathActionArg(Parcel parcel) {
        super(parcel);
    }

    /**
     * No command-specific values are read here; everything parsed comes from
     * BasePathActionArg.parse.
     */
    public void parse(JSONObject object) {
        super.parse(object);
    }

    public int describeContents() {
        return 0;
    }
}
