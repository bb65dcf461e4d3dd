/*
 * Reuses the NoNetworkWordingView banner for a keep-alive prompt: it runs the parent's initView
 * first and then replaces the text and the imageView icon.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class KeepAliveGuideBar extends NoNetworkWordingView {

    public KeepAliveGuideBar(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();

        setText(AppUtils.getString(R.string.keepalive_waring));
        imageView.setImageResource(R.drawable.keepalive_banner_icon);
    }
}
