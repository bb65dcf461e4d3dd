/*
 * Lets the user edit an enterprise description passed in through the
 * "extra_key_enterprise_description" extra, and returns the edited text to the caller as an
 * Activity result under the same key. initData reads the original text, bindView finds the views,
 * and initView sets the root touch listener, then the top bar, then the edit box. The confirm
 * button (top-bar slot 8) is enabled only while the text differs from the original, and the
 * TextWatcher rechecks this after every edit.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ToastUtil;

public class EnterpriseDesEditActivity extends SuperActivity implements TopBarView.OnButtonClickedListener{

    private TopBarView mTopBarView = null;
    private EditText mEditText = null;
    /**
     * Null when the extra is missing; equals(null) is then always false, so any text, even empty,
     * enables confirm.
     */
    private String mOriginalDescription = null;
    private View mRootView = null;

    /**
     * 点击根布局时收起键盘
     */
    private void setupRootTouchListener(){
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideSoftInput(v);
                // Returning false leaves the touch unconsumed, so child views still receive it.
                return false;
            }
        });
    }

    /**
     * 初始化编辑框,设置原描述,监听字符串改变事件,打开键盘
     */
    private void initEditText(){
        if (mOriginalDescription != null) {
            mEditText.setText(mOriginalDescription);
            // Puts the cursor at the end of the prefilled text.
            mEditText.setSelection(mOriginalDescription.length());
        } else {
            // This runs after initTopBar has disabled slot 8, so with no original description
            // confirm starts enabled; swapping initTopBar and initEditText in initView would undo
            // this.
            mTopBarView.setButtonEnabled(8, true);
        }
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
            updateConfirmButtonState();
        }
    };

    private void initTopBar(){
        mTopBarView.setButton(1,R.drawable.top_bar_back_normal,0);
        mTopBarView.setButton(2,0, R.string.enterprise_description);
        mTopBarView.setButton(8, 0, R.string.common_ok);
        mTopBarView.setButtonEnabled(8, false);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void exitPage(){
        finish();
    }

    /**
     * 描述与原描述不同时才允许确认
     */
    private void updateConfirmButtonState() {
        // Example: with original "abc", typing "abcd" enables confirm, and deleting back to "abc"
        // disables it again.
        if (mEditText.getText().toString().equals(mOriginalDescription)) {
            mTopBarView.setButtonEnabled(8, false);
        } else {
            mTopBarView.setButtonEnabled(8, true);
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        if(getIntent() != null){
            mOriginalDescription = getIntent().getStringExtra("extra_key_enterprise_description");
        }
        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.sdk_enterprisemgr_setting_edit_description_layout);
        return null;
    }

    @Override
    public void bindView() {
        mRootView = findViewById(R.id.enterprise_description_edit_root_view);
        mTopBarView = (TopBarView)findViewById(R.id.top_bar_view);
        mEditText = (EditText)findViewById(R.id.group_name_edit_view);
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
        AppUtils.hideSoftInput(v);
        switch(btnId){
            case 1:{
                exitPage();
                break;
            }
            case 8:{
                //获取编辑框
                String description = mEditText.getText().toString();
                // Above 1000 characters the toast is shown and the page stays open with no result
                // set; exactly 1000 characters is accepted.
                if(description.length() > 1000){
                    ToastUtil.showToast(R.string.enterprisemgr_setting_toast_description_length_max,1);
                    return;
                }

                Intent data = new Intent();
                data.putExtra("extra_key_enterprise_description",mEditText.getText().toString());
                // The caller reads the edited text from the same extra key it passed in.
                setResult(Activity.RESULT_OK,data);
                finish();
                break;
            }
        }
    }
}
