/*
 * Binds VerifyInputLayout's child views by id into its package-visible fields and wires the resend
 * label's click to onClickGetCode. The constructor does every lookup and cast against the given
 * source view, and unbind clears the same five fields.
 */
package com.tencent.wework.enterprisemgr.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tencent.wework.common.views.ClearableEditText;
import com.zhengwu.wuhan.R;

import unnamed.ClickHandler;
import unnamed.ViewFinder;

public class VerifyInputLayout_ViewBinding<T extends VerifyInputLayout> implements Unbinder {
	protected T target;


	private View codeReGetView;

	public VerifyInputLayout_ViewBinding(final T target, View source) {
		this.target = target;
		target.mInputWrapper = ViewFinder.findViewAsType(source, R.id.input_wrapper, "field 'mInputWrapper'", LinearLayout.class);
		target.mInputView = ViewFinder.findViewAsType(source, R.id.input_verify_code, "field 'mInputView'", ClearableEditText.class);
		// code_re_get is looked up once and serves both as the mGetCodeTv field and as the click
		// source.
		View codeReGetView = ViewFinder.findView(source, R.id.code_re_get, "field 'mGetCodeTv' and method 'onClickGetCode'");
		target.mGetCodeTv = ViewFinder.castView(codeReGetView, R.id.code_re_get, "field 'mGetCodeTv'", TextView.class);
		this.codeReGetView = codeReGetView;
		codeReGetView.setOnClickListener(new ClickHandler() {
			@Override
			public void doClick(View view) {
				// Clicks reach the layout's onClickGetCode, which notifies its listener and may
				// start the countdown.
				target.onClickGetCode();
			}
		});
		target.mCountDownTv = ViewFinder.findViewAsType(source, R.id.count_down, "field 'mCountDownTv'",
			TextView.class);
		target.mErrorView = ViewFinder.findViewAsType(source, R.id.error_view, "field 'mErrorView'",
			TextView.class);
	}

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mInputWrapper = null;
        target.mInputView = null;
        target.mGetCodeTv = null;
        target.mCountDownTv = null;
        target.mErrorView = null;

        this.target = null;
    }
}
