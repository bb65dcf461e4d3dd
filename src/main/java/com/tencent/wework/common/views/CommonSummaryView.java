/*
 * A summary row with an avatar, a title and an optional subtitle. The constructor runs initData,
 * initLayout, bindView and initView in that order, so the setters can be used right after
 * construction. initData and initView are empty hooks.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.ViewUtil;

public class CommonSummaryView extends LinearLayout {

    private PhotoImageView photoView;
    private TextView titleView;
    private TextView subTitleView;

    public CommonSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initData(context, attrs);

        initLayout(LayoutInflater.from(context));

        bindView();
        initView();
    }

    public void setPhoto(String url) {
        photoView.setContact(url);
    }

    public void setPhoto(String url, int photoType) {
        photoView.setContact(url, photoType);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSubTitle(String subTitle) {
        // A null or empty subtitle hides the view through ViewUtil.setVisible, and any non-empty
        // text shows it; the text is set either way.
        ViewUtil.setVisible(subTitleView, !TextUtils.isEmpty(subTitle));
        subTitleView.setText(subTitle);
    }

    public View initLayout(LayoutInflater inflater) {
        // The inflated layout is attached to this LinearLayout, so bindView can find its children
        // directly.
        return inflater.inflate(R.layout.common_summary_layout, this);
    }

    public void initData(Context context, AttributeSet attrs) {

    }

    public void initView() {

    }

    public void bindView() {
        photoView = (PhotoImageView) findViewById(R.id.common_summary_avatar);
        titleView = (TextView) findViewById(R.id.common_summary_title);
        subTitleView = (TextView) findViewById(R.id.common_summary_sub_title);
    }
}
