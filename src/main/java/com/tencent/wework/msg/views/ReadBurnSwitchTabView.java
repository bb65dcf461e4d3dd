/*
 * A tab for a tab bar that shows only a title and an optional divider, and colors the title blue
 * when selected and gray otherwise. The constructor runs initData, initLayout, bindView and
 * initView in that order. bindView must follow initLayout because it looks up views in the
 * inflated layout. Unread counts and images are ignored, and the unread count is reported as zero.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonTabView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class ReadBurnSwitchTabView extends CommonTabView {
    private TextView titleTv;
    private View dividerView;


    public ReadBurnSwitchTabView(Context context) {
        super(context);
        initData(context, null);
        initLayout(null);
        bindView();
        initView();
    }

    public void setDividerVisible(boolean show) {
        if (show) {
            dividerView.setVisibility(VISIBLE);
        } else {
            dividerView.setVisibility(GONE);
        }
    }

    @Override
    public void setTabSelected(boolean selected) {
        if (selected) {
            titleTv.setTextColor(AppUtils.getColor(R.color.config_color_blue));
        } else {
            titleTv.setTextColor(AppUtils.getColor(R.color.config_color_gray_3));
        }
    }

    @Override
    public void setTitle(String str) {
        titleTv.setText(str);
    }

    /**
     * Ignored: this tab shows no badge, and getUnreadNumberCnt returns 0 to match.
     */
    @Override
    public void setUnreadNumber(int i) {

    }

    @Override
    public int getUnreadNumberCnt() {
        return 0;
    }

    @Override
    public void setImage(int resId) {

    }

    public void initData(Context context, AttributeSet attributeSet) {

    }

    /**
     * Inflates into this view itself and returns null, because the layout is attached rather than
     * returned.
     */
    public View initLayout(LayoutInflater layoutInflater) {
        LayoutInflater.from(getContext()).inflate(R.layout.read_burn_switch_tab_view, this, true);
        return null;
    }

    public void initView() {

    }

    /**
     * The lookups return null if they run before initLayout, and the setters above would then
     * fail.
     */
    public void bindView() {
        titleTv = (TextView) findViewById(R.id.tab_title);
        dividerView = findViewById(R.id.v_divider);
    }

    public TextView getContentTv() {
        return titleTv;
    }
}
