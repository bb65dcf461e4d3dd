/*
 * Hands out pooled path-step args for the method names arc, arcTo and closePath; each name maps to
 * its own arg class, so each class keeps its own free list in the base pool.
 */
package com.tencent.mm.plugin.appbrand.canvas.action.arg.pool;

import com.tencent.mm.plugin.appbrand.canvas.action.arg.BaseDrawActionArg;
import com.tencent.mm.plugin.appbrand.canvas.action.arg.path.PathArcActionArg;
import com.tencent.mm.plugin.appbrand.canvas.action.arg.path.PathArcToActionArg;
import com.tencent.mm.plugin.appbrand.canvas.action.arg.path.PathClosePathActionArg;

/**
 * Pool of the path steps, picked by their method name.
 */
public class PathActionArgPool extends DrawActionArgPool {
    private static final PathActionArgPool sInstance = new PathActionArgPool();

    public static PathActionArgPool getInstance() {
        return sInstance;
    }

    protected Class<? extends BaseDrawActionArg> getArgClass(String method) {
        if ("arc".equals(method)) {
            return PathArcActionArg.class;
        } else if ("arcTo".equals(method)) {
            return PathArcToActionArg.class;
        } else if ("closePath".equals(method)) {
            return PathClosePathActionArg.class;
        }
        // Any other method, null included, gives null, and acquire then returns null without
        // creating an arg.
        return null;
    }
}
