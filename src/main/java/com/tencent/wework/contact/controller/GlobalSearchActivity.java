/*
 * Opens a global search fragment, taking the search type from the launch intent.
 */
package com.tencent.wework.contact.controller;

import android.content.Intent;

import com.zhengwu.wuhan.R;

public class GlobalSearchActivity extends CommonSearchActivity {
	@Override
	public void initView() {
		int i = 0;
		Intent localIntent = getIntent();
		if (localIntent != null) {
			// A missing intent or extra leaves the type at 0.
			i = localIntent.getIntExtra("GLOBAL_SEARCH_ACTIVITY_TYPE", 0);
		}

		GlobalSearchFragment globalSearchFragment = new GlobalSearchFragment();
		globalSearchFragment.setTabIndex(R.id.search_fragment_container);
		// Only a positive type is applied; 0 or a negative value keeps the fragment's default
		// search type.
		if (i > 0) {
			globalSearchFragment.setSearchType(i);
		}
		addFragment(globalSearchFragment, R.id.search_fragment_container);
	}
}
