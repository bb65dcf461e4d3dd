package com.tencent.wework.contact.controller;

import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.zhengwu.wuhan.R;

/**
 * Host of the search screens: an empty search_fragment_container that each subclass fills with
 * its search fragment in initView.
 */
public class CommonSearchActivity extends SuperActivity {

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.common_search_activity_layout);
        // Returns null because the content view is already set above.
        return null;
    }
}
