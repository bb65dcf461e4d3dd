/*
 * Binds and releases the six child-view fields of a ReplyItemView. The constructor looks each one
 * up by id in the given view and casts it to its field type, and unbind sets them all to null.
 * unbind may run only once; a second call throws IllegalStateException because target has been
 * cleared.
 */
package com.tencent.wework.colleague.view;

import android.view.View;

import butterknife.Unbinder;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.zhengwu.wuhan.R;

import unnamed.ViewFinder;

/**
 * 这里主要是用于回复控件的绑定
 */
public class ReplyItemView_ViewBinding<T extends ReplyItemView> implements Unbinder {
    protected T target;

    public ReplyItemView_ViewBinding(T target, View view) {
        this.target = target;

        target.mAvatarView = ViewFinder.findRequiredViewAsType(view, R.id.avatar, "field 'mAvatarView'", PhotoImageView.class);
        target.mNameView = ViewFinder.findRequiredViewAsType(view, R.id.creator, "field 'mNameView'", ConfigurableTextView.class);
        target.mDepartmentView = ViewFinder.findRequiredViewAsType(view, R.id.department, "field 'mDepartmentView'", ConfigurableTextView.class);
        // Uses the com.tencent R class for this id, unlike the others, matching the @BindView on
        // mContentView.
        target.mContentView = ViewFinder.findRequiredViewAsType(view, com.tencent.R.id.content, "field 'mContentView'", MessageItemTextView.class);
        target.mFloorAndTime = ViewFinder.findRequiredViewAsType(view, R.id.floorAndTime, "field 'mFloorAndTime'", ConfigurableTextView.class);
        target.mDeleteView = ViewFinder.findRequiredViewAsType(view, R.id.delete, "field 'mDeleteView'", ConfigurableTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the "already unbound" flag, cleared at the end of unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAvatarView = null;
        target.mNameView = null;
        target.mDepartmentView = null;
        target.mContentView = null;
        target.mFloorAndTime = null;
        target.mDeleteView = null;

        this.target = null;
    }
}
