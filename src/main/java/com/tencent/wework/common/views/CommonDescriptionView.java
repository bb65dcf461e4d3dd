/*
 * A LinearLayout that inflates common_description_layout into itself and exposes setters for its
 * title and content text views. The constructor runs initData, initLayout, bindView and initView
 * in that order, so both text views are found right after inflation and the setters work once
 * construction ends.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.android.support.view.R;

//公共描述信息
public class CommonDescriptionView extends LinearLayout {
    private TextView titleView;
    private TextView contentView;

    public CommonDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
        initLayout(LayoutInflater.from(context));
        bindView();
        initView();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public View initLayout(LayoutInflater layoutInflater) {
        // Passing this as root attaches the views, and inflate then returns this layout rather
        // than the inflated root.
        return layoutInflater.inflate(R.layout.common_description_layout, this);
    }

    /**
     * Must follow initLayout; before inflation findViewById returns null and the setters would
     * throw.
     */
    public void bindView() {
        titleView = (TextView) findViewById(R.id.common_description_title);
        contentView = (TextView) findViewById(R.id.common_description_content);
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public void initView() {
    }
}
