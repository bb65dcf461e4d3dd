/*
 * Binds and unbinds the four view fields of SettingDeviceEditActivity. The constructor looks up
 * each one by id in the given source view through ViewFinder, and unbind sets them and the stored
 * target to null.
 */
package com.tencent.wework.setting.controller;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.ViewFinder;

public class SettingDeviceEditActivity_ViewBinding<T extends SettingDeviceEditActivity>
        implements Unbinder {
    protected T target;

    /**
     * Every lookup is a required one, and each string names its field for ViewFinder.
     */
    public SettingDeviceEditActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTopBarView = ViewFinder.findRequiredViewAsType(source, R.id.top_bar_view, "field 'mTopBarView'", TopBarView.class);
        target.mEditText = ViewFinder.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
        target.mWarnIcon = ViewFinder.findRequiredView(source, R.id.ic_warn, "field 'mWarnIcon'");
        target.mTextInfoTips = ViewFinder.findRequiredViewAsType(source, R.id.edit_text_info_tips, "field 'mTextInfoTips'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first one clears target at its end.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mTopBarView = null;
        target.mEditText = null;
        target.mWarnIcon = null;
        target.mTextInfoTips = null;

        this.target = null;
    }
}
