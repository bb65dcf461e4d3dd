/*
 * Lets the user pick phone or e-mail as the channel for a password-reset code, then requests the
 * code. The screen is entered either with the account screen's raw ContactInfo reply or with a
 * find-account flag. initData parses the reply into the international code, phone, e-mail and user
 * id, and picks the type of the first fragment. The phone and mail fragments call back through
 * onTypeSelected to switch panes and through onChosen to submit. In find-account mode, onChosen
 * first resolves the user id with findUserAccount and then, as in normal mode, requests the auth
 * code and opens the verify-code screen on success.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.LightSuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.IFindUserAccountCallBack;

import unnamed.AppUtils;
import unnamed.ConfigFactory;
import unnamed.DialogUtil;
import unnamed.LocalLoginEngine;
import unnamed.ProtoMessages;
import unnamed.StringUtils2;

public class LoginForgetPasswordChooseTypeActivity extends LightSuperActivity
        implements TopBarView.OnButtonClickedListener, LoginForgetChooseFragment.ChooseListener
{

    /**
     * Holds the raw ContactInfo bytes from the intent; null when the screen is started through
     * createFindAccountIntent.
     */
    private byte infoRsp[];
    public String phone;
    public String email;
    private String internationalCode;
    private String mAccount;
    private LoginForgetPwdChooseMailFragment mailFragment;
    private LoginForgetPwdChoosePhoneFragment phoneFragment;
    private TopBarView mTopbar;
    /**
     * Type of the first pane shown: 1 for phone and 2 for mail. switchFragment compares against it
     * to choose the slide direction.
     */
    protected int chooseType;
    boolean findAccount;

    public LoginForgetPasswordChooseTypeActivity()
    {
        mTopbar = null;
        chooseType = 1;
        findAccount = false;
    }

    @Override
    public View initLayout(LayoutInflater layoutinflater)
    {
        setContentView(com.zhengwu.wuhan.R.layout.login_fragment_container_layout);
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attributeset)
    {
        super.initData(context, attributeset);
        mAccount = getIntent().getStringExtra("extra_forget_pwd_account");
        infoRsp = getIntent().getByteArrayExtra("extra_forget_pwd_info_rsp");
        try
        {
            if (infoRsp != null)
            {
                ProtoMessages.ContactInfo contactinfo = ProtoMessages.ContactInfo.parseFrom(infoRsp);
                internationalCode = new String(contactinfo.internationCode);
                phone = new String(contactinfo.mobile);
                email = new String(contactinfo.email);
                // The payload's user id replaces the account extra, even when the id is empty.
                mAccount = new String(contactinfo.userid);
                // Phone wins over e-mail. With a blank phone and an e-mail present the type
                // becomes 2, and with both blank it stays 1.
                if (!StringUtils2.isBlankOrNull(phone))
                {
                    chooseType = 1;
                } else
                if (!StringUtils2.isBlankOrNull(email))
                {
                    chooseType = 2;
                }
            }
        }
        catch (Throwable throwable)
        {
            // A parse failure keeps whatever fields were assigned before the throw, and mAccount
            // keeps the extra's value.
            throwable.printStackTrace();
        }
    }

    @Override
    public void bindView()
    {
        super.bindView();
        mTopbar = (TopBarView) findViewById(com.zhengwu.wuhan.R.id.topbar);
    }

    /**
     * Type 2 yields the mail fragment and any other value the phone fragment. Each fragment is
     * built once and cached, so it keeps the contact values and findAccount flag it was created
     * with.
     */
    private LoginForgetChooseFragment getFragment(int i)
    {
        LoginForgetChooseFragment loginforgetchoosefragment;
        if (i == 2)
        {
            if (mailFragment == null)
            {
                mailFragment = new LoginForgetPwdChooseMailFragment(email, findAccount);
                mailFragment.addCallbackListener(this);
            }
            loginforgetchoosefragment = mailFragment;
        } else
        {
            if (phoneFragment == null)
            {
                phoneFragment = new LoginForgetPwdChoosePhoneFragment(internationalCode, phone, findAccount);
                phoneFragment.addCallbackListener(this);
            }
            loginforgetchoosefragment = phoneFragment;
        }
        return loginforgetchoosefragment;
    }

    @Override
    public void initView()
    {
        super.initView();
        setupTopBar();
        // Read before getFragment on the next line because the fragment constructors capture this
        // flag.
        findAccount = getIntent().getBooleanExtra("extra_find_account", false);
        LoginForgetChooseFragment loginforgetchoosefragment = getFragment(chooseType);
        // The fragment's simple class name serves as both its tag and its back stack entry name.
        getSupportFragmentManager().beginTransaction().add(com.tencent.R.id.container, loginforgetchoosefragment, loginforgetchoosefragment.getClass().getSimpleName()).addToBackStack(loginforgetchoosefragment.getClass().getSimpleName()).commit();
    }

    @Override
    public void onTypeSelected(int i)
    {
        switchFragment(getFragment(i));
    }

    @Override
    public void onChosen(final LoginForgetChooseFragment fragment, final String code, String s1)
    {
        if (!checkNetWorkConnected(true))
        {
            return;
        }
        final int type = fragment.getType();
        // Every callback path below calls setRequesting(true). In find-account mode it is called
        // right after the follow-up auth code request is issued and again when that request
        // returns.
        fragment.setRequesting(false);
        // The fragment's value overwrites phone for type 1 and e-mail for any other type; the
        // other field keeps its earlier value in the request.
        if (1 == type)
        {
            phone = s1;
        } else
        {
            email = s1;
        }
        if (findAccount)
        {
            LocalLoginEngine.findUserAccount(code, phone, email, ConfigFactory.getPlatformInfo(), new IFindUserAccountCallBack()
            {

                @Override
                public void onResult(int j, String s2, byte abyte0[])
                {
                    ProtoMessages.UserResult userresult = null;
                    try
                    {
                        userresult = ProtoMessages.UserResult.parseFrom(abyte0);
                    }
                    catch (Throwable throwable) { }
                    // Both a parse failure and a non-zero ret lead to the dialog branch.
                    if (userresult != null && userresult.ret == 0)
                    {
                        // The resolved user id replaces mAccount before the auth code request and
                        // the verify screen use it.
                        mAccount = new String(userresult.userid);
                        LocalLoginEngine.loginForgetPasswordGetAuthCode(type, code, phone, email, mAccount, ConfigFactory.getPlatformInfo(), new ICommonLoginCallback()
                        {

                            @Override
                            public void onLogin(int serverCode, int localCode, int step, String errMsg)
                            {
                                if (serverCode == 0)
                                {
                                    Intent intent = LoginForgetPasswordVerifyCodeActivity.createIntent(LoginForgetPasswordChooseTypeActivity.this, mAccount, type, code, phone, email);
                                    startActivity(intent);
                                } else
                                {
                                    showError(com.zhengwu.wuhan.R.string.common_tips, StringUtils2.isBlankOrNull(errMsg) ? getString(com.zhengwu.wuhan.R.string.common_operate_fail) : errMsg);
                                }
                                fragment.setRequesting(true);
                            }

                        });
                    } else
                    {
                        String title = getString(com.zhengwu.wuhan.R.string.common_tips);
                        // A blank server message becomes a formatted tip that names mail for type
                        // 2 and mobile for any other type.
                        if (StringUtils2.isBlankOrNull(s2))
                        {
                            s2 = String.format(getString(com.zhengwu.wuhan.R.string.login_forget_password_find_account_fail_tips),
                                    type == 2 ? getString(com.zhengwu.wuhan.R.string.common_mail) : getString(com.zhengwu.wuhan.R.string.common_mobile));
                        }
                        String okText = AppUtils.getString(com.zhengwu.wuhan.R.string.common_ok);
                        DialogUtil.showConfirmDialog(LoginForgetPasswordChooseTypeActivity.this, title, s2, okText, null);
                    }
                    fragment.setRequesting(true);
                }

            });
        } else
        {
            // Outside find-account mode, the account set in initData is used as is.
            LocalLoginEngine.loginForgetPasswordGetAuthCode(type, code, phone, email, mAccount, ConfigFactory.getPlatformInfo(), new ICommonLoginCallback()
            {

                @Override
                public void onLogin(int j, int k, int l, String s2)
                {
                    if (j == 0)
                    {
                        Intent intent = LoginForgetPasswordVerifyCodeActivity.createIntent(LoginForgetPasswordChooseTypeActivity.this, mAccount, type, code, phone, email);
                        startActivity(intent);
                    } else
                    {
                        showError(com.zhengwu.wuhan.R.string.common_tips, StringUtils2.isBlankOrNull(s2) ? getString(com.zhengwu.wuhan.R.string.common_operate_fail) : s2);
                    }
                    fragment.setRequesting(true);
                }

            });
        }
    }

    /**
     * For example, with phone (1) as the first pane, switching to mail (2) gives flag false and
     * slides in from the right, and switching back to phone gives flag true and slides in from the
     * left. Unlike the add in initView, this replace is not added to the back stack.
     */
    private void switchFragment(LoginForgetChooseFragment loginforgetchoosefragment)
    {
        boolean flag;
        if (loginforgetchoosefragment.getType() == chooseType)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        // Going back to the initially chosen type slides the other way
        getSupportFragmentManager().beginTransaction().setCustomAnimations(flag ? com.tencent.qmui.R.anim.slide_in_left : com.tencent.qmui.R.anim.slide_in_right, flag ? com.tencent.qmui.R.anim.slide_out_right : com.tencent.qmui.R.anim.slide_out_left).replace(com.tencent.R.id.container, loginforgetchoosefragment, loginforgetchoosefragment.getClass().getSimpleName()).commit();
    }

    private void setupTopBar()
    {
        mTopbar.setButton(1, com.zhengwu.wuhan.R.drawable.top_bar_back_blue, null);
        mTopbar.getButton(1).setBackgroundResource(0);
        // Button 128 opens the info screen, which slides in from the bottom; button 1 closes this
        // screen.
        mTopbar.setButton(128, com.zhengwu.wuhan.R.drawable.top_bar_info_icon, null);
        mTopbar.getButton(128).setBackgroundResource(0);
        mTopbar.setBackgroundColor(getResources().getColor(com.tencent.R.color.white));
        mTopbar.setOnButtonClickedListener(this);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int i)
    {
        AppUtils.hideSoftInput(view);
        if (i == 1)
        {
            finish();
        } else
        if (i == 128)
        {
            startActivity(LoginForgetPasswordFinishActivity.createIntent(this, com.tencent.wework.login.controller.LoginForgetPasswordFinishActivity.EnterType.TYPE_INFO));
            overridePendingTransition(com.zhengwu.wuhan.R.anim.common_slide_bottom_in, com.zhengwu.wuhan.R.anim.persistent);
        }
    }

    @Override
    public boolean isLoginActivity()
    {
        return true;
    }

    /**
     * Used by the account screen. The account string and the raw ContactInfo bytes travel as
     * extras that initData reads back.
     */
    public static Intent createIntentWithInfo(Context context, String s, byte abyte0[])
    {
        Intent intent = new Intent();
        intent.putExtra("extra_forget_pwd_account", s);
        intent.putExtra("extra_forget_pwd_info_rsp", abyte0);
        intent.setClass(context, LoginForgetPasswordChooseTypeActivity.class);
        return intent;
    }

    /**
     * Carries only the flag, so initData leaves infoRsp, phone, e-mail and the international code
     * null and chooseType at 1.
     */
    public static Intent createFindAccountIntent(Context context, boolean flag)
    {
        Intent intent = new Intent();
        intent.putExtra("extra_find_account", flag);
        intent.setClass(context, LoginForgetPasswordChooseTypeActivity.class);
        return intent;
    }
}
