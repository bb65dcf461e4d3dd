/*
 * Shows one conversation's cleanable items in a grid, on the same base fragment as the file list
 * but with the click roles swapped. A tap on a cell reaches the overridden onItemClick and opens
 * the item. The item view's detail-button callback toggles selection instead. Data comes from the
 * shared helper for mConversationID in initData and again on every refreshView, which then
 * recomputes the bottom bar.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.common.views.SuperGridView;
import com.zhengwu.wuhan.R;

import unnamed.Logger;
import unnamed.ViewUtil;
import unnamed.StorageCleanImageListAdapter;
import unnamed.StorageCleanListHelper;

public class SettingStorageCleanImageListFragment extends
        SettingStorageCleanListBaseFragment
{
    private SuperGridView imageGridView;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Set after super.initData so it replaces the base class's file adapter; running super
        // afterwards would put the file adapter back.
        listAdapter = new StorageCleanImageListAdapter(getActivity(), this);
        listAdapter.updateData(StorageCleanListHelper
                .getInstance()
                .getItemsForConversation(mConversationID));
    }

    @Override
    public void bindView() {
        super.bindView();
        imageGridView = (SuperGridView) ViewUtil.findOrInflateView(getRootView(), R.id.vs_setting_storage_clean_list_view, R.id.setting_storage_clean_list_view, R.layout.setting_storage_clean_grid_view_replacement_layout);
    }

    @Override
    public void initView() {
        super.initView();
        ViewUtil.hide(getTopBar());
        imageGridView.setOnItemClickListener(this);
        imageGridView.setAdapter(listAdapter);
        // Zero cells shows the stubbed empty text instead of an empty grid.
        setEmptyViewVisible(listAdapter.getCount() < 1);
    }

    @Override
    public void refreshView() {
        super.refreshView();
        listAdapter.updateData(StorageCleanListHelper
                .getInstance()
                .getItemsForConversation(mConversationID));
        // Called after updateData so the bottom-bar label and size total reflect the reloaded
        // cells.
        updateBottomBar();
    }

    @Override
    public void onItemPositionClicked(int index) {
        Logger.d("SettingStorageCleanImageListFragment", "onSettingStorageCleanListItemViewDetailButtonClicked", index);
        // Negates the cell's current state; for example a selected cell becomes unselected and its
        // size leaves the bottom-bar total.
        setItemSelected(index,
                !listAdapter.isItemSelected(index));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index,
                            long itemId)
    {
        StorageCleanListHelper.CleanFileItem item = (StorageCleanListHelper.CleanFileItem) listAdapter.getItem(index);
        Logger.d("SettingStorageCleanImageListFragment", "onItemClick", index, "item", item);
        openItem(getActivity(),
                item);
    }

    @Override
    protected void onCleanComplete() {
        super.onCleanComplete();
    }
}
