package com.tencent.mm.plugin.appbrand.widget.picker;

import android.content.Context;

import com.tencent.mm.ui.widget.picker.YADatePicker;

/**
 * The date picker that a mini program's picker panel shows.
 */
public class AppBrandDatePickerCompat extends YADatePicker {

    public AppBrandDatePickerCompat(Context context) {
        super(context);
    }
}
