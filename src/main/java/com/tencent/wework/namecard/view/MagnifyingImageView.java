/*
 * An image view that keeps the last bitmap set on it, so cropBitmap can copy a rectangle out of
 * that same bitmap.
 */
package com.tencent.wework.namecard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.tencent.wework.common.views.PhotoImageView;

import unnamed.Logger;

public class MagnifyingImageView extends PhotoImageView {

    private Bitmap mBitmap;

    public MagnifyingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagnifyingImageView(Context context) {
        super(context);
    }

    /**
     * Arguments are in bitmap pixels, not view pixels. It returns null when there is no bitmap,
     * when any argument is negative, when the rectangle goes past the bitmap edge, or when the
     * copy fails. Example: on a 100x80 bitmap, left 60 with width 50 reaches 110 > 100, so it
     * returns null.
     */
    public Bitmap cropBitmap(int left_of_margin, int top_of_margin, int width_of_margin, int height_of_margin) {
        if (null == mBitmap) { return null; }
        if (left_of_margin < 0 || top_of_margin < 0 || width_of_margin < 0 || height_of_margin < 0) { return null; }

        Bitmap cropBmp = null;

        int sourceWidth = mBitmap.getWidth();
        int sourceHeight = mBitmap.getHeight();

        if (left_of_margin + width_of_margin > sourceWidth || top_of_margin + height_of_margin > sourceHeight) {
            return null;
        }

        Logger.d("MagnifyingImageView", "Bubble"
                , getWidth(), sourceWidth
                , getHeight(), sourceHeight
        );

        try {
            cropBmp = Bitmap.createBitmap(mBitmap, left_of_margin, top_of_margin, width_of_margin, height_of_margin, null, false);
        } catch (Exception ex) {
            Logger.e("MagnifyingImageView", ex);
            cropBmp = null;
        }

        return cropBmp;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);

        // Kept so cropBitmap works on the bitmap that is currently displayed.
        mBitmap = bitmap;

        invalidate();
    }
}
