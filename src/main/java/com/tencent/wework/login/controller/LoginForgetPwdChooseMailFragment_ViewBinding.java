/*
 * Connects the email fragment's four view fields by resource ID and attaches two click handlers.
 * The action_btn view calls clickActionBtn, and the choose_phone view, which has no field, calls
 * clickAnotherType. Both views are kept so unbind can remove their listeners. unbind nulls each
 * field, clears both listeners and finally target. The null check at the start of unbind throws
 * IllegalStateException if it is called a second time.
 */
package com.tencent.wework.login.controller;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.tencent.wework.common.views.ClearableTextInputEditText;
import com.tencent.wework.login.views.BigTitleView;
import com.zhengwu.wuhan.R;

import unnamed.ClickHandler;
import unnamed.ViewFinder;

public class LoginForgetPwdChooseMailFragment_ViewBinding<T extends LoginForgetPwdChooseMailFragment> implements Unbinder {
	protected T target;
	private View actionBtnView;
	private View choosePhoneView;

	public LoginForgetPwdChooseMailFragment_ViewBinding(final T fragment, View source) {
		this.target = fragment;
		fragment.mBigTitleView = ViewFinder.findRequiredViewAsType(source, R.id.big_title_view, "field 'mBigTitleView'", BigTitleView.class);
		fragment.mInputWrapper = ViewFinder.findRequiredViewAsType(source, R.id.input_wrapper, "field 'mInputWrapper'", TextInputLayout.class);
		fragment.mEmailInputEditText = ViewFinder.findRequiredViewAsType(source, R.id.input_email, "field 'mEmailInputEditText'", ClearableTextInputEditText.class);
		// One lookup serves both the Button field and the click handler, so the view is fetched as
		// a plain View first.
		View view = ViewFinder.findRequiredView(source, R.id.action_btn, "field 'mActionBtn' and method 'clickActionBtn'");
		fragment.mActionBtn = ViewFinder.castView(view, R.id.action_btn, "field 'mActionBtn'", Button.class);
		this.actionBtnView = view;
		view.setOnClickListener(new ClickHandler() {
			@Override
			public void doClick(View v) {
				fragment.clickActionBtn();
			}
		});
		// Reuses the local variable; the choose_phone view gets a handler but is stored only in
		// choosePhoneView, not on the fragment.
		view = ViewFinder.findRequiredView(source, R.id.choose_phone, "method 'clickAnotherType'");
		this.choosePhoneView = view;
		view.setOnClickListener(new ClickHandler() {
			@Override
			public void doClick(View v) {
				fragment.clickAnotherType();
			}
		});
	}

	@Override
	public void unbind() {
		LoginForgetPwdChooseMailFragment fragment = this.target;
		if (fragment == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		fragment.mBigTitleView = null;
		fragment.mInputWrapper = null;
		fragment.mEmailInputEditText = null;
		fragment.mActionBtn = null;
		// Each listener is detached before its reference is dropped, so the views no longer point
		// back to the fragment.
		this.actionBtnView.setOnClickListener((View.OnClickListener) null);
		this.actionBtnView = null;
		this.choosePhoneView.setOnClickListener((View.OnClickListener) null);
		this.choosePhoneView = null;
		this.target = null;
	}
}
