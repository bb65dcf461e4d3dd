/*
 * A bottom comment editor for a post detail screen, with a collapsed "send comment" bar and an
 * expanded editor (title, input, emoji, anonymous and send buttons). setupEditor switches between
 * the two, and the view reports taps and text changes to a Listener set through setEditorListener.
 * Every callback reads the shared replyTo, commentClosed and listener fields, so most actions do
 * nothing until a listener is set. The send button is enabled only after a text change that the
 * listener's canSend accepts.
 */
package com.tencent.wework.colleague.controller;

import android.content.Context;
import android.support.v4.widget.Space;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.tencent.wework.common.views.ImageTintView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ColleagueBbsUtil;
import unnamed.StringUtils2;

public class PostDetailEditor extends FrameLayout {
    /**
     * Set by setupEditor; while true, tapping the collapsed bar does nothing and the bar is
     * disabled.
     */
    private boolean commentClosed;
    private Listener listener;
    /**
     * The comment being replied to; null means a plain comment on the post. reset, setupEditor and
     * a delete key on an empty input change it.
     */
    private ColleagueBbsProtocol.PostCommentId replyTo = null;

    @BindView(R.id.editor_main)
    LinearLayout mEditorMainView;
    @BindView(R.id.editor_main_title)
    TextView mEditorTitleView;
    @BindView(R.id.editor_main_input)
    EmojiconEditText mEditorInputView;
    @BindView(R.id.editor_operator)
    LinearLayout mEditorOperatorView;
    @BindView(R.id.anonymous_avatar)
    PhotoImageView mAnonymousAvatarView;
    @BindView(R.id.anonymous_name)
    TextView mAnonymousNameView;
    @BindView(R.id.space)
    Space mSpace;
    @BindView(R.id.emoji_button)
    ImageTintView mEmojiBtn;
    @BindView(R.id.send_button)
    ImageTintView mSendBtn;
    @BindView(R.id.anonymous_button)
    ImageView mAnonymousBtn;
    @BindView(R.id.editor_send_comment)
    TextView mEditorSendCommentView;

    public PostDetailEditor(Context context) {
        this(context, null);
    }

