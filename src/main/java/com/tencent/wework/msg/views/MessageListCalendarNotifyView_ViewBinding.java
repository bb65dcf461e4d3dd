/*
 * Fills the notice card's title, avatar, subject and description fields from the given root view
 * by id and clears them on unbind. The title and description ids come from com.tencent.R, and the
 * avatar and subject ids from the app R class.
 */
package com.tencent.wework.msg.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tencent.R;

import unnamed.ViewFinder;

public class MessageListCalendarNotifyView_ViewBinding<T extends MessageListCalendarNotifyView> implements Unbinder {
    protected T target;

    /**
     * Each field is looked up as required through findRequiredViewAsType, given a field
     * description and the expected widget class.
     */
    public MessageListCalendarNotifyView_ViewBinding(T target, View source) {
        this.target = target;

        target.mTitleTv = ViewFinder.findRequiredViewAsType(source, R.id.item_title,
                "field 'mTitleTv'", TextView.class);
        target.mAvatarIv = ViewFinder.findRequiredViewAsType(source, com.zhengwu.wuhan.R.id.item_avatar,
                "field 'mAvatarIv'", ImageView.class);
        target.mSubjectTv = ViewFinder.findRequiredViewAsType(source, com.zhengwu.wuhan.R.id.item_subject,
                "field 'mSubjectTv'", TextView.class);
        target.mDescTv = ViewFinder.findRequiredViewAsType(source, R.id.item_desc,
                "field 'mDescTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since the first call sets target to null after clearing the
        // four fields.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

        target.mTitleTv = null;
        target.mAvatarIv = null;
        target.mSubjectTv = null;
        target.mDescTv = null;

        this.target = null;
    }
}
