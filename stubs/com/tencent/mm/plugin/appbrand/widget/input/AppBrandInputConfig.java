package com.tencent.mm.plugin.appbrand.widget.input;

import android.os.Build;

/**
 * Stand-in for the mini-program runtime host's input settings.
 */
public class AppBrandInputConfig {

    /** Whether the system font draws emoji (it has colour emoji from Android 4.4 on). */
    public static boolean useAndroidEmoji() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
