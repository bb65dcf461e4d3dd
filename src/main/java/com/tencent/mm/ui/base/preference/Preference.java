package com.tencent.mm.ui.base.preference;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The base of the setting rows of this package: Android's preference, whose layout resource,
 * title and view binding the rows use.
 */
public class Preference extends android.preference.Preference {

    public Preference(Context context) {
        super(context);
    }

    public Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
