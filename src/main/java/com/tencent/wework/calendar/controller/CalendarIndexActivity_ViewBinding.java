/*
 * Assigns CalendarIndexActivity's views by id into its fields and routes clicks on the
 * add-calendar view to onAddCalendar; unbind undoes every assignment.
 */
package com.tencent.wework.calendar.controller;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.ClickHandler;
import unnamed.ViewFinder;

public class CalendarIndexActivity_ViewBinding<T extends CalendarIndexActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can clear the click listener installed on this view.
   */
  private View addCalendarView;

  public CalendarIndexActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBarView = ViewFinder.findRequiredViewAsType(source, R.id.top_bar_view, "field 'mTopBarView'", TopBarView.class);
    target.mContainer = ViewFinder.findRequiredViewAsType(source, com.tencent.R.id.container, "field 'mContainer'", FrameLayout.class);
    // One lookup serves both the field and the click handler, so the error text names both.
    view = ViewFinder.findRequiredView(source, R.id.add_calendar, "field 'mAddCalendarTv' and method 'onAddCalendar'");
    target.mAddCalendarTv = ViewFinder.castView(view, R.id.add_calendar, "field 'mAddCalendarTv'", TextView.class);
    addCalendarView = view;
    view.setOnClickListener(new ClickHandler() {
      @Override
      public void doClick(View p0) {
        target.onAddCalendar();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBarView = null;
    target.mContainer = null;
    target.mAddCalendarTv = null;

    addCalendarView.setOnClickListener(null);
    addCalendarView = null;

    this.target = null;
  }
}
