/*
 * Assigns CalendarMemberActivity's top bar and recycler view fields by id, and unbind nulls them
 * again.
 */
package com.tencent.wework.calendar.controller;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.ViewFinder;

public class CalendarMemberActivity_ViewBinding<T extends CalendarMemberActivity> implements Unbinder {
  protected T target;

  public CalendarMemberActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required and type-checked; the string names the field in the error message.
    target.mTopBarView = ViewFinder.findRequiredViewAsType(source, R.id.top_bar_view, "field 'mTopBarView'", TopBarView.class);
    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBarView = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
