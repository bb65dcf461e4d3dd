/*
 * An image-list variant of the storage-clean row that forwards initData to its base and gives
 * setData and setChecked empty bodies, so this class stores no data and keeps no check state.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.StorageCleanListHelper;

public class StorageCleanImageListItemView extends StorageCleanListBaseItemView {
    public StorageCleanImageListItemView(Context context) {
        super(context);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public void setData(StorageCleanListHelper.CleanFileItem data) {

    }

    @Override
    public void setChecked(boolean checked) {

    }
}
