package com.tencent.qmui.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.AlphaTouchHelper;

/**
 * Stand-in for QMUI's alpha text view (an SDK no registry serves): a text view that fades while
 * pressed or disabled, through the app's own {@link AlphaTouchHelper}.
 */
public class QMUIAlphaTextView extends TextView {

    private AlphaTouchHelper alphaHelper;

    public QMUIAlphaTextView(Context context) {
        this(context, null);
    }

    public QMUIAlphaTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUIAlphaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        alphaHelper = new AlphaTouchHelper(this);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // setPressed runs from TextView's constructor, before the helper exists.
        if (alphaHelper != null) {
            alphaHelper.updateAlpha(this, pressed);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (alphaHelper != null) {
            alphaHelper.updateDisabledAlpha(this, enabled);
        }
    }
}
