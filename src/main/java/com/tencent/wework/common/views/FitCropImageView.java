/*
 * Scales its drawable by one uniform factor to fill the padded view area and crops the overflow.
 * It does this by keeping the scale type locked to MATRIX and recomputing the image matrix. The
 * matrix is rebuilt when the frame changes, when a new drawable is set, and when the current
 * drawable reports a new intrinsic size. Nothing is computed until the first setFrame has given
 * the view a size.
 */
package com.tencent.wework.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class FitCropImageView extends ImageView {
    private Matrix mDrawMatrix = null;
    private int mDrawableHeight = -1;
    private int mDrawableWidth = -1;
    private boolean mHaveFrame = false;

    public FitCropImageView(Context context) {
        super(context);
        init();
    }

    public FitCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FitCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint("NewApi")
    public FitCropImageView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    private void init() {
        this.mDrawMatrix = new Matrix();
        // super is called directly because the overridden setScaleType below ignores its argument
        // and always applies MATRIX.
        super.setScaleType(ImageView.ScaleType.MATRIX);
        setImageMatrix(this.mDrawMatrix);
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        super.setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int frameleft, int frametop, int frameright, int framebottom) {
        boolean changed = super.setFrame(frameleft, frametop, frameright, framebottom);
        // Until this first runs, updateDrawMatrix does nothing, because the view has no width or
        // height yet.
        this.mHaveFrame = true;
        updateDrawMatrix(getDrawable());
        return changed;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The matrix is computed before the super call, so it already fits the new drawable when
        // the base class takes it.
        updateDrawMatrix(drawable);
        super.setImageDrawable(drawable);
    }

    @Override
    public void invalidateDrawable(Drawable dr) {
        // Recomputes only for the current, non-null drawable, and only when its intrinsic size
        // differs from the last recorded width and height.
        if (!(dr != getDrawable() || dr == null || (dr.getIntrinsicWidth() == this.mDrawableWidth && dr.getIntrinsicHeight() == this.mDrawableHeight))) {
            updateDrawMatrix(dr);
        }
        super.invalidateDrawable(dr);
    }

    // Scales the drawable to fill the view, cropping it horizontally around the center or at the bottom
    private void updateDrawMatrix(Drawable drawable) {
        float dx;
        float scale;
        if (drawable != null && this.mHaveFrame) {
            int drawableWidth = drawable.getIntrinsicWidth();
            this.mDrawableWidth = drawableWidth;
            int drawableHeight = drawable.getIntrinsicHeight();
            this.mDrawableHeight = drawableHeight;
            int dwidth = (getWidth() - getPaddingLeft()) - getPaddingRight();
            int dheight = (getHeight() - getPaddingTop()) - getPaddingBottom();
            boolean dirty = false;
            this.mDrawMatrix.reset();
            // Compares aspect ratios without division. A 200x100 drawable in a 100x100 area gives
            // 20000 > 10000, so scale is 1 and dx is (100 - 200) * 0.5 = -50, trimming 50 pixels
            // per side. A 100x200 drawable gives scale 1 and dx 0, and its lower 100 pixels fall
            // outside.
            if (drawableWidth * dheight > drawableHeight * dwidth) {
                scale = ((float) dheight) / ((float) drawableHeight);
                dx = (((float) dwidth) - (((float) drawableWidth) * scale)) * 0.5f;
            } else {
                scale = ((float) dwidth) / ((float) drawableWidth);
                dx = 0.0f;
            }
            this.mDrawMatrix.setScale(scale, scale);
            // Translation is rounded to whole pixels. The vertical offset is always 0, so the top
            // edge stays aligned.
            this.mDrawMatrix.postTranslate((float) Math.round(dx), (float) Math.round(0.0f));
            // The comparison happens before setImageMatrix, so invalidate runs only when the
            // matrix actually changed.
            if (!this.mDrawMatrix.equals(getImageMatrix())) {
                dirty = true;
            }
            setImageMatrix(this.mDrawMatrix);
            if (dirty) {
                invalidate();
            }
        }
    }
}
