/*
 * Shows one conversation's cleanable items as a scrolling list, on top of the base fragment's
 * selection, bottom bar and delete flow. initData fills the adapter from the shared helper for
 * mConversationID. bindView finds or inflates the list view, and initView wires the adapter and
 * click listener and shows the empty text if there are no rows. refreshView repeats the same query
 * and recomputes the bottom bar. A row's detail button opens the item, while a plain row tap goes
 * to the base onItemClick, which toggles selection.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.common.views.SuperListView;
import com.zhengwu.wuhan.R;

import unnamed.Logger;
import unnamed.ViewUtil;
import unnamed.StorageCleanFileListAdapter;
import unnamed.StorageCleanListHelper;

public class SettingStorageCleanFileListFragment extends
        SettingStorageCleanListBaseFragment
{
    public static final String TAG = "SettingStorageCleanFileListFragment";

    private SuperListView fileListView;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Assigned after super.initData, so it replaces the file adapter the base class creates
        // there; if the order were reversed the base adapter would win.
        listAdapter = new StorageCleanFileListAdapter(getActivity(), this);
        listAdapter.updateData(StorageCleanListHelper
                .getInstance()
                .getItemsForConversation(mConversationID));
    }

    @Override
    public void bindView() {
        super.bindView();
        fileListView = (SuperListView) ViewUtil.findOrInflateView(getRootView(), R.id.vs_setting_storage_clean_list_view, R.id.setting_storage_clean_list_view, R.layout.common_list_view_replacement_layout);
    }

    @Override
    public void initView() {
        super.initView();
        ViewUtil.hide(getTopBar());
        fileListView.setAdapter(listAdapter);
        fileListView.setOnItemClickListener(this);
        // With zero rows the stubbed empty text is shown; the base class repeats this check after
        // each helper callback.
        setEmptyViewVisible(listAdapter.getCount() < 1);
    }

    @Override
    public void refreshView() {
        super.refreshView();
        listAdapter.updateData(StorageCleanListHelper
                .getInstance()
                .getItemsForConversation(mConversationID));
        // Runs after updateData so the select-all label and the released-size total match the new
        // rows.
        updateBottomBar();
    }

    @Override
    public void onItemPositionClicked(int index) {
        // The cast relies on the adapter holding CleanFileItem rows, as the helper query supplies
        // them.
        StorageCleanListHelper.CleanFileItem item = (StorageCleanListHelper.CleanFileItem) listAdapter.getItem(index);
        Logger.d( TAG, "onSettingStorageCleanListItemViewDetailButtonClicked", index, "item", item);
        openItem(getActivity(),
                item);
    }


    @Override
    protected void onCleanComplete() {
        super.onCleanComplete();
    }
}
