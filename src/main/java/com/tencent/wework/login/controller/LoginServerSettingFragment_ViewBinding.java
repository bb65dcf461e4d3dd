/*
 * Connects LoginServerSettingFragment's annotated fields and click methods to views found under a
 * given root; ButterKnife.bind(this, rootView) in createView relies on it. The constructor finds
 * each required view by id and casts it into the matching field. It keeps the three clickable
 * views so that unbind can detach their click listeners. unbind nulls the fragment's fields and
 * its own references; a second call throws IllegalStateException because target is already null.
 */
package com.tencent.wework.login.controller;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.tencent.qmui.alpha.QMUIAlphaTextView;
import com.tencent.wework.login.views.BigTitleView;
import com.tencent.wework.login.views.MultiInputView;
import com.zhengwu.wuhan.R;

import unnamed.ClickHandler;
import unnamed.ViewFinder;

public class LoginServerSettingFragment_ViewBinding<T extends LoginServerSettingFragment> implements Unbinder {
    private View nextActionView;
    protected T target;

    private View orgDomainView;
    private View scanInputView;

    public LoginServerSettingFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mBigTitleView = ViewFinder.findRequiredViewAsType(source, R.id.big_title_view, "field 'mBigTitleView'", BigTitleView.class);
        target.mIntranetInputView = ViewFinder.findRequiredViewAsType(source, R.id.login_server_setting_intranet_input, "field 'mIntranetInputView'", MultiInputView.class);
        target.mExtranetInputView = ViewFinder.findRequiredViewAsType(source, R.id.login_server_setting_extranet_input, "field 'mExtranetInputView'", MultiInputView.class);
        // next_action backs both the mActionBtn field and the clickNextAction handler, so it is
        // found once and then cast.
        View view = ViewFinder.findRequiredView(source, R.id.next_action, "field 'mActionBtn' and method 'clickNextAction'");
        target.mActionBtn = ViewFinder.castView(view, R.id.next_action, "field 'mActionBtn'", Button.class);
        this.nextActionView = view;
        this.nextActionView.setOnClickListener(new ClickHandler() {
            @Override
            public void doClick(View p0) {
                target.clickNextAction();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.choose_org_domain, "field 'mToggleToOrgDomain' and method 'onToggleToOrgDomain'");
        target.mToggleToOrgDomain = ViewFinder.castView(view, R.id.choose_org_domain, "field 'mToggleToOrgDomain'", QMUIAlphaTextView.class);
        this.orgDomainView = view;
        this.orgDomainView.setOnClickListener(new ClickHandler() {
            @Override
            public void doClick(View p0) {
                target.onToggleToOrgDomain();
            }
        });
        // scan_input has no field; it is kept only to forward clicks to onScanInputClick.
        view = ViewFinder.findRequiredView(source, R.id.scan_input, "method 'onScanInputClick'");
        this.scanInputView = view;
        this.scanInputView.setOnClickListener(new ClickHandler() {
            @Override
            public void doClick(View p0) {
                target.onScanInputClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, which makes any later call fail here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mBigTitleView = null;
        target.mIntranetInputView = null;
        target.mExtranetInputView = null;
        target.mActionBtn = null;
        target.mToggleToOrgDomain = null;

        // Listeners are removed before the views are dropped so that the views no longer reach the
        // fragment through the click handlers.
        this.nextActionView.setOnClickListener(null);
        this.nextActionView = null;
        this.orgDomainView.setOnClickListener(null);
        this.orgDomainView = null;
        this.scanInputView.setOnClickListener(null);
        this.scanInputView = null;

        this.target = null;
    }
}
