/*
 * Connects CalendarEditActivity's view fields to the views of a layout, and later disconnects
 * them. The constructor looks up each view by its id with ViewFinder, asking for the field's type,
 * and stores it straight into the activity. unbind nulls the same fields and then drops the
 * target, so it can run only once per binder.
 */
package com.tencent.wework.calendar.controller;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.tencent.qmui.widget.grouplist.QMUICommonListItemView;
import com.tencent.wework.calendar.view.CalendarJoinMemberPickView;
import com.tencent.wework.calendar.view.CalendarTimeIntervalPickView;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.ViewFinder;

public class CalendarEditActivity_ViewBinding<T extends CalendarEditActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind.
   */
  protected T target;

  /**
   * Fields are assigned directly, so the activity's view fields must stay non-private and share
   * this package. The string passed with each id names the field it fills.
   */
  public CalendarEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopBarView = ViewFinder.findRequiredViewAsType(source, R.id.top_bar_view, "field 'mTopBarView'", TopBarView.class);
    target.mSubjectInput = ViewFinder.findRequiredViewAsType(source, R.id.calendar_subject_input, "field 'mSubjectInput'", EditText.class);
    target.mTagItemView = ViewFinder.findRequiredViewAsType(source, R.id.calendar_item_tag, "field 'mTagItemView'", QMUICommonListItemView.class);
    target.mFullDayItemView = ViewFinder.findRequiredViewAsType(source, R.id.calendar_item_full_day, "field 'mFullDayItemView'", QMUICommonListItemView.class);
    target.mTimeIntervalPickView = ViewFinder.findRequiredViewAsType(source, R.id.calendar_item_time_interval_pick, "field 'mTimeIntervalPickView'", CalendarTimeIntervalPickView.class);
    target.mRemindItemView = ViewFinder.findRequiredViewAsType(source, R.id.calendar_item_remind, "field 'mRemindItemView'", QMUICommonListItemView.class);
    target.mPublicItemView = ViewFinder.findRequiredViewAsType(source, R.id.calendar_item_public, "field 'mPublicItemView'", QMUICommonListItemView.class);
    target.mJoinMemberPickView = ViewFinder.findRequiredViewAsType(source, R.id.calendar_item_join_member_pick, "field 'mJoinMemberPickView'", CalendarJoinMemberPickView.class);
    target.mRemarkInput = ViewFinder.findRequiredViewAsType(source, R.id.calendar_remark_input, "field 'mRemarkInput'", EditText.class);
  }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopBarView = null;
        target.mSubjectInput = null;
        target.mTagItemView = null;
        target.mFullDayItemView = null;
        target.mTimeIntervalPickView = null;
        target.mRemindItemView = null;
        target.mPublicItemView = null;
        target.mJoinMemberPickView = null;
        target.mRemarkInput = null;

        this.target = null;
    }
}
