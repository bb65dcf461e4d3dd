package com.tencent.mm.plugin.appbrand.util;

import android.content.res.Resources;
import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Converts values a mini program hands over: lengths in its pixels to device pixels, and
 * [r, g, b, a] arrays to colours.
 */
public class JsValueUtil {

    private static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * A missing or non-numeric entry gives NaN.
     */
    public static float getFloatPixel(JSONArray array, int index) {
        return (float) (array.optDouble(index) * getDensity());
    }

    public static float getFloatPixelOrThrow(JSONArray array, int index) throws JSONException {
        return (float) (array.getDouble(index) * getDensity());
    }

    /**
     * A missing or non-numeric entry gives 0.
     */
    public static int getIntPixel(JSONArray array, int index) {
        return Math.round((float) (array.optDouble(index, 0) * getDensity()));
    }

    /**
     * [r, g, b, a], each 0 to 255.
     */
    public static int convertToColor(JSONArray array) {
        return Color.argb(array.optInt(3), array.optInt(0), array.optInt(1), array.optInt(2));
    }
}
