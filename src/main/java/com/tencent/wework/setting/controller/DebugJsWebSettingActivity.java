/*
 * Debug screen for trying the URL rewriting used by JsWebFragment. The regex and replacement
 * strings are loaded from the common config, and a test URL is rewritten live through
 * JsWebFragment.debugReplaceUrl as any of the three fields change. Both settings are written back
 * to the config when the screen is destroyed. initData loads the settings, bindView attaches the
 * watchers, and initView then fills the fields.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebFragment;
import com.zhengwu.wuhan.R;

import unnamed.ConfigFactory;

public class DebugJsWebSettingActivity extends SuperActivity implements TopBarView.OnButtonClickedListener {

    private TopBarView mTopBarView;
    private EditText testUrlEdit;
    private EditText regexEdit;
    private EditText replaceEdit;
    private TextView transResultView;
    private String regexSetting;
    private String replaceSetting;

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.setting_debug_js_web_layout);
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // These keys are the same ones onDestroy writes, so edits persist across visits.
        regexSetting = ConfigFactory.getInstance().getCommonConfig().getString("JS_WEB_DEBUG_URL_REGEX");
        replaceSetting = ConfigFactory.getInstance().getCommonConfig().getString("JS_WEB_DEBUG_URL_REPLACE_STRING");
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        testUrlEdit = (EditText) findViewById(R.id.test_url);
        regexEdit = (EditText) findViewById(R.id.debug_regex);
        replaceEdit = (EditText) findViewById(R.id.debug_replace_str);

        // One watcher is shared by all three fields, so any edit recomputes the preview.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTransResult();
            }
        };
        testUrlEdit.addTextChangedListener(textWatcher);
        regexEdit.addTextChangedListener(textWatcher);
        replaceEdit.addTextChangedListener(textWatcher);

        // The watchers fire only once text changes in initView, by which time this view is bound.
        transResultView = (TextView) findViewById(R.id.test_trans_result);
    }

    @Override
    public void initView() {
        initTopBarView();

        // These setText calls can also trigger the shared watcher; the direct call below ensures a
        // preview is shown once both fields are filled.
        regexEdit.setText(regexSetting);
        replaceEdit.setText(replaceSetting);
        updateTransResult();
    }

    private void initTopBarView() {
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, R.string.debug_js_web);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void updateTransResult() {
        String result = JsWebFragment.debugReplaceUrl(testUrlEdit.getText().toString(),
                regexEdit.getText().toString(), replaceEdit.getText().toString());
        transResultView.setText(result);
    }

    @Override
    protected void onDestroy() {
        // Both strings are saved on every destroy, changed or not, before super.onDestroy runs.
        ConfigFactory.getInstance().getCommonConfig().setString("JS_WEB_DEBUG_URL_REGEX", regexEdit.getText().toString());
        ConfigFactory.getInstance().getCommonConfig().setString("JS_WEB_DEBUG_URL_REPLACE_STRING", replaceEdit.getText().toString());
        super.onDestroy();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        // Only the back button (id 1) is handled.
        switch (buttonId) {
            case 1:
                finish();
                break;
        }
    }
}
