/*
 * A tab for the envelope ranking screens that fills in the CommonTabView contract with its own
 * layout. The constructor runs initData, initLayout, bindView and initView in that order. bindView
 * has to come after initLayout, because it finds the title, underline and divider in the layout
 * that initLayout inflates. Selection changes only the title and underline colors. The unread
 * count and the image setters do nothing.
 */
package com.tencent.wework.enterprise.redenvelopes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonTabView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class RedEnvelopeSwitchTabView extends CommonTabView {
    private TextView titleTv = null;
    private View lineView = null;
    private View dividerView = null;

    public RedEnvelopeSwitchTabView(Context context) {
        super(context);
        initData(context, null);
        initLayout(null);
        bindView();
        initView();
    }

    public void hideDivider(boolean hide) {
        dividerView.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTabSelected(boolean selected) {
        // The underline stays visible in both states, only its color changes between the accent
        // and gray.
        if (selected) {
            titleTv.setTextColor(AppUtils.getColor(R.color.red_envelope_rank_topbar_bg_color));
            lineView.setBackgroundColor(getContext().getResources().getColor(
                    R.color.red_envelope_rank_topbar_bg_color));
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setBackgroundColor(getContext().getResources().getColor(
                    R.color.red_envelope_rank_header_gray_color));
            titleTv.setTextColor(AppUtils.getColor(R.color.announcement_tab_normal_text_color));
            lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getUnreadNumberCnt() {
        // Always reports no unread items, so this tab never shows a badge count.
        return 0;
    }

    public void initData(Context context, AttributeSet attrs) {

    }

    /**
     * Ignores the inflater passed in and inflates into this view. It returns null because the
     * layout is already attached.
     */
    public View initLayout(LayoutInflater layoutInflater) {
        LayoutInflater.from(getContext()).inflate(R.layout.red_envelope_switch_tab_view, this, true);
        return null;
    }

    public void initView() {

    }

    @Override
    public void setImage(int resId) {

    }

    @Override
    public void setTitle(String text) {
        titleTv.setText(text);
    }

    @Override
    public void setUnreadNumber(int value) {

    }

    /**
     * Only valid after initLayout. Before that, the lookups return null and setTitle or
     * setTabSelected would fail.
     */
    public void bindView() {
        titleTv = (TextView) findViewById(R.id.tab_title);
        lineView = findViewById(R.id.tab_line);
        dividerView = findViewById(R.id.v_divider);
    }
}
