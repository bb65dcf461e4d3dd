/*
 * Binds the `LoginBindPhoneAuthActivity` layout views to the activity's fields and routes clicks
 * on the next button to `clickNextAction`. The constructor fills each field with a required,
 * type-cast lookup from the source view and keeps the button so its listener can be removed later.
 * `unbind` nulls the fields, detaches the listener and marks the binding cleared. A second
 * `unbind` call throws `IllegalStateException`.
 */
package com.tencent.wework.login.controller;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.view.VerifyInputLayout;
import com.tencent.wework.login.views.BigTitleView;
import com.zhengwu.wuhan.R;

import unnamed.ClickHandler;
import unnamed.ViewFinder;

public class LoginBindPhoneAuthActivity_ViewBinding<T extends LoginBindPhoneAuthActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so `unbind` can remove the click listener after the `nextStepBtn` field is set to null.
   */
  private View viewNextAction;

  public LoginBindPhoneAuthActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBarView = ViewFinder.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBarView'", TopBarView.class);
    target.mBigTitleView = ViewFinder.findRequiredViewAsType(source, R.id.big_title_view, "field 'mBigTitleView'", BigTitleView.class);
    target.mVerifyInputView = ViewFinder.findRequiredViewAsType(source, R.id.verify_code_input, "field 'mVerifyInputView'", VerifyInputLayout.class);
    target.mPhoneViewWrapper = ViewFinder.findRequiredViewAsType(source, R.id.login_with_sms_wrapper, "field 'mPhoneViewWrapper'", FrameLayout.class);
    // `next_action` is both the `nextStepBtn` field and the click source. It is looked up once,
    // cast to `Button` for the field, and reused for the listener.
    view = ViewFinder.findRequiredView(source, R.id.next_action, "field 'nextStepBtn' and method 'clickNextAction'");
    target.nextStepBtn = ViewFinder.castView(view, R.id.next_action, "field 'nextStepBtn'", Button.class);
    viewNextAction = view;
    view.setOnClickListener(new ClickHandler() {
      public void doClick(View clicked) {
        target.clickNextAction();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // `this.target` becomes null at the end of `unbind`, so a null value here means this binding
    // was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBarView = null;
    target.mBigTitleView = null;
    target.mVerifyInputView = null;
    target.mPhoneViewWrapper = null;
    target.nextStepBtn = null;

    // Uses the saved view, since the activity's `nextStepBtn` field was nulled above.
    viewNextAction.setOnClickListener(null);
    viewNextAction = null;

    this.target = null;
  }
}
