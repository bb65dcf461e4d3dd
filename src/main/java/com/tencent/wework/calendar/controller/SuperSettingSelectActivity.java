/*
 * Base screen for single-choice settings lists: a top bar with a back button and a title, and a
 * list whose rows a subclass supplies. Subclasses call super.initData first, since it creates the
 * adapter, then pass their rows to setItems; they build and bind rows through the ItemBinder
 * methods and handle clicks themselves. initLayout, bindView and initView are final, so the layout
 * and top bar setup stay fixed.
 */
package com.tencent.wework.calendar.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.setting.views.FontSizeSettingItemView;
import com.zhengwu.wuhan.R;

import java.util.List;

import unnamed.AppUtils;
import unnamed.IndexPair;
import unnamed.ItemAdapter;

public abstract class SuperSettingSelectActivity extends SuperActivity implements
        AdapterView.OnItemClickListener, TopBarView.OnButtonClickedListener, ItemAdapter.ItemBinder {
    private TopBarView mTopBar = null;
    private SuperListView listView = null;
    private ItemAdapter adapter = null;

    @Override
    public final View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.remind_setting_activity);
        return null;
    }

    @Override
    public final void bindView() {
        listView = (SuperListView) findViewById(R.id.list_view);
        mTopBar = (TopBarView) findViewById(R.id.top_bar_view);

        // 16dp top and bottom padding; with clipping off, rows scroll through the padded area
        // instead of being cut at it.
        final int padding = AppUtils.dip2px(16.0F);
        listView.setPadding(0, padding, 0, padding);
        listView.setClipToPadding(false);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        adapter = new ItemAdapter(this);
        adapter.setBinder(this);
    }

    protected final void setItems(List<IndexPair> items) {
        adapter.updateData(items);
    }

    public IndexPair getItemAt(int position) {
        // List positions include header views, so the header count is removed to get the adapter
        // index.
        return (IndexPair) adapter
                .getItem(position - listView.getHeaderViewsCount());
    }

    protected void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    protected abstract int getTitleRes();

    @Override
    public final void initView() {
        super.initView();
        // Needs mTopBar and listView from bindView and the adapter from initData; button 1 gets
        // the back icon and button 2 the title from getTitleRes.
        mTopBar.setButton(1, R.drawable.top_bar_back_normal, -1);
        mTopBar.setOnButtonClickedListener(this);
        mTopBar.setButton(2, -1, getTitleRes());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    protected View createDefaultItemView() {
        View view = new FontSizeSettingItemView(this);
        view.setLayoutParams(
                new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        AppUtils.getDimensionPixelSize(R.dimen.common_item_view_height)
                )
        );
        return view;
    }

    @Override
    public void onTopBarViewButtonClicked(View button, int action) {
        // Only action 1, the id given the back icon in initView, closes the screen.
        if (action == 1)
            finish();
    }
}
