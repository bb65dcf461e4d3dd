/*
 * Binds CalendarPermissionMemberActivity's top bar, recycler view and empty view to views found by
 * id in the source view, using ViewFinder.findRequiredView, and sets those fields back to null on
 * unbind.
 */
package com.tencent.wework.calendar.controller;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.ViewFinder;

public class CalendarPermissionMemberActivity_ViewBinding<T extends CalendarPermissionMemberActivity> implements Unbinder {
  protected T target;

  public CalendarPermissionMemberActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopBarView = ViewFinder.findRequiredView(source, R.id.top_bar_view, "field 'mTopBarView'", TopBarView.class);
    target.mRecyclerView = ViewFinder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = ViewFinder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException, so bindings can
    // be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBarView = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;

    this.target = null;
  }
}
