/*
 * Hosts one EnterpriseSearchResultListFragment configured from intent extras. The activity
 * subscribes to login events in onCreate, unsubscribes in onDestroy, and finishes when a login
 * event of type 1 arrives. When opened with Is_Back_Home set, the back key on the last visible
 * list fragment sends the task to the background instead of closing it.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.zhengwu.wuhan.R;

import java.util.List;

import unnamed.ActivityHelper;
import unnamed.AppUtils;
import unnamed.LogUtil;

public class EnterpriseSearchResultListActivity extends SuperActivity {

	/**
	 * Defaults used when the intent lacks the extras. pageType 1 and isBackHome false give normal
	 * back handling.
	 */
	private int pageType = 1;

	private boolean isBackHome = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LogUtil.d("EnterpriseSearchResultListActivity", "onCreate ");

		// This registration must be paired with the removeObserver call in onDestroy on the same
		// event name.
		AppUtils.getInstance().addObserver(this, new String[]{"wework.login.event"});

		ActivityHelper.addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		AppUtils.getInstance().removeObserver(new String[]{"wework.login.event"}, this);

		super.onDestroy();

		LogUtil.d("EnterpriseSearchResultListActivity", "onDestroy ");
	}

	private void readIntentExtras(Intent intent) {
		if (intent != null) {
			isBackHome = getIntent().getBooleanExtra("Is_Back_Home", false);
			pageType = getIntent().getIntExtra("enterprise_list_page_type", 1);
		}
	}

	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);
		readIntentExtras(getIntent());
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		// Returns null because the layout is set directly. The fragment is added later into
		// fragment_container.
		setContentView(R.layout.sdk_common_enterprise_list_activity_layout);
		return null;
	}

	@Override
	public void initView() {
		EnterpriseSearchResultListFragment fragment = new EnterpriseSearchResultListFragment();
		// The fragment receives the page type, runs standalone when isBackHome is set, and uses
		// the container id as its tab index.
		fragment.setPageType(pageType);
		fragment.setStandalone(isBackHome);
		fragment.setTabIndex(R.id.fragment_container);
		addFragment(fragment, R.id.fragment_container);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;

		int trimmedListFragmentsNumber = countVisibleListFragments();
		// For example, with isBackHome true and one visible list fragment, back consumes the key
		// and backgrounds the task. With two visible, normal back handling runs.
		if (isBackHome && trimmedListFragmentsNumber <= 1 && keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				if (!moveTaskToBack(true)) {
					AppUtils.goHomePage(this);
				}
			}
			catch (Throwable e) {
				AppUtils.goHomePage(this);
				LogUtil.w("login", "onKeyDown moveTaskToBack: ", e);
			}
		} else {
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

	@Override
	public boolean isLoginActivity() {
		return false;
	}

	@Override
	public void onTPFEvent(String tpfType, int eventType, int first, int second, Object obj) {
		super.onTPFEvent(tpfType, eventType, first, second, obj);

		if ("wework.login.event".equals(tpfType)) {
			// Only event type 1 on the login channel closes this screen. Other events go only to
			// the superclass handler.
			if (1 == eventType) {
				finish();
			}
		}
	}

	/**
	 * Counts the visible fragments that are EnterpriseListFragment instances. Returns 0 when the
	 * manager reports no fragment list.
	 */
	public int countVisibleListFragments() {
		int fragmentNumber = 0;

		final FragmentManager fm = getSupportFragmentManager();

		List<Fragment> fragments = fm.getFragments();
		if (fragments != null) {
			for (Fragment fragment : fragments) {
				if (fragment instanceof EnterpriseListFragment && fragment != null && fragment.isVisible()) {
					++fragmentNumber;
				}
			}
		}

		return fragmentNumber;
	}
}
