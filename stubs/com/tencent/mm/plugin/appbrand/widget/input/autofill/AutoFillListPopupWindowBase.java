package com.tencent.mm.plugin.appbrand.widget.input.autofill;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListPopupWindow;

/**
 * Stand-in for the mini-program runtime host: the auto-fill drop-down's popup list, Android's
 * ListPopupWindow.
 */
abstract class AutoFillListPopupWindowBase extends ListPopupWindow {
    AutoFillListPopupWindowBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
