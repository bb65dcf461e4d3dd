/*
 * A single row of a dropdown list: a text view with an optional leading icon, sized as a list
 * item. The constructor inflates and binds before anything else, so setContent works as soon as
 * the row exists.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.android.support.view.R;

import unnamed.AppUtils;

public class DropdownItemView extends RelativeLayout
{
    public DropdownItemView(Context context)
    {
        super(context);

        // 加载布局
        initLayout(LayoutInflater.from(context));

        // 绑定控件
        bindView();

        // 初始化数据
        initData(context, null);

        // 初始化View
        initView();
    }

    public void setContent(int iconRes, String str)
    {
        // The icon goes at the start of the text, and passing 0 removes it.
        mTextView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        mTextView.setText(str);
    }

    public View initLayout(LayoutInflater inflater)
    {
        View layout = inflater.inflate(R.layout.dropdown_item_view, this);
        // Width fills the list, and height is the dropdown_item_view_height dimension in pixels.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppUtils.getDimensionPixelSize2(R.dimen.dropdown_item_view_height)));
        this.setBackgroundResource(R.drawable.dropdown_item_background_color);
        return layout;
    }

    public void bindView()
    {
        mTextView = (TextView) findViewById(R.id.main_content);
    }

    public void initData(Context context, AttributeSet attrs)
    {
    }

    public void initView()
    {
    }

    private TextView mTextView = null;
}
