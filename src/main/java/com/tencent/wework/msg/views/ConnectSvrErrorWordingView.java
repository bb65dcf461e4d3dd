/*
 * Variant of the no-network banner: after the parent's initView setup, it replaces the text with
 * the server-connection-failed string.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class ConnectSvrErrorWordingView extends NoNetworkWordingView {

    public ConnectSvrErrorWordingView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();
        
        this.setText(AppUtils.getString(R.string.wording_connect_svr_fail_text));
    }
}
