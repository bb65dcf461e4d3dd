/*
 * Email-entry page of the recovery chooser, a LoginForgetChooseFragment subclass that reports type
 * 2. createContentView inflates the layout, binds the views, sets the titles and wires the input
 * listeners. The action button, or a submit key with non-blank text, passes an empty account and
 * the typed email to notifyChosen. The choose_phone view calls notifyTypeSelected(1) to switch to
 * the other method. The constructor's email only fills the subtitle, and useNewSubTitle swaps that
 * subtitle for a fixed string.
 */
package com.tencent.wework.login.controller;

import android.annotation.SuppressLint;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.wework.common.views.ClearableTextInputEditText;
import com.tencent.wework.login.views.BigTitleView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.StringUtils2;

/**
 * The constructor takes arguments, which Android lint's ValidFragment check flags; this annotation
 * silences that check.
 */
@SuppressLint({"ValidFragment"})
public class LoginForgetPwdChooseMailFragment extends LoginForgetChooseFragment {
    @BindView(R.id.big_title_view)
    BigTitleView mBigTitleView;
    @BindView(R.id.action_btn)
    Button mActionBtn;
    @BindView(R.id.input_wrapper)
    TextInputLayout mInputWrapper;
    @BindView(R.id.input_email)
    ClearableTextInputEditText mEmailInputEditText;
    private String email;
    private boolean useNewSubTitle;

    public LoginForgetPwdChooseMailFragment(String email, boolean useNewSubTitle) {
        this.email = email;
        this.useNewSubTitle = useNewSubTitle;
    }

    @OnClick
    void clickAnotherType() {
        // Asks the chooser for type 1, the non-email choice; this page itself reports 2.
        notifyTypeSelected(1);
    }

    @OnClick
    void clickActionBtn() {
        // This page collects no account, so an empty string is always sent.
        String account = "";
        // Shadows the field: the typed text is sent, not the email given to the constructor.
        String email = mEmailInputEditText.getText().toString();
        notifyChosen(account, email);
    }

    @Override
    public void setRequesting(boolean requesting) {
        // The flag is passed straight to the button's enabled state.
        mActionBtn.setEnabled(requesting);
    }

    @Override
    public int getType() {
        // Matches the verify screen, where type 2 selects email wording.
        return 2;
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.login_forget_pwd_choose_email_layout, null);
        ButterKnife.bind(this, view);

        mBigTitleView.setMainTitle(AppUtils.getString(R.string.login_forget_password_mail));
        // A blank email is formatted as an empty string rather than inserted as is.
        String subTitle = String.format(getString(R.string.login_forget_password_mail_sub_title),
                StringUtils2.isBlankOrNull(email) ? "" :  email);
        // When set, the formatted subtitle is discarded for a fixed text with no email in it.
        if (useNewSubTitle) {
            subTitle = getString(R.string.login_forget_password_mail_sub_title_new);
        }
        mBigTitleView.setSubTitle(subTitle);
        mBigTitleView.setSubTitleMutiLine();
        mEmailInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    mActionBtn.setEnabled(true);
                } else {
                    mActionBtn.setEnabled(false);

                }
                // Any edit clears an error shown on the input wrapper.
                mInputWrapper.setError("");
            }
        });
        mEmailInputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_NEXT ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_GO ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (!StringUtils2.isBlankOrNull(mEmailInputEditText.getText().toString())) {
                        clickActionBtn();
                    }
                }
                // Returning false lets the IME continue its default handling.
                return false;
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the keyboard on the email field each time the fragment resumes.
        AppUtils.showKeyboard(mEmailInputEditText, false);
    }
}
