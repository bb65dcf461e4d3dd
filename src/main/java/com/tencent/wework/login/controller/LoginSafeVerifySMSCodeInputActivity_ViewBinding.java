/*
 * Connects the SMS code activity to its layout: each field receives the view with the matching id
 * from the content view, cast to the field's type, and clicks on the next-action view call
 * clickNextAction. The description strings passed to each lookup name the field or method that
 * required that view. unbind resets nothing, so the fields keep their views.
 */
package com.tencent.wework.login.controller;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.view.VerifyInputLayout;
import com.tencent.wework.login.views.BigTitleView;
import com.zhengwu.wuhan.R;

import unnamed.ClickHandler;
import unnamed.ViewFinder;

public class LoginSafeVerifySMSCodeInputActivity_ViewBinding<T extends LoginSafeVerifySMSCodeInputActivity> implements Unbinder {
    protected T target;
    private View actionView;

    public LoginSafeVerifySMSCodeInputActivity_ViewBinding(final T activity, View contentView) {
        target = activity;
        activity.mTopbar = ViewFinder.findRequiredTypedView(contentView, R.id.topbar, "field 'mTopbar'", TopBarView.class);
        activity.mBigTitleView = ViewFinder.findRequiredTypedView(contentView, R.id.big_title_view, "field 'mBigTitleView'", BigTitleView.class);
        activity.mVerifyInputView = ViewFinder.findRequiredTypedView(contentView, R.id.verify_code_input, "field 'mVerifyInputView'", VerifyInputLayout.class);
        // The view is looked up once and used both for the button field and for the click handler.
        View view = ViewFinder.findRequiredView(contentView, R.id.next_action, "field 'mActionBtn' and method 'clickNextAction'");
        activity.mActionBtn = ViewFinder.findRequiredViewAsType(view, R.id.next_action, "field 'mActionBtn'", Button.class);
        actionView = view;
        actionView.setOnClickListener(new ClickHandler() {
            @Override
            public void doClick(View view) {
                activity.clickNextAction();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
