/*
 * A PhotoImageView whose setImage overrides pass straight through to the parent, and whose
 * constructors call an initData hook once the parent's setup is done.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 加载图片或文件图片
 *
 */
public class PictureImageView extends PhotoImageView {

    /**
     * Chains to the two-argument constructor, so initData runs on both construction paths.
     */
    public PictureImageView(Context context) {
        this(context, null/*attrs*/);
    }

    public PictureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Called after super, so an override sees a fully built PhotoImageView, but field
        // initialisers of a further subclass have not run yet.
        initData(context, attrs);
    }

    @Override
    public void setImage(String imageUrl) {
        super.setImage(imageUrl);
    }

    @Override
    public void setImage(String imageUrl, int defaultResId, boolean useRoundCorners) {
        super.setImage(imageUrl, defaultResId, useRoundCorners);
    }

    @Override
    public void setImage(String imageUrl, int defaultResId) {
        super.setImage(imageUrl, defaultResId);
    }

    /**
     * init class member's data.
     */
    public void initData(Context context, AttributeSet attrs) {
    }
}
