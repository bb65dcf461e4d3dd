package com.tencent.mail.calendar.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the mail calendar library's number picker (no registry serves it): the framework's
 * number picker.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
