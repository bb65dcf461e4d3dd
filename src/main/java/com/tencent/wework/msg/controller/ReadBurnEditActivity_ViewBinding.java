/*
 * Wires the views of a ReadBurnEditActivity from an inflated view tree into its package-visible
 * fields, and clears them again later. The constructor looks up each view by id through
 * ViewFinder.findViewAsType, giving the expected class and a string naming the field. unbind nulls
 * the same eleven fields and then drops the target, so a second call fails.
 */
package com.tencent.wework.msg.controller;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.msg.views.DragGridView;
import com.zhengwu.wuhan.R;

import unnamed.ViewFinder;

public class ReadBurnEditActivity_ViewBinding<T extends ReadBurnEditActivity> implements Unbinder {
    protected T target;

    public ReadBurnEditActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mSwitchTab = ViewFinder.findViewAsType(source, R.id.switch_tab, "field 'mSwitchTab'", SwitchTab.class);
        target.mSwitchTabWrap = ViewFinder.findViewAsType(source, R.id.top_tab_bar, "field 'mSwitchTabWrap'", RelativeLayout.class);
        target.mEmojiconEditText = ViewFinder.findViewAsType(source, R.id.content_edit, "field 'mEmojiconEditText'", EmojiconEditText.class);
        target.mBottomBar = ViewFinder.findViewAsType(source, R.id.bottom_bar, "field 'mBottomBar'", LinearLayout.class);
        target.mEmptyPicLayout = ViewFinder.findViewAsType(source, R.id.empty_picture, "field 'mEmptyPicLayout'", LinearLayout.class);
        target.mEmptyAddPic = ViewFinder.findViewAsType(source, R.id.add_pic_text, "field 'mEmptyAddPic'", ConfigurableTextView.class);
        target.mDragGridView = ViewFinder.findViewAsType(source, R.id.pic_grid_view, "field 'mDragGridView'", DragGridView.class);
        target.mOperateBtn = ViewFinder.findViewAsType(source, R.id.operate_btn, "field 'mOperateBtn'", ConfigurableTextView.class);
        target.mCloseButton = ViewFinder.findViewAsType(source, R.id.cancel_button, "field 'mCloseButton'", Button.class);
        target.textSendButton = ViewFinder.findViewAsType(source, R.id.tools_bar_post_button, "field 'textSendButton'", TextView.class);
        target.deleteTrashIcon = ViewFinder.findViewAsType(source, R.id.delete_trash_icon, "field 'deleteTrashIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so calling unbind twice throws
        // IllegalStateException.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

        target.mSwitchTab = null;
        target.mSwitchTabWrap = null;
        target.mEmojiconEditText = null;
        target.mBottomBar = null;
        target.mEmptyPicLayout = null;
        target.mEmptyAddPic = null;
        target.mDragGridView = null;
        target.mOperateBtn = null;
        target.mCloseButton = null;
        target.textSendButton = null;
        target.deleteTrashIcon = null;

        // Dropping the reference lets the activity be collected even if this binder stays
        // reachable.
        this.target = null;
    }
}
