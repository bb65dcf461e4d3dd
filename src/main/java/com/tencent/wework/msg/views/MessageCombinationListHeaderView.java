/*
 * Header for a combined-message list with an always-present main content text and an optional
 * title block held in a view stub. The title layout, title view and subtitle view are created
 * lazily on first need and then cached. Because of this, calls that pass false never inflate the
 * stub. onSizeChanged re-renders an existing, visible title at the new measured width.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.R;
import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.ConfigurableTextView;

import unnamed.Logger;
import unnamed.ViewUtil;

public class MessageCombinationListHeaderView extends BaseLinearLayout {

    private TextView mainContentView;

    private View titleLayout;
    private ConfigurableTextView titleView;
    private TextView subTitleView;

    public MessageCombinationListHeaderView(Context context) {
        this(context, null);
    }

    public MessageCombinationListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleLayoutVisible(boolean visibility) {
        // Passing false does not inflate the stub; it only hides a title layout that already
        // exists.
        ViewUtil.setVisible(getTitleLayout(visibility), visibility);
    }

    public void setConent(CharSequence content) {
        mainContentView.setText(content);
    }

    public void setTitle(CharSequence title, int retryTimes) {
        Logger.debug("MessageCombinationListHeaderView", "setTitle", title);
        // The title view lays out the text against its current measured width with the given retry
        // count; before the first measure that width may still be zero, and onSizeChanged later
        // refreshes it.
        getTitleView(true).setText(title, retryTimes, getTitleView(true).getMeasuredWidth());
    }

    public void setSubTitle(CharSequence subTitle) {
        Logger.debug("MessageCombinationListHeaderView", "setSubTitle", subTitle);
        getSubTitleTV().setText(subTitle);
    }

    public void setTransparentBackground() {
        setBackgroundResource(R.color.transparent);
    }

    private View getTitleLayout(boolean isRequired) {
        // Caches the title layout only after it has been found; with isRequired false a
        // never-inflated stub yields null.
        if (titleLayout == null && isRequired) {
            this.titleLayout = ViewUtil.findStubbedView(this, com.zhengwu.wuhan.R.id.vs_title_layout, com.zhengwu.wuhan.R.id.title_layout);
        }
        return titleLayout;
    }

    private ConfigurableTextView getTitleView(boolean isRequired) {
        if (titleView == null && isRequired) {
            titleView = (ConfigurableTextView) ViewUtil.findViewByIdSafe(getTitleLayout(isRequired), com.zhengwu.wuhan.R.id.title_view);
        }
        return titleView;
    }

    /**
     * Always asks for the title layout, so setting a subtitle inflates the title block as a side
     * effect.
     */
    private TextView getSubTitleTV() {
        if (subTitleView == null) {
            subTitleView = (TextView) ViewUtil.findViewByIdSafe(getTitleLayout(true), com.zhengwu.wuhan.R.id.sub_title_view);
        }
        return subTitleView;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(com.zhengwu.wuhan.R.layout.message_combination_list_header_view, this);
    }

    @Override
    public void bindView() {
        mainContentView = (TextView) findViewById(com.zhengwu.wuhan.R.id.main_content_view);
    }

    @Override
    public void initView() {
        super.initView();
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // The lookup with false avoids inflating the stub just to check visibility; only an
        // existing, visible title is refreshed for the new width.
        if(ViewUtil.isVisible(getTitleView(false))) {
            getTitleView(true).refreshText(getTitleView(true).getMeasuredWidth());
        }
    }

}
