/*
 * Footer for a combined-message list: it inflates its layout into itself, finds the logo view, and
 * exposes switches for logo visibility and a transparent background. The background is already set
 * transparent in initView.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.R;
import com.tencent.wework.common.views.BaseLinearLayout;

import unnamed.ViewUtil;

public class MessageCombinationListFooterView extends BaseLinearLayout {

    private View weworkLogoView;
    private View commonLayout;

    public MessageCombinationListFooterView(Context context) {
        this(context, null);
    }

    public MessageCombinationListFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the logo view when true and hides it when false, through ViewUtil.
     */
    public void setWeworkLogoStyle(boolean showWeworkLogo) {
        ViewUtil.setVisible(weworkLogoView, showWeworkLogo);
    }

    public void setTransparentBackground() {
        setBackgroundResource(R.color.transparent);
    }

    @Override
    public void initView() {
        super.initView();
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.color.transparent);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Inflates directly into this layout, so the returned view is this container.
        return inflater.inflate(com.zhengwu.wuhan.R.layout.message_combination_list_footer_view, this);
    }

    @Override
    public void bindView() {
        weworkLogoView = findViewById(com.zhengwu.wuhan.R.id.wework_logo);
        commonLayout = findViewById(com.zhengwu.wuhan.R.id.common_layout);
    }

}
