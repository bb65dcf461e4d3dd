package com.tencent.mm.plugin.appbrand.widget.picker;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The bottom panel that holds a mini program's picker; it reports the user's choice to an
 * OnResultListener.
 */
public class AppBrandPickerBottomPanelBase extends FrameLayout {

    public interface OnResultListener<T> {
        void onResult(boolean confirm, T result);
    }

    public AppBrandPickerBottomPanelBase(Context context) {
        super(context);
    }
}
