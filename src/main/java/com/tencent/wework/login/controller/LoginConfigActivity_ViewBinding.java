/*
 * Binds LoginConfigActivity's views in ButterKnife's Unbinder style. The constructor looks up each
 * annotated view in source, assigns it to the matching activity field and routes clicks on
 * scan_input to onScanInput. unbind reverses all of this and may run only once: a second call
 * throws IllegalStateException.
 */
package com.tencent.wework.login.controller;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.setting.views.CommonEditTextItemView;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import unnamed.ClickHandler;
import unnamed.ViewFinder;

public class LoginConfigActivity_ViewBinding<T extends LoginConfigActivity> implements Unbinder {
  /**
   * Lets unbind reach the activity; it becomes null after unbind, which is how a repeated call is
   * detected.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View scanInputView;

  /**
   * target is final so the anonymous click handler can call onScanInput on it. Each lookup also
   * passes the name of the field or method it serves.
   */
  public LoginConfigActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTopbar = ViewFinder.findViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBarView.class);
    target.mConfigTypeView = ViewFinder.findViewAsType(source, R.id.login_config_type_view, "field 'mConfigTypeView'", CommonItemView.class);
    target.mOrgDomainContainer = ViewFinder.findViewAsType(source, R.id.org_domain_container, "field 'mOrgDomainContainer'", LinearLayout.class);
    target.mOrgDomainItemView = ViewFinder.findViewAsType(source, R.id.org_domain_item_view, "field 'mOrgDomainItemView'", CommonEditTextItemView.class);
    target.mServerSettingContainer = ViewFinder.findViewAsType(source, R.id.server_setting_container, "field 'mServerSettingContainer'", LinearLayout.class);
    target.mIntranetHostItemView = ViewFinder.findViewAsType(source, R.id.intranet_host_setting_item_view, "field 'mIntranetHostItemView'", CommonEditTextItemView.class);
    target.mIntranetPortItemView = ViewFinder.findViewAsType(source, R.id.intranet_port_setting_item_view, "field 'mIntranetPortItemView'", CommonEditTextItemView.class);
    target.mExtranetHostItemView = ViewFinder.findViewAsType(source, R.id.extranet_host_setting_item_view, "field 'mExtranetHostItemView'", CommonEditTextItemView.class);
    target.mExtranetPortItemView = ViewFinder.findViewAsType(source, R.id.extranet_port_setting_item_view, "field 'mExtranetPortItemView'", CommonEditTextItemView.class);

    this.scanInputView = ViewFinder.find(source, R.id.scan_input, "method 'onScanInput'");
    this.scanInputView.setOnClickListener(new ClickHandler(){
      public void doClick(View view) {
        target.onScanInput();
      }
    });

  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mConfigTypeView = null;
    target.mOrgDomainContainer = null;
    target.mOrgDomainItemView = null;
    target.mServerSettingContainer = null;
    target.mIntranetHostItemView = null;
    target.mIntranetPortItemView = null;
    target.mExtranetHostItemView = null;
    target.mExtranetPortItemView = null;

    // Removing the listener drops the anonymous handler, which holds a reference to the activity.
    this.scanInputView.setOnClickListener(null);
    this.scanInputView = null;

    this.target = null;
  }
}
