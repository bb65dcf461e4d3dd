/*
 * Collects a mailbox password and verifies it by one of three routes. If a parsed mail_config
 * argument is present, MailService authenticates with those server settings. Otherwise type 5
 * checks the password through the department service, with an optional image code. Type 6 logs in
 * through the Wtlogin helper, which can ask for an image code or an SMS code before
 * authMailAccount binds the mailbox. The image-code, SMS-code and second-password dialogs are each
 * built once and reused, and whether a dialog is showing decides whether its text is read on the
 * next attempt. Results and loading indicators go through the hosting MailVerifyActivity.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.VerifyInputView;
import com.tencent.wework.foundation.callback.ChangeEmailVerifyCodeCallback;
import com.tencent.wework.foundation.callback.MailAuthCallback;
import com.tencent.wework.foundation.callback.VerifyBizmailCodePasswordCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.MailConfig;
import com.zhengwu.wuhan.R;

import oicq.wlogin_sdk.devicelock.DevlockInfo;
import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.request.WtloginListener;
import oicq.wlogin_sdk.tools.ErrMsg;

import unnamed.AccountManager;
import unnamed.BaseDialog;
import unnamed.CommonCallbacks;
import unnamed.DialogUtil;
import unnamed.ImageUtils;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.MailUtil;
import unnamed.ToastUtil;
import unnamed.UserInfo;

/**
 * Screen state lives in these fields and is shared between the dialogs and the asynchronous
 * service callbacks, all of which report back into this one instance.
 */
public class MailPasswordInputFragment extends SuperFragment implements TopBarView.OnButtonClickedListener {
    /**
     * Starts at -1 and is replaced by the "func" argument. getInt gives 0 when the key is missing,
     * and a null arguments bundle leaves -1, so both cases fail the positive check in
     * onCreateView. 1 or 2 take the address from the "mail_addr" argument, and 3 uses the current
     * user's own email.
     */
    private int mFunc = -1;

    private TopBarView mTopBarView;

    /**
     * Defaults to 5 and becomes 6 only when MailUtil.isQqMailAddress accepts the address.
     * verifyInput uses it to pick the route, and it also selects hint and title strings and what
     * tapping the code image does.
     */
    private int mType = 5;

    /**
     * Content view of mDialog, inflated once together with it; verifyInput and the listeners look
     * up the code field and confirm button inside it.
     */
    private View mImgDialogView;

    /**
     * Stays null unless the "mail_config" bytes parse. When set, verifyInput sends every attempt
     * to authWithMailConfig, whatever mType is.
     */
    private MailConfig.MailConfigInfo mMailConfig = null;

    /**
     * Content of mSecondPwdDialog; authMailAccount reads the password field from it only while
     * that dialog is showing.
     */
    private View mSecondPwdView;

    /**
     * Image-code dialog, created on the first showVerifyImageDialog call and reused afterwards.
     */
    private BaseDialog mDialog;

    /**
     * Second-password dialog, created lazily by showSecondPwdDialog.
     */
    private BaseDialog mSecondPwdDialog;

    /**
     * One signature object passed to every Wtlogin helper call here (password, picture, SMS), so
     * successive steps of a login all receive the same instance.
     */
    private WUserSigInfo mUserSigInfo = new WUserSigInfo();

    /**
     * Resend delay for the SMS dialog. It is copied from DevlockInfo.TimeLimit or from
     * OnRefreshSMSData, and applied only when the dialog opens without the error flag.
     */
    private int mTimeLimit;

    /**
     * SMS-code dialog hosting mVerifyInputView, created lazily by showSmsCodeDialog.
     */
    private BaseDialog mSmsCodeDialog;

    /**
     * Input view inside mSmsCodeDialog. Its listener sends code requests and submissions to the
     * Wtlogin helper.
     */
    private VerifyInputView mVerifyInputView;

    /**
     * Reads the arguments, then either finishes immediately or builds the UI. mType must be
     * settled before initUI because initUI picks strings from it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.mail_verify_layout, null);
        // Each argument read is guarded on its own, so a missing bundle or key leaves the field
        // defaults in place instead of crashing.
        try {
            mFunc = getArguments().getInt("func");
        } catch (Throwable ignored) {
        }
        try {
            mMailConfig = MailConfig.MailConfigInfo
                    .parseFrom(getArguments().getByteArray("mail_config"));
        } catch (Throwable ignored) {
        }

        // For example, no "func" key gives 0 and no bundle leaves -1; both finish the fragment,
        // skip initUI, and return the uninflated-listener root view.
        if (mFunc <= 0) {
            finish();
        } else {
            // Runs only for a valid mFunc, because getMailAddress depends on mFunc to know where
            // the address comes from.
            if (MailUtil.isQqMailAddress(getMailAddress())) {
                mType = 6;
            }

            initUI();
        }

        return mRootView;
    }

    /**
     * Wires the top bar, the title texts and the password field. The confirm button stays enabled
     * only while the field is non-empty, and it leads to verifyInput.
     */
    private void initUI() {
        mTopBarView = (TopBarView) mRootView.findViewById(R.id.top_bar_view);
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, R.string.mail_title);
        mTopBarView.setOnButtonClickedListener(this);

