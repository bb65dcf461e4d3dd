/*
 * Defines a Preference that draws itself with the mm_preference_catalog layout; the one- and
 * two-argument constructors chain to the three-argument one, so every instance gets that layout.
 */
package com.tencent.mm.ui.base.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mm.libmmui.R;

public class PreferenceCategory
extends Preference {
    public PreferenceCategory(Context context) {
        this(context, null);
    }

    public PreferenceCategory(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setLayoutResource(R.layout.mm_preference_catalog);
    }
}
