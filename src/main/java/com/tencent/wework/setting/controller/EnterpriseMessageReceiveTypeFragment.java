/*
 * Lets the user pick one of three enterprise message receive types, shown as tickable rows.
 * refreshView reads the current type from OpenApiEngine and ticks the matching row. onClick writes
 * the type for the tapped row and then calls refreshView again, so the ticks always show what the
 * engine returns rather than what was tapped. The top bar's button at position 1 closes the
 * screen.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import unnamed.OpenApiEngine;
import unnamed.ViewUtil;

public class EnterpriseMessageReceiveTypeFragment extends SuperFragment implements View.OnClickListener, TopBarView.OnButtonClickedListener {

    private TopBarView mTopBar;

    private CommonItemView allReceiveItemView;
    private CommonItemView onlyWeworkReceiveItemView;
    private CommonItemView onlyWechatReceiveItemView;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.enterprise_message_receive_type_layout, null);
    }

    @Override
    public void bindView() {
        super.bindView();

        // The root view must exist before this lookup, which is why it runs after super.bindView.
        mTopBar = (TopBarView) ViewUtil.findViewByIdSafe(getRootView(), R.id.top_bar);

        allReceiveItemView = (CommonItemView) ViewUtil.findViewByIdSafe(getRootView(), R.id.enterprise_message_all_receive_item_view);
        onlyWeworkReceiveItemView = (CommonItemView) ViewUtil.findViewByIdSafe(getRootView(), R.id.enterprise_message_only_receive_by_wework_item_view);
        onlyWechatReceiveItemView = (CommonItemView) ViewUtil.findViewByIdSafe(getRootView(), R.id.enterprise_message_only_receive_by_wechat_item_view);
    }

    @Override
    public void initView() {
        super.initView();
        mTopBar.setDefaultStyle(R.string.enterprise_message_receive_type_title);
        mTopBar.setOnButtonClickedListener(this);

        allReceiveItemView.setOnClickListener(this);
        onlyWeworkReceiveItemView.setOnClickListener(this);
        onlyWechatReceiveItemView.setOnClickListener(this);

        // Ticks the rows once when the view first shows.
        refreshView();
    }

    @Override
    public void refreshView() {
        super.refreshView();

        int receiveType = OpenApiEngine.getEnterpriseMessageReceiveType();

        boolean isAllReceive = false;
        boolean isOnlyWeworkReceive = false;
        boolean isOnlyWechatReceive = false;

        // At most one row is ticked; the codes come from the switch's own comments.
        switch (receiveType) {
            case 1: { // 只通过微信接收
                isOnlyWechatReceive = true;
                break;
            }
            case 2: { // 只通过企业微信接收
                isOnlyWeworkReceive = true;
                break;
            }
            case 3: { // 通过微信以及企业微信接收
                isAllReceive = true;
                break;
            }
            // An unknown value leaves all three rows unticked.
            default: {
                break;
            }
        }

        allReceiveItemView.setTicked(isAllReceive);
        onlyWeworkReceiveItemView.setTicked(isOnlyWeworkReceive);
        onlyWechatReceiveItemView.setTicked(isOnlyWechatReceive);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.enterprise_message_all_receive_item_view:
                // These codes mirror the switch in refreshView; changing one side without the
                // other ticks the wrong row.
                OpenApiEngine.setEnterpriseMessageReceiveType(3);
                break;
            case R.id.enterprise_message_only_receive_by_wework_item_view:
                OpenApiEngine.setEnterpriseMessageReceiveType(2);
                break;
            case R.id.enterprise_message_only_receive_by_wechat_item_view:
                OpenApiEngine.setEnterpriseMessageReceiveType(1);
                break;
            default:
                break;
        }

        // Runs even for an unmatched view, rereading the stored type.
        refreshView();
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int position) {
        switch (position) {
            // Other positions are ignored.
            case 1: {
                finish();
                break;
            }
        }
    }
}
