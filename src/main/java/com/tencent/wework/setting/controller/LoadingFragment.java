/*
 * Fragment that shows the shared empty layout; its other lifecycle hooks only defer to
 * SuperFragment.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperFragment;
import com.zhengwu.wuhan.R;

public class LoadingFragment extends SuperFragment {

	public void initData(Context context, AttributeSet attributeSet) {
		super.initData(context, attributeSet);
	}

	public View initLayout(LayoutInflater inflater) {
		// Inflated with a null parent, so the layout's root layout params are not resolved against
		// a container.
		mRootView = inflater.inflate(R.layout.common_empty_layout, null);
		return mRootView;
	}

	public void bindView() {
		super.bindView();
	}

	public void initView() {
		super.initView();
	}

}
