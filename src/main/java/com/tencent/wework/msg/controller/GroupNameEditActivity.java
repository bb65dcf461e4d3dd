/*
 * Edits a group name and returns it to the caller. initData reads the current name from the
 * "extra_key_group_name" extra, bindView looks up the views, and initView then wires the touch
 * listener, the top bar and the text field, in that order. Each text change enables the OK button
 * (position 8) only when the field is non-empty. Pressing OK checks length and blankness, and a
 * valid name finishes the screen with result code 2 and the text under "name". Back finishes
 * without setting any result.
 */
package com.tencent.wework.msg.controller;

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

public class GroupNameEditActivity extends SuperActivity implements TopBarView.OnButtonClickedListener {

    private TopBarView mTopBarView = null;
    private EditText mEditText = null;

    /**
     * Stays null when there is no intent or no extra, and the field then starts empty.
     */
    private String groupName = null;
    private View mRootView = null;

    // touching outside the edit field hides the keyboard
    private void setupRootTouchListener() {
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                AppUtils.hideSoftInput(view);
                // Returning false leaves the touch unconsumed, so other handling of the event
                // still happens.
                return false;
            }
        });
    }

    private void initEditText() {
        if (groupName != null) {
            mEditText.setText(groupName);
            // Places the cursor after the prefilled name.
            mEditText.setSelection(groupName.length());
        }
        // The watcher is added after setText, so the prefill does not fire it. OK therefore stays
        // disabled until the user edits, even when a name was passed in.
        mEditText.addTextChangedListener(mTextWatcher);
        AppUtils.showKeyboardOnFocus(mEditText);
    }

    private void initTopBar() {
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, R.string.group_name_edit);
        mTopBarView.setButton(8, 0, R.string.common_ok);
        mTopBarView.setButtonEnabled(8, false);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void goBack() {
        finish();
    }

    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSaveButton();
        }
    };

    private void updateSaveButton() {
        // Whitespace-only text counts as non-empty here; the click handler rejects it.
        final boolean canSave = mEditText.getText().length() > 0;
        mTopBarView.setButtonEnabled(8, canSave);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        if (getIntent() != null) {
            groupName = getIntent().getStringExtra("extra_key_group_name");
        }

        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.group_setting_edit_name_layout);
        return null;
    }

    @Override
    public void bindView() {
        mRootView = findViewById(R.id.group_name_root_view);
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        mEditText = (EditText) findViewById(R.id.group_name_edit_view);
    }

    @Override
    public void initView() {
        setupRootTouchListener();
        initTopBar();
        initEditText();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonPosition) {
        AppUtils.hideSoftInput(view);
        switch (buttonPosition) {
            case 1:
                goBack();
                break;
            case 8:
                // The length check comes first and uses untrimmed text, so 60 spaces get the
                // length toast rather than the blank-name toast.
                if (mEditText.getText().toString().length() > 50) {
                    ToastUtil.showToastWithStyle(R.string.setting_toast_name_length_max, 1);
                } else if (mEditText.getText().toString().trim().length() == 0) {
                    ToastUtil.showToastWithStyle(R.string.setting_toast_name_space_only, 1);
                } else {
                    Intent intent = new Intent();
                    // The untrimmed text is returned, so " Team " arrives with its spaces.
                    intent.putExtra("name", mEditText.getText().toString());
                    // The result code is 2, not RESULT_OK, and the caller must test for that
                    // value.
                    setResult(2, intent);
                    finish();
                }
                break;
        }
    }


}
