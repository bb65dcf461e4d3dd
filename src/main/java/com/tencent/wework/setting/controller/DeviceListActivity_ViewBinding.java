/*
 * Binds the ScrollListView with id device_list into DeviceListActivity's mListView when
 * constructed; unbind clears that field and then drops the target reference.
 */
package com.tencent.wework.setting.controller;

import android.view.View;

import butterknife.Unbinder;

import com.tencent.wework.common.views.ScrollListView;
import com.zhengwu.wuhan.R;

import unnamed.ViewFinder;

public class DeviceListActivity_ViewBinding<T extends DeviceListActivity> implements Unbinder {
    protected T target;

    public DeviceListActivity_ViewBinding(T t, View view) {
        this.target = t;
        t.mListView = ViewFinder.findRequiredViewAsType(view, R.id.device_list, "field 'mListView'", ScrollListView.class);
    }

    @Override
    public void unbind() {
        // The null check lets unbind be called twice without failing.
        if (this.target != null) {
            this.target.mListView = null;
        }
        this.target = null;
    }
}
