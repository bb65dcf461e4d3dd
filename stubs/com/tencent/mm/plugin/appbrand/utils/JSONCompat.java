package com.tencent.mm.plugin.appbrand.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the mini-program runtime host: reads JS API arguments.
 */
public final class JSONCompat {
    private JSONCompat() {
    }

    /** The numbers of the array under key, or null when it is absent or no array. */
    public static long[] optLongArray(JSONObject data, String key) {
        JSONArray array = data == null ? null : data.optJSONArray(key);
        if (array == null) {
            return null;
        }
        long[] values = new long[array.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.optLong(i);
        }
        return values;
    }
}
