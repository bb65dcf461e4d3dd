/*
 * Shows a category header with its title, and hides the title view when the title is null or
 * empty.
 */
package com.tencent.mm.ui.base.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.libmmui.R;

public class PreferenceTitleCategory
extends PreferenceCategory {
    public PreferenceTitleCategory(Context context) {
        this(context, null);
    }

    public PreferenceTitleCategory(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreferenceTitleCategory(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Keeps the normal-text layout if the superclass or the attributes chose it. Any other
        // layout, including the default, is replaced with the big-text one.
        if (this.getLayoutResource() != R.layout.mm_preference_info_normaltext) {
            this.setLayoutResource(R.layout.mm_preference_info_bigtext);
        }
    }

    @Override
    protected void onBindView(View view) {
        TextView title;
        super.onBindView(view);
        // For a layout without this title view, binding ends after the superclass step.
        if ((title = (TextView)view.findViewById(16908310)) != null) {
            if (this.getTitle() != null && this.getTitle().length() > 0) {
                title.setVisibility(View.VISIBLE);
                title.setText(this.getTitle());
            } else {
                title.setVisibility(View.GONE);
            }
        }
    }
}
