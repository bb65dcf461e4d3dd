/*
 * Shows a preference row with an optional title and an optional image, each with its own click
 * listener. Only the constructors that take attributes switch to the info-center layout. Callers
 * set resID and the listeners first; onBindView reads them on every bind, so later changes show on
 * the next bind.
 */
package com.tencent.mm.ui.base.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.libmmui.R;

public class PreferenceInfoCategory
extends Preference {
    private View.OnClickListener iconListener = null;
    private View.OnClickListener textListener = null;
    /**
     * A value of zero or less means no image, so onBindView hides the image view.
     */
    public int resID = 0;

    public PreferenceInfoCategory(Context context) {
        super(context);
    }

    public PreferenceInfoCategory(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setLayoutResource(R.layout.mm_preference_info_center);
    }

    public PreferenceInfoCategory(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setResID(int resID) {
        this.resID = resID;
    }

    @Override
    protected void onBindView(View view) {
        TextView title;
        super.onBindView(view);
        // If the layout lacks this title view, the image view is left untouched too.
        if ((title = (TextView)view.findViewById(16908310)) != null) {
            if (this.getTitle() != null && this.getTitle().length() > 0) {
                title.setVisibility(View.VISIBLE);
                title.setText(this.getTitle());
                title.setOnClickListener(this.textListener);
            } else {
                title.setVisibility(View.GONE);
            }
            ImageView iv = (ImageView)view.findViewById(R.id.add_my_qrcode);
            // The listener is attached even when the image ends up hidden. A null listener leaves
            // the image not clickable.
            iv.setOnClickListener(this.iconListener);
            if (this.resID > 0) {
                iv.setImageResource(this.resID);
                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setVisibility(View.GONE);
            }
        }
    }

    public void setQrcodeOnClickListener(View.OnClickListener listener) {
        this.iconListener = listener;
    }

    public void setTextOnClickListener(View.OnClickListener listener) {
        this.textListener = listener;
    }
}
