/*
 * An abstract base for storage-clean list rows: setData keeps the given CleanFileItem in a
 * protected field for subclasses, and each subclass must define setChecked.
 */
package com.tencent.wework.setting.views;

import android.content.Context;

import com.tencent.wework.common.views.BaseRelativeLayout;

import unnamed.StorageCleanListHelper;

public abstract class StorageCleanListBaseItemView extends BaseRelativeLayout {

    protected StorageCleanListHelper.CleanFileItem data;

    public StorageCleanListBaseItemView(Context context) {
        super(context);
    }

    public void setData(StorageCleanListHelper.CleanFileItem data) {
        this.data = data;
    }

    public abstract void setChecked(boolean checked);
}
