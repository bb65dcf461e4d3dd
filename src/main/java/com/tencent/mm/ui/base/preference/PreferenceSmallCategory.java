/*
 * Defines a category preference whose layout is mm_preference_header_catalog: super runs first and
 * sets PreferenceCategory's layout, and the later setLayoutResource call replaces it on every
 * constructor path.
 */
package com.tencent.mm.ui.base.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mm.libmmui.R;

public class PreferenceSmallCategory
extends PreferenceCategory {
    public PreferenceSmallCategory(Context context) {
        this(context, null);
    }

    public PreferenceSmallCategory(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreferenceSmallCategory(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setLayoutResource(R.layout.mm_preference_header_catalog);
    }
}
