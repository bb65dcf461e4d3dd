/*
 * Edits the alias of one device. The device record arrives as bytes under "device_item" and is
 * parsed in initData, its current name is shown in an edit box, and the OK button sends the new
 * name through LocalLoginEngine.setDeviceAlias. On success the alias is stored in the record, the
 * device list is re-requested, and the updated record is returned under the same key. Back returns
 * RESULT_CANCELED, and OK stays disabled until the first text change.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.pb.Common;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.DeviceListHelper;
import unnamed.LocalLoginEngine;
import unnamed.LogUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;

public class SettingDeviceEditActivity extends SuperActivity implements TextWatcher, TopBarView.OnButtonClickedListener {
    /**
     * Serializes the device record into the intent as bytes under "device_item", which initData
     * parses back; a null context falls back to the application context.
     */
    public static Intent createIntent(Context context, Common.CliInfo data) {
        if (context == null) context = AppUtils.appContext;
        Intent intent = new Intent(context, SettingDeviceEditActivity.class);
        intent.putExtra("device_item", Common.CliInfo.toByteArray(data));
        return intent;
    }

    /**
     * These fields are filled by ButterKnife.bind in bindView and are null before it.
     */
    @BindView(R.id.top_bar_view)
    TopBarView mTopBarView = null;

    @BindView(R.id.edit_text)
    EditText mEditText = null;

    @BindView(R.id.ic_warn)
    View mWarnIcon = null;

    @BindView(R.id.edit_text_info_tips)
    TextView mTextInfoTips = null;

    /**
     * Parsed in initData. It stays null when the extra is absent or cannot be parsed, and then
     * initView only logs an error.
     */
    private Common.CliInfo deviceInfo;

    /**
     * Sets the content view, then returns whatever the base initLayout returns.
     */
    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.setting_common_edit_text_fragment_layout);
        return super.initLayout(inflater);
    }

    @Override
    public void bindView() {
        super.bindView();
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        if (getIntent().hasExtra("device_item")) {
            // A parse failure is caught and ignored, leaving deviceInfo null.
            try {
                deviceInfo = Common.CliInfo.parseFrom(getIntent().getByteArrayExtra("device_item"));
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        initTopBarView();

        if (deviceInfo == null) {
            LogUtil.log(Log.ERROR, "SettingDeviceEditActivity", "device data is null.");
        } else {
            mWarnIcon.setVisibility(View.GONE);
            mTextInfoTips.setVisibility(View.GONE);
            mEditText.setHint(R.string.login_apply_device_name_hint);
            String deviceAlias = DeviceListHelper.getDeviceName(deviceInfo);
            // An empty alias leaves the box blank with only the hint; otherwise the cursor goes to
            // the end of the existing name.
            if (!StringUtils.isEmpty(deviceAlias)) {
                mEditText.setText(deviceAlias);
                mEditText.setSelection(mEditText.getText().length());
            }
            // The watcher is added after setText, so filling in the current name does not enable
            // the OK button.
            mEditText.addTextChangedListener(this);
        }
    }

    private void initTopBarView() {
        mTopBarView.setButton(1,
                R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2,
                0, R.string.setting_device_edit_name_title);
        mTopBarView.setButton(8,
                0, R.string.common_ok);

        // Button 8 is OK; it stays disabled until onTextChanged fires.
        mTopBarView.setButtonEnabled(8, false);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void enableSaveButton() {
        mTopBarView.setButtonEnabled(8, true);
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch (buttonId) {
            case 1:
                // Back returns RESULT_CANCELED with no data.
                setResult(RESULT_CANCELED, null);
                finish();
                break;

            case 8:
                String newName = mEditText.getText().toString();
                saveDeviceAlias(newName);

                break;

            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Any edit enables OK, even one that empties the box; saveDeviceAlias then does nothing for
     * the empty name.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        enableSaveButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Returns at once for an empty name. Otherwise it shows progress, and the callback dismisses
     * it. A non-zero errCode shows a failure toast and keeps the screen open, while 0 stores the
     * name's bytes (default charset) in deviceInfo.devAlias and finishes with the result.
     */
    private void saveDeviceAlias(String devName) {
        if (devName.length() >= 1) {
            showProgress(null);
            LocalLoginEngine.setDeviceAlias(devName, deviceInfo, new ICommonResultCallback() {
                @Override
                public void onResult(int errCode) {
                    dismissProgress();
                    if (errCode != 0) {
                        ToastUtil.showTextRes(R.string.edit_fail, Toast.LENGTH_SHORT);
                    } else {
                        ToastUtil.showTextRes(R.string.common_modification_success, Toast.LENGTH_SHORT);
                        deviceInfo.devAlias = devName.getBytes();
                        finishWithResult();
                    }
                }
            });
        }
    }

    /**
     * Requests a fresh device list, then returns the updated record as RESULT_OK, serialized the
     * same way as in createIntent.
     */
    public void finishWithResult() {
        DeviceListHelper.getInstance().requestDeviceList();
        Intent data = new Intent();
        data.putExtra("device_item", Common.CliInfo.toByteArray(deviceInfo));
        setResult(RESULT_OK, data);
        finish();
    }
}
