/*
 * Binds the `LoginBindPhoneActivity` layout views to the activity's fields and routes clicks on
 * the action button to `clickNextStepBtn`. The constructor assigns each `@BindView` field from the
 * source view; each lookup is required and is cast to the field's type. `unbind` nulls every field
 * and removes the button's click listener. A second `unbind` call throws `IllegalStateException`.
 */
package com.tencent.wework.login.controller;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.tencent.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.wework.common.views.InternationalPhoneNumberLineView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.login.views.BigTitleView;
import com.zhengwu.wuhan.R;

import unnamed.ClickHandler;
import unnamed.ViewFinder;

public class LoginBindPhoneActivity_ViewBinding<T extends LoginBindPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the action button so `unbind` can detach its click listener after the activity's
   * `nextStepBtn` field has been cleared.
   */
  private View viewActionButton;

  public LoginBindPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup names the field it fills in its description string, so a missing or
    // mistyped view can be traced to that field.
    target.mRootView = ViewFinder.findRequiredView(source, R.id.root_layout, "field 'mRootView'");
    target.mTopBarView = ViewFinder.findRequiredViewAsType(source, R.id.top_bar_view, "field 'mTopBarView'", TopBarView.class);
    target.mBigTitleView = ViewFinder.findRequiredViewAsType(source, R.id.big_title_view, "field 'mBigTitleView'", BigTitleView.class);
    target.mBindPhoneContainer = ViewFinder.findRequiredViewAsType(source, R.id.bind_phone_container, "field 'mBindPhoneContainer'", LinearLayout.class);
    target.mPhoneViewWrapper = ViewFinder.findRequiredViewAsType(source, R.id.bind_phone_wrapper, "field 'mPhoneViewWrapper'", LinearLayout.class);
    target.mInternationalPhoneView = ViewFinder.findRequiredViewAsType(source, R.id.phone_number_view, "field 'mInternationalPhoneView'", InternationalPhoneNumberLineView.class);
    // `action_btn` serves both as the `nextStepBtn` field and as the click source, so it is looked
    // up once, then cast and reused for the listener.
    view = ViewFinder.findRequiredView(source, R.id.action_btn, "field 'nextStepBtn' and method 'clickNextStepBtn'");
    target.nextStepBtn = ViewFinder.castView(view, R.id.action_btn, "field 'nextStepBtn'", QMUIRoundButton.class);
    viewActionButton = view;
    view.setOnClickListener(new ClickHandler() {
      public void doClick(View clicked) {
        target.clickNextStepBtn();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // `this.target` is null only after an earlier `unbind`, which makes a second call fail instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRootView = null;
    target.mTopBarView = null;
    target.mBigTitleView = null;
    target.mBindPhoneContainer = null;
    target.mPhoneViewWrapper = null;
    target.mInternationalPhoneView = null;
    target.nextStepBtn = null;

    // The listener is removed after the fields are cleared. This relies on `viewActionButton`, not
    // on the now-null `nextStepBtn` field.
    viewActionButton.setOnClickListener(null);
    viewActionButton = null;

    this.target = null;
  }
}
