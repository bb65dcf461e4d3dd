package com.tencent.mm.ui.widget.picker;

import android.content.Context;
import android.widget.DatePicker;

/**
 * A date picker view: year, month and day wheels over the platform's picker.
 */
public class YADatePicker extends DatePicker {

    public YADatePicker(Context context) {
        super(context);
    }
}
