/*
 * Sets a plain fragment container as the content view in initLayout and returns null rather than a
 * view.
 */
package com.tencent.wework.common.controller;

import android.view.LayoutInflater;
import android.view.View;

import com.zhengwu.wuhan.R;

public class BaseFragmentActivity extends SuperActivity{

	@Override
	public View initLayout(LayoutInflater inflater) {
		setContentView(R.layout.fragment_container);
		return null;
	}

}
