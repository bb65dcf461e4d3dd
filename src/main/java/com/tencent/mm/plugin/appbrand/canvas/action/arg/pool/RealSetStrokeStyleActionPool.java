/*
 * Hands out stroke-style args; their free list is apart from the fill pool's, because the base
 * pool keys its free lists by the arg's class.
 */
package com.tencent.mm.plugin.appbrand.canvas.action.arg.pool;

import com.tencent.mm.plugin.appbrand.canvas.action.arg.BaseDrawActionArg;
import com.tencent.mm.plugin.appbrand.canvas.action.arg.RealSetStrokeStyleActionArg;

/**
 * Pool of the stroke styles: "normal", "linear" and "radial" share one arg class.
 */
public class RealSetStrokeStyleActionPool extends DrawActionArgPool {
    private static final RealSetStrokeStyleActionPool sInstance = new RealSetStrokeStyleActionPool();

    public static RealSetStrokeStyleActionPool getInstance() {
        return sInstance;
    }

    protected Class<? extends BaseDrawActionArg> getArgClass(String type) {
        if ("normal".equals(type) || "linear".equals(type) || "radial".equals(type)) {
            return RealSetStrokeStyleActionArg.class;
        }
        // Any other type, null included, makes acquire return null.
        return null;
    }
}
