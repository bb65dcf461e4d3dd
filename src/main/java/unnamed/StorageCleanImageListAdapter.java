/*
 * Backs the storage-clean media grid. After the base class loads the items, it drops each one
 * whose type passes neither isVoiceType nor isVideoType. It then creates padded cells and binds
 * each with its checked state, a video badge and a picture source. The picture comes straight from
 * the item's URL when that is an HTTP one. Otherwise the view gets a file id or author name plus
 * size, payload, preview, thumbnail and cover data.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.setting.views.SettingStorageCleanImageListItemView;
import com.tencent.wework.setting.views.SettingStorageCleanListBaseItemView;
import com.zhengwu.wuhan.R;

import java.util.Iterator;
import java.util.List;

/**
 * List adapter for the storage-clean media grid. It keeps image and video items.
 */
public class StorageCleanImageListAdapter extends SelectableListAdapter2<StorageCleanListHelper.CleanFileItem> {
    public StorageCleanImageListAdapter(Context context, SettingStorageCleanListBaseItemView.ItemCallback itemCallback) {
        super(context, itemCallback);
    }

    @Override
    public void updateData(List<StorageCleanListHelper.CleanFileItem> list) {
        super.updateData(list);
        Iterator<StorageCleanListHelper.CleanFileItem> it2 = this.mDataList.iterator();
        // Only image and video message types survive the filter. Everything else is removed from
        // mDataList. Image items carry content type 7, 14, 19 or 48 (isVoiceType).
        while (it2.hasNext()) {
            int messageType = it2.next().getMessageType();
            if (!MessageItem2.isVoiceType(messageType) && !MessageItem2.isVideoType(messageType)) {
                it2.remove();
            }
        }
        Logger.d("SettingStorageCleanImageListAdapter", "updateData", this.mDataList);
    }

    @Override
    protected View createView(int position, ViewGroup parent, int viewType) {
        SettingStorageCleanImageListItemView settingStorageCleanImageListItemView = new SettingStorageCleanImageListItemView(this.mContext);
        int dimensionPixelSize = AppUtils.getDimensionPixelSize2(R.dimen.setting_storage_clean_image_list_item_vertial_space);
        // Top and bottom get the same spacing. Left and right take getLeft() and getRight(), which
        // read the view's position in its parent and are 0 before layout.
        settingStorageCleanImageListItemView.setPadding(settingStorageCleanImageListItemView.getLeft(), dimensionPixelSize, settingStorageCleanImageListItemView.getRight(), dimensionPixelSize);
        settingStorageCleanImageListItemView.setCallback(this.selectionListener);
        return settingStorageCleanImageListItemView;
    }

    @Override
    protected void bindView(View view, int position, int viewType) {
        // The cast is unchecked, so every view passed in must come from createView.
        SettingStorageCleanImageListItemView settingStorageCleanImageListItemView = (SettingStorageCleanImageListItemView) view;
        StorageCleanListHelper.CleanFileItem cleanFileItem = this.mDataList.get(position);
        settingStorageCleanImageListItemView.setPosition(position);
        // Checked state uses the base class's position-based isItemSelected.
        settingStorageCleanImageListItemView.setChecked(isItemSelected(position));
        settingStorageCleanImageListItemView.setVideoIconVisible(MessageItem2.isVideoType(cleanFileItem.getMessageType()));
        String url = cleanFileItem.getUrl();
        if (AppUtils.isHttpUrl(url)) {
            settingStorageCleanImageListItemView.setPhoto(url);
            return;
        }
        String fileId = cleanFileItem.getFileId();
        int fileIdFlag = 1;
        // For a downloadable or content-type-51 item with a non-empty author name, that name
        // replaces the file id and the flag drops from 1 to 0. Any other item, or one with an
        // empty author name, keeps its own file id and flag 1.
        if ((MessageItem2.isDownloadableType(cleanFileItem.getMessageType()) || MessageItem2.isContentType51(cleanFileItem.getMessageType())) && !TextUtils.isEmpty(cleanFileItem.getAuthorName())) {
            fileId = cleanFileItem.getAuthorName();
            fileIdFlag = 0;
        }
        settingStorageCleanImageListItemView.setPhoto(fileId, cleanFileItem.getAttachSize(), cleanFileItem.getPayload(), fileIdFlag, cleanFileItem.getPreviewData(), cleanFileItem.getThumbData(), cleanFileItem.getCoverData());
    }
}
