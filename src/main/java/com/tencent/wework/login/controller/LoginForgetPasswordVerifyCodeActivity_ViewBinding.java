/*
 * Wires the verify-code activity's four view fields by resource ID and attaches its click handler
 * for the next_action view. This handler is what makes clickNextAction run on a tap. The
 * next_action view is kept in nextActionView so unbind can detach its listener. unbind nulls the
 * fields, clears the listener and then target, so a second call throws IllegalStateException.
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

public class LoginForgetPasswordVerifyCodeActivity_ViewBinding<T extends LoginForgetPasswordVerifyCodeActivity> implements Unbinder {
	protected T target;
	private View nextActionView;

	public LoginForgetPasswordVerifyCodeActivity_ViewBinding(final T activity, View source) {
		this.target = activity;
		activity.mTopbar = ViewFinder.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBarView.class);
		activity.mBigTitleView = ViewFinder.findRequiredViewAsType(source, R.id.big_title_view, "field 'mBigTitleView'", BigTitleView.class);
		activity.mVerifyInputView = ViewFinder.findRequiredViewAsType(source, R.id.verify_code_input, "field 'mVerifyInputView'", VerifyInputLayout.class);
		// Looked up once as a plain View so the same instance can be cast into the Button field
		// and kept for unbind.
		View view = ViewFinder.findRequiredView(source, R.id.next_action, "field 'mActionBtn' and method 'clickNextAction'");
		activity.mActionBtn = ViewFinder.castView(view, R.id.next_action, "field 'mActionBtn'", Button.class);
		this.nextActionView = view;
		// This listener is the only tap path to clickNextAction, since the activity's @OnClick
		// names no view.
		view.setOnClickListener(new ClickHandler() {
			@Override
			public void doClick(View v) {
				activity.clickNextAction();
			}
		});
	}

	@Override
	public void unbind() {
		LoginForgetPasswordVerifyCodeActivity activity = this.target;
		if (activity == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		activity.mTopbar = null;
		activity.mBigTitleView = null;
		activity.mVerifyInputView = null;
		activity.mActionBtn = null;
		// Removing the listener drops the anonymous handler's reference to the activity held by
		// the view.
		this.nextActionView.setOnClickListener((View.OnClickListener) null);
		this.nextActionView = null;
		this.target = null;
	}
}