        // Func 1 or 2 shows only a title. Func 3 also shows the user's own email: first from the
        // UserInfo returned now, then again when the callback delivers fresher data.
        if (mFunc == 1 || mFunc == 2) {
            ((TextView) mRootView.findViewById(R.id.textView1))
                    .setText(mType == 6 ? R.string.mail_passwd_title_1qq : R.string.mail_passwd_title_1);
            ((TextView) mRootView.findViewById(com.tencent.R.id.textView2)).setText(" ");
        } else if (mFunc == 3) {
            ((TextView) mRootView.findViewById(R.id.textView1))
                    .setText(mType == 6 ? R.string.mail_passwd_title_2qq : R.string.mail_passwd_title_2);
            final TextView emailView = (TextView) mRootView.findViewById(com.tencent.R.id.textView2);
            final UserInfo userInfo = AccountManager.getUserInfo(new UserInfo.UserInfoCallback() {
                @Override
                public void onUserInfoReady(User user, UserInfo info) {
                    emailView.setText(info.email);
                }
            });
            // Fills the view at once from whatever getUserInfo returns synchronously; the callback
            // above may overwrite it later.
            emailView.setText(userInfo.email);
        }
        ((TextView) mRootView.findViewById(R.id.textView3)).setText(" ");

        final TextView confirmButton = (TextView) mRootView.findViewById(R.id.button1);
        confirmButton.setText(R.string.common_ok);
        final EditText passwordInput = (EditText) mRootView.findViewById(R.id.editText1);
        passwordInput.setHint(mType == 6 ? R.string.mail_passwd_input_hint_qq : R.string.mail_passwd_input_hint);
        // Class text plus the password variation masks the typed characters.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on every edit, so clearing the field disables confirm again.
                confirmButton.setEnabled(passwordInput.getText() != null && passwordInput.getText().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the initial state to match the field, which is normally empty, so confirm starts
        // disabled.
        confirmButton.setEnabled(passwordInput.getText() != null && passwordInput.getText().length() > 0);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyInput();
            }
        });
        AppUtils.showKeyboardOnFocus(passwordInput);
        LogUtil.d("mail_pass", "init", mFunc);
    }

    /**
     * Delegates to the host activity. Any exception, such as a host of another type or a detached
     * fragment, is swallowed so callbacks arriving late do not crash.
     */
    private void hideLoadingDialog() {
        try {
            ((MailVerifyActivity) getActivity()).hideLoadingDialog();
        } catch (Exception ex) {
        }
    }

    /**
     * Same delegation as hideLoadingDialog. Every verification path calls this before its
     * asynchronous request and hides it in the callback.
     */
    private void showLoadingDialog() {
        try {
            ((MailVerifyActivity) getActivity()).showLoadingDialog();
        } catch (Exception ex) {
        }
    }

    /**
     * Only button type 1, the back button set in initUI, is handled; other types are ignored.
     */
    @Override
    public void onTopBarViewButtonClicked(View topBarView, int buttonType) {
        switch (buttonType) {
            case 1:
                onBackClick();
                break;
        }
    }

    private void dismissImgDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Shows or refreshes the image-code dialog. image replaces the picture when non-null. err 100
     * marks the previous code as wrong, and any other value shows a neutral state. Confirm
     * re-enters verifyInput, which reads this dialog's code because it is showing.
     */
    private void showVerifyImageDialog(Bitmap image, int err) {
        LogUtil.d("mail_pass", "showVerifyInputDialog", mFunc, err, mDialog, image);
        // Built only once. Later calls reuse the same view and listeners and only refresh the
        // picture, the input and the message.
        if (mDialog == null) {
            mDialog = new BaseDialog(getActivity());
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(true);

            mImgDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.verify_img_dialog_layout, null);
            final int dialogWidth = AppUtils.getDimensionPixelSize2(R.dimen.common_dialog_width);
            mDialog.setContentView(mImgDialogView, new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            mImgDialogView.findViewById(com.tencent.R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mImgDialogView.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    verifyInput();
                }
            });
            // Tapping the picture asks for a new one. Type 6 calls RefreshPictureData, whose reply
            // arrives in the OnRefreshPictureData listener set by verifyWithPassword. Type 5 calls
            // changeVerifyCode.
            mImgDialogView.findViewById(R.id.verify_code_img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mType == 6) {
                        Application.getInstance().GetWtloginHelper().RefreshPictureData(getMailAddress(), mUserSigInfo);
                    } else if (mType == 5) {
                        changeVerifyCode();
                    }
                }
            });
        } else {
            if (mDialog.isShowing()) {
                LogUtil.d("mail_pass", "showVerifyInputDialog isShowing", mFunc, err);
            } else {
                mDialog.dismiss();
            }
        }

        // A null bitmap, for example from a failed decode, keeps whatever picture was shown
        // before.
        if (image != null) {
            ((ImageView) mImgDialogView.findViewById(R.id.verify_code_img)).setImageBitmap(image);
        }
        final EditText codeInput = (EditText) mImgDialogView.findViewById(R.id.verify_input_code);
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // As soon as something is typed, the error message is hidden and the line goes
                // back to its normal colour, clearing the err 100 state.
                mImgDialogView.findViewById(R.id.confirm_btn).setEnabled(codeInput.getText() != null && codeInput.getText().length() > 0);
                if (codeInput.getText() != null && codeInput.getText().length() > 0) {
                    mImgDialogView.findViewById(R.id.verify_get_code).setVisibility(View.GONE);
                    mImgDialogView.findViewById(R.id.line).setBackgroundColor(AppUtils.getColor(R.color.mail_info_input_line));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Clearing the field makes each retry start empty. The explicit enable check below then
        // leaves confirm disabled.
        codeInput.setText("");
        mImgDialogView.findViewById(R.id.confirm_btn).setEnabled(codeInput.getText() != null && codeInput.getText().length() > 0);
        final TextView textView = (TextView) mImgDialogView.findViewById(R.id.verify_get_code);
        // For example, when verifyBizmailPassword gets errorCode 100 with picture bytes, this
        // branch shows the wrong-code text in the error colour. err 0 hides the text and uses the
        // normal line colour.
        if (err == 100) {
            textView.setText(R.string.login_verify_fail_code_error);
            textView.setEnabled(false);
            textView.setVisibility(View.VISIBLE);
            mImgDialogView.findViewById(R.id.line).setBackgroundColor(AppUtils.getColor(R.color.mail_info_code_err));
        } else {
            textView.setText(R.string.mail_info_change_code);
            textView.setEnabled(true);
            textView.setVisibility(View.GONE);
            mImgDialogView.findViewById(R.id.line).setBackgroundColor(AppUtils.getColor(R.color.mail_info_input_line));
        }

        // A failure from show is logged and not rethrown. The keyboard is requested in both
        // branches, so a reused dialog regains focus.
        try {
            if (!mDialog.isShowing()) {
                mDialog.show();
                AppUtils.showKeyboardOnFocus(codeInput);
            } else {
                AppUtils.showKeyboardOnFocus(codeInput);
            }
        } catch (Exception e) {
            LogUtil.w("mail_pass", e.getMessage());
        }
    }

    private void dismissSmsCodeDialog() {
        if (mSmsCodeDialog != null) {
            mSmsCodeDialog.dismiss();
        }
    }

    /**
     * Shows or refreshes the SMS-code dialog. err 100 shows the wrong-code message. Any other
     * value clears the message and starts the resend countdown from mTimeLimit.
     */
    private void showSmsCodeDialog(int err) {
        if (mSmsCodeDialog == null) {
            mSmsCodeDialog = new BaseDialog(getActivity());
            mSmsCodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mSmsCodeDialog.setCanceledOnTouchOutside(false);
            mSmsCodeDialog.setCancelable(true);
            mSmsCodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mSmsCodeDialog.setCanceledOnTouchOutside(false);
            mSmsCodeDialog.setCancelable(true);
            // The dialog's whole content is this VerifyInputView, sized to the common dialog width
            // like the other dialogs.
            mVerifyInputView = new VerifyInputView(getActivity());
            mVerifyInputView.setTitle(AppUtils.getString(R.string.login_mobile_verify));
            final int dialogWidth = AppUtils.getDimensionPixelSize2(R.dimen.common_dialog_width);
            mSmsCodeDialog.setContentView(mVerifyInputView, new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            mVerifyInputView.setVerifyLisener(new VerifyInputView.VerifyListener() {
                // Asking for another code calls RefreshSMSData on the shared signature. The answer
                // arrives in OnRefreshSMSData, which reopens this dialog with err 0.
                @Override
                public boolean onRequestCode(VerifyInputView verifyInputView) {
                    Application.getInstance().GetWtloginHelper().RefreshSMSData(getMailAddress(), 10L, mUserSigInfo);
                    return true;
                }

                // With isFinish the dialog just closes. Otherwise the typed code goes to
                // CheckSMSAndGetSt, and OnCheckSMSAndGetSt either continues to authMailAccount or
                // reopens the dialog with err 100.
                @Override
                public void onSubmit(VerifyInputView verifyInputView, String code, boolean isFinish) {
                    if (isFinish) {
                        dismissSmsCodeDialog();
                    } else {
                        AppUtils.hideSoftInput(mVerifyInputView);
                        showLoadingDialog();
                        // getBytes uses the platform default charset to encode the typed code.
                        Application.getInstance().GetWtloginHelper().CheckSMSAndGetSt(getMailAddress(), code.getBytes(), mUserSigInfo);
                    }
                }
            });
        } else {
            if (mSmsCodeDialog.isShowing()) {
                LogUtil.d("mail_pass", "showSmsCodeInputDialog isShowing", mFunc, err);
            } else {
                mSmsCodeDialog.dismiss();
            }
        }

        // Each show restarts the countdown and empties the input, so a reopened dialog never
        // carries an old code.
        mVerifyInputView.resetCountdown();
        mVerifyInputView.setInputText("");
        // For example, OnCheckSMSAndGetSt with a non-zero err passes 100 and lands here.
        // OnRefreshSMSData passes 0 and the resend timer is set instead.
        if (err == 100) {
            mVerifyInputView.setMessage(AppUtils.getString(R.string.login_verify_fail_code_error), true);
        } else {
            mVerifyInputView.setMessage("", false);
            mVerifyInputView.setResendTime(mTimeLimit);
        }

        try {
            if (!mSmsCodeDialog.isShowing()) {
                mSmsCodeDialog.show();
            }
        } catch (Exception e) {
            LogUtil.w("mail_pass", e.getMessage());
        }
    }

    private void dismissSecondPwdDialog() {
        if (mSecondPwdDialog != null) {
            mSecondPwdDialog.dismiss();
        }
    }

    /**
     * Shows the second-password dialog for userAccount. err 100 reveals the verify_msg text.
     * Confirm calls authMailAccount, which reads this dialog's password field because the dialog
     * is showing.
     */
    private void showSecondPwdDialog(final String userAccount, int err) {
        LogUtil.d("mail_pass", "showSecondPasswdInputDialog");
        if (mSecondPwdDialog == null) {
            mSecondPwdDialog = new BaseDialog(getActivity());
            mSecondPwdDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mSecondPwdDialog.setCanceledOnTouchOutside(false);
            mSecondPwdDialog.setCancelable(true);

            mSecondPwdView = LayoutInflater.from(getActivity()).inflate(R.layout.pwd_input_dialog_layout, null);
            final int dialogWidth = AppUtils.getDimensionPixelSize2(R.dimen.common_dialog_width);
            mSecondPwdDialog.setContentView(mSecondPwdView, new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            mSecondPwdView.findViewById(com.tencent.R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSecondPwdDialog.dismiss();
                }
            });
            // The confirm listener is built only together with the dialog, so it keeps the
            // userAccount passed on the first call.
            mSecondPwdView.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    authMailAccount(userAccount);
                }
            });
        } else {
            if (mSecondPwdDialog.isShowing()) {
                LogUtil.d("mail_pass", "showSecondPasswdInputDialog isShowing", mFunc);
            } else {
                mSecondPwdDialog.dismiss();
            }
        }

        // Any typed text enables confirm and hides the error message shown for err 100.
        final EditText pwdInput = (EditText) mSecondPwdView.findViewById(R.id.verify_input_code);
        pwdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mSecondPwdView.findViewById(R.id.confirm_btn).setEnabled(pwdInput.getText() != null && pwdInput.getText().length() > 0);
                if (pwdInput.getText() != null && pwdInput.getText().length() > 0) {
                    mSecondPwdView.findViewById(R.id.verify_msg).setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Cleared on each show so a retry starts empty; confirm is then disabled until something
        // is typed.
        pwdInput.setText("");
        mSecondPwdView.findViewById(R.id.confirm_btn).setEnabled(pwdInput.getText() != null && pwdInput.getText().length() > 0);
        final TextView textView = (TextView) mSecondPwdView.findViewById(R.id.verify_msg);
        if (err == 100) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }

        // A failure from show is logged, as in the other dialogs.
        try {
            if (!mSecondPwdDialog.isShowing()) {
                mSecondPwdDialog.show();
                AppUtils.showKeyboardOnFocus(pwdInput);
            } else {
                AppUtils.showKeyboardOnFocus(pwdInput);
            }
        } catch (Exception e) {
            LogUtil.w("mail_pass", e.getMessage());
        }
    }

    /**
     * Binds the mailbox for a Wtlogin-verified account. It builds type 6 settings from the default
     * protocol info, asks MailUtil.isDifferentEmail, and passes that answer (code 1 means true) to
     * Auth. The Auth result decides whether the second-password fragment opens, the activity is
     * notified, or an error is shown.
     */
    private void authMailAccount(final String userAccount) {
        // The image and SMS steps are over once this is reached, so their dialogs are closed
        // first.
        dismissImgDialog();
        dismissSmsCodeDialog();

        // The password is only taken from the second-password dialog while it is showing;
        // otherwise an empty string is sent.
        String pwd = "";
        if (mSecondPwdDialog != null && mSecondPwdDialog.isShowing()) {
            final EditText editText = (EditText) mSecondPwdView.findViewById(R.id.verify_input_code);
            pwd = editText.getText().toString();
        }

        final MailConfig.MailConfigInfo mailConfigInfo = Application.getInstance().
                GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetDefaultProtocolInfo(userAccount);
        // Overrides the defaults so the account name serves as both login user and address.
        mailConfigInfo.type = 6;
        mailConfigInfo.user = userAccount;
        mailConfigInfo.emailAddress = userAccount;
        mailConfigInfo.pwd = pwd;

        // The loading indicator shown here is hidden in the Auth callback. The earlier one from
        // verifyWithPassword is still up on the paths that reach this method.
        showLoadingDialog();
        MailUtil.isDifferentEmail(userAccount, new CommonCallbacks.CommonCallback() {
            @Override
            public void onResult(final int code, int arg1, int arg2, String arg3, Object arg4) {
                Application.getInstance().GetProfileManager().GetCurrentProfile()
                        .getServiceManager().GetMailService().Auth(MessageNano.toByteArray(mailConfigInfo), code == 1, new MailAuthCallback() {
                    @Override
                    public void onResult(int errorCode) {
                        hideLoadingDialog();
                        // For example, errorCode 2 or 100 pushes MailPassword2InputFragment into
                        // fragment_container. It gets a copy of this fragment's arguments plus
                        // "mail_account".
                        if(errorCode == 100 || errorCode == 2) {
                            SuperFragment fragment = new MailPassword2InputFragment();
                            // Copying the arguments keeps "func" and "mail_addr" available to the
                            // next fragment.
                            Bundle bundle = new Bundle(getArguments());
                            bundle.putString("mail_account", userAccount);
                            fragment.setTabIndex(R.layout.fragment_container);
                            fragment.setArguments(bundle);
                            addFragment(fragment, R.id.fragment_container);
                        } else {
                            // Success reports mode 0 to the activity, with the isDifferentEmail
                            // answer as the third argument. getActivity is checked because the
                            // callback can arrive after detachment.
                            if (errorCode == 0) {
                                dismissSecondPwdDialog();
                                if (getActivity() != null) {
                                    ((MailVerifyActivity) getActivity()).onMailVerified(getMailAddress(), 0, code == 1 ? true : false);
                                }
                            } else if (errorCode == 2) {
                                showSecondPwdDialog(userAccount, 100);
                            } else {
                                // Any other code is shown as a network error and the
                                // second-password dialog is closed.
                                ToastUtil.showToast(R.string.mail_net_error_tip, 1);
                                dismissSecondPwdDialog();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Recomputed on every call, not cached. Func 1 or 2 reads "mail_addr", func 3 reads the
     * current user's email, and any other value returns the empty string.
     */
    private String getMailAddress() {
        String mailAddress = "";
        if (mFunc == 1 || mFunc == 2) {
            mailAddress = getArguments().getString("mail_addr");
        } else if (mFunc == 3) {
            // Passing a null callback takes only the synchronous result.
            final UserInfo userInfo = AccountManager.getUserInfo(null);
            mailAddress = userInfo.email;
        }

        return mailAddress;
    }

    /**
     * Type 5 image refresh. It sends the address and the current password text to
     * ChangeEmailVerifyCode, then shows the returned picture bytes in the image dialog.
     */
    private void changeVerifyCode() {
        final String mailAddress = getMailAddress();
        LogUtil.d("mail_pass", "changeCode", mFunc, mailAddress);
        // The main password field is read here, not the code field of the dialog.
        final EditText editText = (EditText) mRootView.findViewById(R.id.editText1);

        Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetDepartmentService().ChangeEmailVerifyCode(mailAddress, editText.getText().toString(),
                new ChangeEmailVerifyCodeCallback() {
                    @Override
                    public void onResult(int errorCode, byte[] bytes) {
                        LogUtil.d("mail_pass", "changeCode onResult", mFunc, errorCode);
                        // Empty bytes and an undecodable picture both end in the same change-code
                        // error toast.
                        if (bytes != null && bytes.length > 0) {
                            final Bitmap bitmap = ImageUtils.decodeSampledBitmap(bytes, 290.0F, null);
                            if (bitmap == null) {
                                ToastUtil.showToast(R.string.mail_info_change_code_err, 1);
                            } else {
                                // The service errorCode is passed through as err, so a result of
                                // 100 also shows the wrong-code message.
                                showVerifyImageDialog(bitmap, errorCode);
                            }
                        } else {
                            ToastUtil.showToast(R.string.mail_info_change_code_err, 1);
                        }
                    }
                });
    }

    /**
     * Entry point for the confirm buttons of the main screen and the image dialog. It requires a
     * network connection, collects the password and any visible image code, and dispatches to one
     * of three verification methods.
     */
    private void verifyInput() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(R.string.mail_net_error_tip, 1);
        } else {
            final String mailAddress = getMailAddress();

            final EditText editText1 = (EditText) mRootView.findViewById(R.id.editText1);

            // The image code is only read while the image dialog is showing; otherwise the empty
            // string tells the type 6 path to use the plain password call.
            String code = "";
            if (mDialog != null && mDialog.isShowing()) {
                final EditText editText2 = (EditText) mImgDialogView.findViewById(R.id.verify_input_code);
                code = editText2.getText().toString();
            }
            LogUtil.log(Log.INFO, "mail_pass", "verify, mFunc: " + mFunc + ", mailaddr: " + mailAddress + ", code: " + code);
            // A parsed mail_config takes priority over mType. Type 5 and type 6 are the only other
            // routes; any other mType does nothing.
            if (mMailConfig != null) {
                authWithMailConfig(editText1.getText().toString());
            } else if (mType == 5) {
                verifyBizmailPassword(mailAddress, editText1.getText().toString(), code);
            } else if (mType == 6) {
                verifyWithPassword(mailAddress, editText1.getText().toString(), code);
            }
        }
    }

    /**
     * Authenticates with the server settings passed in mail_config. With no receive host it skips
     * the attempt and opens MailConfigActivity for editing. Otherwise it authenticates, and on
     * failure shows a dialog or reopens the config screen with a tip.
     */
    private void authWithMailConfig(final String pwd) {
        // For example, an empty recvHost opens MailConfigActivity with request code 2 and this
        // fragment's arguments, and no Auth request is sent.
        if (TextUtils.isEmpty(mMailConfig.recvHost)) {
            Intent intent = MailConfigActivity.buildDefaultProtocolIntent(getActivity(), getMailAddress(), pwd);
            intent.putExtras(getArguments());
            getActivity().startActivityForResult(intent, 2);
        } else {
            // The typed password is stored in the shared mMailConfig object, so later attempts
            // reuse this same instance.
            mMailConfig.pwd = pwd;
            showLoadingDialog();
            MailService.getService().Auth(MessageNano.toByteArray(mMailConfig), true, new MailAuthCallback() {
                @Override
                public void onResult(int errorCode) {
                    LogUtil.v("mail_pass", "onResult 请求回调 errorCode: " + errorCode);
                    hideLoadingDialog();
                    // The loading indicator is hidden first, then nothing else is done if the
                    // fragment has lost its activity.
                    if (getActivity() == null) {
                        return;
                    }
                    // Success reports mode 2 with the different-email flag fixed to true.
                    if (errorCode == 0) {
                        ((MailVerifyActivity) getActivity()).onMailVerified(getMailAddress(), 2, true);
                    } else {
                        // Codes 101 and 103 each show an explanatory dialog and stay on this
                        // screen.
                        if (errorCode == 101) {
                            String tip_too_many = AppUtils.getString(R.string.mail_error_dialog_tip_too_many);
                            DialogUtil.showSimpleDialog(getActivity(), AppUtils.getString(R.string.mail_error_dialog_title), tip_too_many, getString(R.string.common_ok), null);
                        } else if (errorCode == 103) {
                            // Uses the second dialog title, unlike the 101 case.
                            String tip_ssl_old = AppUtils.getString(R.string.mail_error_dialog_tip_ssl_old);
                            DialogUtil.showSimpleDialog(getActivity(), AppUtils.getString(R.string.mail_error_dialog_title2), tip_ssl_old, getString(R.string.common_ok), null);
                        } else {
                            // For example, errorCode 2 with type 3 picks the pop tip, and
                            // errorCode 7 keeps the generic tip. Only code 2 looks at the protocol
                            // type, and types other than 1, 3 and 4 keep the generic tip too.
                            int tipId = R.string.mail_error_dialog_tip_other;
                            if (errorCode == 2) {
                                if (mMailConfig.type == 1) {
                                    tipId = R.string.mail_error_dialog_tip_imap;
                                } else if (mMailConfig.type == 3) {
                                    tipId = R.string.mail_error_dialog_tip_pop;
                                } else if (mMailConfig.type == 4) {
                                    tipId = R.string.mail_error_dialog_tip_as;
                                }
                            }

                            // Every other failure sends the user to MailConfigActivity with the
                            // typed password, then shows the chosen tip as a toast.
                            Intent intent = MailConfigActivity.buildDefaultProtocolIntent(getActivity(), getMailAddress(), pwd);
                            intent.putExtras(getArguments());
                            getActivity().startActivityForResult(intent, 2);
                            ToastUtil.showToast(tipId, 0);
                        }
                    }
                }
            });
        }
    }

    /**
     * Type 6 verification. It registers a listener on the shared Wtlogin helper, then sends either
     * the image code or the password. The callbacks chain further steps (picture, SMS, refresh)
     * until success, which hands over to authMailAccount.
     */
    private void verifyWithPassword(final String mailAddress, String password, final String verifyCode) {
        showLoadingDialog();

        final WtloginListener verifyListener = new WtloginListener() {
            // Reply to GetStWithPasswd. err 0 continues to authMailAccount and leaves the loading
            // indicator up for it. err 2 shows the image dialog. err 160 starts the SMS step. Any
            // other err shows a password error and closes both code dialogs.
            @Override
            public void OnGetStWithPasswd(final String username, long account, int userAct, long newSigInfo, final String token, WUserSigInfo userSigInfo, int err, ErrMsg errorMsg) {
                LogUtil.d("mail_pass", "OnGetStWithPasswd", err, errorMsg);
                switch (err) {
                    case 0:
                        authMailAccount(username);
                        break;
                    // The picture is fetched from the helper by username. err 0 opens the dialog
                    // without the wrong-code message. With no picture, the helper's message is
                    // preferred over the generic network toast.
                    case 2: {
                        hideLoadingDialog();
                        byte[] pictureData = Application.getInstance().GetWtloginHelper().GetPictureData(username);
                        if (pictureData != null && pictureData.length > 0) {
                            final Bitmap bitmap = ImageUtils.decodeSampledBitmap(pictureData, 290.0F, null);
                            showVerifyImageDialog(bitmap, 0);
                        } else {
                            if (errorMsg != null && !TextUtils.isEmpty(errorMsg.getMessage())) {
                                ToastUtil.showTextToast(errorMsg.getMessage(), 1);
                            } else {
                                ToastUtil.showToast(R.string.mail_net_error_tip, 1);
                            }
                        }
                        break;
                    }
                    // The image dialog is closed, and the SMS step starts from DevLockInfo. A null
                    // info only hides the loading indicator, with no message.
                    case 160:
                        dismissImgDialog();
                        DevlockInfo devlockInfo = Application.getInstance().GetWtloginHelper().GetDevLockInfo(username);
                        if (devlockInfo == null) {
                            hideLoadingDialog();
                        } else {
                            LogUtil.d("mail_pass", "DevlockInfo countrycode:" + devlockInfo.CountryCode +
                                    " mobile:" + devlockInfo.Mobile +
                                    " smscodestatus:" + devlockInfo.MbItemSmsCodeStatus +
                                    " availablemsgcnt:" + devlockInfo.AvailableMsgCount +
                                    " timelimit:" + devlockInfo.TimeLimit);
                            // Mobile type 0 is chosen when the lock info carries a mobile number,
                            // and 1 otherwise.
                            if (!TextUtils.isEmpty(devlockInfo.Mobile)) {
                                Application.getInstance().GetWtloginHelper().SetDevlockMobileType(0);
                            } else {
                                Application.getInstance().GetWtloginHelper().SetDevlockMobileType(1);
                            }
                            mTimeLimit = devlockInfo.TimeLimit;
                            // The loading indicator stays up; OnRefreshSMSData hides it and opens
                            // the SMS dialog.
                            Application.getInstance().GetWtloginHelper().RefreshSMSData(username, 10L, mUserSigInfo);
                        }
                        break;
                    default:
                        hideLoadingDialog();
                        ToastUtil.showToast(R.string.mail_passwd_error_tip_qq, 1);
                        dismissImgDialog();
                        dismissSmsCodeDialog();
                        break;
                }
            }

            // Reply to CheckPictureAndGetSt, sent when an image code was typed. It mirrors
            // OnGetStWithPasswd, except that err 2 reopens the image dialog with 100 to mark the
            // code as wrong, and other failures also log the helper's time difference.
            @Override
            public void OnCheckPictureAndGetSt(final String username, byte[] ksid, WUserSigInfo userSigInfo, int err, ErrMsg errorMsg) {
                LogUtil.d("mail_pass", "OnCheckPictureAndGetSt err: " + err, errorMsg);
                if (err == 2) {
                    hideLoadingDialog();
                    byte[] pictureData = Application.getInstance().GetWtloginHelper().GetPictureData(username);
                    if (pictureData != null && pictureData.length > 0) {
                        final Bitmap bitmap = ImageUtils.decodeSampledBitmap(pictureData, 290.0F, null);
                        showVerifyImageDialog(bitmap, 100);
                    } else {
                        if (errorMsg != null && !TextUtils.isEmpty(errorMsg.getMessage())) {
                            ToastUtil.showTextToast(errorMsg.getMessage(), 1);
                        } else {
                            ToastUtil.showToast(R.string.mail_net_error_tip, 1);
                        }
                    }
                } else if (err == 160) {
                    // Same SMS hand-off as in OnGetStWithPasswd, including the silent stop when no
                    // lock info is available.
                    dismissImgDialog();
                    DevlockInfo devlockInfo = Application.getInstance().GetWtloginHelper().GetDevLockInfo(username);
                    if (devlockInfo == null) {
                        hideLoadingDialog();
                    } else {
                        LogUtil.d("mail_pass", "DevlockInfo countrycode:" + devlockInfo.CountryCode +
                                " mobile:" + devlockInfo.Mobile +
                                " smscodestatus:" + devlockInfo.MbItemSmsCodeStatus +
                                " availablemsgcnt:" + devlockInfo.AvailableMsgCount +
                                " timelimit:" + devlockInfo.TimeLimit);
                        if (!TextUtils.isEmpty(devlockInfo.Mobile)) {
                            Application.getInstance().GetWtloginHelper().SetDevlockMobileType(0);
                        } else {
                            Application.getInstance().GetWtloginHelper().SetDevlockMobileType(1);
                        }
                        mTimeLimit = devlockInfo.TimeLimit;
                        Application.getInstance().GetWtloginHelper().RefreshSMSData(username, 10L, mUserSigInfo);
                    }
                } else if (err == 0) {
                    // The helper's username is used, not the address captured when the request was
                    // sent.
                    authMailAccount(username);
                } else {
                    // Both code dialogs are closed, so the next attempt starts again from the
                    // password.
                    dismissImgDialog();
                    dismissSmsCodeDialog();
                    hideLoadingDialog();
                    ToastUtil.showToast(R.string.mail_passwd_error_tip, 1);

                    LogUtil.d("mail_pass", "time_difference:" + Application.getInstance().GetWtloginHelper().GetTimeDifference());
                }
            }

            // Reply to RefreshPictureData from tapping the image. Only err 0 is acted on, by
            // showing the new picture without an error. Other values are just logged, and the
            // loading indicator is not touched.
            @Override
            public void OnRefreshPictureData(String username, WUserSigInfo userSigInfo, byte[] ksid, int err, ErrMsg errorMsg) {
                LogUtil.d("mail_pass", "OnRefreshPictureData err: " + err, errorMsg);
                if (err == 0) {
                    byte[] pictureData = Application.getInstance().GetWtloginHelper().GetPictureData(username);
                    if (pictureData != null && pictureData.length > 0) {
                        final Bitmap bitmap = ImageUtils.decodeSampledBitmap(pictureData, 290.0F, null);
                        showVerifyImageDialog(bitmap, 0);
                    } else {
                        if (errorMsg != null && !TextUtils.isEmpty(errorMsg.getMessage())) {
                            ToastUtil.showTextToast(errorMsg.getMessage(), 1);
                        } else {
                            ToastUtil.showToast(R.string.mail_net_error_tip, 1);
                        }
                    }
                }
            }

            // Reply to RefreshSMSData. Success needs both err 0 and at least one remaining
            // message; for example, err 0 with remainMsgCount 0 shows the helper's message instead
            // of the dialog.
            @Override
            public void OnRefreshSMSData(String username, long account, WUserSigInfo userSigInfo, int remainMsgCount, int timeLimit, int err, ErrMsg errorMsg) {
                LogUtil.d("mail_pass", "remainMsgCnt:" + remainMsgCount + " timeLimit:" + timeLimit, err, errorMsg);
                hideLoadingDialog();
                // The helper's timeLimit replaces the one taken from DevlockInfo before the dialog
                // reads it.
                if (err == 0 && remainMsgCount > 0) {
                    mTimeLimit = timeLimit;
                    showSmsCodeDialog(0);
                } else {
                    ToastUtil.showTextToast(errorMsg.getMessage(), 0);
                }
            }

            // Reply to CheckSMSAndGetSt from the SMS dialog. Success continues to authMailAccount
            // with the loading indicator still up. Failure hides it and reopens the dialog with
            // the wrong-code message.
            @Override
            public void OnCheckSMSAndGetSt(final String username, byte[] ksid, WUserSigInfo userSigInfo, int err, ErrMsg errorMsg) {
                LogUtil.d("mail_pass", "OnCheckDevLockSms:" + err, errorMsg);
                if (err == 0) {
                    authMailAccount(username);
                } else {
                    hideLoadingDialog();
                    showSmsCodeDialog(100);
                }
            }
        };

        // The listener must be set before the request so the reply reaches this instance. It
        // replaces any listener set by an earlier attempt.
        Application.getInstance().GetWtloginHelper().SetListener(verifyListener);
        // A non-empty image code means a picture challenge is pending, so the code is checked
        // instead of sending the password again.
        if (!TextUtils.isEmpty(verifyCode)) {
            Application.getInstance().GetWtloginHelper().CheckPictureAndGetSt(mailAddress, verifyCode.getBytes(), mUserSigInfo);
        } else {
            Application.getInstance().GetWtloginHelper().GetStWithPasswd(mailAddress, 756044602L, 2L, 4160, password, mUserSigInfo);
        }
    }

    /**
     * Type 5 verification through the department service. A zero result is followed by a mail Auth
     * with type 5 settings. Non-zero results end in a toast or show an image challenge.
     */
    private void verifyBizmailPassword(final String mailAddress, final String password, String verifyCode) {
        showLoadingDialog();

        Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetDepartmentService().VerifyBizmailPassword(
                mailAddress, password, verifyCode, new VerifyBizmailCodePasswordCallback() {
                    @Override
                    public void onResult(int errorCode, byte[] bytes, String guid) {
                        LogUtil.d("mail_pass", "verifyBizMail onResult", errorCode);
                        // 99 is handled as a wrong password. The image dialog is closed, so the
                        // next attempt is sent without a code.
                        if (errorCode == 99) {
                            hideLoadingDialog();
                            ToastUtil.showToast(R.string.mail_passwd_error_tip, 1);
                            dismissImgDialog();
                            return;
                        }
                        // For example, a non-zero code with picture bytes shows the image dialog
                        // using that code as err, so 100 shows the wrong-code text. No bytes gives
                        // the network toast.
                        if (errorCode != 0) {
                            hideLoadingDialog();
                            if (bytes != null && bytes.length > 0) {
                                final Bitmap bitmap = ImageUtils.decodeSampledBitmap(bytes, 290.0F, null);
                                showVerifyImageDialog(bitmap, errorCode);
                            } else {
                                ToastUtil.showToast(R.string.mail_net_error_tip, 1);
                            }
                        } else {
                            // The default protocol info is filled with the verified address and
                            // password and marked type 5.
                            final MailConfig.MailConfigInfo mailConfigInfo = Application.getInstance().
                                    GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetDefaultProtocolInfo(mailAddress);
                            mailConfigInfo.type = 5;
                            mailConfigInfo.user = mailAddress;
                            mailConfigInfo.emailAddress = mailAddress;
                            mailConfigInfo.pwd = password;
                            // Unlike authMailAccount, this uses the synchronous return value of
                            // isDifferentEmail. It is captured before Auth so the same flag is
                            // reported on success.
                            final boolean isDiff = MailUtil.isDifferentEmail(mailAddress, null);
                            Application.getInstance().GetProfileManager().GetCurrentProfile()
                                    .getServiceManager().GetMailService().Auth(MessageNano.toByteArray(mailConfigInfo), isDiff, new MailAuthCallback() {
                                @Override
                                public void onResult(int authError) {
                                    hideLoadingDialog();
                                    // Success reports mode 0. Any Auth failure shows only the
                                    // network toast and keeps the user on this screen.
                                    if (authError == 0) {
                                        if (getActivity() != null) {
                                            ((MailVerifyActivity) getActivity()).onMailVerified(getMailAddress(), 0, isDiff);
                                        }
                                    } else {
                                        ToastUtil.showToast(R.string.mail_net_error_tip, 1);
                                    }
                                }
                            });
                        }
                    }
                });
    }

}
