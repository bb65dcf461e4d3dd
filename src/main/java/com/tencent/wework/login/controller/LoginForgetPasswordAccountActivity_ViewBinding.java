/*
 * Connects LoginForgetPasswordAccountActivity to its five views: top bar, title view, input
 * wrapper, account field and action button. The constructor finds each required view by id in the
 * root view and stores it in the field with the expected type. unbind nulls every one of those
 * fields and finally its own target reference. Because target is cleared last, it also marks
 * whether the binding is still live.
 */
package com.tencent.wework.login.controller;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.tencent.wework.common.views.ClearableTextInputEditText;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.login.views.BigTitleView;
import com.zhengwu.wuhan.R;

import unnamed.ViewFinder;

public class LoginForgetPasswordAccountActivity_ViewBinding<T extends LoginForgetPasswordAccountActivity>
        implements Unbinder
{

    protected T target;

    public LoginForgetPasswordAccountActivity_ViewBinding(T t, View view)
    {
        target = t;
        t.mTopbar = ViewFinder.findRequiredViewAsType(view, R.id.topbar, "field 'mTopbar'", TopBarView.class);
        t.mBigTitleView = ViewFinder.findRequiredViewAsType(view, R.id.big_title_view, "field 'mBigTitleView'", BigTitleView.class);
        t.mAccountInputWrapper = ViewFinder.findRequiredViewAsType(view, R.id.input_wrapper, "field 'mAccountInputWrapper'", TextInputLayout.class);
        t.mAccountInputEditText = ViewFinder.findRequiredViewAsType(view, R.id.input_account, "field 'mAccountInputEditText'", ClearableTextInputEditText.class);
        t.mActionBtn = ViewFinder.findRequiredViewAsType(view, R.id.action_btn, "field 'mActionBtn'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // After the first unbind target is null, so calling unbind again throws instead of nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopbar = null;
        target.mBigTitleView = null;
        target.mAccountInputWrapper = null;
        target.mAccountInputEditText = null;
        target.mActionBtn = null;

        this.target = null;
    }
}
