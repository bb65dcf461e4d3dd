/*
 * Looks up the guide activity's six views by id and clears them on unbind. No click listeners are
 * set here, because the activity attaches its own in initView.
 */
package com.tencent.wework.login.controller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.ViewFinder;

public class LoginGuideActivity_ViewBinding<T extends LoginGuideActivity> implements Unbinder {
  protected T target;

  public LoginGuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each field is looked up by id and checked against its declared view type, so the layout must
    // provide all six ids.
    target.mTopBarView = ViewFinder.findRequiredViewAsType(source, R.id.top_bar_view, "field 'mTopBarView'", TopBarView.class);
    target.mRegisterTips = ViewFinder.findRequiredViewAsType(source, R.id.register_tips, "field 'mRegisterTips'", LinearLayout.class);
    target.mDownloadTips = ViewFinder.findRequiredViewAsType(source, R.id.download_tips, "field 'mDownloadTips'", LinearLayout.class);
    target.mLoginGuideInfo = ViewFinder.findRequiredViewAsType(source, R.id.login_guide_info, "field 'mLoginGuideInfo'", TextView.class);
    target.mDownloadTitle = ViewFinder.findRequiredViewAsType(source, R.id.download_title, "field 'mDownloadTitle'", TextView.class);
    target.mLoginGuideDividerDownloadTips = ViewFinder.findRequiredViewAsType(source, R.id.login_guide_divider_download_tips, "field 'mLoginGuideDividerDownloadTips'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBarView = null;
    target.mRegisterTips = null;
    target.mDownloadTips = null;
    target.mLoginGuideInfo = null;
    target.mDownloadTitle = null;
    target.mLoginGuideDividerDownloadTips = null;

    this.target = null;
  }
}
