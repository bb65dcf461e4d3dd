/*
 * Offers two ways to search for an organization, by email or by mobile. Each opens the step-one
 * verification screen with its own mode value, 9 or 8, and the same two flags. bindView finds both
 * layouts and registers this activity as their click listener. The top bar reacts only to its left
 * button, which goes back.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.login.controller.LoginVeryfyStep1Activity;
import com.zhengwu.wuhan.R;

public class EnterpriseSearchGuideActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener {

	private final String TAG = "EnterpriseSearchGuideActivity";

	private TopBarView mTopBarView = null;
	private View emailSearchLayout = null;
	private View mobileSearchLayout = null;

	public EnterpriseSearchGuideActivity() {

	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		super.initLayout(inflater);
		setContentView(R.layout.enterprise_search_guide_layout);
		return null;
	}

	@Override
	public void bindView() {
		super.bindView();
		mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
		emailSearchLayout = findViewById(R.id.email_search_layout);
		mobileSearchLayout = findViewById(R.id.mobile_search_layout);
		emailSearchLayout.setOnClickListener(this);
		mobileSearchLayout.setOnClickListener(this);
	}

	@Override
	public void initView() {
		super.initView();
		initTopBarView();
	}

	private void initTopBarView() {
		mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
		mTopBarView.setButton(2, 0, R.string.corp_search_str);
		mTopBarView.setOnButtonClickedListener(this);
	}

	@Override
	public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
		// Only button 1 is handled. Clicks on any other top-bar button are ignored.
		switch (buttonId) {
			case 1: {
				onBackClick();
			} break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.email_search_layout: {
				searchByEmail();
			} break;
			case R.id.mobile_search_layout: {
				searchByMobile();
			} break;
		}
	}

	private void searchByEmail() {
		// Passes false and true as the two flags. Only the mode number differs from
		// searchByMobile.
		LoginVeryfyStep1Activity.startFromLoginPage(EnterpriseSearchGuideActivity.this, 9, false, true);
	}

	private void searchByMobile() {
		LoginVeryfyStep1Activity.startFromLoginPage(EnterpriseSearchGuideActivity.this, 8, false, true);
	}

}
