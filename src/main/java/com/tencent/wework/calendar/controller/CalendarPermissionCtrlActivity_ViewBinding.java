/*
 * Binds CalendarPermissionCtrlActivity's annotated view fields to views found by id in the given
 * source view, and clears them again on unbind. Each lookup goes through
 * ViewFinder.findRequiredView, with the field name passed along as a message.
 */
package com.tencent.wework.calendar.controller;

import android.view.View;

import butterknife.Unbinder;

import com.tencent.qmui.widget.grouplist.QMUICommonListItemView;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.ViewFinder;

public class CalendarPermissionCtrlActivity_ViewBinding<T extends CalendarPermissionCtrlActivity> implements Unbinder {
  protected T target;

  /**
   * The fields are assigned in the constructor, so they can be used as soon as the binding exists.
   */
  public CalendarPermissionCtrlActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopBarView = ViewFinder.findRequiredView(source, R.id.top_bar_view, "field 'mTopBarView'", TopBarView.class);
    target.mPermissionToAllView = ViewFinder.findRequiredView(source, R.id.permission_to_all, "field 'mPermissionToAllView'", QMUICommonListItemView.class);
    target.mPermissionToSomeView = ViewFinder.findRequiredView(source, R.id.permission_to_some, "field 'mPermissionToSomeView'", QMUICommonListItemView.class);
    target.mPermissionToSomeChooseView = ViewFinder.findRequiredView(source, R.id.permission_to_some_choose, "field 'mPermissionToSomeChooseView'", QMUICommonListItemView.class);
    target.mPermissionToSyncSytemView = ViewFinder.findRequiredView(source, R.id.permission_to_sync_system, "field 'mPermissionToSyncSytemView'", QMUICommonListItemView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once. The target reference is dropped at the end, so a second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBarView = null;
    target.mPermissionToAllView = null;
    target.mPermissionToSomeView = null;
    target.mPermissionToSomeChooseView = null;
    target.mPermissionToSyncSytemView = null;

    this.target = null;
  }
}
