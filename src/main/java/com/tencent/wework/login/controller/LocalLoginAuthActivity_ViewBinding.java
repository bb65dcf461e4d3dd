/*
 * Binds the login activity to its layout in the ButterKnife manner. The constructor looks up each
 * view by id, stores it in the activity's field and, for the six clickable views, attaches a
 * ClickHandler that calls the matching activity method. Those six views are also kept here so that
 * unbind can remove their listeners and drop the target. The constructor needs the layout to be
 * inflated already, because every lookup goes through ViewFinder on the source view.
 */
package com.tencent.wework.login.controller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tencent.qmui.alpha.QMUIAlphaTextView;
import com.tencent.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.wework.common.views.ClearableTextInputEditText;
import com.tencent.wework.common.views.InternationalPhoneNumberLineView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.login.views.BigTitleView;
import com.zhengwu.wuhan.R;

import unnamed.ClickHandler;
import unnamed.ViewFinder;

/**
 * The type parameter lets the same binder fill fields on subclasses of the activity.
 */
public class LocalLoginAuthActivity_ViewBinding<T extends LocalLoginAuthActivity> implements Unbinder {
    /**
     * Set to null by unbind; that null state makes any later unbind call return at once.
     */
    protected T target;
    /**
     * These six fields hold the views that received click listeners; they are kept only so that
     * unbind can detach them.
     */
    private View forgetPasswordClickView;
    private View loginWithSmsClickView;
    private View loginBtnClickView;
    private View moreClickView;
    private View loginWithAccountClickView;
    private View nextStepClickView;

    /**
     * Each lookup carries a text naming the field, and for clickable views the method as well, for
     * ViewFinder to use when describing the binding; findAs also casts to the given class. Each
     * clickable view is found once, its id is resolved again against that same view to get the
     * typed field, and the view is stored and given its listener.
     */
    public LocalLoginAuthActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.mRootView = ViewFinder.find(source, R.id.root_layout, "field 'mRootView'");
        target.mTopBarView = ViewFinder.findAs(source, R.id.top_bar_view, "field 'mTopBarView'", TopBarView.class);
        target.mBigTitleView = ViewFinder.findAs(source, R.id.big_title_view, "field 'mBigTitleView'", BigTitleView.class);
        target.mAccountLoginContainer = ViewFinder.findAs(source, R.id.account_login_container, "field 'mAccountLoginContainer'", LinearLayout.class);
        target.mLocalLoginInputNameView = ViewFinder.findAs(source, R.id.local_login_input_name_view, "field 'mLocalLoginInputNameView'", ClearableTextInputEditText.class);
        target.mLocalLoginInputPasswordView = ViewFinder.findAs(source, R.id.local_login_input_password_view, "field 'mLocalLoginInputPasswordView'", ClearableTextInputEditText.class);
        View view;
        view = ViewFinder.find(source, R.id.password_forget, "field 'mForgetPasswordView' and method 'onPasswordForgetClick'");
        target.mForgetPasswordView = ViewFinder.findAs(view, R.id.password_forget, "field 'mForgetPasswordView'", QMUIAlphaTextView.class);
        this.forgetPasswordClickView = view;
        view.setOnClickListener(new ClickHandler() {
            public void doClick(View view) {
                target.onPasswordForgetClick();
            }
        });
        view = ViewFinder.find(source, R.id.login_with_sms_view, "field 'mLoginWithSmsView' and method 'onLoginWithSmsClick'");
        target.mLoginWithSmsView = ViewFinder.findAs(view, R.id.login_with_sms_view, "field 'mLoginWithSmsView'", QMUIAlphaTextView.class);
        this.loginWithSmsClickView = view;
        view.setOnClickListener(new ClickHandler() {
            public void doClick(View view) {
                target.onLoginWithSmsClick();
            }
        });
        view = ViewFinder.find(source, R.id.login_btn, "field 'mLoginBtn' and method 'handleLoginClick'");
        target.mLoginBtn = ViewFinder.findAs(view, R.id.login_btn, "field 'mLoginBtn'", QMUIRoundButton.class);
        this.loginBtnClickView = view;
        view.setOnClickListener(new ClickHandler() {
            public void doClick(View view) {
                target.handleLoginClick();
            }
        });
        target.mWarningTips = ViewFinder.findAs(source, R.id.warning_tips, "field 'mWarningTips'", TextView.class);
        target.mSplitLineView = ViewFinder.find(source, R.id.split_line, "field 'mSplitLineView'");
        view = ViewFinder.find(source, R.id.more, "field 'mMoreTv' and method 'onMoreLinkClicked'");
        target.mMoreTv = ViewFinder.findAs(view, R.id.more, "field 'mMoreTv'", QMUIAlphaTextView.class);
        this.moreClickView = view;
        view.setOnClickListener(new ClickHandler() {
            public void doClick(View view) {
                target.onMoreLinkClicked();
            }
        });
        target.mSmsLoginContainer = ViewFinder.findAs(source, R.id.sms_login_container, "field 'mSmsLoginContainer'", LinearLayout.class);
        target.mPhoneViewWrapper = ViewFinder.findAs(source, R.id.login_with_sms_wrapper, "field 'mPhoneViewWrapper'", LinearLayout.class);
        view = ViewFinder.find(source, R.id.login_with_account_view, "field 'loginWithAccountTxtView' and method 'onLoginWithAccountClick'");
        target.loginWithAccountTxtView = ViewFinder.findAs(view, R.id.login_with_account_view, "field 'loginWithAccountTxtView'", QMUIAlphaTextView.class);
        this.loginWithAccountClickView = view;
        view.setOnClickListener(new ClickHandler() {
            public void doClick(View view) {
                target.onLoginWithAccountClick();
            }
        });
        target.mInternationalPhoneView = ViewFinder.findAs(source, R.id.phone_number_view, "field 'mInternationalPhoneView'", InternationalPhoneNumberLineView.class);
        // This button is the activity's nextStepBtn, and its click runs clickNextStepBtn, the SMS
        // submit path.
        view = ViewFinder.find(source, R.id.action_btn, "field 'nextStepBtn' and method 'clickNextStepBtn'");
        target.nextStepBtn = ViewFinder.findAs(view, R.id.action_btn, "field 'nextStepBtn'", QMUIRoundButton.class);
        this.nextStepClickView = view;
        view.setOnClickListener(new ClickHandler() {
            public void doClick(View view) {
                target.clickNextStepBtn();
            }
        });
    }

    // Detaches the click listeners and releases the target.
    @Override
    public void unbind() {
        // Returns here on a second call, because the first call set target to null.
        if (this.target == null) {
            return;
        }
        // Each listener is removed before its reference is dropped, so clicks after unbinding no
        // longer reach the activity; the activity's own view fields are left unchanged.
        forgetPasswordClickView.setOnClickListener(null);
        forgetPasswordClickView = null;
        loginWithSmsClickView.setOnClickListener(null);
        loginWithSmsClickView = null;
        loginBtnClickView.setOnClickListener(null);
        loginBtnClickView = null;
        moreClickView.setOnClickListener(null);
        moreClickView = null;
        loginWithAccountClickView.setOnClickListener(null);
        loginWithAccountClickView = null;
        nextStepClickView.setOnClickListener(null);
        nextStepClickView = null;
        this.target = null;
    }
}
