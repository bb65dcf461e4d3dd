/*
 * Hosts an ExternalContactGroupSearchFragment and keeps the id of the group it searches within.
 */
package com.tencent.wework.contact.controller;

import com.zhengwu.wuhan.R;

public class ExternalContactGroupSearchActivity extends CommonSearchActivity {
    public long groupId = 0;

    @Override
    public void initView() {
        if (getIntent() != null) {
            // groupId is set before the fragment is added because the fragment reads it from this
            // activity when searching; a missing extra gives 0.
            this.groupId = getIntent().getLongExtra("key_group_id", 0L);
        }
        ExternalContactGroupSearchFragment fragment = new ExternalContactGroupSearchFragment();
        fragment.setTabIndex(R.id.search_fragment_container);
        addFragment(fragment, R.id.search_fragment_container);
    }
}
