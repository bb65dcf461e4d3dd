package com.tencent.mm.compatible.util;

import android.content.Context;
import android.content.res.Resources;

import com.tencent.mm.sdk.platformtools.MMApplicationContext;

/**
 * Sizes that the panels above the soft keyboard are laid out by.
 */
public class KeyBordUtil {

    /**
     * The height the window's content has while the keyboard is down: the screen less the status
     * bar. A null context reads the application's.
     */
    public static int getContentHeight(Context context) {
        Context ctx = context != null ? context : MMApplicationContext.getContext();
        if (ctx == null) {
            return 0;
        }
        Resources res = ctx.getResources();
        int statusBarId = res.getIdentifier("status_bar_height", "dimen", "android");
        int statusBar = statusBarId > 0 ? res.getDimensionPixelSize(statusBarId) : 0;
        return res.getDisplayMetrics().heightPixels - statusBar;
    }
}
