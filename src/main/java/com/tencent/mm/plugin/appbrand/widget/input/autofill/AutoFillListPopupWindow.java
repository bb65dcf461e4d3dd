/*
 * Sets up the auto-fill drop-down popup once, at construction: no input method, non-modal, not
 * forced visible, and outside touches ignored, with the popup background and drop-down animation
 * applied.
 */
package com.tencent.mm.plugin.appbrand.widget.input.autofill;

import android.content.Context;
import android.widget.ListPopupWindow;

import com.tencent.luggage.wxa.input_ext.R;

final class AutoFillListPopupWindow extends AutoFillListPopupWindowBase {
    private final Context mContext;

    AutoFillListPopupWindow(Context context) {
        super(context, null, 0);
        mContext = context;
        // With INPUT_METHOD_NOT_NEEDED the popup does not interact with the soft keyboard and can
        // be placed over it.
        setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);
        setupBackgroundDrawable(context);
        setModal(false);
        setDropDownAlwaysVisible(false);
        setForceIgnoreOutsideTouch(true);
        setAnimationStyle(R.anim.appbrand_autofill_dropdown);
    }

    private void setupBackgroundDrawable(Context context) {
        super.setBackgroundDrawable(context.getResources()
                .getDrawable(R.drawable.abc_popup_background_mtrl_mult));
    }

    @Override
    public void show() {
        super.show();
    }
}
