/*
 * Asks for an organisation domain, sends it lowercased and trimmed to
 * LocalLoginEngine.searchLocalDomains, and calls notifyFinished when the search returns error code
 * 0. createView inflates and binds the layout, prefills the field from
 * ConfigFactory.getAgencyName, keeps the next button enabled only while the field has text, and
 * lets keyboard actions submit the same way the button does. onResume takes a pending config from
 * getConfig, fills in its orgDomain and submits it at once. The button stays disabled while each
 * search runs and is re-enabled in the search callback.
 */
package com.tencent.wework.login.controller;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputType;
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

import com.tencent.qmui.alpha.QMUIAlphaTextView;
import com.tencent.wework.common.views.ClearableTextInputEditText;
import com.tencent.wework.login.views.BigTitleView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ConfigFactory;
import unnamed.DialogUtil;
import unnamed.FiveStringBean;
import unnamed.LocalLoginEngine;
import unnamed.StringUtils2;
import unnamed.ToastUtil;

public class LoginOrgDomainFragment extends LoginSettingFragment {

    @BindView(R.id.big_title_view)
    BigTitleView mBigTitleView;

    @BindView(R.id.input_wrapper)
    TextInputLayout mTextInputLayout;

    @BindView(R.id.input_verifycode)
    ClearableTextInputEditText mInputEditText;

    @BindView(R.id.next_action)
    Button mActionBtn;

    @BindView(R.id.choose_server_setting)
    QMUIAlphaTextView mToggleToServerSetting;

    @OnClick(R.id.scan_input)
    void onScanInputClick() {
        // With no listener attached, the scan tap is silently ignored.
        if (listener != null) {
            listener.onScanRequest(1);
        }
    }

    @OnClick(R.id.choose_server_setting)
    void onToggleToServerSetting() {
        requestFragment(2);
    }

    @OnClick(R.id.next_action)
    void clickNextAction() {
        // When checkNetWorkConnected returns false, no search starts and the button state is left
        // as it was.
        if (checkNetWorkConnected(true)) {
            // Disabling first stops a second submission while a search is pending; the callback
            // re-enables the button whatever the result.
            setActionEnabled(false);
            showProgressDialog(AppUtils.getString(R.string.common_waiting));
            // The text is lowercased before it is trimmed, so " Example.Org " is searched as
            // "example.org".
            LocalLoginEngine.searchLocalDomains(mInputEditText.getText().toString().toLowerCase().trim(), new LocalLoginEngine.ResultCallback() {
                @Override
                public void onCallback(int errorCode, String errorMsg) {
                    setActionEnabled(true);
                    dismissProgress();
                    if (errorCode == 0) {
                        notifyFinished();
                    } else if (-1001 == errorCode) {
                        String msg = StringUtils2.isBlankOrNull(errorMsg) ?
                                getString(R.string.login_org_domain_common_error_tips) : errorMsg;
                        DialogUtil.showConfirmDialog(getActivity(), getString(R.string.reminder), msg, getString(R.string.common_ok), null);
                    } else {
                        ToastUtil.showMessage(errorMsg);
                    }
                }
            });
        }
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    protected View createView() {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.login_org_domain_layout, null);
        ButterKnife.bind(this, rootView);

        mBigTitleView.setMainTitle(getString(R.string.login_org_domain_title_from_no_rsa));
        mBigTitleView.setSubTitle(AppUtils.getString(R.string.login_org_domain_sub_title));

        mInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        mInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character, spaces included, enables the button; blankness is only checked on
                // the keyboard path.
                boolean hasContent = s != null && s.length() > 0;
                setActionEnabled(hasContent);
            }
        });
        // The watcher is added before this prefill, so setText runs afterTextChanged and enables
        // the button for a non-blank agency name; setSelection then puts the cursor at the end.
        String org = ConfigFactory.getAgencyName();
        if (!StringUtils2.isBlankOrNull(org)) {
            mInputEditText.setText(org);
            mInputEditText.setSelection(org.length());
        }
        mInputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Four IME actions and a hardware Enter key-down all submit, but only when
                // isBlankOrNull rejects nothing. Returning false leaves the event unconsumed, so
                // the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_NEXT ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_GO ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String input = mInputEditText.getText().toString();
                    if (!StringUtils2.isBlankOrNull(input)) {
                        clickNextAction();
                    }
                }
                return false;
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Apply a pending domain once, clear it and submit it right away
        if (getConfig() != null) {
            setInputText(getConfig().orgDomain);
            setConfig(null);
            // clickNextAction still checks the network. Because the config is already cleared, an
            // offline resume only fills in the domain and does not retry on the next resume.
            clickNextAction();
        }
    }

    public void setActionEnabled(boolean enabled) {
        mActionBtn.setEnabled(enabled);
    }

    /**
     * setText fires the text watcher, so non-empty text also enables the next button.
     */
    public void setInputText(String text) {
        mInputEditText.setText(text);
    }
}
