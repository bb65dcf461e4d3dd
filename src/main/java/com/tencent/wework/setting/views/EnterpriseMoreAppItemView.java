/*
 * A "more apps" row with up to three guide icons on its right. Its initLayout inflates the layout
 * and sets the row's minimum height, the divider and the background. bindView then finds the three
 * icons.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ViewUtil;

/**
 * 企业应用更多Item
 */

public class EnterpriseMoreAppItemView extends BaseRelativeLayout {

    private ImageView rightImage1;
    private ImageView rightImage2;
    private ImageView rightImage3;

    public EnterpriseMoreAppItemView(Context context) {
        super(context);
    }

    public EnterpriseMoreAppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGuideIconVisible(boolean visible) {
        // All three icons are shown or hidden together, whether or not an image was set on them.
        ViewUtil.setVisible(rightImage1, visible);
        ViewUtil.setVisible(rightImage2, visible);
        ViewUtil.setVisible(rightImage3, visible);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.enterprise_more_app_layout, this);
        // The divider-height dimension is reused here as two of the divider settings passed to the
        // base class.
        int padding = AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_divider_height);
        setMinimumHeight(AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_app_height));
        setDivider(0, padding, 0, padding);
        setBackgroundResource(R.drawable.common_item_background_color);
        return view;
    }

    @Override
    public void bindView() {
        super.bindView();
        rightImage1 = (ImageView) findViewById(R.id.right_img_1);
        rightImage2 = (ImageView) findViewById(R.id.right_img_2);
        rightImage3 = (ImageView) findViewById(R.id.right_img_3);
    }

    public void setRightImage1(int iconId) {
        // Only positive values are treated as resource ids. Zero or a negative value hides the
        // first icon and leaves its previous image in place.
        if (iconId > 0) {
            rightImage1.setImageResource(iconId);
            ViewUtil.setVisible(rightImage1, true);
        } else {
            ViewUtil.setVisible(rightImage1, false);
        }
    }
}
