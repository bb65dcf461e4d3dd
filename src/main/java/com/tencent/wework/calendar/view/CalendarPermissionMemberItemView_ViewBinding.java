/*
 * Binds and releases the three annotated child views of a member row. The constructor looks each
 * one up under source by id, passing a label naming the field and its expected type, and unbind
 * sets all three back to null.
 */
package com.tencent.wework.calendar.view;

import android.view.View;

import butterknife.Unbinder;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import unnamed.ViewFinder;

public class CalendarPermissionMemberItemView_ViewBinding<T extends CalendarPermissionMemberItemView> implements Unbinder {
    protected T target;

    public CalendarPermissionMemberItemView_ViewBinding(T target, View source) {
        this.target = target;

        target.mAvatarView = ViewFinder.findViewAsType(source, R.id.avatar, "field 'mAvatarView'", PhotoImageView.class);
        target.mTitleTv = ViewFinder.findViewAsType(source, R.id.content_title, "field 'mTitleTv'", EmojiconTextView.class);
        target.mDescTv = ViewFinder.findViewAsType(source, R.id.content_desc, "field 'mDescTv'", EmojiconTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAvatarView = null;
        target.mTitleTv = null;
        target.mDescTv = null;

        this.target = null;
    }
}
