/*
 * Fills the four view fields of SettingAddEntityInputAccountActivity from a root view, looking
 * each up by id and expected type. unbind nulls them all again and drops the target.
 */
package com.tencent.wework.setting.controller;

import android.view.View;

import butterknife.Unbinder;

import com.tencent.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.wework.common.views.ClearableTextInputEditText;
import com.tencent.wework.login.views.BigTitleView;
import com.zhengwu.wuhan.R;

import unnamed.ViewFinder;

public class SettingAddEntityInputAccountActivity_ViewBinding<T extends SettingAddEntityInputAccountActivity> implements Unbinder {

    /**
     * Set to null by unbind. A non-null value means the bindings are still live.
     */
    protected T target;

    public SettingAddEntityInputAccountActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup names the field it fills, so a missing view or a wrong type can be traced to
        // that field.
        target.mBigTitleView = ViewFinder.findRequiredViewAsType(source, R.id.big_title_view, "field 'mBigTitleView'", BigTitleView.class);
        target.mActionButton = ViewFinder.findRequiredViewAsType(source, R.id.login_btn, "field 'mActionButton'", QMUIRoundButton.class);
        target.nameInput = ViewFinder.findRequiredViewAsType(source, R.id.local_login_input_name_view, "field 'nameInput'", ClearableTextInputEditText.class);
        target.passwordInput = ViewFinder.findRequiredViewAsType(source, R.id.local_login_input_password_view, "field 'passwordInput'", ClearableTextInputEditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the target was cleared by the first.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

        target.mBigTitleView = null;
        target.mActionButton = null;
        target.nameInput = null;
        target.passwordInput = null;

        this.target = null;
    }
}
