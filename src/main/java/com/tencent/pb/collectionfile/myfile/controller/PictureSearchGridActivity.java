/*
 * Hosts a PictureSearchGridFragment in a container layout. The launching intent's extras become
 * the fragment's arguments, and activity results are passed on to the fragment.
 */
package com.tencent.pb.collectionfile.myfile.controller;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.zhengwu.wuhan.R;

public class PictureSearchGridActivity extends SuperActivity {
	/**
	 * Null until initView creates it. It is kept so that onActivityResult can reach the fragment.
	 */
	PictureSearchGridFragment f = null;

	@Override
	public View initLayout(LayoutInflater inflater) {
		super.initLayout(inflater);
		setContentView(R.layout.sdk_collection_common_activity_layout);

		// Returns null because the content view is set directly by setContentView.
		return null;
	}

	@Override
	public void initView() {
		f = new PictureSearchGridFragment();

		f.setTabIndex(R.id.fragment_container);

		if (null != getIntent()) {
			f.setArguments(getIntent().getExtras());
		}
		addFragment(f, R.id.fragment_container);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// The fragment's forward selector is started from this activity, so its result is handed on.
		if (f != null) {
			f.onActivityResult(requestCode, resultCode, intent);
		}
	}
}
