/*
 * A Button that centers its left and/or right compound drawable together with its text. Setting
 * the drawables records their combined intrinsic width and which sides they sit on. Each layout
 * pass then measures the text, works out the margin that centers the icon-and-text group inside
 * the button's width, and applies it through the side paddings and the compound drawable padding.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.zhengwu.wuhan.R;

public class WWIconButton extends Button {
    private Rect textBounds = new Rect();

    enum DrawablePositions {
        NONE, LEFT_AND_RIGHT, LEFT, RIGHT
    }

    protected int iconWidth;
    protected int iconPadding;
    /**
     * Stays null until setCompoundDrawablesWithIntrinsicBounds has run. The switch in onLayout
     * reads it, so that method must be called before the first layout.
     */
    protected DrawablePositions drawablePositions;

    /**
     * This constructor does not read the styled attributes, so the icon padding stays 0 unless
     * setIconPadding is called.
     */
    public WWIconButton(Context context) {
        super(context);
    }

    public WWIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public WWIconButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    protected void initAttributes(AttributeSet attrs) {
        if (textBounds == null) {
            textBounds = new Rect();
        }

        TypedArray attrObj = getContext().obtainStyledAttributes(attrs, R.styleable.WWIconButton);

        // Reads the first attribute of the WWIconButton styleable as a pixel size, with 0 as the
        // default.
        setIconPadding(attrObj.getDimensionPixelSize(0, 0));

        attrObj.recycle();
    }

    public void setIconPadding(int padding) {
        this.iconPadding = padding;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);


        Paint textPaint = getPaint();
        String text = getText().toString();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        int width = textBounds.width();

        // Ensure correct padding
        int dpCount = drawablePositions == DrawablePositions.LEFT_AND_RIGHT ? 2 : 1;
        int iconsWidth = iconWidth + iconPadding * dpCount;
        int totalWidth = width + iconsWidth;

        int buttonWidthWithMargin = getWidth();

        // Half of the button width minus half of the content width is the margin on each side of
        // the centered group. For example, a 300px button with 100px of text, one 24px left icon
        // and icon padding 8: the content is 132px wide, so the padding is 150 − 66 = 84. The left
        // padding becomes 84 and the drawable padding becomes −84 + 8 = −76.
        int padding = (int) ((buttonWidthWithMargin / 2.0) - (totalWidth / 2.0));
        setCompoundDrawablePadding(-padding + iconPadding);

        switch (drawablePositions) {
            case LEFT:
                setPadding(padding, getPaddingTop(), 0, getPaddingBottom());
                break;
            case RIGHT:
                setPadding(0, getPaddingTop(), padding, getPaddingBottom());
                break;
            case LEFT_AND_RIGHT:
                setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
                break;
            default:
                setPadding(0, getPaddingTop(), 0, getPaddingBottom());
                break;
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);

        // When both sides are given, the two widths are added, because both icons share the
        // centered row. Top and bottom drawables do not change the width or the position.
        if (left != null && right != null) {
            iconWidth = left.getIntrinsicWidth() + right.getIntrinsicWidth();
            drawablePositions = DrawablePositions.LEFT_AND_RIGHT;
        } else if (left != null) {
            iconWidth = left.getIntrinsicWidth();
            drawablePositions = DrawablePositions.LEFT;
        } else if (right != null) {
            iconWidth = right.getIntrinsicWidth();
            drawablePositions = DrawablePositions.RIGHT;
        } else {
            drawablePositions = DrawablePositions.NONE;
        }

        requestLayout();
    }


}
