/*
 * Fills the finish activity's five view fields from a source view by resource ID and clears them
 * on unbind. The fields are package-private, so this class must share the activity's package.
 * target keeps the activity between the two calls. unbind nulls each field and then target, so a
 * second unbind hits the null check and throws IllegalStateException.
 */
package com.tencent.wework.login.controller;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.ViewFinder;

public class LoginForgetPasswordFinishActivity_ViewBinding<T extends LoginForgetPasswordFinishActivity> implements Unbinder {
	protected T target;

	public LoginForgetPasswordFinishActivity_ViewBinding(T activity, View source) {
		this.target = activity;
		activity.mTopbar = ViewFinder.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBarView.class);
		activity.mIconIv = ViewFinder.findRequiredViewAsType(source, com.tencent.R.id.icon, "field 'mIconIv'", ImageView.class);
		activity.mTitleTv = ViewFinder.findRequiredViewAsType(source, com.tencent.R.id.title, "field 'mTitleTv'", TextView.class);
		activity.mDescTv = ViewFinder.findRequiredViewAsType(source, com.tencent.R.id.desc, "field 'mDescTv'", TextView.class);
		activity.mActionBtn = ViewFinder.findRequiredViewAsType(source, R.id.action_btn, "field 'mActionBtn'", Button.class);
	}

	@Override
	public void unbind() {
		LoginForgetPasswordFinishActivity activity = this.target;
		if (activity == null) {
			// Guards against unbinding twice, since target is nulled at the end of the first call.
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Dropping the references lets the views be collected while this binding object still
		// exists.
		activity.mTopbar = null;
		activity.mIconIv = null;
		activity.mTitleTv = null;
		activity.mDescTv = null;
		activity.mActionBtn = null;
		this.target = null;
	}
}
