/*
 * Hosts a PictureSearchGridFragment in the common container layout and passes the launching
 * intent's extras to it as arguments. initLayout sets the content view itself and returns null.
 */
package com.tencent.pb.collectionfile.myfile.controller;

import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.zhengwu.wuhan.R;

public class PictureSearchGridActivity extends SuperActivity {

	@Override
	public View initLayout(LayoutInflater inflater) {
		super.initLayout(inflater);
		setContentView(R.layout.sdk_collection_common_activity_layout);

		return null;
	}

	@Override
	public void initView() {
		PictureSearchGridFragment f = new PictureSearchGridFragment();

		f.setTabIndex(R.id.fragment_container);

		if (null != getIntent()) {
			f.setArguments(getIntent().getExtras());
		}
		addFragment(f, R.id.fragment_container);
	}
}
