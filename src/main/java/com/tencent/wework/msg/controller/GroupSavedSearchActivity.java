/*
 * Hosts a GroupSavedSearchFragment in the search_fragment_container view, giving the fragment that
 * container id before adding it.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.contact.controller.CommonSearchActivity;
import com.zhengwu.wuhan.R;

public class GroupSavedSearchActivity extends CommonSearchActivity {

	@Override
	public void initView() {
		GroupSavedSearchFragment fm = new GroupSavedSearchFragment();
		fm.setContainerId(R.id.search_fragment_container);
		addFragment(fm, R.id.search_fragment_container);
	}
}