    public PostDetailEditor(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this view as root attaches the layout's children to it, so
        // ButterKnife.bind must come after, or the bound fields would not find their views.
        LayoutInflater.from(context).inflate(R.layout.colleague_post_detail_editor, this);
        ButterKnife.bind(this);

        // setupEditor's expanded branch makes this button visible again, which is why its finally
        // block repeats this check.
        if (!ColleagueBbsUtil.isAnonymousEnabled()) {
            mAnonymousBtn.setVisibility(GONE);
        }
        setBackgroundResource(R.drawable.common_list_item_bg_with_border_top);

        mEditorInputView.addTextChangedListener(mTextWatcher);
        mEditorInputView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // getInput returns null for empty text, so this runs only when delete is pressed
                // on an already empty field while replying. It drops the reply target and hides
                // its title. Returning false still lets the input handle the key.
                if (replyTo != null && i == KeyEvent.KEYCODE_DEL && getInput() == null) {
                    replyTo = null;
                    mEditorTitleView.setVisibility(GONE);
                    if (listener != null) {
                        listener.onReplyCleared();
                    }
                }
                return false;
            }
        });

        // Only the text watcher re-enables it, and only through listener.canSend.
        mSendBtn.setEnabled(false);
        mEditorSendCommentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told with true before the input area is made visible; the other
                // editor controls keep whatever setupEditor set.
                if (!commentClosed && listener != null) {
                    listener.onEditorOpened(true);
                    mEditorMainView.setVisibility(VISIBLE);
                }
            }
        });
        mSendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Passes null when the input is empty.
                    listener.onSend(getInput());
                }
            }
        });
        mEmojiBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onEmojiClicked(true);
                }
            }
        });
        mAnonymousBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAnonymousClicked();
                }
            }
        });
    }

    /**
     * Restores the collapsed bar hint and clears the draft and reply target; visibility and the
     * title view are left as they are. Clearing the text also fires the text watcher, which
     * re-checks the send button.
     */
    public void reset() {
        mEditorSendCommentView.setText(R.string.colleague_detail_editor_operator_hint);
        mEditorInputView.setText("");
        replyTo = null;
    }

    /**
     * gotoEdit picks the expanded editor (true) or the collapsed bar (false). anonymous is forced
     * to false when the feature is off, so the name row and the anonymous hint cannot appear.
     */
    public void setupEditor(boolean gotoEdit, boolean anonymous, ColleagueBbsProtocol.PostCommentId replyTo, String replyToName,
                            ColleagueBbsProtocol.BBSUserInfo userInfo, boolean commentClosed) {
        if (!ColleagueBbsUtil.isAnonymousEnabled()) {
            anonymous = false;
        }
        // The finally block hides the anonymous button even if a view update throws, overriding
        // the expanded branch.
        try {
            if (userInfo != null) {
                mAnonymousAvatarView.setContact(userInfo.imageUrl);
                mAnonymousNameView.setText(userInfo.name);
            }

            this.replyTo = replyTo;
            this.commentClosed = commentClosed;

            mAnonymousBtn.setSelected(anonymous);
            mAnonymousAvatarView.setVisibility(GONE);

            if (gotoEdit) {
                mEditorMainView.setVisibility(VISIBLE);
                mAnonymousBtn.setVisibility(VISIBLE);
                mEmojiBtn.setVisibility(VISIBLE);
                mSendBtn.setVisibility(VISIBLE);

                mEditorSendCommentView.setVisibility(GONE);
                mSpace.setVisibility(VISIBLE);
                if (anonymous) {
                    mAnonymousNameView.setVisibility(VISIBLE);
                } else {
                    mAnonymousNameView.setVisibility(GONE);
                }
            } else {
                mEditorMainView.setVisibility(GONE);
                mAnonymousBtn.setVisibility(GONE);
                mEmojiBtn.setVisibility(GONE);
                mSendBtn.setVisibility(GONE);

                mEditorSendCommentView.setVisibility(VISIBLE);
                mSpace.setVisibility(GONE);
                mAnonymousNameView.setVisibility(GONE);
            }

            if (this.commentClosed) {
                mEditorSendCommentView.setText(R.string.colleague_detail_editor_close_comment_hint);
                mEditorSendCommentView.setEnabled(false);
            } else {
                mEditorSendCommentView.setEnabled(true);
                // The reply title needs both a reply target and a non-blank name; otherwise the
                // plain hint is used. For example, replyTo set with replyToName "  " takes the
                // else branch.
                if (replyTo != null && !StringUtils2.isBlankOrNull(replyToName)) {
                    mEditorTitleView.setVisibility(VISIBLE);

                    String title = String.format(AppUtils.getString(R.string.colleague_bbs_reply_to), replyToName);
                    SpannableString spannableString = new SpannableString(title);

                    mEditorTitleView.setText(spannableString);
                    mEditorInputView.setHint("");

                    mEditorSendCommentView.setText(spannableString);
                    // The collapsed bar shows the typed draft when there is one, and otherwise the
                    // reply title.
                    if (getInput() != null) {
                        mEditorSendCommentView.setText(getInput());
                    } else {
                        mEditorSendCommentView.setText(spannableString);
                    }
                } else {
                    mEditorTitleView.setVisibility(GONE);
                    // The hint depends on whether anonymous mode is selected.
                    mEditorInputView.setHint(anonymous ? (R.string.colleague_bbs_anonymous_comment_hint) : (R.string.colleague_bbs_common_hint));

                    if (getInput() != null) {
                        mEditorSendCommentView.setText(getInput());
                    } else {
                        mEditorSendCommentView.setText(R.string.colleague_detail_editor_operator_hint);
                    }
                }
            }
        } finally {
            if (!ColleagueBbsUtil.isAnonymousEnabled()) {
                mAnonymousBtn.setVisibility(GONE);
            }
        }
    }

    public void setEditorListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Returns null rather than an empty string, and callers test for null to detect empty input.
     */
    public String getInput() {
        String input = null;
        Editable editable = mEditorInputView.getText();
        if (editable != null) {
            String text = editable.toString();
            if (text.length() > 0) {
                input = text;
            }
        }
        return input;
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // With no listener set, the send button stays in its previous state.
            if (listener != null) {
                if (editable == null) {
                    mSendBtn.setEnabled(false);
                } else {
                    mSendBtn.setEnabled(listener.canSend(editable.toString()));
                }
            }
        }
    };

    /**
     * Callbacks through which the editor hands input checks and user actions to its owner.
     */
    public interface Listener {
        boolean canSend(String str);

        void onEditorOpened(boolean gotoEdit);

        void onEmojiClicked(boolean gotoEmoji);

        void onReplyCleared();

        void onSend(String str);

        void onAnonymousClicked();
    }
}
