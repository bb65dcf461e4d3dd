/*
 * Tints the image this view shows with colors read from XML attributes when the view is built, so
 * it looks different when pressed, selected, enabled or disabled. The constructor passes the
 * attribute set to one private step. That step reads six values by position, fills in missing
 * state colors from the base color, builds a ColorStateList and applies it to a new drawable made
 * from the current one. The tint is applied once, to the drawable present when the constructor
 * runs.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zhengwu.wuhan.R;

import android.support.v4.graphics.drawable.DrawableCompat;

public class ImageTintView extends ImageView {
    public ImageTintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTintFromAttributes(attrs);
    }

    private void applyTintFromAttributes(AttributeSet attrs) {
        TypedArray imageTintStypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ImageTintStyle);

        int titleTextColor = 0;
        int titleTextPressedColor = 0;
        int titleTextSelectedColor = 0;
        int titleTextDisabledColor = 0;
        float titleTextSelectedColorAlphaRate = 0f;
        float titleTextPressedColorAlphaRate = 0f;

        if (imageTintStypedArray != null) {
            try {
                // Indexes 0 to 5 are read by position in ImageTintStyle, each defaulting to 0.
                titleTextColor = imageTintStypedArray.getColor(0, 0);
                titleTextSelectedColor = imageTintStypedArray.getColor(1, 0);
                titleTextSelectedColorAlphaRate = imageTintStypedArray.getFloat(2, 0f);

                titleTextPressedColor = imageTintStypedArray.getColor(3, 0);
                titleTextPressedColorAlphaRate = imageTintStypedArray.getFloat(4, 0f);

                titleTextDisabledColor = imageTintStypedArray.getColor(5, 0);

                // A positive rate replaces the pressed color with the base color's RGB at that
                // opacity. For example, rate 0.5 gives alpha (int) 127.5 = 127.
                if (titleTextPressedColorAlphaRate > 0) {
                    titleTextPressedColor = Color.argb((int) (255.0F * titleTextPressedColorAlphaRate), Color.red(titleTextColor), Color.green(titleTextColor), Color.blue(titleTextColor));
                }
                if (titleTextSelectedColorAlphaRate > 0) {
                    titleTextSelectedColor = Color.argb((int) (255.0F * titleTextSelectedColorAlphaRate), Color.red(titleTextColor), Color.green(titleTextColor), Color.blue(titleTextColor));
                }

            } finally {
                // Recycling in finally returns the TypedArray even if a read throws.
                imageTintStypedArray.recycle();
            }
        }

        // A color of 0, whether unset or transparent black, counts as missing and takes the base
        // color.
        if (titleTextPressedColor == 0) {
            titleTextPressedColor = titleTextColor;
        }
        if (titleTextSelectedColor == 0) {
            titleTextSelectedColor = titleTextColor;
        }
        int disabledColor = titleTextDisabledColor == 0 ? titleTextColor : titleTextDisabledColor;
        // Without a base color the drawable stays untinted.
        if (titleTextColor != 0) {

            int[] intColors = new int[]{titleTextPressedColor, titleTextSelectedColor, titleTextColor, disabledColor};


            // ColorStateList uses the first matching set, so pressed wins over selected, and the
            // empty set catches the disabled state.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, // pressed
                    new int[]{android.R.attr.state_selected}, // selected
                    new int[]{android.R.attr.state_enabled}, // enabled
                    new int[]{}
            };
            ColorStateList colorStateList = new ColorStateList(states, intColors);

            StateListDrawable drawable = new StateListDrawable();
            // Every state maps to the same drawable, so only the tint differs.
            drawable.addState(states[0], this.getDrawable());
            drawable.addState(states[1], this.getDrawable());
            drawable.addState(states[2], this.getDrawable());
            drawable.addState(states[3], this.getDrawable());
            Drawable.ConstantState constantState = drawable.getConstantState();
            Drawable sourceDrawable;
            if (constantState != null) {
                sourceDrawable = constantState.newDrawable();
            } else {
                sourceDrawable = this.getDrawable();
            }

            // mutate keeps this tint off other drawables that share the same constant state.
            Drawable drawableTint = DrawableCompat.wrap(sourceDrawable).mutate();
            DrawableCompat.setTintList(drawableTint, colorStateList);

            this.setImageDrawable(drawableTint);

        }
    }
}
