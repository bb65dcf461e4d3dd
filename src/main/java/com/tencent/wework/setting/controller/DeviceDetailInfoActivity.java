/*
 * Device detail screen (settings, device management). It receives a serialized CliInfoExtend
 * protobuf in the Intent, parses it in initData, and shows the device name, type (osVer) and last
 * login time. Tapping the name opens SettingDeviceEditActivity with request 257; an OK result
 * carrying CliInfo bytes replaces cliInfoExtend.cliInfo, marks dataChanged and refreshes the
 * screen. Leaving via back or finish then sets RESULT_OK for the caller. The @BindView fields and
 * the name click are wired by the ViewBinding class through ButterKnife.bind.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.DeviceListHelper;
import unnamed.LogUtil;
import unnamed.StringUtils;
import unnamed.ViewUtil;

// 设置 - 设备管理 - 设备详情
public class DeviceDetailInfoActivity extends CommonActivity {

    @BindView(R.id.setting_device_detail_name)
    CommonItemView mDeviceName;  // 设备名称
    @BindView(R.id.setting_device_detail_name_tips)
    TextView mDeviceNameTips; // 设备名称提示
    @BindView(R.id.setting_device_detail_type)
    CommonItemView mDeviceType;  // 设备类型
    @BindView(R.id.setting_device_detail_login_time)
    CommonItemView mDeviceLoginTime; // 最近登录时间

    /**
     * Stays null if the extra is missing or fails to parse; refreshView then only logs an error.
     */
    private Common.CliInfoExtend cliInfoExtend;

    /**
     * Set to true after an edit result parses successfully; drives RESULT_OK on exit.
     */
    public boolean dataChanged = false;

    public static Intent createIntent(Context context, Common.CliInfoExtend device) {
        // Falls back to the app context when context is null.
        Context target = context == null ? AppUtils.appContext : context;
        Intent intent = new Intent(target, DeviceDetailInfoActivity.class);
        // The device travels as protobuf bytes under "device_item", the key initData parses.
        intent.putExtra("device_item", Common.CliInfoExtend.toByteArray(device));
        return intent;
    }

    @Override
    public void bindView() {
        super.bindView();
        // Resolves DeviceDetailInfoActivity_ViewBinding, which fills the @BindView fields and sets
        // the name-row click listener.
        ButterKnife.bind(this);
    }

    @Override
    public void refreshView() {
        super.refreshView();

        if (cliInfoExtend == null) {
            LogUtil.log(Log.ERROR, "DeviceDetailInfoActivity", "device data is null.");
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.setting_next_normal);
            //设备名称
            mDeviceName.setContentInfo(AppUtils.getString(R.string.login_apply_device_name));
            mDeviceName.setRightText(DeviceListHelper.getDeviceName(cliInfoExtend.cliInfo));
            mDeviceName.setRightIconDrawable(drawable);
            mDeviceName.setTopDividerVisible(true);

            // 设备类型
            mDeviceType.setContentInfo(AppUtils.getString(R.string.setting_device_type));
            mDeviceType.setRightText(StringUtils.safeString(cliInfoExtend.cliInfo.osVer));
            mDeviceType.setTopDividerVisible(true);

            // 最近登录时间
            mDeviceLoginTime.setContentInfo(AppUtils.getString(R.string.setting_device_login_type));
            mDeviceLoginTime.setRightText(DeviceListHelper.getLastLoginText(cliInfoExtend));

            // A devVer of 1 shows the name tips; any other value hides them.
            if (cliInfoExtend.devVer == 1)
                ViewUtil.show(mDeviceNameTips);
            else
                ViewUtil.hide(mDeviceNameTips);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_detail_layout;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        if (getIntent().hasExtra("device_item")) {
            try {
                // Parse errors are swallowed, leaving cliInfoExtend null.
                cliInfoExtend = Common.CliInfoExtend.parseFrom(getIntent().getByteArrayExtra("device_item"));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setButton(1, R.drawable.top_bar_back_normal, 0);
        getTopBar().setButton(2, 0, R.string.setting_device_detail_info);
        // Runs after initData, so cliInfoExtend is already parsed.
        refreshView();
    }

    @OnClick
    public void editDeviceName() {
        // Request code 257 is the one onActivityResult matches for the edit result.
        AppUtils.startActivitySafely(DeviceDetailInfoActivity.this, 257, SettingDeviceEditActivity.createIntent(DeviceDetailInfoActivity.this, cliInfoExtend.cliInfo));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //修改设备名称请求
            case 257:
                // Requires both RESULT_OK and a non-null Intent.
                if (resultCode == RESULT_OK && data != null) {
                    LogUtil.log(Log.INFO, "DeviceDetailInfoActivity", "onActivityResult");
                    if (data.hasExtra("device_item")) {
                        try {
                            byte[] bytes = data.getByteArrayExtra("device_item");
                            // A null or empty array is skipped, keeping the previous info, but the
                            // view is still refreshed below.
                            if (bytes != null && bytes.length > 0) {
                                cliInfoExtend.cliInfo = Common.CliInfo.parseFrom(bytes);
                                dataChanged = true;
                            }
                        } catch (Exception e) {
                            LogUtil.log(Log.INFO, "DeviceDetailInfoActivity", "onActivityResult result data parseFrom error.");
                        }
                        // Refreshes even after a parse failure, redrawing the unchanged data.
                        refreshView();
                    }
                } else {
                    LogUtil.log(Log.INFO, "DeviceDetailInfoActivity", "onActivityResult data is null or result error.");
                }
                break;
            default:
                LogUtil.log(Log.INFO, "DeviceDetailInfoActivity", "onActivityResult requestCode is not edit");
        }

    }

    @Override
    public void onBackClick() {
        // The result is set before super so that it accompanies the finish.
        if (dataChanged) {
            setResult(RESULT_OK);
        }
        super.onBackClick();
    }

    @Override
    protected void onFinish() {
        // Covers exits that go through onFinish rather than back.
        if (dataChanged) {
            setResult(RESULT_OK);
        }
        super.onFinish();
    }
}
