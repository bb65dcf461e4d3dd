/*
 * Hosts the collection file search screen: the activity only sets a container layout and places a
 * CollectionFileSearchFragment in it. initData creates the fragment before initView configures it,
 * the launching intent's extras become the fragment's arguments so it can read the search type and
 * conversation id, and activity results are handed on to the fragment.
 */
package com.tencent.pb.collectionfile.myfile.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.zhengwu.wuhan.R;

public class CollectionFileSearchActivity extends SuperActivity {
	CollectionFileSearchFragment searchFragment = null;

	@Override
	public View initLayout(LayoutInflater inflater) {
		super.initLayout(inflater);
		setContentView(R.layout.sdk_collection_common_activity_layout);
		// Returns null because the layout is already set through setContentView.
		return null;
	}

	@Override
	public void initData(Context context, AttributeSet attributeSet) {
		super.initData(context, attributeSet);
		searchFragment = new CollectionFileSearchFragment();
	}

	// 页面初始化
	@Override
	public void initView() {

		searchFragment.setTabIndex(R.id.fragment_container);

		if (this.getIntent() != null) {
			searchFragment.setArguments(getIntent().getExtras());
		}
		// 添加到页面
		this.addFragment(searchFragment, R.id.fragment_container);
	}

	// 用户返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (searchFragment != null) {
			searchFragment.onActivityResult(requestCode, resultCode, intent);
		}
	}
}
