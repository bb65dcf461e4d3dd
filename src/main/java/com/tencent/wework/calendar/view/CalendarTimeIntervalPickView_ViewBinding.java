/*
 * Binds and releases the six annotated views of the interval picker. The constructor fills each
 * field from a lookup under source by id, with a label naming the field and its expected type, and
 * unbind sets them all back to null.
 */
package com.tencent.wework.calendar.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zhengwu.wuhan.R;

import unnamed.ViewFinder;

public class CalendarTimeIntervalPickView_ViewBinding<T extends CalendarTimeIntervalPickView> implements Unbinder {
    protected T target;

    public CalendarTimeIntervalPickView_ViewBinding(T target, View source) {
        this.target = target;

        // The two LinearLayout blocks bound here are the click targets the picker's constructor
        // uses right after binding.
        target.mStartLayout = ViewFinder.findViewAsType(source, R.id.interval_start, "field 'mStartLayout'", LinearLayout.class);
        target.mStartFirstTv = ViewFinder.findViewAsType(source, R.id.interval_start_first, "field 'mStartFirstTv'", TextView.class);
        target.mStartSecondTv = ViewFinder.findViewAsType(source, R.id.interval_start_second, "field 'mStartSecondTv'", TextView.class);
        target.mEndLayout = ViewFinder.findViewAsType(source, R.id.interval_end, "field 'mEndLayout'", LinearLayout.class);
        target.mEndFirstTv = ViewFinder.findViewAsType(source, R.id.interval_end_first, "field 'mEndFirstTv'", TextView.class);
        target.mEndSecondTv = ViewFinder.findViewAsType(source, R.id.interval_end_second, "field 'mEndSecondTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, since target is cleared at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mStartLayout = null;
        target.mStartFirstTv = null;
        target.mStartSecondTv = null;
        target.mEndLayout = null;
        target.mEndFirstTv = null;
        target.mEndSecondTv = null;

        // Clearing target last is what the null check at the top relies on to detect a repeated
        // unbind.
        this.target = null;
    }
}
