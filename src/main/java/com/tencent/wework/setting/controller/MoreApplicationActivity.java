/*
 * Lists three extra enterprise applications in a SuperListView with a header view and a footer
 * view. The adapter is created in initData, the list view is taken from the content view in
 * bindView, and initView fills the adapter from buildItems and attaches it, so these steps must
 * run in that order. start and newIntent let callers open the screen with or without a Context or
 * a prebuilt Intent.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.setting.views.MoreApplicationFooterView1;
import com.tencent.wework.setting.views.MoreApplicationHeaderView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.AppUtils;
import unnamed.MoreApplicationAdapter;

public class MoreApplicationActivity extends CommonActivity {
    private SuperListView listView = null;

    private MoreApplicationAdapter adapter = null;

    /**
     * A null context falls back to AppUtils.appContext and a null intent to newIntent, so
     * start(null, null) still launches this screen.
     */
    public static void start(Context context, Intent intent) {
        if (null == context) {
            context = AppUtils.appContext;
        }

        AppUtils.startActivitySafely(context, null == intent ? newIntent(context) : intent);
    }

    /**
     * Uses the same null-context fallback as start, so the returned intent always has a context to
     * build from.
     */
    public static Intent newIntent(Context context) {
        if (null == context) {
            context = AppUtils.appContext;
        }

        return new Intent(context, MoreApplicationActivity.class);
    }

    /**
     * A new list is built on each call, with items in the order pstn, mail, then custom. Both the
     * adapter and the list show them in that order.
     */
    public Collection<MoreApplicationAdapter.MoreApplicationItem> buildItems() {

        Collection<MoreApplicationAdapter.MoreApplicationItem> items = new ArrayList<MoreApplicationAdapter.MoreApplicationItem>();

        items.add(new MoreApplicationAdapter.MoreApplicationItem(R.drawable.more_application_pstn, AppUtils.getString(R.string.setting_enterprise_more_item_pstn)));
        items.add(new MoreApplicationAdapter.MoreApplicationItem(R.drawable.more_application_mail, AppUtils.getString(R.string.setting_enterprise_more_item_mail)));
        items.add(new MoreApplicationAdapter.MoreApplicationItem(R.drawable.more_application_custom, AppUtils.getString(R.string.setting_enterprise_more_item_custom)));

        return items;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // Only the adapter is created here. Its items are filled in later, in initView.
        adapter = new MoreApplicationAdapter(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.more_application_layout;
    }

    @Override
    public void bindView() {
        super.bindView();

        // The layout's content view must be a SuperListView, or this cast fails.
        listView = (SuperListView) getContentView();
    }

    @Override
    public void initView() {
        super.initView();

        getTopBar().setDefaultStyle("");

        // The header and footer are added before setAdapter is called, and they sit around the
        // three rows from buildItems.
        listView.addHeaderView(new MoreApplicationHeaderView(this));
        listView.addFooterView(new MoreApplicationFooterView1(this));


        adapter.setItems(buildItems());

        listView.setAdapter(adapter);
    }

}
