/*
 * Binds the top bar and member list of CalendarDetailMemberActivity's layout into its fields and
 * clears them again on unbind.
 */
package com.tencent.wework.calendar.controller;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.ViewFinder;

public class CalendarDetailMemberActivity_ViewBinding<T extends CalendarDetailMemberActivity> implements Unbinder {
    protected T target;

    public CalendarDetailMemberActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTopBarView = ViewFinder.findRequiredViewAsType(source, R.id.top_bar_view, "field 'mTopBarView'", TopBarView.class);
        target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTopBarView = null;
        target.mRecyclerView = null;

        // Nulled last so the check above rejects later calls.
        this.target = null;
    }
}
