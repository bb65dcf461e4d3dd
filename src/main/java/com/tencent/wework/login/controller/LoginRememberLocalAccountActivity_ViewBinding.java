/*
 * Binds each view field of LoginRememberLocalAccountActivity from the given source view and
 * attaches click handlers that forward to its three click methods. The clickable views are kept
 * here so unbind can detach their listeners after the activity's fields are nulled. unbind works
 * once; the cleared target makes a second call throw.
 */
package com.tencent.wework.login.controller;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.wework.common.views.ClearableTextInputEditText;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.view.VerifyInputLayout;
import com.zhengwu.wuhan.R;

import unnamed.ClickHandler;
import unnamed.ViewFinder;

public class LoginRememberLocalAccountActivity_ViewBinding<T extends LoginRememberLocalAccountActivity> implements Unbinder
{
    /**
     * Set to null by unbind; a later unbind sees the null and throws.
     */
    protected T target;

    /**
     * These three views are the only ones with click handlers, kept so unbind can remove them.
     */
    private View loginBtnView;

    private View forgetPasswordView;

    private View moreView;

    public LoginRememberLocalAccountActivity_ViewBinding(final T target, View source)
    {
        this.target = target;

        target.mRootView = ViewFinder.findRequiredView(source, R.id.root_layout, "field 'mRootView'");
        target.mAvatarView = ViewFinder.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", PhotoImageView.class);
        target.mNameTv = ViewFinder.findRequiredViewAsType(source, R.id.name, "field 'mNameTv'", EmojiconTextView.class);
        target.mPasswordLayout =
                ViewFinder.findRequiredViewAsType(source, R.id.input_password_wrapper, "field 'mPasswordLayout'", TextInputLayout.class);
        target.mPasswordInput =
                ViewFinder.findRequiredViewAsType(source, R.id.input_password, "field 'mPasswordInput'", ClearableTextInputEditText.class);
        target.mSmsVerifyInputLayout =
                ViewFinder.findRequiredViewAsType(source, R.id.sms_verify_code_input, "field 'mSmsVerifyInputLayout'", VerifyInputLayout.class);
        View view;
        // The login button is looked up once and serves as the typed field, the kept reference and
        // the source of clicks that call onLoginBtnClick.
        view = ViewFinder.findRequiredView(source, R.id.auth_btn, "field 'mLoginBtn' and method 'onLoginBtnClick'");
        target.mLoginBtn = ViewFinder.castView(view, R.id.auth_btn, "field 'mLoginBtn'", Button.class);
        loginBtnView = view;
        view.setOnClickListener(new ClickHandler()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onLoginBtnClick();
            }
        });
        // Same pattern for the forgot-password link, and below for the more entry.
        view = ViewFinder.findRequiredView(source, R.id.password_forget, "field 'mForgetPassowordTv' and method 'onClickForgetPassword'");
        target.mForgetPassowordTv = ViewFinder.castView(view, R.id.password_forget, "field 'mForgetPassowordTv'", TextView.class);
        forgetPasswordView = view;
        view.setOnClickListener(new ClickHandler()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onClickForgetPassword();
            }
        });
        target.mSplitLineView = ViewFinder.findRequiredView(source, R.id.split_line, "field 'mSplitLineView'");
        view = ViewFinder.findRequiredView(source, R.id.more, "field 'mMoreTv' and method 'onShowMoreDialog'");
        target.mMoreTv = ViewFinder.castView(view, R.id.more, "field 'mMoreTv'", TextView.class);
        moreView = view;
        view.setOnClickListener(new ClickHandler()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onShowMoreDialog();
            }
        });
        target.mTopBarView = ViewFinder.findRequiredViewAsType(source, R.id.top_bar_view, "field 'mTopBarView'", TopBarView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Bindings can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRootView = null;
        target.mAvatarView = null;
        target.mNameTv = null;
        target.mPasswordLayout = null;
        target.mPasswordInput = null;
        target.mSmsVerifyInputLayout = null;
        target.mLoginBtn = null;
        target.mForgetPassowordTv = null;
        target.mSplitLineView = null;
        target.mMoreTv = null;
        target.mTopBarView = null;

        // Detaching the listeners stops these views from calling back into the activity after
        // unbinding.
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
        moreView.setOnClickListener(null);
        moreView = null;

        this.target = null;
    }
}
