/*
 * Asks for the account whose password was forgotten and looks up its contact details on the
 * server. The button handler sends the typed account to loginForgetPasswordInfo and parses the
 * reply as ContactInfo. Contact type 1 or 2 requests an auth code directly and opens the
 * verify-code screen. A reply with no mobile and no e-mail opens the fail screen, and any other
 * reply opens the choose-type screen with the raw bytes. The action button is disabled while a
 * request runs, re-enabled when its callback returns, and otherwise enabled only while the input
 * is non-empty.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.wework.common.LightSuperActivity;
import com.tencent.wework.common.views.ClearableTextInputEditText;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ILoginForgetPasswordInfoCallback;
import com.tencent.wework.login.util.LoginModeUtil;
import com.tencent.wework.login.views.BigTitleView;

import unnamed.AppUtils;
import unnamed.ConfigFactory;
import unnamed.LocalLoginEngine;
import unnamed.ProtoMessages;
import unnamed.StringUtil3;
import unnamed.StringUtils2;
import unnamed.ViewUtil;

public class LoginForgetPasswordAccountActivity extends LightSuperActivity
        implements TopBarView.OnButtonClickedListener
{

    /**
     * Holds the account text as it was at submit time. The callbacks and trySendAuthCode read this
     * copy rather than the live input field.
     */
    String account;
    @BindView(com.zhengwu.wuhan.R.id.action_btn)
    Button mActionBtn;
    @BindView(com.zhengwu.wuhan.R.id.input_account)
    ClearableTextInputEditText mAccountInputEditText;
    @BindView(com.zhengwu.wuhan.R.id.input_wrapper)
    TextInputLayout mAccountInputWrapper;
    @BindView(com.zhengwu.wuhan.R.id.big_title_view)
    BigTitleView mBigTitleView;
    @BindView(com.zhengwu.wuhan.R.id.topbar)
    TopBarView mTopbar;
    /**
     * Extra key under which createIntent passes a prefilled account, which initView reads back.
     */
    public static String extraUserInputAccount = "extra_user_input_account";

    public LoginForgetPasswordAccountActivity()
    {
        account = "";
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater)
    {
        // The layout is set here directly, so no view is returned to the caller.
        setContentView(com.zhengwu.wuhan.R.layout.login_forget_password_account_layout);
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet)
    {
        super.initData(context, attributeSet);
    }

    @Override
    public void bindView()
    {
        super.bindView();
        ButterKnife.bind(this);
    }

    @Override
    public void initView()
    {
        super.initView();
        initTopBar();
        mBigTitleView.setMainTitle(AppUtils.getString(com.zhengwu.wuhan.R.string.login_forget_password_account));
        mBigTitleView.setSubTitle(AppUtils.getString(com.zhengwu.wuhan.R.string.login_forget_password_account_sub_title));
        mBigTitleView.setSubTitleMutiLine();
        // The hint is replaced only when the account mode reports support; otherwise the layout's
        // own hint stays.
        if (LoginModeUtil.getAccountMode().isSupport())
        {
            mAccountInputEditText.setHint(LoginModeUtil.getAccountMode().getNameHint());
        }
        mActionBtn.setOnClickListener(new android.view.View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                // If the network check fails, nothing is sent and the button keeps its state.
                if (checkNetWorkConnected(true))
                {
                    // Disabling first stops a second submit while the lookup is pending.
                    mActionBtn.setEnabled(false);
                    account = mAccountInputEditText.getText().toString();
                    LocalLoginEngine.loginForgetPasswordInfo(account, new ILoginForgetPasswordInfoCallback()
                    {

                        @Override
                        public void onResult(int errorCode, int state, int imgType, String errMsg, byte response[])
                        {
                            // A non-zero result code shows the server message errMsg as an error.
                            if (errorCode == 0)
                            {
                                // A successful call that carries no payload opens the fail screen,
                                // the same as a reply with no contact.
                                if (response != null)
                                {
                                    ProtoMessages.ContactInfo contactInfo = null;
                                    // A parse failure leaves contactInfo null. trySendAuthCode
                                    // then returns false and hasNoContact returns true, so a bad
                                    // payload ends on the fail screen.
                                    try
                                    {
                                        contactInfo = ProtoMessages.ContactInfo.parseFrom(response);
                                    }
                                    catch (Throwable throwable) { }
                                    // When an auth code request was started, that request's
                                    // callback re-enables the button, so this returns before the
                                    // final setEnabled.
                                    if (trySendAuthCode(contactInfo))
                                    {
                                        return;
                                    }
                                    if (hasNoContact(contactInfo))
                                    {
                                        // This return skips the final re-enable, so the button is
                                        // re-enabled here before leaving.
                                        Intent intent = LoginForgetPasswordFinishActivity.createIntent(LoginForgetPasswordAccountActivity.this, com.tencent.wework.login.controller.LoginForgetPasswordFinishActivity.EnterType.TYPE_FAIL);
                                        startActivity(intent);
                                        mActionBtn.setEnabled(true);
                                        return;
                                    }
                                    // If the userid is empty or cannot be read, the typed account
                                    // is used instead; for example, userid "" with typed account
                                    // "abc" passes "abc".
                                    String userid = "";
                                    try
                                    {
                                        userid = new String(contactInfo.userid);
                                    }
                                    catch (Throwable throwable) { }
                                    String userAccount = StringUtil3.isEmpty(userid) ? account : userid;
                                    // The raw reply bytes are forwarded so the choose-type screen
                                    // can parse the contact details itself.
                                    Intent intent = LoginForgetPasswordChooseTypeActivity.createIntentWithInfo(LoginForgetPasswordAccountActivity.this, userAccount, response);
                                    startActivity(intent);
                                } else
                                {
                                    Intent intent = LoginForgetPasswordFinishActivity.createIntent(LoginForgetPasswordAccountActivity.this, com.tencent.wework.login.controller.LoginForgetPasswordFinishActivity.EnterType.TYPE_FAIL);
                                    startActivity(intent);
                                }
                            } else
                            {
                                // A failed lookup keeps this screen open, and the button is
                                // re-enabled just below.
                                showError(com.zhengwu.wuhan.R.string.common_tips, errMsg);
                            }
                            mActionBtn.setEnabled(true);
                        }

                    });
                }
            }
        });
        mAccountInputEditText.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void afterTextChanged(Editable editable)
            {
                // The button is enabled exactly when the field holds at least one character, and a
                // null Editable counts as empty.
                if (editable != null && editable.length() > 0)
                {
                    mActionBtn.setEnabled(true);
                    return;
                } else
                {
                    mActionBtn.setEnabled(false);
                    return;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }
        });
        // Pressing Next submits only while the button is enabled, and returning false keeps the
        // default editor handling.
        mAccountInputEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mAccountInputEditText.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener()
        {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
            {
                if (actionId == EditorInfo.IME_ACTION_NEXT && ViewUtil.isViewEnabled(mActionBtn))
                {
                    mActionBtn.performClick();
                }
                return false;
            }

        });
        // The watcher is attached above before this prefill, so setting the text also enables the
        // action button; the cursor is then moved to the end of the text.
        String inputAccount = getIntent().getStringExtra(extraUserInputAccount);
        if (!StringUtils2.isBlankOrNull(inputAccount))
        {
            mAccountInputEditText.setText(inputAccount);
            mAccountInputEditText.setSelection(inputAccount.length());
        }
    }

    private void initTopBar()
    {
        // Button id 1 is the back button handled in onTopBarViewButtonClicked.
        mTopbar.setButton(1, com.zhengwu.wuhan.R.drawable.top_bar_back_blue, null);
        mTopbar.getButton(1).setBackgroundResource(0);
        mTopbar.setBackgroundColor(getResources().getColor(com.tencent.R.color.white));
        mTopbar.setOnButtonClickedListener(this);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int listItemId)
    {
        // The keyboard is hidden for any top-bar button before the id is checked.
        AppUtils.hideSoftInput(view);
        if (listItemId == 1)
        {
            finish();
        }
    }

    @Override
    public boolean isLoginActivity()
    {
        return true;
    }

    /**
     * Pairs with the prefill in initView; a null or blank account leaves the field empty.
     */
    public static Intent createIntent(Context context, String userInputAccount)
    {
        Intent intent = new Intent(context, LoginForgetPasswordAccountActivity.class);
        intent.putExtra(extraUserInputAccount, userInputAccount);
        return intent;
    }

    /**
     * Returns true only for contact types 1 and 2, after starting a request, so the caller stops
     * there. It returns false for null info or any other type, which leaves the caller to route
     * the reply. The send type equals the contact type: type 2 gives 2 and type 1 gives 1.
     */
    private boolean trySendAuthCode(ProtoMessages.ContactInfo contactInfo)
    {
        boolean started = false;
        if (contactInfo == null)
        {
            return started;
        }
        int contactType = contactInfo.type;
        if (contactType == 1 || contactType == 2)
        {
            final String internationalCode = new String(contactInfo.internationCode);
            new String(contactInfo.mobile);
            new String(contactInfo.email);
            final int sendType;
            if (contactType == 2)
            {
                sendType = 2;
            } else
            {
                sendType = 1;
            }
            // Disabled again here because the caller skips its final re-enable whenever this
            // method returns true.
            mActionBtn.setEnabled(false);
            final String userid = new String(contactInfo.userid);
            // The account typed by the user is sent as both mobile and e-mail
            LocalLoginEngine.loginForgetPasswordGetAuthCode(sendType, internationalCode, account, account, userid, ConfigFactory.getPlatformInfo(), new ICommonLoginCallback()
            {

                @Override
                public void onLogin(int errCode, int hintType, int minutesCount, String errorMsg)
                {
                    if (errCode == 0)
                    {
                        // The verify screen receives the payload's userid, the send type and the
                        // international code, with the typed account in both the mobile and e-mail
                        // slots.
                        Intent intent = LoginForgetPasswordVerifyCodeActivity.createIntent(LoginForgetPasswordAccountActivity.this, userid, sendType, internationalCode, account, account);
                        startActivity(intent);
                    } else
                    {
                        // A blank server message is replaced by the generic failure text.
                        showError(com.zhengwu.wuhan.R.string.common_tips, StringUtils2.isBlankOrNull(errorMsg) ? getString(com.zhengwu.wuhan.R.string.common_operate_fail) : errorMsg);
                    }
                    mActionBtn.setEnabled(true);
                }

            });
            started = true;
        }
        return started;
    }

    /**
     * Returns true for null info and for info whose mobile and e-mail are both blank. Either one
     * being non-blank counts as a contact.
     */
    private boolean hasNoContact(ProtoMessages.ContactInfo contactInfo)
    {
        boolean noContact = true;
        if (contactInfo != null)
        {
            String mobile = new String(contactInfo.mobile);
            String email = new String(contactInfo.email);
            if (!StringUtils2.isBlankOrNull(mobile) || !StringUtils2.isBlankOrNull(email))
            {
                noContact = false;
            }
        }
        return noContact;
    }
}
