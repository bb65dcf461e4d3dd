package com.tencent.qmui.widget.roundwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.tencent.qmui.R;

import unnamed.AlphaTouchHelper;

/**
 * Stand-in for QMUI's round button (an SDK no registry serves): a button on a rounded, filled and
 * bordered background, read from the qmui_* attributes; it fades while pressed or disabled.
 */
public class QMUIRoundButton extends Button {

    private AlphaTouchHelper alphaHelper;

    public QMUIRoundButton(Context context) {
        this(context, null);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QMUIRoundButton, defStyleAttr, 0);
        ColorStateList background = a.getColorStateList(R.styleable.QMUIRoundButton_qmui_backgroundColor);
        ColorStateList border = a.getColorStateList(R.styleable.QMUIRoundButton_qmui_borderColor);
        int borderWidth = a.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_borderWidth, 0);
        int radius = a.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_radius, -1);
        a.recycle();
        if (background != null || border != null) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(background);
            drawable.setStroke(borderWidth, border);
            // Without a radius the ends are half circles, as the button's name says.
            drawable.setCornerRadius(radius >= 0 ? radius : Float.MAX_VALUE / 2);
            setBackground(drawable);
        }
        alphaHelper = new AlphaTouchHelper(this);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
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
