/*
 * Assigns the week row's seven child views to the row's fields by looking each up by id in the
 * source view, and nulls them all in unbind.
 */
package com.tencent.wework.calendar.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import unnamed.ViewFinder;

public class ScheduleWeekItemView_ViewBinding<T extends ScheduleWeekItemView> implements Unbinder {
    protected T target;

    public ScheduleWeekItemView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup passes a label naming the target field and the expected view class; the ids
        // match the row's @BindView annotations.
        target.mAvatarView = ViewFinder.findView(source, R.id.item_avatar, "field 'mAvatarView'", PhotoImageView.class);
        target.mNameTv = ViewFinder.findView(source, R.id.item_name, "field 'mNameTv'", EmojiconTextView.class);
        target.mContentArea = ViewFinder.findView(source, R.id.item_content_area, "field 'mContentArea'", LinearLayout.class);
        target.mTimeTv = ViewFinder.findView(source, R.id.item_time, "field 'mTimeTv'", TextView.class);
        target.mSubjectTv = ViewFinder.findView(source, R.id.item_subject, "field 'mSubjectTv'", TextView.class);
        target.mColorView = ViewFinder.findView(source, R.id.item_color_tag, "field 'mColorView'", ScheduleColorView.class);
        target.mNoneScheduleTv = ViewFinder.findView(source, R.id.item_no_schedule, "field 'mNoneScheduleTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind can run only once per binding; after the target is cleared, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAvatarView = null;
        target.mNameTv = null;
        target.mContentArea = null;
        target.mTimeTv = null;
        target.mSubjectTv = null;
        target.mColorView = null;
        target.mNoneScheduleTv = null;

        this.target = null;
    }
}
