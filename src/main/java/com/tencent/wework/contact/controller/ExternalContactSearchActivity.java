/*
 * Search screen that places one ExternalContactSearchFragment in its search container.
 */
package com.tencent.wework.contact.controller;

import com.zhengwu.wuhan.R;

public class ExternalContactSearchActivity extends CommonSearchActivity {
    @Override
    public void initView() {
        ExternalContactSearchFragment fragment = new ExternalContactSearchFragment();
        fragment.setTabIndex(R.id.search_fragment_container);
        addFragment(fragment, R.id.search_fragment_container);
    }
}
