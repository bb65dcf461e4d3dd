package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.List;

import unnamed.AppUtils;

/**
 * A row of small photos, one for each url it is given, aligned to the end of the row.
 */
public class SimpleImageListView extends LinearLayout {
    private static final int PHOTO_SIZE_DP = 30;
    private static final int PHOTO_MARGIN_DP = 4;

    public SimpleImageListView(Context context) {
        this(context, null);
    }

    public SimpleImageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
    }

    public void setPhotoImage(List<String> urls) {
        removeAllViews();
        if (urls == null) {
            return;
        }
        int size = AppUtils.dip2px(PHOTO_SIZE_DP);
        for (String url : urls) {
            PhotoImageView photo = new PhotoImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = AppUtils.dip2px(PHOTO_MARGIN_DP);
            addView(photo, params);
            photo.setContact(url);
        }
    }
}
