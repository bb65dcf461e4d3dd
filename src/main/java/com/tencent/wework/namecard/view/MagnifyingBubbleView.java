/*
 * Inflates a small bubble layout holding one image and shows a bitmap in it through setData. The
 * constructor inflates first and only then looks up the image view, because the lookup needs the
 * inflated children.
 */
package com.tencent.wework.namecard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zhengwu.wuhan.R;

public class MagnifyingBubbleView extends RelativeLayout {

    private ImageView mImageView;

    public MagnifyingBubbleView(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);

        initLayout(inflater);
        bindView();

        initData(context, null);
        initView();
    }

    /**
     * Replaces the shown image; bindView must already have run, and the constructor makes sure it
     * has.
     */
    public void setData(Bitmap bitmap) {
        mImageView.setImageBitmap(bitmap);

        invalidate();
    }

    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.magnifying_bubble_view_layout, this);

        return null;
    }

    public void bindView() {
        mImageView = (ImageView) findViewById(com.tencent.R.id.image);
    }

    public void initData(Context context, AttributeSet attrs) {

    }

    public void initView() {

    }
}
