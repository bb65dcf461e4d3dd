/*
 * Assigns the month row's four child views to the row's fields by looking each up by id in the
 * source view, and clears those fields again in unbind.
 */
package com.tencent.wework.calendar.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zhengwu.wuhan.R;

import unnamed.ViewFinder;

public class ScheduleMonthItemView_ViewBinding<T extends ScheduleMonthItemView> implements Unbinder {
    protected T target;

    public ScheduleMonthItemView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup also passes a label naming the target field and the view class it expects.
        target.mColorView = ViewFinder.findView(source, R.id.color_tag, "field 'mColorView'", ScheduleColorView.class);
        target.mTimeTv = ViewFinder.findView(source, com.tencent.R.id.time, "field 'mTimeTv'", TextView.class);
        target.mSubjectTv = ViewFinder.findView(source, R.id.subject, "field 'mSubjectTv'", TextView.class);
        target.mAvatarsView = ViewFinder.findView(source, R.id.avatars, "field 'mAvatarsView'", CollapseAvatarsView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A binding can be cleared only once; a second unbind throws because the target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mColorView = null;
        target.mTimeTv = null;
        target.mSubjectTv = null;
        target.mAvatarsView = null;

        this.target = null;
    }
}
