/*
 * Pop-up menu row that inflates its layout into itself and shows one title. The constructor runs
 * initData, initLayout, bindView and initView in that order, so titleView is found only after
 * inflation; initData and initView do nothing here.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

public class AppControlBarPopMenuItemView extends RelativeLayout {
    private TextView titleView = null;

    public AppControlBarPopMenuItemView(Context context) {
        super(context);

        initData(context, null);

        final LayoutInflater li = LayoutInflater.from(context);

        initLayout(li);

        bindView();

        initView();
    }

    /**
     * Relies on bindView having already found the title view in the inflated layout.
     */
    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    /**
     * Inflating with this as the parent attaches the layout's views as children, which is what
     * lets bindView find the title by id.
     */
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.app_control_bar_pop_menu_item_layout, this);
    }

    public void bindView() {
        this.titleView = (TextView) this.findViewById(R.id.app_control_bar_pop_menu_item_title);
    }

    public void initData(Context context, AttributeSet attrs) {

    }

    public void initView() {

    }
}
