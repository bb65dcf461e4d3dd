/*
 * Shows a screen where the user confirms a known corporate mail address or types one, sends a
 * claim mail for it, and on success opens the verify-mail screen and closes itself. initData reads
 * the launch type and any stored user email into mCorpMail, and bindView then initView wire the
 * views. updateView then chooses between the editable input and the read-only address. The action
 * button sends either the stored address or a typed one that passes the email check, and the
 * result callback dismisses the progress dialog before showing an error or moving on.
 * onUserInfoReady can replace mCorpMail later and re-run updateView.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.EnterpriseService;
import unnamed.LogUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserInfo;

public class VirtualEnterpriseClaimCheckMailActivity extends SuperActivity implements View.OnClickListener, View.OnFocusChangeListener, TopBarView.OnButtonClickedListener, UserInfo.UserInfoCallback {
    private View mRootView = null;
    private TopBarView mTopbar = null;
    private EditText mCorpMailEdit = null;
    private Button mActionBtn = null;
    private TextWatcher mMailTextWatcher = null;
    private View mVerifyMailLayout = null;
    private TextView mVerifyMailText = null;
    private View mDividerView = null;
    private View mAdminWebsiteView = null;
    private View mClaimDescriptionLayout = null;

    /**
     * Address already known from user info; when it is non-blank it takes precedence over the edit
     * text, both for display and for sending. It stays null if no user info is available.
     */
    private String mCorpMail = null;
    private UserInfo mUserInfo = null;
    /**
     * Read from "extra_from_page_type"; the value 1 hides the claim description, and any other
     * value, including the default 0, shows it.
     */
    private int mFromPageType = 0;

    /**
     * The page type passed here travels as an intent extra and is read back in initData.
     */
    public static void launch(Context context, int fromPageType) {
        Intent intent = new Intent(context, VirtualEnterpriseClaimCheckMailActivity.class);
        intent.putExtra("extra_from_page_type", fromPageType);
        context.startActivity(intent);
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        final Intent intent = getIntent();
        if (null != intent) {
            mFromPageType = intent.getIntExtra("extra_from_page_type", 0);
        }

        // If no user info is returned, mCorpMail stays null and updateView falls back to asking
        // for manual entry.
        mUserInfo = AccountManager.getUserInfo(this);
        if (null != mUserInfo) {
            mCorpMail = mUserInfo.email;
        }

        // Created here so it already exists when initView attaches it to the edit text.
        mMailTextWatcher = new WeakActivityTextWatcher(this);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.virtual_corp_claim_check_mail_layout);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        mRootView = findViewById(R.id.layout_root_view);

        mActionBtn = (Button) findViewById(R.id.action_btn);
        mCorpMailEdit = (EditText) findViewById(R.id.et_corp_mail);
        mDividerView = findViewById(com.tencent.R.id.divider);

        mTopbar = (TopBarView) findViewById(R.id.topbar);
        mClaimDescriptionLayout = findViewById(R.id.claim_description_layout);

        mVerifyMailLayout = findViewById(R.id.verify_corp_mail_layout);
        mVerifyMailText = (TextView) findViewById(R.id.verify_corp_mail);
        mAdminWebsiteView = findViewById(R.id.admin_mgr_website);

        // The focus listener only recolours the divider under the input, in onFocusChange.
        mCorpMailEdit.setOnFocusChangeListener(this);
        mAdminWebsiteView.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        // touching outside the input hides the keyboard
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideSoftInput(v);
                // Returning false leaves the touch unconsumed, so other touch handling still runs
                // after the keyboard is hidden.
                return false;
            }
        });

        // Button id 1 is the back button; onTopBarViewButtonClicked finishes the activity for that
        // id.
        mTopbar.setButton(1, R.drawable.top_bar_back_normal, null);

        mActionBtn.setOnClickListener(this);
        mTopbar.setOnButtonClickedListener(this);
        mCorpMailEdit.addTextChangedListener(mMailTextWatcher);

        // Focus and keyboard are requested before updateView runs, which may then hide the input
        // if a stored address exists.
        focusEmailInput(true);

        updateView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows the read-only verified address when mCorpMail is non-blank, otherwise the input plus
     * its divider. It then recomputes the button state, because a newly set mCorpMail alone can
     * enable it.
     */
    private void updateView() {
        if (mFromPageType == 1) {
            mClaimDescriptionLayout.setVisibility(View.GONE);
        } else {
            mClaimDescriptionLayout.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isBlankOrNull(mCorpMail)) {
            mVerifyMailLayout.setVisibility(View.GONE);
            mCorpMailEdit.setVisibility(View.VISIBLE);
            mDividerView.setVisibility(View.VISIBLE);
        } else {
            mCorpMailEdit.setVisibility(View.GONE);
            mDividerView.setVisibility(View.GONE);
            mVerifyMailLayout.setVisibility(View.VISIBLE);
            mVerifyMailText.setText(mCorpMail);
        }
        refreshActionButton();
    }

    private void refreshActionButton() {
        final boolean enable = (mCorpMailEdit.getText().length() > 0 || (!StringUtils.isBlankOrNull(mCorpMail)));
        mActionBtn.setEnabled(enable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_btn:
                // The stored address is sent without a format check. A typed address must pass
                // isEmail, otherwise a toast is shown and nothing is sent.
                if (StringUtils.isBlankOrNull(mCorpMail)) {
                    if (!StringUtils.isEmail(mCorpMailEdit.getText().toString())) {
                        ToastUtil.showToast(R.string.email_format_error_tips, 0);
                        return;

                    } else {
                        fetchCorpMail(mCorpMailEdit.getText().toString());
                    }
                } else {
                    fetchCorpMail(mCorpMail);
                }
                break;

            case R.id.admin_mgr_website:
                CommonWebViewActivity.launchBasic(AppUtils.getString(R.string.virtual_corp_claim_web_page_title), AppUtils.getString(R.string.virtual_corp_claim_web_page_url));
                break;
        }
    }

    private void fetchCorpMail(final String corpMail) {
        LogUtil.debug("VirtualEnterpriseClaimCheckMailActivity.corefee", "getFetchCorpMail()", corpMail);

        // A blank address returns silently, and an offline device gets a toast without any request
        // being made.
        if (!StringUtils.isBlankOrNull(corpMail)) {
            if (!NetworkUtil.isNetworkConnected()) {
                ToastUtil.showToast(R.string.login_verify_fail_net_error, 0);

            } else {
                // The progress dialog is shown before the request and dismissed first in the
                // callback, so it is removed on both success and failure.
                DialogUtil.showProgress(this, AppUtils.getString(R.string.progressing));
                EnterpriseService.getInstance().sendClaimCorpMail(corpMail, new ICommonResultCallback() {
                    @Override
                    public void onResult(int errCode) {
                        LogUtil.debug("VirtualEnterpriseClaimCheckMailActivity.corefee", "getFetchCorpMail()->onResult:", errCode);

                        DialogUtil.dismissProgress3(VirtualEnterpriseClaimCheckMailActivity.this);

                        // Any nonzero errCode counts as failure: an error tip is shown and the
                        // user stays on this screen to retry.
                        if (errCode != 0) {
                            ToastUtil.showErrorTips(R.string.send_claim_mail_failed);
                            return;
                        }
                        openVerifyMailPage(corpMail);
                    }
                });
            }
        }
    }

    private void openVerifyMailPage(String mail) {
        VirtualEnterpriseClaimVerifyMailActivity.launch(this, mail);
        // Finishing after the launch means going back from the verify page does not return to this
        // screen.
        finish();
    }

    /**
     * A true value focuses the input and shows the keyboard; false only hides the keyboard.
     */
    private void focusEmailInput(boolean focus) {
        if (focus) {
            mCorpMailEdit.requestFocus();
            AppUtils.showKeyboardWithMode(mCorpMailEdit, 1, true);
        } else {
            AppUtils.hideSoftInput(mCorpMailEdit);
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View button, int buttonId) {
        // The keyboard is hidden for every top bar button before the id is dispatched.
        AppUtils.hideSoftInput(button);

        switch (buttonId) {
            case 1:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        LogUtil.verbose("VirtualEnterpriseClaimCheckMailActivity.corefee", "onFocusChange");

        if (view == mCorpMailEdit) {
            if (hasFocus) {
                // The divider is tinted while the input has focus and reverts to a fixed ARGB
                // colour when focus leaves.
                mDividerView.setBackgroundColor(getResources().getColor(R.color.input_backaground_blue_border));
            } else {
                mDividerView.setBackgroundColor(0xFF4D7199);
            }
        }
    }

    @Override
    public void onUserInfoReady(final User user, final UserInfo userInfo) {
        LogUtil.warn("VirtualEnterpriseClaimCheckMailActivity.corefee", "onUserInfoUpdate", userInfo);

        mUserInfo = userInfo;
        if (null != mUserInfo) {
            mCorpMail = mUserInfo.email;
        }

        updateView();
    }

    /**
     * Holds the activity only through a WeakReference, so this listener does not by itself keep
     * the activity reachable.
     */
    static class WeakActivityTextWatcher implements TextWatcher {
        private WeakReference<VirtualEnterpriseClaimCheckMailActivity> mActivityRef = null;

        public WeakActivityTextWatcher(VirtualEnterpriseClaimCheckMailActivity actvity) {
            mActivityRef = new WeakReference<>(actvity);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // If the activity has already been collected, the reference returns null and the text
            // change is ignored.
            final VirtualEnterpriseClaimCheckMailActivity activity = mActivityRef.get();
            if (null != activity) {
                activity.refreshActionButton();
            }
        }
    }
}
