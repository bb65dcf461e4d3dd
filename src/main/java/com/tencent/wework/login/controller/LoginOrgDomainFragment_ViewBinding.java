/*
 * Binds LoginOrgDomainFragment's view fields and click methods to views found under a root view,
 * and undoes that in unbind. The constructor fills the three plain fields with findView. For each
 * clickable view it uses requireView, casts the view into its fragment field where one exists,
 * keeps it in a private field and sets a ClickHandler that calls the matching fragment method.
 * unbind clears the fragment fields and listeners, then drops the target, so it can run only once
 * per binding.
 */
package com.tencent.wework.login.controller;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.tencent.qmui.alpha.QMUIAlphaTextView;
import com.tencent.wework.common.views.ClearableTextInputEditText;
import com.tencent.wework.login.views.BigTitleView;
import com.zhengwu.wuhan.R;

import unnamed.ClickHandler;
import unnamed.ViewFinder;

public class LoginOrgDomainFragment_ViewBinding<T extends LoginOrgDomainFragment> implements Unbinder {
    /**
     * A null target after unbind is what marks the binding as already cleared.
     */
    protected T target;

    /**
     * These hold the clickable views separately so that unbind can detach their listeners after
     * the fragment's fields are nulled. scanInputView has no matching fragment field at all.
     */
    private View chooseServerSettingView;
    private View nextActionView;
    private View scanInputView;

    public LoginOrgDomainFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mBigTitleView = ViewFinder.findView(source, R.id.big_title_view, "field 'mBigTitleView'", BigTitleView.class);
        target.mTextInputLayout = ViewFinder.findView(source, R.id.input_wrapper, "field 'mTextInputLayout'", TextInputLayout.class);
        target.mInputEditText = ViewFinder.findView(source, R.id.input_verifycode, "field 'mInputEditText'", ClearableTextInputEditText.class);
        View view;
        view = ViewFinder.requireView(source, R.id.next_action, "field 'mActionBtn' and method 'clickNextAction'");
        target.mActionBtn = ViewFinder.castView(view, R.id.next_action, "field 'mActionBtn'", Button.class);
        nextActionView = view;
        view.setOnClickListener(new ClickHandler() {
            @Override
            public void doClick(View v) {
                target.clickNextAction();
            }
        });
        view = ViewFinder.requireView(source, R.id.choose_server_setting, "field 'mToggleToServerSetting' and method 'onToggleToServerSetting'");
        target.mToggleToServerSetting = ViewFinder.castView(view, R.id.choose_server_setting, "field 'mToggleToServerSetting'", QMUIAlphaTextView.class);
        chooseServerSettingView = view;
        view.setOnClickListener(new ClickHandler() {
            @Override
            public void doClick(View v) {
                target.onToggleToServerSetting();
            }
        });
        // scan_input gets only a click handler; the fragment keeps no field for it.
        view = ViewFinder.requireView(source, R.id.scan_input, "method 'onScanInputClick'");
        scanInputView = view;
        view.setOnClickListener(new ClickHandler() {
            @Override
            public void doClick(View v) {
                target.onScanInputClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBigTitleView = null;
        target.mTextInputLayout = null;
        target.mInputEditText = null;
        target.mActionBtn = null;
        target.mToggleToServerSetting = null;

        nextActionView.setOnClickListener(null);
        nextActionView = null;
        chooseServerSettingView.setOnClickListener(null);
        chooseServerSettingView = null;
        scanInputView.setOnClickListener(null);
        scanInputView = null;

        this.target = null;
    }
}
