/*
 * Binds the activity's two views: the constructor looks up both required views in source by id and
 * stores them in the target's fields. unbind clears those fields and drops the target, so a second
 * unbind throws IllegalStateException.
 */
package com.tencent.wework.msg.controller;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.ViewFinder;

public class GroupMemberSortActivity_ViewBinding<T extends GroupMemberSortActivity> implements Unbinder {
    protected T target;

    public GroupMemberSortActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mTitleView = ViewFinder.findRequiredViewAsType(source, R.id.top_bar_view, "field 'mTitleView'", TopBarView.class);
        target.mMemberListView = ViewFinder.findRequiredViewAsType(source, R.id.member_list_view, "field 'mMemberListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

        target.mTitleView = null;
        target.mMemberListView = null;

        this.target = null;
    }
}
