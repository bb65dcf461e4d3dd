package com.tencent.mm.resource;

import android.content.Context;

/**
 * Converts sizes given in dp into the screen's pixels.
 */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static int fromDPToPix(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
