/*
 * One tab of the receipt-detail switch tab, showing a count above a description. The constructor
 * runs initData, inflation, bindView and initView in that order, so the child views exist before
 * any setter runs. Selection toggles the active indicator, the title background colour and the
 * under-divider. Of the overridden tab hooks, setUnreadNumber rewrites the count, while the string
 * title and image setters do nothing and the unread count getter always returns 0.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonTabView;
import com.zhengwu.wuhan.R;

import unnamed.ViewUtil;

public class MessageReceiptionDetailTabView extends CommonTabView {
    private TextView countView = null;
    private TextView descView = null;

    private View activeIndicatorView = null;

    private View dividerView = null;



    private LinearLayout titleContainer = null;
    private int mCount = 0;
    private String mDesc = null;

    public MessageReceiptionDetailTabView(Context context) {
        super(context);

        initData(context, null);
        initLayout(LayoutInflater.from(context));
        // bindView must follow initLayout; if it ran earlier, every lookup would return null and
        // the setters would skip their updates.
        bindView();
        initView();
    }

    public void setTitle(int count, String desc) {
        this.mCount = count;
        this.mDesc = desc;

        updateCountText();
        updateDescText();
    }

    private void updateCountText() {
        if (countView != null) {
            // The count is shown as decimal text; for example, 12 becomes "12". While the view
            // reference is null, the value is only stored.
            this.countView.setText(String.valueOf(this.mCount));
        }
    }

    private void updateDescText() {
        if (descView != null) {
            this.descView.setText(this.mDesc);
        }
    }

    public View initLayout(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(
                R.layout.message_receipt_detail_tab_layout, this);
    }

    public void bindView() {
        this.countView = (TextView) this
                .findViewById(R.id.message_receiption_detail_tab_title_number);
        this.descView = (TextView) this
                .findViewById(R.id.message_receiption_detail_tab_title_desc);
        this.activeIndicatorView = this
                .findViewById(R.id.message_receiption_detail_tab_active_identification);
        this.dividerView = this
                .findViewById(R.id.message_receiption_detail_tab_under_divider);
        this.titleContainer = (LinearLayout) this
                .findViewById(R.id.message_receiption_detail_tab_title_view);
    }

    @Override
    public void setTabSelected(boolean isActive) {
        // The two states are exact opposites. An active tab gets the indicator, a white title
        // background and no divider; an inactive one gets no indicator, the switch-tab background
        // colour and a visible divider.
        if (isActive) {
            ViewUtil.show(this.activeIndicatorView);
            this.titleContainer.setBackgroundColor(getResources().getColor(com.tencent.R.color.white));
            ViewUtil.hide(this.dividerView);
        } else {
            ViewUtil.hide(this.activeIndicatorView);
            this.titleContainer.setBackgroundColor(getResources().getColor(R.color.msg_recepition_switchtab_bg));
            ViewUtil.show(this.dividerView);
        }
    }

    @Override
    public int getUnreadNumberCnt() {
        return 0;
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void setUnreadNumber(int number) {
        // The unread number reuses the count slot, so it overwrites the count set by setTitle(int,
        // String) but keeps the description.
        this.mCount = number;
        updateCountText();
    }

    @Override
    public void setImage(int resId) {

    }

    public void initData(Context mContext, AttributeSet attrs) {

    }

    public void initView() {

    }

}
