/*
 * Binds and releases the seven annotated views of the read-only interval view. The constructor
 * fills each field from a lookup under source by id, passing a label naming the field and the type
 * it must have, and unbind sets every field back to null.
 */
package com.tencent.wework.calendar.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zhengwu.wuhan.R;

import unnamed.ViewFinder;

public class CalendarTimeIntervalView_ViewBinding<T extends CalendarTimeIntervalView> implements Unbinder {
    protected T target;

    public CalendarTimeIntervalView_ViewBinding(T target, View source) {
        this.target = target;

        target.mStartFirstTv = ViewFinder.findViewAsType(source, R.id.interval_start_first, "field 'mStartFirstTv'", TextView.class);
        target.mStartSecondTv = ViewFinder.findViewAsType(source, R.id.interval_start_second, "field 'mStartSecondTv'", TextView.class);
        // The field name here and in the label string must match the declaration in
        // CalendarTimeIntervalView exactly. A rename there needs the same change in both places.
        target.mStartSecondSepatator = ViewFinder.findViewAsType(source, R.id.interval_start_second_separator, "field 'mStartSecondSepatator'", ImageView.class);
        target.mStartSecond2Tv = ViewFinder.findViewAsType(source, R.id.interval_start_second_2, "field 'mStartSecond2Tv'", TextView.class);
        // mEndLayout is the block that CalendarTimeIntervalView hides on a same-day interval, so
        // it is bound as a whole layout rather than as text.
        target.mEndLayout = ViewFinder.findViewAsType(source, R.id.interval_end, "field 'mEndLayout'", LinearLayout.class);
        target.mEndFirstTv = ViewFinder.findViewAsType(source, R.id.interval_end_first, "field 'mEndFirstTv'", TextView.class);
        target.mEndSecondTv = ViewFinder.findViewAsType(source, R.id.interval_end_second, "field 'mEndSecondTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already cleared and throws, so each binding is released
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mStartFirstTv = null;
        target.mStartSecondTv = null;
        target.mStartSecondSepatator = null;
        target.mStartSecond2Tv = null;
        target.mEndLayout = null;
        target.mEndFirstTv = null;
        target.mEndSecondTv = null;

        // Clearing target last marks this binder as used, which the check at the top relies on.
        this.target = null;
    }
}
