/*
 * Connects a LoginSplashFragment to its inflated layout. The constructor looks up each required
 * view by id in source and stores it in the target's fields, then routes clicks on the custom
 * splash image to jumpUrl. unbind reverses this: it nulls those fields, removes the click listener
 * and drops the target.
 */
package com.tencent.wework.login.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tencent.wework.common.views.EnterpriseImageView;
import com.zhengwu.wuhan.R;

import unnamed.ClickHandler;
import unnamed.ViewFinder;

public class LoginSplashFragment_ViewBinding<T extends LoginSplashFragment> implements Unbinder {
  protected T target;

  private View clickView;

  public LoginSplashFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mCorpLogo = ViewFinder.findRequiredViewAsType(source, R.id.corp_icon, "field 'mCorpLogo'", EnterpriseImageView.class);
    target.mCorpName = ViewFinder.findRequiredViewAsType(source, R.id.corp_name, "field 'mCorpName'", TextView.class);
    target.mDivider = ViewFinder.findRequiredView(source, R.id.divider_view, "field 'mDivider'");
    target.mWeworkWatermark = ViewFinder.findRequiredViewAsType(source, R.id.launch_rtx_logo, "field 'mWeworkWatermark'", ImageView.class);
    target.mSplashContainer = ViewFinder.findRequiredView(source, R.id.custom_splash_container, "field 'mSplashContainer'");
    // One lookup serves both the mSplash field and the click handler, so the error text names
    // both.
    view = ViewFinder.findRequiredView(source, R.id.custom_splash, "field 'mSplash' and method 'jumpUrl'");
    target.mSplash = ViewFinder.castRequiredView(view, R.id.custom_splash, "field 'mSplash'", ImageView.class);
    clickView = view;
    clickView.setOnClickListener(new ClickHandler() {
      @Override
      public void doClick(View view) {
        target.jumpUrl();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call throws here instead of silently
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCorpLogo = null;
    target.mCorpName = null;
    target.mDivider = null;
    target.mWeworkWatermark = null;
    target.mSplashContainer = null;
    target.mSplash = null;

    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
