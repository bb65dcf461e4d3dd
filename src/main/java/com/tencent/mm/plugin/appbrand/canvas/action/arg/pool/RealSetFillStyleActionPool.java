/*
 * Hands out fill-style args for "normal", "linear" and "radial"; all three map to one class, so
 * they share one free list, and an arg released as one type may come back for another, already
 * cleared by reset.
 */
package com.tencent.mm.plugin.appbrand.canvas.action.arg.pool;

import com.tencent.mm.plugin.appbrand.canvas.action.arg.BaseDrawActionArg;
import com.tencent.mm.plugin.appbrand.canvas.action.arg.RealSetFillStyleActionArg;

/**
 * Pool of the fill styles: "normal", "linear" and "radial" share one arg class.
 */
public class RealSetFillStyleActionPool extends DrawActionArgPool {
    private static final RealSetFillStyleActionPool sInstance = new RealSetFillStyleActionPool();

    public static RealSetFillStyleActionPool getInstance() {
        return sInstance;
    }

    protected Class<? extends BaseDrawActionArg> getArgClass(String type) {
        if ("normal".equals(type) || "linear".equals(type) || "radial".equals(type)) {
            return RealSetFillStyleActionArg.class;
        }
        return null;
    }
}
