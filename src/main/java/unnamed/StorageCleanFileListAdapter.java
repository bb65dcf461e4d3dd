/*
 * List adapter for the storage-clean file screen. It keeps only items whose message type passes
 * MessageItem2.isFileType, creates one item view per row wired to the shared selection listener,
 * and binds each row with its position, data and checked state.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.setting.views.SettingStorageCleanFileListItemView;
import com.tencent.wework.setting.views.SettingStorageCleanListBaseItemView;

import java.util.Iterator;
import java.util.List;

public class StorageCleanFileListAdapter extends SelectableListAdapter2<StorageCleanListHelper.CleanFileItem> {
    public StorageCleanFileListAdapter(Context context, SettingStorageCleanListBaseItemView.ItemCallback itemCallback) {
        super(context, itemCallback);
    }

    @Override
    public void updateData(List<StorageCleanListHelper.CleanFileItem> list) {
        // The base class loads mDataList first, and the filter then removes non-file items in
        // place. Positions in bindView therefore index the filtered list.
        super.updateData(list);
        Iterator<StorageCleanListHelper.CleanFileItem> it2 = this.mDataList.iterator();
        while (it2.hasNext()) {
            if (!MessageItem2.isFileType(it2.next().getMessageType())) {
                it2.remove();
            }
        }
        Logger.d("SettingStorageCleanFileListAdapter", "updateData", this.mDataList);
    }

    @Override
    protected View createView(int position, ViewGroup parent, int viewType) {
        SettingStorageCleanFileListItemView settingStorageCleanFileListItemView = new SettingStorageCleanFileListItemView(this.mContext);
        settingStorageCleanFileListItemView.setCallback(this.selectionListener);
        return settingStorageCleanFileListItemView;
    }

    @Override
    protected void bindView(View view, int position, int viewType) {
        StorageCleanListHelper.CleanFileItem cleanFileItem = this.mDataList.get(position);
        // Views of any other class are left unbound.
        if (view instanceof SettingStorageCleanFileListItemView) {
            SettingStorageCleanFileListItemView settingStorageCleanFileListItemView = (SettingStorageCleanFileListItemView) view;
            settingStorageCleanFileListItemView.setPosition(position);
            settingStorageCleanFileListItemView.setData(cleanFileItem);
            // Checked state is looked up by item in selectedItems, not by position.
            settingStorageCleanFileListItemView.setChecked(this.selectedItems.contains(cleanFileItem));
        }
    }
}
