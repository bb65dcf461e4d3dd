/*
 * Implements the ButterKnife Unbinder for SwitchAccountListActivity. The constructor finds the
 * four views in source by id, checks their types and assigns them to the activity's fields; unbind
 * sets those fields to null and drops the target.
 */
package com.tencent.wework.setting.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tencent.qmui.widget.QMUIWrapContentListView;
import com.zhengwu.wuhan.R;

import unnamed.ViewFinder;

public class SwitchAccountListActivity_ViewBinding<T extends SwitchAccountListActivity> implements Unbinder {
    protected T target;

    public SwitchAccountListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mListView = ViewFinder.findViewAsType(source, R.id.account_list, "field 'mListView'", QMUIWrapContentListView.class);
        target.mWaitListView = ViewFinder.findViewAsType(source, R.id.account_wait_list, "field 'mWaitListView'", QMUIWrapContentListView.class);
        target.mAddAccountText = ViewFinder.findViewAsType(source, R.id.add_account, "field 'mAddAccountText'", TextView.class);
        target.mWaitTips = ViewFinder.findViewAsType(source, R.id.account_list_wait_tips, "field 'mWaitTips'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mListView = null;
        target.mWaitListView = null;
        target.mAddAccountText = null;
        target.mWaitTips = null;

        this.target = null;
    }
}
