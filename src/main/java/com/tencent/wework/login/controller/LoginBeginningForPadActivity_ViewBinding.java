/*
 * Binds the tablet login chooser's two buttons to their click handlers on the target activity. The
 * constructor looks each button up in the source view, keeps a reference and installs a listener
 * that forwards to `onPadAndMobileOnlineClick` or `onPadOnlyOnlineClick`. `unbind` detaches both
 * listeners and clears the references. It throws if it is called a second time.
 */
package com.tencent.wework.login.controller;

import android.view.View;

import butterknife.Unbinder;

import com.zhengwu.wuhan.R;

import unnamed.ClickHandler;
import unnamed.ViewFinder;

public class LoginBeginningForPadActivity_ViewBinding<T extends LoginBeginningForPadActivity> implements Unbinder {
  protected T target;

  /**
   * The button views are kept only so that `unbind` can remove their click listeners.
   */
  private View viewPadMobileOnline;

  private View viewOnlyPadOnline;

  public LoginBeginningForPadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The button is required. The description string names the handler method that depends on it,
    // so a missing view can be traced to its binding.
    view = ViewFinder.findRequiredView(source, R.id.btn_login_pad_mobile_online, "method 'onPadAndMobileOnlineClick'");
    viewPadMobileOnline = view;
    view.setOnClickListener(new ClickHandler() {
      public void doClick(View clicked) {
        target.onPadAndMobileOnlineClick();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_login_only_pad_online, "method 'onPadOnlyOnlineClick'");
    viewOnlyPadOnline = view;
    view.setOnClickListener(new ClickHandler() {
      public void doClick(View clicked) {
        target.onPadOnlyOnlineClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // `target` is set to null at the end of `unbind`, so a null value here means the bindings were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    viewPadMobileOnline.setOnClickListener(null);
    viewPadMobileOnline = null;
    viewOnlyPadOnline.setOnClickListener(null);
    viewOnlyPadOnline = null;

    this.target = null;
  }
}
