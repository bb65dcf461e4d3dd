/*
 * Binds the phone fragment to its layout. The constructor finds each required view, assigns the
 * fragment's fields, and routes clicks on the action button and the choose_mail view to
 * clickActionBtn and clickAnotherType. unbind undoes all of it.
 */
package com.tencent.wework.login.controller;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tencent.wework.common.views.InternationalPhoneNumberLineView;
import com.tencent.wework.login.views.BigTitleView;
import com.zhengwu.wuhan.R;

import unnamed.ClickHandler;
import unnamed.ViewFinder;

public class LoginForgetPwdChoosePhoneFragment_ViewBinding<T extends LoginForgetPwdChoosePhoneFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach its listener, because the fragment has no field for this view.
   */
  private View viewChooseMail;

  private View viewActionBtn;

  public LoginForgetPwdChoosePhoneFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBigTitleView = ViewFinder.findRequiredViewAsType(source, R.id.big_title_view, "field 'mBigTitleView'", BigTitleView.class);
    target.mInternationalPhoneView = ViewFinder.findRequiredViewAsType(source, R.id.international_phone_number_view, "field 'mInternationalPhoneView'", InternationalPhoneNumberLineView.class);
    target.mErrorView = ViewFinder.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", TextView.class);
    // The action button is looked up once and used both as a field and as a click target, so the
    // description names both.
    view = ViewFinder.findRequiredView(source, R.id.action_btn, "field 'mActionBtn' and method 'clickActionBtn'");
    target.mActionBtn = ViewFinder.castView(view, R.id.action_btn, "field 'mActionBtn'", Button.class);
    viewActionBtn = view;
    view.setOnClickListener(new ClickHandler() {
      @Override
      public void doClick(View view) {
        // Clicks reach the fragment through ClickHandler.doClick, not a plain
        // OnClickListener.
        target.clickActionBtn();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.choose_mail, "method 'clickAnotherType'");
    viewChooseMail = view;
    view.setOnClickListener(new ClickHandler() {
      @Override
      public void doClick(View view) {
        target.clickAnotherType();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBigTitleView = null;
    target.mInternationalPhoneView = null;
    target.mErrorView = null;
    target.mActionBtn = null;

    // The listeners hold the target, so they are removed before the view references are dropped.
    viewActionBtn.setOnClickListener(null);
    viewActionBtn = null;
    viewChooseMail.setOnClickListener(null);
    viewChooseMail = null;

    this.target = null;
  }
}
