/*
 * Base for storage-clean list rows. It keeps the row's position and a callback of type T, so
 * subclasses can report which row was tapped.
 */
package com.tencent.wework.setting.views;

import android.content.Context;

import com.tencent.wework.common.views.BaseRelativeLayout;

public abstract class SettingStorageCleanListBaseItemView<T> extends BaseRelativeLayout
{
    /**
     * Stays 0 until setPosition is called.
     */
    private int mPosition = 0;
    private T mCallback;

    public SettingStorageCleanListBaseItemView(Context context)
    {
        super(context);
    }

    public void setPosition(int position)
    {
        this.mPosition = position;
    }

    public int getPostion()
    {
        return this.mPosition;
    }

    public void setCallback(T callback)
    {
        this.mCallback = callback;
    }

    public T getCallback()
    {
        return this.mCallback;
    }

    public interface ItemCallback
    {
        public void onItemPositionClicked(int position);
    }
}
