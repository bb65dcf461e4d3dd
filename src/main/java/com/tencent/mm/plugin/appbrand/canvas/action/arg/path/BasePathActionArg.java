/*
 * Common abstract parent for path commands, so PathActionArgWrapper can keep them in one list and
 * release them to one pool.
 */
package com.tencent.mm.plugin.appbrand.canvas.action.arg.path;

import android.os.Parcel;

import com.tencent.mm.plugin.appbrand.canvas.action.arg.BaseDrawActionArg;

public abstract class BasePathActionArg extends BaseDrawActionArg {
    public BasePathActionArg() {
    }

    public BasePathActionArg(Parcel parcel) {
        super(parcel);
    }
}
