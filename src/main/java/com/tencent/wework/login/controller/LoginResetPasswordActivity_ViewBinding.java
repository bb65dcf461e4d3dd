/*
 * Connects the reset-password activity to its layout. The constructor finds each required view by
 * id, stores it in the activity's fields, and attaches click handlers that call onClickSubmit and
 * onClickForgetPassword. unbind reverses this by nulling the fields and detaching both listeners,
 * and it throws if called a second time.
 */
package com.tencent.wework.login.controller;

import android.view.View;

import butterknife.Unbinder;

import com.tencent.wework.common.views.WWIconButton;
import com.tencent.wework.login.views.BigTitleView;
import com.tencent.wework.setting.views.CommonEditTextItemView;
import com.zhengwu.wuhan.R;

import unnamed.ClickHandler;
import unnamed.ViewFinder;

public class LoginResetPasswordActivity_ViewBinding<T extends LoginResetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was attached to.
   */
  private View submitButtonView;

  private View forgetPasswordView;

  public LoginResetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error that is raised when the view is missing
    // or has the wrong type.
    target.mBigTitleView = ViewFinder.findRequiredViewAsType(source, R.id.big_title_view, "field 'mBigTitleView'", BigTitleView.class);
    view = ViewFinder.findRequiredView(source, R.id.login_reset_password_button, "field 'mIconButton' and method 'onClickSubmit'");
    target.mIconButton = ViewFinder.castView(view, R.id.login_reset_password_button, "field 'mIconButton'", WWIconButton.class);
    // One lookup serves both the mIconButton field and the submit click handler.
    submitButtonView = view;
    view.setOnClickListener(new ClickHandler() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSubmit();
      }
    });
    target.mOldPasswordItemView = ViewFinder.findRequiredViewAsType(source, R.id.login_reset_password_old, "field 'mOldPasswordItemView'", CommonEditTextItemView.class);
    target.mNewPasswordItemView = ViewFinder.findRequiredViewAsType(source, R.id.login_reset_password_new, "field 'mNewPasswordItemView'", CommonEditTextItemView.class);
    target.mPasswordConfirmItemView = ViewFinder.findRequiredViewAsType(source, R.id.login_reset_password_confirm, "field 'mPasswordConfirmItemView'", CommonEditTextItemView.class);
    view = ViewFinder.findRequiredView(source, R.id.password_modification_forget, "method 'onClickForgetPassword'");
    forgetPasswordView = view;
    view.setOnClickListener(new ClickHandler() {
      @Override
      public void doClick(View clickedView) {
        target.onClickForgetPassword();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBigTitleView = null;
    target.mIconButton = null;
    target.mOldPasswordItemView = null;
    target.mNewPasswordItemView = null;
    target.mPasswordConfirmItemView = null;

    // Detaching the listeners drops the handlers' references to the activity, and these view
    // references are cleared as well.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;

    this.target = null;
  }
}
