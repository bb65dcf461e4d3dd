/*
 * Styles a clickable text row as a centred button with one of two colour schemes. The constructor
 * reads the colour type from XML. The initView hook applies the colour, centring, scaled text
 * size, minimum height and the shared row background.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ViewUtil;

public class CommonItemButton extends ConfigurableTextView
{

    /**
     * 0 selects the blue text colour list and 1 selects the group_setting_exit_text_color list.
     */
    private int textColorType = 0;

    public CommonItemButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        if (attrs != null){
            // Attributes are read only when XML supplied them; the single-argument constructor
            // keeps type 0.
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonItemButton);
            final int count = typedArray.getIndexCount();
            for (int i = 0; i < count; i++){
                int attr = typedArray.getIndex(i);
                switch (attr){
                    case 0:
                        this.textColorType = typedArray.getInt(attr, textColorType);
                        break;
                }
            }
            typedArray.recycle();
        }
    }

    public CommonItemButton(Context context)
    {
        this(context, null);
    }

    public void setTextColorType(int textColorType)
    {
        this.textColorType = textColorType;

        // A value other than 0 or 1 is stored but leaves the current text colour unchanged.
        switch (this.textColorType) {
        case 0:
            this.setTextColor(AppUtils.getColorStateList2(R.color.common_blue_s_text_color));
            break;
        case 1:
            this.setTextColor(AppUtils.getColorStateList2(R.drawable.group_setting_exit_text_color));
            break;
        }
    }

    @Override
    public void initView()
    {
        super.initView();

        this.setTextColorType(this.textColorType);
        this.setGravity(Gravity.CENTER);
        ViewUtil.setTextSizeScaled(this, R.dimen.common_item_view_text_size);
        // The minimum height keeps the button as tall as a standard item row even for one short
        // line.
        this.setMinimumHeight(AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_height));

        this.setBackgroundResource(R.drawable.common_item_background_color);
    }

}
