/*
 * Binds LoginSmsStep1Activity's views: the constructor looks up each required view in the source
 * hierarchy and assigns it to the matching activity field. It also attaches click handlers that
 * forward to the activity's handler methods. The four clickable views are also kept in private
 * fields so that unbind can detach their listeners. unbind then sets every bound field and the
 * target to null; it may run only once, and a second call throws.
 */
package com.tencent.wework.login.controller;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.tencent.qmui.alpha.QMUIAlphaTextView;
import com.tencent.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.wework.common.views.InternationalPhoneNumberLineView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.login.views.BigTitleView;
import com.zhengwu.wuhan.R;

import unnamed.ClickHandler;
import unnamed.ViewFinder;

public class LoginSmsStep1Activity_ViewBinding<T extends LoginSmsStep1Activity> implements Unbinder {
  /**
   * Becomes null once unbind has run, and so also serves as the already-unbound flag.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove this view's click listener; the same holds for the three
   * fields below.
   */
  private View loginWithAccountView;

  private View actionBtnView;

  private View passwordForgetView;

  private View moreView;

  public LoginSmsStep1Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBarView = ViewFinder.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBarView'", TopBarView.class);
    target.mBigTitleView = ViewFinder.findRequiredViewAsType(source, R.id.big_title_view, "field 'mBigTitleView'", BigTitleView.class);
    target.mPhoneViewWrapper = ViewFinder.findRequiredViewAsType(source, R.id.login_with_sms_wrapper, "field 'mPhoneViewWrapper'", LinearLayout.class);
    target.mInternationalPhoneView = ViewFinder.findRequiredViewAsType(source, R.id.phone_number_view, "field 'mInternationalPhoneView'", InternationalPhoneNumberLineView.class);
    // A view that also carries a click method is found as a plain view first and then cast, so one
    // instance serves as both the field and the listener host.
    view = ViewFinder.findRequiredView(source, R.id.login_with_account_view, "field 'loginWithAccountTxtView' and method 'clickLoginWithAccount'");
    target.loginWithAccountTxtView = ViewFinder.castView(view, R.id.login_with_account_view, "field 'loginWithAccountTxtView'", QMUIAlphaTextView.class);
    loginWithAccountView = view;
    view.setOnClickListener(new ClickHandler() {
      @Override
      public void doClick(View clickedView) {
        // Each handler captures target and calls straight into the activity's annotated method.
        target.clickLoginWithAccount();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.action_btn, "field 'nextStepBtn' and method 'clickActionBtn'");
    target.nextStepBtn = ViewFinder.castView(view, R.id.action_btn, "field 'nextStepBtn'", QMUIRoundButton.class);
    actionBtnView = view;
    view.setOnClickListener(new ClickHandler() {
      @Override
      public void doClick(View clickedView) {
        target.clickActionBtn();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.password_forget, "field 'mForgetPasswordView' and method 'onPasswordForgetClick'");
    target.mForgetPasswordView = ViewFinder.castView(view, R.id.password_forget, "field 'mForgetPasswordView'", QMUIAlphaTextView.class);
    passwordForgetView = view;
    view.setOnClickListener(new ClickHandler() {
      @Override
      public void doClick(View clickedView) {
        target.onPasswordForgetClick();
      }
    });
    // The split line needs no cast because its field is a plain View, and it gets no listener.
    target.mSplitLineView = ViewFinder.findRequiredView(source, R.id.split_line, "field 'mSplitLineView'");
    view = ViewFinder.findRequiredView(source, R.id.more, "field 'mMoreTv' and method 'onMoreLinkClicked'");
    target.mMoreTv = ViewFinder.castView(view, R.id.more, "field 'mMoreTv'", QMUIAlphaTextView.class);
    moreView = view;
    view.setOnClickListener(new ClickHandler() {
      @Override
      public void doClick(View clickedView) {
        target.onMoreLinkClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so a null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is reset here, including mMoreTv and mSplitLineView.
    target.mTopBarView = null;
    target.mBigTitleView = null;
    target.mPhoneViewWrapper = null;
    target.mInternationalPhoneView = null;
    target.loginWithAccountTxtView = null;
    target.nextStepBtn = null;
    target.mForgetPasswordView = null;
    target.mSplitLineView = null;
    target.mMoreTv = null;

    // Listeners are detached because their handlers hold a reference to the activity through
    // target.
    loginWithAccountView.setOnClickListener(null);
    loginWithAccountView = null;
    actionBtnView.setOnClickListener(null);
    actionBtnView = null;
    passwordForgetView.setOnClickListener(null);
    passwordForgetView = null;
    moreView.setOnClickListener(null);
    moreView = null;

    this.target = null;
  }
}
