/*
 * Collects a mail address, checks it locally and then with the department service, and routes the
 * user to the next binding step. The next button lowercases and validates the input, then shows
 * the host's progress dialog before the asynchronous existence check, which hides it again. On
 * success the address is classified into a mail type (QQ, Gmail or other). A shared Runnable then
 * opens a Gmail web login, pushes a MailPasswordInputFragment, or shows a not-supported dialog.
 * Before that Runnable runs, a changed-address check may ask for confirmation or bind directly
 * through the activity. The host must be a MailVerifyActivity, since progress and verification
 * calls cast getActivity() to it.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.GoogleMailHelper;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.mail.model.MailAuthHelper;
import com.tencent.wework.foundation.callback.CheckEmailExistCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.MailConfig;
import com.tencent.wework.setting.controller.UserInfoEditActivity;
import com.zhengwu.wuhan.R;

import unnamed.AccountManager;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.CommonCallbacks;
import unnamed.DialogUtil;
import unnamed.EnterpriseUtils;
import unnamed.LogUtil;
import unnamed.MailUtil;
import unnamed.StringUtil3;
import unnamed.ToastUtil;

public class MailInfoInputFragment extends SuperFragment implements TopBarView.OnButtonClickedListener {
    private TopBarView mTopBarView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Pan mode keeps the input field visible when the keyboard opens without resizing the
            // layout; any failure here is ignored so the view is still built.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Throwable e) {
        }
        // Inflated with no parent, so the container's layout params are not applied to the root.
        mRootView = inflater.inflate(R.layout.mail_verify_layout, null);
        try {
            // A missing "func" key yields 0, and null arguments throw and leave the field at -1;
            // both end in finish() below.
            funcType = getArguments().getInt("func");
        } catch (Throwable e) {
        }
        // The root view is still returned after finish() so onCreateView never returns null.
        if (funcType <= 0) {
            finish();
            return mRootView;
        }
        initUI();
        return mRootView;
    }

    /**
     * Starts at -1 so that a failed argument read counts as invalid in onCreateView.
     */
    private int funcType = -1;// 1-绑定邮箱,2-修改邮箱


    /**
     * Casts the host to MailVerifyActivity; any other host throws ClassCastException.
     */
    private void hideWaitDialog() {
        ((MailVerifyActivity) getActivity()).dismissProgress();
    }

    private void showWaitDialog() {
        ((MailVerifyActivity) getActivity()).showProgress();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Button 1 is the back button configured in initUI; taps on the title button fall into
        // default and are ignored.
        switch (buttonId) {
            default:
                break;
            case 1: {
                onBackClick();
            }
            break;
        }
    }

    private void initUI() {
        // top bar
        mTopBarView = (TopBarView) mRootView.findViewById(R.id.top_bar_view);
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, R.string.mail_title);
        mTopBarView.setOnButtonClickedListener(this);
        // Any other funcType keeps the layout's own title text; the colour below is applied in
        // every case.
        if (funcType == 1) {
            ((TextView) mRootView.findViewById(R.id.textView1)).setText(R.string.mail_info_add_title);
            ((TextView) mRootView.findViewById(R.id.textView3)).setText(R.string.mail_info_tip_22);
        } else if (funcType == 2) {
            ((TextView) mRootView.findViewById(R.id.textView1)).setText(R.string.mail_info_change_title);
        }
        ((TextView) mRootView.findViewById(R.id.textView3)).setTextColor(getResources().getColor(R.color.mail_passinput_addr));

        final TextView nextButton = (TextView) mRootView.findViewById(R.id.button1);
        nextButton.setText(R.string.login_verify_next_action);
        final EditText inputView = (EditText) mRootView.findViewById(R.id.editText1);
        inputView.setHint(R.string.mail_info_input_hint);
        inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        inputView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Enabled whenever the text is non-empty, so whitespace-only input still enables
                // the button and is left to the email check on click.
                nextButton.setEnabled(inputView.getText() != null && inputView.getText().length() > 0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        // Sets the initial state, because the watcher only fires when the text changes.
        nextButton.setEnabled(inputView.getText() != null && inputView.getText().length() > 0);
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String mail = inputView.getText().toString();
                if (mail != null) {
                    mail = mail.toLowerCase();
                }
                LogUtil.debug("mail_info", "onClick", funcType, mail);
                // Runs before format validation and returns without a toast of its own.
                if (EnterpriseUtils.shouldInterruptCorpMailModify(getActivity())) {
                    return;
                }
                if (!UserInfoEditActivity.isEmailValid(mail)) {
                    ToastUtil.show(R.string.setting_email_address_incorrect, 1);
                    return;
                }
                // Progress is shown only after the local checks pass; onResult hides it.
                showWaitDialog();
                // Copied into a final local so the nested callbacks can capture it.
                final String address = mail;
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().CheckEmailExist(mail, new CheckEmailExistCallback() {

                    @Override
                    public void onResult(int errorCode, String name) {
                        LogUtil.debug("mail_info", "onResult", funcType, errorCode);
                        // hideWaitDialog dereferences getActivity(), so it is skipped once the
                        // fragment has no activity.
                        if (getActivity() != null) {
                            hideWaitDialog();
                        }
                        // A detached fragment also stops here, so no dialog or fragment
                        // transaction is started on a dead UI.
                        if (isDetached() || getActivity() == null) {
                            return;
                        }
                        // 157: address already occupied
                        if (errorCode == 157) {
                            DialogUtil.showConfirmDialog(getActivity(), AppUtils.getString(R.string.mail_info_occupide), AppUtils.getString(R.string.mail_info_occupide_tip, name), AppUtils.getString(R.string.common_ok), null);
                            return;
                        } else if (errorCode != 0) {
                            // Every nonzero code other than 157 is reported as a network error.
                            ToastUtil.show(R.string.mail_net_error_tip, 1);
                            return;
                        }

                        // Defaults to 3 for any address not matched below.
                        int mailType = 3;
                        // When AppConfig.qqMailDisabled is set, a QQ address keeps type 3 and
                        // takes the generic-protocol path.
                        if (!AppConfig.qqMailDisabled && MailUtil.isQqMailAddress(address)) {
                            mailType = 2;
                        }
                        if (address.endsWith("@gmail.com")) {// gmail
                            mailType = 4;
                        }

                        // Final copy so the Runnable can capture the type.
                        final int mailTypeFinal = mailType;

                        Runnable runMailPwd = new Runnable() {

                            @Override
                            public void run() {
                                // mailType here is 2, 3 or 4, so with SUPPORT_MULTTY_PROTOCOL off
                                // every address reaches the not-supported dialog in the last
                                // branch.
                                if (mailTypeFinal == 4 && MailAuthHelper.SUPPORT_MULTTY_PROTOCOL) {
                                    GoogleMailHelper.INSTANCE.startWebViewForGmailLogin(getActivity(), address, 1);
                                } else if (mailTypeFinal == 1 || (MailAuthHelper.SUPPORT_MULTTY_PROTOCOL && mailTypeFinal == 2)) {
                                    SuperFragment fragment = new MailPasswordInputFragment();
                                    // Copies this fragment's arguments so "func" is carried
                                    // forward; getArguments() is non-null here because a positive
                                    // funcType could only have come from it.
                                    Bundle args = new Bundle(getArguments());
                                    args.putString("mail_addr", address);
                                    fragment.setTabIndex(R.layout.fragment_container);
                                    fragment.setArguments(args);
                                    addFragment(fragment, R.id.fragment_container);
                                } else if (MailAuthHelper.SUPPORT_MULTTY_PROTOCOL) {
                                    // Type 3 uses the service's default protocol config for the
                                    // address, serialized under "mail_config" for the password
                                    // fragment.
                                    MailConfig.MailConfigInfo info = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetDefaultProtocolInfo(address);
                                    SuperFragment fragment = new MailPasswordInputFragment();
                                    Bundle args = new Bundle(getArguments());
                                    args.putString("mail_addr", address);
                                    // If serialization fails, the key is simply absent and the
                                    // fragment is still pushed.
                                    try {
                                        args.putByteArray("mail_config", MessageNano.toByteArray(info));
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                    fragment.setTabIndex(R.layout.fragment_container);
                                    fragment.setArguments(args);
                                    addFragment(fragment, R.id.fragment_container);
                                } else {
                                    // Reached only when SUPPORT_MULTTY_PROTOCOL is off.
                                    DialogUtil.showConfirmDialog(getActivity(), null, AppUtils.getString(R.string.mail_info_input_notcorp_tip), AppUtils.getString(R.string.common_ok), null);
                                }
                            }

                        };
                        // The asynchronous difference check is used only for QQ-type addresses
                        // when the account enables it; all others use the synchronous call below.
                        if (AccountManager.isAsyncMailCheckEnabled() && mailType == 2) {
                            MailUtil.isDifferentEmail(address, new CommonCallbacks.Callback() {

                                @Override
                                public void onCallback(int callbackType, int arg1, int arg2, String arg3, Object arg4) {
                                    // The result can arrive after the fragment has left its
                                    // activity, so it is dropped then.
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    if (callbackType == 1) {// 要提示
                                        // Only the positive button continues to the next step;
                                        // cancel or dismissal leaves the user on this screen to
                                        // edit the address.
                                        DialogUtil.showPersistentDialog(getActivity(),
                                                AppUtils.getString(R.string.mail_info_changed_reset_title),
                                                AppUtils.getString(R.string.mail_info_changed_reset_tip, AccountManager.getUserInfo(null).email),
                                                AppUtils.getString(R.string.common_ok),
                                                AppUtils.getString(R.string.common_cancel),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        switch (which) {
                                                            case DialogInterface.BUTTON_POSITIVE:
                                                                runMailPwd.run();
                                                                break;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                });
                                    } else {
                                        // With direct bind enabled, the password step is skipped
                                        // and the activity is told the address is verified with
                                        // arguments 1 and false.
                                        if (AccountManager.isDirectBindEnabled()) {
                                            ((MailVerifyActivity) getActivity()).onMailVerified(address, 1, false);
                                        } else {
                                            runMailPwd.run();
                                        }
                                    }
                                }
                            });
                        } else {
                            // Passing a null callback uses the synchronous form, which returns the
                            // difference result directly.
                            if (MailUtil.isDifferentEmail(address, null)) {
                                // The reset warning is shown only when the user already has an
                                // email on file; with none, there is nothing to replace and the
                                // flow proceeds.
                                if (!StringUtil3.isEmpty(AccountManager.getUserInfo(null).email)) {
                                    DialogUtil.showPersistentDialog(getActivity(),
                                            AppUtils.getString(R.string.mail_info_changed_reset_title),
                                            AppUtils.getString(R.string.mail_info_changed_reset_tip,
                                                    AccountManager.getUserInfo(null).email),
                                            AppUtils.getString(R.string.common_ok),
                                            AppUtils.getString(R.string.common_cancel),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    switch (which) {
                                                        case DialogInterface.BUTTON_POSITIVE:
                                                            runMailPwd.run();
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                }
                                            });
                                } else {
                                    runMailPwd.run();
                                }
                            } else if (AccountManager.isDirectBindEnabled()) {
                                ((MailVerifyActivity) getActivity()).onMailVerified(address, 1, false);
                            } else {
                                // Same address and direct bind disabled: continue to the
                                // type-specific step.
                                runMailPwd.run();
                            }
                        }

                    }

                });
            }

        });

        // Opens the soft keyboard once the input gains focus.
        AppUtils.showKeyboardOnFocus(inputView);

        LogUtil.debug("mail_info", "init func", funcType);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates; this fragment starts no activity for a result itself.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
