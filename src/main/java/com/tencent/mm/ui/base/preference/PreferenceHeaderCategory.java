/*
 * Defines a Preference that uses the mm_preference_header_catalog layout and, each time its view
 * is created, gives the child found by a fixed id the list_thicklinecell_bg background.
 */
package com.tencent.mm.ui.base.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mm.libmmui.R;

public class PreferenceHeaderCategory
extends Preference {
    public PreferenceHeaderCategory(Context context) {
        this(context, null);
    }

    public PreferenceHeaderCategory(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreferenceHeaderCategory(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setLayoutResource(R.layout.mm_preference_header_catalog);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        View view = super.onCreateView(parent);
        // The lookup is not null-checked, so the inflated layout must contain a view with this id,
        // or this line throws.
        view.findViewById(16908310).setBackgroundResource(R.drawable.list_thicklinecell_bg);
        return view;
    }
}
