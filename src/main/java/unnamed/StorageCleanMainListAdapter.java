/*
 * Fills storage-clean list rows with a conversation's photo, storage size and name, and a check
 * box taken from the base class's selection set. The row callback is attached when a row is
 * created, and the row's position and state are refreshed each time it is bound.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.setting.views.SettingStorageCleanListBaseItemView;
import com.tencent.wework.setting.views.SettingStorageCleanMainListItemView;

public class StorageCleanMainListAdapter extends SelectableListAdapter2<StorageCleanListHelper.CleanConversationItem> {
    public StorageCleanMainListAdapter(Context context, SettingStorageCleanListBaseItemView.ItemCallback itemCallback) {
        super(context, itemCallback);
    }

    @Override
    protected View createItemView(int position, ViewGroup parent, int itemViewType) {
        SettingStorageCleanMainListItemView itemView = new SettingStorageCleanMainListItemView(this.mContext);
        // The callback is attached only once, at creation, because reused rows keep it across
        // rebinds.
        itemView.setCallback(this.selectionListener);
        return itemView;
    }

    @Override
    protected void bindItemView(View convertView, int position, int itemViewType) {
        // Both casts assume that every row came from createItemView and that every item is a
        // CleanConversationItem.
        StorageCleanListHelper.CleanConversationItem item = (StorageCleanListHelper.CleanConversationItem) getItem(position);
        SettingStorageCleanMainListItemView itemView = (SettingStorageCleanMainListItemView) convertView;
        // Set on every bind, because a reused row now stands for a different position, which the
        // callback needs in order to report the right item.
        itemView.setPosition(position);
        itemView.setPhoto(item.getPhotoUrls(), item.getIconResId());
        itemView.setMainTitle(item.getStorageSizeDesc());
        itemView.setSubTitle(item.getName());
        // The checked state is read from the selection set, so it follows setItemSelected and
        // selectAll.
        itemView.setChecked(isItemSelected(position));
    }
}
