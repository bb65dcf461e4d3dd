/*
 * Edits the current company's short name. initData takes the original name from the intent and
 * keeps one reference to the current enterprise entity. Each text change re-checks whether the
 * submit button is enabled, but that check looks only at whether the passed-in original name is
 * blank, not at the typed text. Submitting writes non-blank input into the entity and sets it as
 * the current enterprise.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseManager;
import unnamed.StringUtils2;

public class EnterpriseInfoEditActivity extends SuperActivity implements View.OnClickListener,TopBarView.OnButtonClickedListener {
    private TopBarView mTopBarView = null;
    private EditText mEditText = null;
    private String mOriginalName = null;
    private View mRootView = null;
    private TextView mActionButton = null;
    private EnterpriseEntity mCorpNameInfo = null;

    /**
     * 点击根布局时收起键盘
     */
    private void setupRootTouchListener() {
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so normal dispatch continues after
                // the keyboard is hidden.
                AppUtils.hideSoftInput(v);
                return false;
            }
        });
    }

    /**
     * 初始化编辑框,监听字符串改变事件,打开键盘
     */
    private void initEditText() {
        mEditText.addTextChangedListener(mTextWatcher);
        AppUtils.showKeyboardOnFocus(mEditText);
    }

    /**
     * 监听字符串改变事件
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    };

    /**
     * 初始化 topbar
     */
    private void initTopBar() {
        // Button 1 is the back icon, which onTopBarViewButtonClicked handles. Button 2 only shows
        // the title text.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, R.string.modify_corp_name_str);
        mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * 退出页面
     */
    private void exitPage() {
        finish();
    }

    /**
     * 原名称为空时禁用提交按钮
     */
    private void updateSubmitState() {
        // If the intent had no original name, the button stays disabled whatever is typed.
        // Otherwise it stays enabled, even for empty input.
        if (StringUtils2.isBlankOrNull(mOriginalName)) {
            setSubmitEnabled(false);
        } else {
            setSubmitEnabled(true);
        }
    }

    private void setSubmitEnabled(boolean isEnabled) {
        mActionButton.setEnabled(isEnabled);
    }

    @Override
    public void initData(Context context,AttributeSet attrs) {
        super.initData(context,attrs);
        if(getIntent() != null){
            mOriginalName = getIntent().getStringExtra("extra_key_enterprise_name");
        }

        // saveCorpName updates this entity, so it is read once when the page opens.
        mCorpNameInfo = EnterpriseManager.getInstance().getCurrentEnterprise();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.sdk_enterprisemgr_modify_info_layout);
        return null;
    }

    @Override
    public void bindView() {
        mRootView = findViewById(R.id.enterprise_description_edit_root_view);
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        mEditText = (EditText) findViewById(R.id.input_corp_name);
        mActionButton = (TextView) findViewById(R.id.action_btn);
        mActionButton.setOnClickListener(this);
    }

    @Override
    public void initView() {

        //设置root点击事件
        setupRootTouchListener();
        initTopBar();

        initEditText();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int btnId) {
        // The keyboard is hidden before any button is handled, including buttons that do nothing
        // else.
        AppUtils.hideSoftInput(v);
        switch (btnId) {
            case 1: {
                exitPage();
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_btn: {
                submitCorpName();

                break;
            }
        }
    }

    /**
     * 提交修改
     */
    private void submitCorpName() {
        // Blank or whitespace-only input is dropped without feedback, so the page stays open with
        // the entity unchanged.
        String edittName = mEditText.getText().toString();
        if (!StringUtils2.isBlankOrNull(edittName)) {
            saveCorpName(edittName);
        }
    }

    /**
     * 保存修改
     */
    private void saveCorpName(String edittName) {
        // The current entity is updated in place, keeping its other fields. The second setter
        // call replaces the first, so edittName is what gets stored.
        EnterpriseEntity modifyEntity = mCorpNameInfo;
        // The first setter writes the entity's own current short name back before it is
        // overwritten.
        modifyEntity.setEnterpriseShortName(mCorpNameInfo.getCorpShortName());
        modifyEntity.setEnterpriseShortName(edittName);
        // The page stays open after saving, and only the back button closes it.
        EnterpriseManager.getInstance().setCurrentEnterprise(modifyEntity);
    }
}
