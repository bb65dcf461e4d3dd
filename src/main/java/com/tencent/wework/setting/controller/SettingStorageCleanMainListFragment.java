/*
 * Lists conversations that hold cleanable files and lets the user select them or bulk-delete the
 * expired ones, on top of SettingStorageCleanListBaseFragment. initView shows a progress dialog
 * and asks the shared StorageCleanListHelper singleton to gather data. refreshView later pulls the
 * helper's conversation list into the adapter and updates the top-bar clear button and the bottom
 * bar. Selection is kept as a set of file items, filled per conversation from the helper and
 * handed to the base class through getSelectedItems. The clear-all dialog replaces that set with
 * the helper's expired items before calling performClean.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StorageCleanListHelper;
import unnamed.StorageCleanMainListAdapter;
import unnamed.ViewUtil;

public class SettingStorageCleanMainListFragment extends SettingStorageCleanListBaseFragment {
    private SuperListView listView;
    /**
     * Selected files across all conversations. Set semantics keep a conversation that is selected
     * twice from adding its files twice. getSelectedItems returns this same object, so the base
     * class sees every change made here and in the clear-all dialog.
     */
    private Set<StorageCleanListHelper.CleanFileItem> selectedSet;

    @Override
    public void initData(Context context, AttributeSet attr) {
        super.initData(context, attr);
        this.listAdapter = new StorageCleanMainListAdapter(context, this);
        this.selectedSet = new HashSet<>();
    }

    @Override
    public void bindView() {
        super.bindView();
        // Finds the list under the given id, or inflates the replacement layout from the stub
        // first. This must run before initView, which sets the adapter and click listener on the
        // list.
        this.listView = (SuperListView) ViewUtil.findOrInflateView(getRootView(), R.id.vs_setting_storage_clean_list_view, R.id.setting_storage_clean_list_view, R.layout.common_list_view_replacement_layout);
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultStyle(R.string.setting_clear_storage_title, true);
        // The progress dialog goes up before the helper's initData call that gathers the data this
        // list shows.
        showProgressDialog(AppUtils.getString(R.string.setting_clear_storage_searching_files));
        this.listView.setAdapter(this.listAdapter);
        this.listView.setOnItemClickListener(this);
        StorageCleanListHelper.getInstance().initData();
    }

    @Override
    public void refreshView() {
        super.refreshView();
        this.listAdapter.updateData(StorageCleanListHelper.getInstance().getCleanConversations());
        updateClearButton();
        updateBottomBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is shared through getInstance and outlives this fragment, so its state is
        // reset here rather than left for the next screen that uses it.
        StorageCleanListHelper.getInstance().reset();
    }

    @Override
    protected Set<StorageCleanListHelper.CleanFileItem> getSelectedItems() {
        return this.selectedSet;
    }

    /**
     * Updates the selected set for the conversation at the given position,
     * or for all conversations when the position is out of range.
     */
    @Override
    protected void onItemSelectionChanged(int position, boolean selected) {
        super.onItemSelectionChanged(position, selected);
        ConversationItem.ConversationID conversationID = null;
        // Example: with 3 rows, positions 0 to 2 pick one conversation. Positions -1 or 3 leave
        // conversationID null, so the loop below touches every conversation.
        if (AppUtils.isInRange(0, this.listAdapter.getCount() - 1, position)) {
            conversationID = ((StorageCleanListHelper.CleanConversationItem) this.listAdapter.getItem(position)).getConversationId();
        }
        // Each conversation's files are looked up in the helper by id. In single-conversation mode
        // the loop breaks at the first match, so files of later conversations stay untouched.
        for (StorageCleanListHelper.CleanConversationItem item : StorageCleanListHelper.getInstance().getCleanConversations()) {
            ConversationItem.ConversationID id = item.getConversationId();
            List<StorageCleanListHelper.CleanFileItem> list = StorageCleanListHelper.getInstance().getItemsForConversation(id);
            if (conversationID == null) {
                if (selected) {
                    this.selectedSet.addAll(list);
                } else {
                    this.selectedSet.removeAll(list);
                }
            } else if (id.equals(conversationID)) {
                if (selected) {
                    this.selectedSet.addAll(list);
                } else {
                    this.selectedSet.removeAll(list);
                }
                break;
            }
        }
        Logger.d("SettingStorageCleanMainListFragment", "updateSelectedSet", "conversationID", conversationID, "isSelected", selected, "mSelectedSet", AppUtils.getSize(this.selectedSet));
    }

    @Override
    public void onItemPositionClicked(int position) {
        StorageCleanListHelper.CleanConversationItem item = (StorageCleanListHelper.CleanConversationItem) this.listAdapter.getItem(position);
        SettingStorageCleanListActivity.start(getActivity(), item.getConversationId());
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch (buttonId) {
            case 8:
                onClearAllClicked();
                return;
            default:
                super.onTopBarViewButtonClicked(v, buttonId);
                return;
        }
    }

    @Override
    protected void onCleanComplete() {
        super.onCleanComplete();
    }

    private void onClearAllClicked() {
        showClearAllDialog();
    }

    private void showClearAllDialog() {
        // Expired items are fetched once, when the dialog opens. The same set is shown as a size
        // in the message and used for deletion.
        final Set<StorageCleanListHelper.CleanFileItem> expiredItems = StorageCleanListHelper.getInstance().getExpiredItems();
        DialogUtil.showSimpleDialog(getActivity(), null, AppUtils.getString(R.string.setting_clean_storage_data_long_long_ago, FileUtil.formatFileSizeOneDecimal(StorageCleanListHelper.getTotalSize(expiredItems))), AppUtils.getString(R.string.common_delete_all), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    // Any other button does nothing.
                    case DialogInterface.BUTTON_POSITIVE:
                        // Clearing first makes the clean act on the expired items only, dropping
                        // any rows the user had picked by hand.
                        SettingStorageCleanMainListFragment.this.selectedSet.clear();
                        SettingStorageCleanMainListFragment.this.selectedSet.addAll(expiredItems);
                        SettingStorageCleanMainListFragment.this.performClean();
                        return;
                    default:
                        return;
                }
            }
        });
    }

    private void updateClearButton() {
        // Button 8 is the one onTopBarViewButtonClicked routes to the clear-all dialog. It is
        // enabled only when the expired items have a total size above zero.
        getTopBar().setButtonEnabled(8, StorageCleanListHelper.getTotalSize(StorageCleanListHelper.getInstance().getExpiredItems()) > 0);
    }
}
