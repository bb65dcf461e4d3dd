package com.tencent.tencentmap.mapsdk.overlay;

import android.content.res.Resources;

/**
 * Stand-in for the map engine's screen density: the system's display density.
 */
public class DensityUtil {
    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
