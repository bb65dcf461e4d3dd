/*
 * Outgoing variant of the app-brand message item. It selects the outgoing container layout and the
 * shared app-brand content layout, and reports view type 83. initView runs the parent setup, sets
 * the outgoing background and assigns the protected view fields that the base class binds.
 * bindAppBrandViews then passes those fields to the base helpers for the icon and title, the
 * description, the screenshot and the bottom bar.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

public class MessageListAppBrandOutgoingItemView extends MessageListAppBrandBaseItemView {
    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_outgoing_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_app_brand_item_layout;
    }

    @Override
    public int getType() {
        return 83;
    }

    public MessageListAppBrandOutgoingItemView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();
        getContentView().setBackgroundResource(R.drawable.message_list_outgoing_file_item_background);
        iconView = (ImageView) findViewById(com.tencent.R.id.icon);
        titleView = (TextView) findViewById(com.tencent.R.id.title);
        descView = (TextView) findViewById(com.tencent.R.id.desc);
        screenshotView = (ImageView) findViewById(R.id.screenshot);
        bottomBar = (MessageListItemViewBottomBar) findViewById(R.id.bottom_bar);
    }

    @Override
    protected void bindAppBrandViews() {
        bindIconAndTitle(iconView, titleView);
        bindDescription(descView);
        bindScreenshot(screenshotView);
        bindBottomBar(bottomBar);
    }
}
