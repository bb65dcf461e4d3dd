/*
 * Connects the safety-check info activity to its layout. The constructor looks up each required
 * view, assigns it to its field, and routes clicks on the new-device link to applyNewDevice. The
 * action button gets no listener here; initView attaches that one itself. unbind nulls every bound
 * field and detaches the link's listener, and it throws if the bindings were already cleared.
 */
package com.tencent.wework.login.controller;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tencent.qmui.alpha.QMUIAlphaTextView;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.ClickHandler;
import unnamed.ViewFinder;

public class LoginSafeVerifyInfoActivity_ViewBinding<T extends LoginSafeVerifyInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Only the new-device link gets a click handler from this class, so it is the only view kept for
   * detaching in unbind.
   */
  private View applyNewDeviceView;

  public LoginSafeVerifyInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopbar = ViewFinder.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBarView.class);
    target.mIconIv = ViewFinder.findRequiredViewAsType(source, com.tencent.R.id.icon, "field 'mIconIv'", ImageView.class);
    target.mTitleTv = ViewFinder.findRequiredViewAsType(source, com.tencent.R.id.title, "field 'mTitleTv'", TextView.class);
    target.mDescTv = ViewFinder.findRequiredViewAsType(source, com.tencent.R.id.desc, "field 'mDescTv'", TextView.class);
    target.mActionBtn = ViewFinder.findRequiredViewAsType(source, R.id.action_btn, "field 'mActionBtn'", Button.class);
    // One lookup serves both the mApplyDeviceTextView field and the applyNewDevice click handler.
    view = ViewFinder.findRequiredView(source, R.id.apply_new_device, "field 'mApplyDeviceTextView' and method 'applyNewDevice'");
    target.mApplyDeviceTextView = ViewFinder.castView(view, R.id.apply_new_device, "field 'mApplyDeviceTextView'", QMUIAlphaTextView.class);
    applyNewDeviceView = view;
    view.setOnClickListener(new ClickHandler() {
      @Override
      public void doClick(View clickedView) {
        target.applyNewDevice();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means a previous unbind already cleared everything, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mIconIv = null;
    target.mTitleTv = null;
    target.mDescTv = null;
    target.mActionBtn = null;
    target.mApplyDeviceTextView = null;

    // The listener is removed before the reference is dropped, so the detached view no longer
    // calls back into the activity.
    applyNewDeviceView.setOnClickListener(null);
    applyNewDeviceView = null;

    this.target = null;
  }
}
