/*
 * Login server settings screen extended with a debug corp id field. In debug builds it presets the
 * native debug corp id to a fixed value, then shows the field filled with the current native
 * value. On confirm it parses the field and writes it back before the parent's confirm runs. Input
 * validity additionally requires the field to be non-empty.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.tencent.wework.foundation.logic.Application;
import com.zhengwu.wuhan.R;

import unnamed.AppConfig;
import unnamed.LogUtil;
import unnamed.StringUtils2;
import unnamed.ViewUtil;

public class DebugLoginServerSettingActivity extends LoginServerSettingActivity {

    private EditText corpIdEdit;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // Runs only in debug builds and overwrites the native value before initView reads it into
        // the field.
        if (AppConfig.isDebugBuild) {
            Application.getInstance().nativeSetDebugCorpId(1970324859974592L);
        }
    }

    @Override
    public void initView() {
        super.initView();

        corpIdEdit = (EditText) findViewById(R.id.debug_login_corpid);
        // The field is wired up only when setVisible reports it visible.
        boolean corpIdViseble = ViewUtil.setVisible(corpIdEdit, true);
        if (corpIdViseble) {
            // The activity itself is registered as the field's TextWatcher, so edits go through
            // the parent's watcher methods.
            getTopBar().setButtonEnabled(8, true);
            corpIdEdit.addTextChangedListener(this);

            corpIdEdit.setText(String.valueOf(Application.getInstance().nativeGetDebugCorpId()));
        }
    }

    @Override
    protected void onConfirm() {
        // The id is set before super.onConfirm so the parent's confirm logic sees the new value.
        long newCorpId = StringUtils2.toLong(corpIdEdit.getText().toString());
        Application.getInstance().nativeSetDebugCorpId(newCorpId);

        LogUtil.debug("DebugLoginServerSettingActivity", "onConfirm", "corpId", newCorpId);

        super.onConfirm();
    }

    @Override
    protected boolean isInputValid() {
        // Relies on corpIdEdit having been assigned in initView.
        return super.isInputValid() && !TextUtils.isEmpty(corpIdEdit.getText());
    }
}
