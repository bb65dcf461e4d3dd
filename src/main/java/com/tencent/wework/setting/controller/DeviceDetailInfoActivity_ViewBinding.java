/*
 * Adapter created by ButterKnife.bind: it looks up DeviceDetailInfoActivity's views by id, assigns
 * them into the activity's package-private fields, and routes clicks on the device-name row to
 * editDeviceName. unbind nulls those fields and drops the target, so a second unbind throws.
 */
package com.tencent.wework.setting.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import unnamed.ClickHandler;
import unnamed.ViewFinder;

public class DeviceDetailInfoActivity_ViewBinding<T extends DeviceDetailInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the device-name row that received the click listener.
     */
    private View deviceNameView;

    public DeviceDetailInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when the view is missing from the
        // layout.
        view = ViewFinder.findRequiredView(source, R.id.setting_device_detail_name, "field 'mDeviceName' and method 'editDeviceName'");
        target.mDeviceName = ViewFinder.castView(view, R.id.setting_device_detail_name, "field 'mDeviceName'", CommonItemView.class);
        deviceNameView = view;
        view.setOnClickListener(new ClickHandler() {
            @Override
            public void doClick(View v) {
                target.editDeviceName();
            }
        });
        target.mDeviceNameTips = ViewFinder.findRequiredViewAsType(source, R.id.setting_device_detail_name_tips, "field 'mDeviceNameTips'", TextView.class);
        target.mDeviceType = ViewFinder.findRequiredViewAsType(source, R.id.setting_device_detail_type, "field 'mDeviceType'", CommonItemView.class);
        target.mDeviceLoginTime = ViewFinder.findRequiredViewAsType(source, R.id.setting_device_detail_login_time, "field 'mDeviceLoginTime'", CommonItemView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // Thrown on a second unbind, because the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mDeviceName = null;
        target.mDeviceNameTips = null;
        target.mDeviceType = null;
        target.mDeviceLoginTime = null;

        // Clearing target marks this binding as released.
        this.target = null;
    }
}
