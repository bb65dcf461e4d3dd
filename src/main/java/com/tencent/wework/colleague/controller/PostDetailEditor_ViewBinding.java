/*
 * Puts the eleven child views of PostDetailEditor into its fields. Each one is looked up by id
 * under the source view and cast to the expected type; a missing or wrongly typed view is reported
 * with the quoted field name. unbind sets every field back to null and drops target. After that
 * the binding cannot be used again, and calling unbind twice throws.
 */
package com.tencent.wework.colleague.controller;

import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.tencent.wework.common.views.ImageTintView;
import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import unnamed.ViewFinder;

/**
 * Holds the editor whose fields are filled, until unbind releases it.
 */
public class PostDetailEditor_ViewBinding<T extends PostDetailEditor> implements Unbinder {
    protected T target;

    /**
     * PostDetailEditor calls ButterKnife.bind(this) right after inflating its layout. That passes
     * the editor as both target and source, so every id here must be in
     * colleague_post_detail_editor.
     */
    public PostDetailEditor_ViewBinding(T target, View source) {
        this.target = target;

        target.mEditorMainView = ViewFinder.findRequiredViewAsType(source, R.id.editor_main, "field 'mEditorMainView'", LinearLayout.class);
        target.mEditorTitleView = ViewFinder.findRequiredViewAsType(source, R.id.editor_main_title, "field 'mEditorTitleView'", TextView.class);
        target.mEditorInputView = ViewFinder.findRequiredViewAsType(source, R.id.editor_main_input, "field 'mEditorInputView'", EmojiconEditText.class);
        target.mEditorOperatorView = ViewFinder.findRequiredViewAsType(source, R.id.editor_operator, "field 'mEditorOperatorView'", LinearLayout.class);
        target.mAnonymousAvatarView = ViewFinder.findRequiredViewAsType(source, R.id.anonymous_avatar, "field 'mAnonymousAvatarView'", PhotoImageView.class);
        target.mAnonymousNameView = ViewFinder.findRequiredViewAsType(source, R.id.anonymous_name, "field 'mAnonymousNameView'", TextView.class);
        target.mSpace = ViewFinder.findRequiredViewAsType(source, R.id.space, "field 'mSpace'", Space.class);
        target.mEditorSendCommentView = ViewFinder.findRequiredViewAsType(source, R.id.editor_send_comment, "field 'mEditorSendCommentView'", TextView.class);
        // The anonymous button is bound as a plain ImageView, while the emoji and send buttons are
        // bound as ImageTintView, matching the field types in the editor.
        target.mAnonymousBtn = ViewFinder.findRequiredViewAsType(source, R.id.anonymous_button, "field 'mAnonymousBtn'", ImageView.class);
        target.mEmojiBtn = ViewFinder.findRequiredViewAsType(source, R.id.emoji_button, "field 'mEmojiBtn'", ImageTintView.class);
        target.mSendBtn = ViewFinder.findRequiredViewAsType(source, R.id.send_button, "field 'mSendBtn'", ImageTintView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEditorMainView = null;
        target.mEditorTitleView = null;
        target.mEditorInputView = null;
        target.mEditorOperatorView = null;
        target.mAnonymousAvatarView = null;
        target.mAnonymousNameView = null;
        target.mSpace = null;
        target.mEditorSendCommentView = null;
        target.mAnonymousBtn = null;
        target.mEmojiBtn = null;
        target.mSendBtn = null;

        // Dropping target makes any later unbind fail the check above.
        this.target = null;
    }
}
