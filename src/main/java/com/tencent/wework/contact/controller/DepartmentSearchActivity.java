/*
 * Hosts one DepartmentSearchFragment in search_fragment_container and passes that same view id to
 * the fragment as its tab index.
 */
package com.tencent.wework.contact.controller;

import com.zhengwu.wuhan.R;

public class DepartmentSearchActivity extends CommonSearchActivity {

    @Override
    public void initView() {
        final DepartmentSearchFragment fragment = new DepartmentSearchFragment();
        fragment.setTabIndex(R.id.search_fragment_container);
        addFragment(fragment, R.id.search_fragment_container);
    }
}
