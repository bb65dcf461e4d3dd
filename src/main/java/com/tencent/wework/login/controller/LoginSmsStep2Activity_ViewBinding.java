/*
 * Binds LoginSmsStep2Activity's views by id and forwards clicks on the next-action button to
 * clickNextAction. unbind clears every bound field, detaches that one listener and drops the
 * target; a second call throws IllegalStateException.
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

public class LoginSmsStep2Activity_ViewBinding<T extends LoginSmsStep2Activity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove this view's click listener.
   */
  private View nextActionView;

  public LoginSmsStep2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBarView = ViewFinder.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBarView'", TopBarView.class);
    target.mBigTitleView = ViewFinder.findRequiredViewAsType(source, R.id.big_title_view, "field 'mBigTitleView'", BigTitleView.class);
    target.mVerifyInputView = ViewFinder.findRequiredViewAsType(source, R.id.verify_code_input, "field 'mVerifyInputView'", VerifyInputLayout.class);
    target.mPhoneViewWrapper = ViewFinder.findRequiredViewAsType(source, R.id.login_with_sms_wrapper, "field 'mPhoneViewWrapper'", FrameLayout.class);
    // Found as a plain view and then cast to Button, so the same instance is both the field and
    // the listener host.
    view = ViewFinder.findRequiredView(source, R.id.next_action, "field 'nextStepBtn' and method 'clickNextAction'");
    target.nextStepBtn = ViewFinder.castView(view, R.id.next_action, "field 'nextStepBtn'", Button.class);
    nextActionView = view;
    view.setOnClickListener(new ClickHandler() {
      @Override
      public void doClick(View clickedView) {
        target.clickNextAction();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so a null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBarView = null;
    target.mBigTitleView = null;
    target.mVerifyInputView = null;
    target.mPhoneViewWrapper = null;
    target.nextStepBtn = null;

    // The listener is removed because its handler references the activity through target.
    nextActionView.setOnClickListener(null);
    nextActionView = null;

    this.target = null;
  }
}
