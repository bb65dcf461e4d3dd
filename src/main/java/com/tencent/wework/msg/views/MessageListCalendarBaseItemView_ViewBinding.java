/*
 * Binds the calendar card's title, date and time fields from the given root view by id and clears
 * them on unbind. The title and time ids come from com.tencent.R and the date id from the app R
 * class.
 */
package com.tencent.wework.msg.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.R;

import unnamed.ViewFinder;

public class MessageListCalendarBaseItemView_ViewBinding<T extends MessageListCalendarBaseItemView> implements Unbinder {
    protected T target;

    public MessageListCalendarBaseItemView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup goes through findRequiredViewAsType with a field description and the
        // expected widget class.
        target.mTitleTv = ViewFinder.findRequiredViewAsType(source, R.id.title,
                "field 'mTitleTv'", EmojiconTextView.class);
        target.mDateTv = ViewFinder.findRequiredViewAsType(source, com.zhengwu.wuhan.R.id.date,
                "field 'mDateTv'", TextView.class);
        target.mTimeTv = ViewFinder.findRequiredViewAsType(source, R.id.time,
                "field 'mTimeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null after clearing the
        // fields.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

        target.mTitleTv = null;
        target.mDateTv = null;
        target.mTimeTv = null;

        this.target = null;
    }
}
