/*
 * Fills the three view fields of SettingAddEntityStartActivity from a root view by id and expected
 * type. unbind clears them and drops the target, and a repeated unbind throws.
 */
package com.tencent.wework.setting.controller;

import android.view.View;

import butterknife.Unbinder;

import com.tencent.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.wework.common.views.ClearableTextInputEditText;
import com.tencent.wework.login.views.BigTitleView;
import com.zhengwu.wuhan.R;

import unnamed.ViewFinder;

public class SettingAddEntityStartActivity_ViewBinding<T extends SettingAddEntityStartActivity> implements Unbinder {

    protected T target;

    public SettingAddEntityStartActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mBigTitleView = ViewFinder.findRequiredViewAsType(source, R.id.big_title_view, "field 'mBigTitleView'", BigTitleView.class);
        // The action button is found under save_domain_info_btn, so the layout must contain that
        // id.
        target.mActionButton = ViewFinder.findRequiredViewAsType(source, R.id.save_domain_info_btn, "field 'mActionButton'", QMUIRoundButton.class);
        target.domainInfoInput = ViewFinder.findRequiredViewAsType(source, R.id.domain_info_edit_text, "field 'domainInfoInput'", ClearableTextInputEditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind once target has been nulled.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

        target.mBigTitleView = null;
        target.mActionButton = null;
        target.domainInfoInput = null;

        this.target = null;
    }
}
