/*
 * Binds LoginSettingActivity's mTopbar field to the topbar view under the given root. unbind
 * clears the field and throws IllegalStateException if it is called a second time.
 */
package com.tencent.wework.login.controller;

import android.view.View;

import butterknife.Unbinder;

import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.ViewFinder;

public class LoginSettingActivity_ViewBinding<T extends LoginSettingActivity> implements Unbinder {
    protected T target;

    public LoginSettingActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTopbar = ViewFinder.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBarView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mTopbar = null;

        this.target = null;
    }
}
