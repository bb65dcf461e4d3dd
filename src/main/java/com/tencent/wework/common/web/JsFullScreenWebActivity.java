/*
 * Hosts a JsFullScreenWebFragment in the fragment container: initData creates the fragment and
 * initView attaches it with the launching intent, in the same way as JsWebActivity but without
 * forwarding activity results.
 */
package com.tencent.wework.common.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.zhengwu.wuhan.R;

public class JsFullScreenWebActivity extends SuperActivity {
	private JsFullScreenWebFragment fullScreenWebFragment;

	@Override
	public void initData(Context context, AttributeSet attributeSet) {
		super.initData(context, attributeSet);

		this.fullScreenWebFragment = new JsFullScreenWebFragment();
	}

	@Override
	public void initView() {
		changeToFragment(fullScreenWebFragment, getIntent());

		super.initView();
	}

	@Override
	public View initLayout(LayoutInflater layoutInflater) {
		setContentView(R.layout.fragment_container);

		return super.initLayout(layoutInflater);
	}
}
