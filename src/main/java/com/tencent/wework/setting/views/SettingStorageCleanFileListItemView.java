/*
 * List row for one file in storage clean, showing the file's icon, its title, and the sender name
 * with the size beneath.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.text.TextUtils;

import unnamed.StorageCleanListHelper;

public class SettingStorageCleanFileListItemView extends SettingStorageCleanMainListItemView
{
    protected StorageCleanListHelper.CleanFileItem fileData;

    public SettingStorageCleanFileListItemView(Context context)
    {
        super(context);
    }

    public void setData(StorageCleanListHelper.CleanFileItem data)
    {
        this.fileData = data;

        setPhoto(fileData.getIconResId());
        setMainTitle(fileData.getTitle());
        // Two spaces separate sender and size.
        setSubTitle(TextUtils.concat(fileData.getSenderName(), "  ", fileData.getSizeDesc()));
    }
}
