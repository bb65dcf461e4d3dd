/*
 * Connects LoginNewDeviceApplyActivity's views for ButterKnife. The constructor looks up each
 * required view by id, casts it, and stores it in the matching activity field. It also sets the
 * submit button's click handler to call onClickForgetPassword. unbind clears the fields and the
 * handler. The text passed with each lookup names the field and method, for the error raised when
 * a view is absent.
 */
package com.tencent.wework.login.controller;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.tencent.wework.common.views.ConfigurableEditText;
import com.tencent.wework.login.views.BigTitleView;
import com.tencent.wework.setting.views.CommonEditTextItemView;
import com.zhengwu.wuhan.R;

import unnamed.ClickHandler;
import unnamed.ViewFinder;

public class LoginNewDeviceApplyActivity_ViewBinding<T extends LoginNewDeviceApplyActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can remove the click handler from the submit button.
     */
    private View submitView;

    public LoginNewDeviceApplyActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.mBigTitleView = ViewFinder.findRequiredViewAsType(source, R.id.big_title_view, "field 'mBigTitleView'", BigTitleView.class);
        View view = ViewFinder.findRequiredView(source, R.id.login_apply_device_submit, "field 'mIconButton' and method 'onClickForgetPassword'");
        target.mIconButton = ViewFinder.castView(view, R.id.login_apply_device_submit, "field 'mIconButton'", Button.class);
        this.submitView = view;
        view.setOnClickListener(new ClickHandler() {
            @Override
            public void doClick(View p_view) {
                target.onClickForgetPassword();
            }
        });
        target.mUserNameItemView = ViewFinder.findRequiredViewAsType(source, R.id.login_apply_device_user_name, "field 'mUserNameItemView'", CommonEditTextItemView.class);
        target.mDeviceNameItemView = ViewFinder.findRequiredViewAsType(source, R.id.login_apply_device_name, "field 'mDeviceNameItemView'", CommonEditTextItemView.class);
        target.mDeviceTypeItemView = ViewFinder.findRequiredViewAsType(source, R.id.login_apply_device_type, "field 'mDeviceTypeItemView'", CommonEditTextItemView.class);
        target.mApplyInfo = ViewFinder.findRequiredViewAsType(source, R.id.login_apply_device_item_content, "field 'mApplyInfo'", ConfigurableEditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call throws instead of silently
        // clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mBigTitleView = null;
        target.mIconButton = null;
        target.mUserNameItemView = null;
        target.mDeviceNameItemView = null;
        target.mDeviceTypeItemView = null;
        target.mApplyInfo = null;
        // Removing the listener stops the button from keeping a reference to the activity after
        // unbinding.
        this.submitView.setOnClickListener(null);
        this.submitView = null;
        this.target = null;
    }
}
