/*
 * Shows the comment thread of one cloud-disk object, named by the "object_id" intent extra, and
 * lets the user post comments, reply to other people's comments and delete their own. initData
 * registers this activity with CloudDiskEngine and loads the first page, and onDestroy unregisters
 * it. Every successful add or delete reported back through the listener reloads the list from the
 * first page. Typing re-applies expression spans and enables or disables the send button.
 * replyToVid and replyToSubId hold the reply target that sendComment, item taps and keyboard-close
 * handling share. A global layout listener infers keyboard height and state from the visible
 * window, and handler message 100 delays showing the expression panel until the keyboard has gone.
 */
package com.tencent.wework.clouddisk.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.KeyboardListenerRelativeLayout;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.msg.controller.CustomDynamicExpressionDisplayActivity;
import com.tencent.wework.msg.views.HScrollExpressionPanel;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.StringUtil3;
import unnamed.CommentAdapter;
import unnamed.CommentItem;
import unnamed.EmojiSpan;
import unnamed.DialogUtil;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.ViewUtil;
import unnamed.WeworkUtil;
import unnamed.AppUtils;
import unnamed.KeyedTaskList;
import unnamed.AccountManager;
import unnamed.DefaultMemberItem;
import unnamed.ExpressionManager;
import unnamed.ExpressionSelectedListener;

/**
 * Acts as its own engine comment listener, handler callback, keyboard and size listener, top-bar
 * listener and expression-panel listener, so all of these events land on this one instance and
 * share its fields.
 */
public class CloudDiskCommentActivity extends SuperActivity implements
        Handler.Callback,
        View.OnClickListener,
        CloudDiskEngine.CommentChangeListener,
        KeyboardListenerRelativeLayout.OnKeyboardStateChangedListener,
        KeyboardListenerRelativeLayout.OnSizeChangedListener,
        TopBarView.OnButtonClickedListener, ExpressionSelectedListener {
    private TopBarView mTopBarView = null;
    private EmojiconEditText commentEditText = null;
    private ImageView emojiButton = null;
    /**
     * Set when the keyboard is reported open; after that, each reported close also sets
     * suppressItemClick.
     */
    private boolean keyboardWasOpen = false;

    private SuperListView commentList = null;
    private EmptyView emptyView = null;
    private HScrollExpressionPanel expressionPanel = null;
    /**
     * Backs the adapter and is indexed by list position in the click handlers; loadComments
     * replaces it and loadMoreComments appends to it.
     */
    private List<CommentItem> comments = new ArrayList<CommentItem>();
    private CommentAdapter commentAdapter = null;

    /**
     * A single DEL key-down event, built in initData and reused by deleteLastChar for every
     * backspace from the expression panel.
     */
    private KeyEvent deleteKeyEvent = null;
    /**
     * Runs on the main looper with this activity as callback; message 100 shows the expression
     * panel after a delay.
     */
    private Handler mHandler = null;

    private LinearLayout mBottomBar = null;

    private String objectId = "";
    /**
     * Zero means the next send is a new top-level comment; any other value makes sendComment call
     * replyComment with this vid and replyToSubId.
     */
    private long replyToVid = 0L;
    private long replyToSubId = 0L;

    private CharSequence lastText = "";

    private View mFooterView;

    /**
     * When true, the next list tap made while the keyboard and panel are both hidden is swallowed,
     * so the tap that follows a keyboard close does not also start a reply.
     */
    private boolean suppressItemClick = false;

    /**
     * Used as the page size for both the first query and each load-more query.
     */
    private int pageSize = 20;

    private Button sendButton = null;
    /**
     * onTextChanged re-applies emoji spans on each edit, and afterTextChanged records the text and
     * updates the send button.
     */
    private TextWatcher watcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            onEditTextChanged(s, start, before, count);
        }

        public void afterTextChanged(final Editable s) {
            String text = s.toString();
            CloudDiskCommentActivity.this.lastText = text;
            CloudDiskCommentActivity.this.updateSendButton(text);
        }
    };

    /**
     * The extra key written here is the one initData reads back into objectId.
     */
    public static Intent newIntent(Context context, String objectId) {
        Intent intent = new Intent(context, CloudDiskCommentActivity.class);
        intent.putExtra("object_id", objectId);
        return intent;
    }

    @Override
    public void onEmojiSelected(EmojiInfo emoji) {

    }

    @Override
    public void openCustomExpressionManager() {
        CustomDynamicExpressionDisplayActivity.start(this, 121);
    }

    /**
     * The flag is 1 for null or empty text and 0 otherwise, so the button is enabled only when at
     * least one character is present; for example, "a" gives 0 and enables it.
     */
    private void updateSendButton(CharSequence text) {
        int isHidden = (text == null || text.length() <= 0) ? 1 : 0;
        ViewUtil.setViewEnabled(this.sendButton, isHidden == 0);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Sets the content view directly and returns null instead of handing back an inflated
        // view.
        setContentView(R.layout.cloud_disk_comment_layout);
        return null;
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in initData, so engine add and delete
        // callbacks stop reaching this activity once it is destroyed.
        CloudDiskEngine.getInstance().removeCommentListener(this);
        super.onDestroy();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        // From now on, each successful add or delete made through the engine reaches
        // onCommentAdded or onCommentDeleted and reloads the list.
        CloudDiskEngine.getInstance().addCommentListener(this);

        deleteKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DEL);
        mHandler = new Handler(Looper.getMainLooper(), this);

        if (getIntent() != null) {
            this.objectId = getIntent().getStringExtra("object_id");
        }

        // The result arrives through a callback; inside it, the adapter update is guarded by a
        // null check on commentAdapter.
        loadComments();
    }

    /**
     * Empty input only shows the hint as a toast. Otherwise the text goes to the engine as a reply
     * or as a new comment. On success the input is reset, the list is scrolled to its first item
     * and the panel is hidden; the new comment itself appears through the reload in
     * onCommentAdded.
     */
    private void sendComment() {
        if (commentEditText != null) {
            Editable _editable = commentEditText.getText();
            if (StringUtil3.isEmpty(_editable)) {
                ToastUtil.show(AppUtils.getString(R.string.cloud_comment_text_hint), Toast.LENGTH_SHORT);
            } else {
                boolean isSuccess = false;
                // A non-zero replyToVid was set by an item tap or the reply dialog, which also
                // stored the target's commentId in replyToSubId.
                if (replyToVid != 0L) {
                    isSuccess = CloudDiskEngine.getInstance().replyComment(objectId, replyToVid, replyToSubId, _editable);
                } else {
                    isSuccess = CloudDiskEngine.getInstance().addComment(objectId, _editable);
                }
                if (isSuccess) {
                    resetInput();

                    commentList.setSelectionAfterHeaderView();
                    commentList.requestLayout();
                    hideExpressionPanel();
                }
            }
        }
    }

    /**
     * Clears the reply target vid, the draft and the hint; setting empty text also runs the
     * watcher, which disables the send button as well.
     */
    private void resetInput() {
        replyToVid = 0L;
        commentEditText.setText("");
        commentEditText.setHint(R.string.cloud_comment_text_hint);
        sendButton.setEnabled(false);
    }

    /**
     * Looks up every view and attaches the listeners; initView relies on keyboardContainer,
     * mTopBarView, commentList and listContainer being set here first.
     */
    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.topbar);
        commentEditText = (EmojiconEditText) findViewById(R.id.edit_text_bar);
        emojiButton = (ImageView) findViewById(R.id.message_edit_bar_emoji_button);
        commentList = (SuperListView) findViewById(R.id.comment_list);
        emptyView = (EmptyView) findViewById(R.id.empty_view);
        expressionPanel = (HScrollExpressionPanel) findViewById(R.id.expression_panel);
        listContainer = (FrameLayout) findViewById(R.id.list_view_container);
        mBottomBar = (LinearLayout) findViewById(R.id.comment_bottom);

        sendButton = (Button) findViewById(R.id.message_edit_bar_send_button);

        emojiButton.setOnClickListener(this);

        keyboardContainer = (KeyboardListenerRelativeLayout) findViewById(R.id.keybord_contaner_view);
        emptyView.setBackgroundColor(getResources().getColor(R.color.common_background_color));

        commentEditText.addTextChangedListener(watcher);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
        // Treats the IME send or done action and the Enter key alike, but sends only on key-up or
        // when no event is given, so a physical Enter press (down then up) sends once while both
        // halves are consumed.
        commentEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId,
                                          KeyEvent event) {
                boolean processed = false;
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    processed = true;
                    // IME actions may arrive with a null event; that case is treated as ACTION_UP
                    // so the comment is still sent.
                    switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                        case KeyEvent.ACTION_UP:
                            sendComment();
                            break;
                        default:
                            break;
                    }
                }
                return processed;
            }
        });

        commentAdapter = new CommentAdapter(this.getApplicationContext());
        commentList.setAdapter(commentAdapter);
        // A tap does one of three things: it closes open input and cancels reply mode, it is
        // ignored (a suppressed tap or the user's own comment), or it changes the reply target.
        commentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                CommentItem item = comments.get(position);
                final String name = item.getName();
                // While the keyboard or expression panel is open, a tap dismisses input and drops
                // any reply target instead of selecting the comment.
                if (AppUtils.isKeyboardShown
                        || CloudDiskCommentActivity.this.expressionPanel
                        .getVisibility() == View.VISIBLE) {
                    replyToVid = 0L;
                    CloudDiskCommentActivity.this.commentEditText
                            .setHint(R.string.cloud_comment_text_hint);
                    CloudDiskCommentActivity.this.commentEditText
                            .clearFocus();
                    hideExpressionPanel();
                    hideSoftKeyboard();
                } else {
                    if (suppressItemClick) {
                        suppressItemClick = false;
                        return;
                    } else if (item.info.vid == AccountManager.getVid()) {
                        return;
                    }
                    // With a draft present, the user confirms in a dialog before the draft is
                    // discarded for a reply.
                    if (commentEditText.getText().length() > 0) {
                        showReplyDialog(item);
                    } else {
                        // With an empty draft, tapping a different commenter than the current
                        // target cancels reply mode. Tapping with no target, or the same one, sets
                        // the target and opens the keyboard. For example, while replying to vid 5,
                        // a tap on vid 7 resets the target to 0, and a tap on vid 5 keeps it.
                        if (replyToVid != 0L
                                && replyToVid != item.info.vid) {
                            replyToVid = 0L;
                            CloudDiskCommentActivity.this.commentEditText
                                    .setHint(R.string.cloud_comment_text_hint);
                        } else {
                            CloudDiskCommentActivity.this.commentEditText
                                    .setHint(AppUtils
                                            .getString(R.string.cloud_comment_reply)
                                            + name);
                            replyToVid = item.info.vid;
                            replyToSubId = item.info.commentId;
                            showSoftKeyboard();
                        }
                    }
                }
                // Clearing the flag here limits it to a single tap.
                suppressItemClick = false;
            }
        });

        // Only the user's own comments get a delete option. A long press on the footer row has no
        // matching entry in comments, so get throws, and the exception is logged here.
        commentList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                try {
                    final CommentItem item = comments.get(position);
                    showDeleteDialog(item);
                } catch (Exception e) {
                    Logger.e("CloudDiskCommentActivity", e);
                }
                return false;
            }
        });
    }

    /**
     * Choice 0 discards the draft, sets the reply hint ending in ":" and stores the target vid and
     * comment id; choice 1 just cancels the dialog.
     */
    public void showReplyDialog(final CommentItem item) {
        final String name = item.getName();
        List<String> lists = new ArrayList<String>();
        lists.add(AppUtils.getString(R.string.cloud_comment_reply) + name);
        lists.add(AppUtils.getString(R.string.common_cancel));

        DialogUtil.showStringList(this,
                AppUtils.getString(R.string.cloud_comment_pop_title), lists,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                commentEditText.setText("");
                                commentEditText.setHint(AppUtils.getString(R.string.cloud_comment_reply) + name + ":");
                                replyToVid = item.info.vid;
                                replyToSubId = item.info.commentId;
                                showSoftKeyboard();
                                break;
                            case 1:
                                dialog.cancel();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    public void initView() {
        // Resetting the input last leaves the send button disabled and the hint in place when the
        // screen first appears.
        keyboardContainer.setOnKeyboardStateChangedListener(this);
        initTopBar();
        initExpressionPanel();
        addFooterView();

        resetInput();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_edit_bar_emoji_button:
                onEmojiButtonClicked();
                break;
        }
    }

    /**
     * The footer row loads the next page when clicked; the query callbacks show it or collapse it
     * depending on canLoadmore.
     */
    private void addFooterView() {

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.mFooterView = inflater.inflate(R.layout.cloud_disk_comment_footer_layout, null);
        commentList.addFooterView(mFooterView);

        this.mFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMoreComments();
            }
        });
    }

    private void onEditTextChanged(final CharSequence s, final int start,
                                   final int before, final int count) {
        // Falls back to the edit text's own Editable when the callback text is not spannable, so
        // spans always land on a mutable text.
        Spannable spannable = (s instanceof Spannable) ? (Spannable) s
                : commentEditText.getText();
        applyEmojiSpans(spannable);
    }

    // Replaces every "[...]" expression token in the text with its emoji span.
    private void applyEmojiSpans(final Spannable spannable) {
        // Empty text has nothing to scan, so it returns early.
        if (TextUtils.isEmpty(spannable)) {
            return;
        }

        // Old spans are removed first so that a token that was edited or broken does not keep a
        // stale image.
        StringUtils2.removeSpans(spannable, EmojiSpan.class);

        int startIndex = 0;
        int endIndex = 0;
        while (AppUtils.isInRange(0L, spannable.length(), startIndex)
                && AppUtils.isInRange(0L, spannable.length(), endIndex)) {
            // Each search for '[' starts at the previous ']', so tokens are found left to right.
            // For "a[x]b", '[' is at 1 and ']' at 3, giving the token "[x]" over 1 to 4.
            startIndex = TextUtils.indexOf(spannable, '[',
                    endIndex, spannable.length());
            if (AppUtils.isInRange(0L, spannable.length(), startIndex)) {
                endIndex = TextUtils.indexOf(spannable, ']',
                        startIndex, spannable.length());
                // indexOf returns -1 when there is no closing bracket, which fails this test, so
                // an unclosed "[" gets no span.
                if (endIndex > startIndex) {
                    CharSequence packageAndExpressionSymbol = TextUtils.substring(
                            spannable, startIndex, endIndex + 1);
                    if (!TextUtils.isEmpty(packageAndExpressionSymbol)) {
                        // The image size is the text size times the edit text's span scale rate,
                        // rounded; for example, 40 × 1.2 gives 48.
                        EmojiSpan emojiSpan = ExpressionManager.getInstance()
                                .getExpressionSpan(packageAndExpressionSymbol,
                                        Math.round(commentEditText.getTextSize() * commentEditText.getDrawableSpanScalRate()));

                        // Bracketed text that the expression manager does not recognise stays as
                        // plain text.
                        if (emojiSpan != null) {
                            spannable.setSpan(emojiSpan, startIndex,
                                    startIndex + packageAndExpressionSymbol.length(),
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the author gets the delete option; after the engine deletes, onCommentDeleted reloads
     * the list.
     */
    private void showDeleteDialog(final CommentItem item) {
        if (item.info.vid == AccountManager.getVid()) {
            KeyedTaskList delTaskList = new KeyedTaskList();
            delTaskList.addItem(AppUtils.getString(R.string.delete),
                    new Runnable() {
                        @Override
                        public void run() {
                            CloudDiskEngine.getInstance().deleteComment(item);
                        }
                    });
            DialogUtil.showProvidedList(this, null, delTaskList);
        }
    }

    private void loadComments() {
        // A null cursor requests the first page of at most pageSize items.
        CloudDiskEngine.getInstance().queryComments(objectId, null, pageSize, new CloudDiskEngine.LoadCommentsCallback() {
            @Override
            public void onLoaded(boolean isSuccess, List<CommentItem> items,
                                 boolean canLoadmore) {
                if (isSuccess) {
                    // The returned list becomes the backing list, and loadMoreComments later calls
                    // addAll on it, so the engine must hand back a mutable list.
                    comments = items;
                    if (commentAdapter != null) {
                        if (items.size() > 0) {
                            commentAdapter.updateData(comments);
                            emptyView.setVisibility(View.GONE);
                        } else {
                            commentAdapter.updateData(comments);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    // When there are more pages the footer is shown at normal padding; otherwise
                    // it is hidden and pulled up by its own height, which is 0 before the footer
                    // has been laid out.
                    if (canLoadmore) {
                        mFooterView.setVisibility(View.VISIBLE);
                        mFooterView.setPadding(0, 0, 0, 0);
                    } else {
                        mFooterView.setVisibility(View.GONE);
                        mFooterView.setPadding(0, -mFooterView.getHeight(), 0, 0);
                    }
                } else {
                    Logger.e("CloudDiskCommentActivity", "updateCommentsList fail", objectId);
                }
            }
        });
    }

    private void loadMoreComments() {
        // The loaded list is passed as the cursor, and the new items are appended; for example, 20
        // loaded plus a full next page gives 40.
        CloudDiskEngine.getInstance().queryComments(objectId, comments, pageSize, new CloudDiskEngine.LoadCommentsCallback() {
            @Override
            public void onLoaded(boolean isSuccess,
                                 List<CommentItem> items, boolean canLoadmore) {
                if (isSuccess) {
                    if (items.size() > 0) {
                        comments.addAll(items);
                        commentAdapter.updateData(comments);
                    }
                    if (canLoadmore) {
                        mFooterView.setVisibility(View.VISIBLE);
                        mFooterView.setPadding(0, 0, 0, 0);
                    } else {
                        mFooterView.setVisibility(View.GONE);
                        mFooterView.setPadding(0, -mFooterView.getHeight(), 0, 0);
                    }
                } else {
                    Logger.e("CloudDiskCommentActivity", "updateCommentsList fail", objectId);
                }
            }
        });
    }

    /**
     * True shows the keyboard icon while the panel is open, so the same button can switch back to
     * typing.
     */
    private void setEmojiButtonIcon(boolean isKeyboard) {
        if (isKeyboard) {
            emojiButton
                    .setImageResource(R.drawable.message_edit_bar_keyboard_button);
        } else {
            emojiButton.setImageResource(R.drawable.message_edit_bar_emoji_button);
        }
    }

    /**
     * If the keyboard is up, the list height is pinned and the keyboard is closed; otherwise the
     * panel is shown at once. In both cases message 100 is rescheduled for 500 ms, and a
     * keyboard-close event that comes first moves it up to 1 ms.
     */
    private void toggleExpressionPanel() {
        if (AppUtils.isKeyboardShown) {
            // Pinning the list at its measured height keeps it from stretching into the space the
            // keyboard leaves until showExpressionPanel sets it back to MATCH_PARENT above the
            // bottom bar.
            setListFullHeight(true);
            AppUtils.hideSoftInput(this);
        } else {
            showExpressionPanel();
        }
        mHandler.removeMessages(100);
        mHandler.sendEmptyMessageDelayed(100, 500L);
    }

    @Override
    public void onTextSelected(CharSequence text) {
        insertText(text);
    }

    private void initExpressionPanel() {
        // The panel height comes from the stored keyboard height, so the panel takes the
        // keyboard's place; checkKeyboardHeight keeps both updated.
        expressionPanel.init(3, 7, 100, WeworkUtil.getKeyboardHeight(), 0);

        DefaultMemberItem smileyCreator = new DefaultMemberItem();
        expressionPanel.setSmileyCreator(smileyCreator);

        smileyCreator.notifyDataSetChanged();

        expressionPanel.setOnExpressionSelectedListener(this);
    }

    private void showExpressionPanel() {
        if (!ViewUtil.isVisible(this.expressionPanel)) {
            ViewUtil.show(this.expressionPanel);
        }

        setEmojiButtonIcon(true);

        setListFullHeight(false);
    }

    private FrameLayout listContainer = null;

    /**
     * True fixes the list at its current measured height and clears the ABOVE rule (0 removes it);
     * false makes the list fill the space above the bottom bar.
     */
    private void setListFullHeight(boolean value) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) listContainer
                .getLayoutParams();
        lp.height = value ? listContainer.getMeasuredHeight()
                : ViewGroup.LayoutParams.MATCH_PARENT;
        lp.getRules()[RelativeLayout.ABOVE] = value ? 0
                : R.id.comment_bottom;
        listContainer.setLayoutParams(lp);
    }

    /**
     * Inserts at the selection end rather than replacing any selection, and rebuilds the whole
     * text so the watcher re-runs span matching on it.
     */
    public void insertText(CharSequence insert) {
        if (commentEditText == null)
            return;
        if (TextUtils.isEmpty(insert))
            return;

        int startIndex = commentEditText.getSelectionEnd();
        Editable editable = commentEditText.getText();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(editable.subSequence(0, startIndex));
        builder.append(insert);
        builder.append(editable.subSequence(startIndex,
                editable.length()));

        int oldTextLength = commentEditText.length();

        commentEditText.setText(builder);

        int newTextLength = commentEditText.length();

        // The cursor moves by the measured change in length; for example, with the cursor at 2 in
        // "abc", inserting "[x]" changes the length from 3 to 6 and puts the cursor at 5.
        int selectionIndex = startIndex
                + Math.abs(newTextLength - oldTextLength);

        commentEditText.setSelection(Math.min(selectionIndex,
                commentEditText.length()));

    }

    @Override
    public void onBlankSelected() {
        deleteLastChar();
    }

    @Override
    public void onEmojiPreview(boolean needShow, Rect clickRect,
                               EmojiInfo emoji) {

    }

    public void deleteLastChar() {
        if (commentEditText == null)
            return;
        if (commentEditText.getText() == null)
            return;
        // Sending a real DEL key event lets the edit text delete just as the soft keyboard's
        // backspace would, at the cursor or over the selection.
        commentEditText.onKeyDown(KeyEvent.KEYCODE_DEL, deleteKeyEvent);
    }

    private void onEmojiButtonClicked() {
        // With the keyboard hidden and the panel showing, the button switches back to the
        // keyboard; in every other case it toggles toward the panel.
        if (!AppUtils.isKeyboardShown
                && ViewUtil.isVisible(this.expressionPanel)) {
            showSoftKeyboard();
        } else {
            toggleExpressionPanel();
        }
    }

    public void showSoftKeyboard() {
        AppUtils.showKeyboardOnFocus(commentEditText);
    }

    public void hideSoftKeyboard() {
        AppUtils.hideKeyboard(commentEditText);
    }

    private KeyboardListenerRelativeLayout keyboardContainer;
    /**
     * Starts at the closed state, so a first report of a closed keyboard is ignored by the
     * equality check in onKeyboardStateChanged.
     */
    private int keyboardState = -2;

    @Override
    public void onKeyboardStateChanged(int state) {
        // Layout passes report the same state many times, so repeats are dropped and only real
        // transitions act.
        if (keyboardState == state) {
            return;
        }
        keyboardState = state;
        switch (state) {
            case -3:
                // keyboard open
                setEmojiButtonIcon(false);
                hideExpressionPanel();
                keyboardWasOpen = true;
                break;
            case -2:
                // keyboard close
                if (mHandler.hasMessages(100)) {
                    mHandler.removeMessages(100);
                    mHandler.sendEmptyMessageDelayed(100, 1L);
                } else if (!mHandler.hasMessages(114)) {
                    hideExpressionPanel();
                }
                if (keyboardWasOpen) {
                    suppressItemClick = true;
                }
                // Closing the keyboard with an empty draft cancels any reply target.
                if (commentEditText.getText().length() <= 0) {
                    commentEditText.setHint(R.string.cloud_comment_text_hint);
                    replyToVid = 0L;
                }
                break;
        }
    }

    private void hideExpressionPanel() {
        // Cancelling message 100 stops a delayed show from bringing the panel back right after it
        // was hidden.
        mHandler.removeMessages(100);
        if (ViewUtil.isVisible(expressionPanel)) {
            ViewUtil.hide(expressionPanel);
        }
        setEmojiButtonIcon(false);
        mBottomBar.requestLayout();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
    }

    private void checkKeyboardHeight() {
        CloudDiskCommentActivity context = this;
        if (context != null) {
            Rect r = new Rect();
            this.getWindow().getDecorView()
                    .getWindowVisibleDisplayFrame(r);

            int screenHeight = getWindow().getDecorView().getRootView()
                    .getHeight();
            // Keyboard height is the root height minus the bottom of the visible frame; for
            // example, 1920 − 1100 gives 820, and anything above densityPercent counts as an open
            // keyboard.
            int heightDifference = screenHeight - r.bottom;
            if (heightDifference > WeworkUtil.densityPercent) {
                // The measured height is stored and applied to the panel, so the next panel
                // opening matches the keyboard.
                WeworkUtil.setKeyboardHeight(heightDifference);
                if (this.expressionPanel != null) {
                    this.expressionPanel.setHeight(heightDifference);
                }
            }

            // This shared flag is read by toggleExpressionPanel, onEmojiButtonClicked and the
            // item-click handler.
            AppUtils.isKeyboardShown = heightDifference > WeworkUtil.densityPercent;

            onKeyboardStateChanged(AppUtils.isKeyboardShown ? -3
                    : -2);
        }
    }

    private View rootView;
    private View mContentView;
    private int mStatusBarHeight;

    private void initTopBar() {
        // Button 1 is back, handled in onTopBarViewButtonClicked; button 2 shows the title.
        mTopBarView.setButton(1,
                R.drawable.top_bar_back_normal, null);
        mTopBarView.setButton(2,
                0, R.string.cloud_comment_title);
        mTopBarView.setOnButtonClickedListener(this);

        final ViewTreeObserver observer = mTopBarView.getViewTreeObserver();
        // Every layout pass re-measures the keyboard, which is how onKeyboardStateChanged gets its
        // open and close events.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkKeyboardHeight();
            }
        });

        keyboardContainer.setOnLayoutListener(new KeyboardListenerRelativeLayout.OnLayoutListener() {
            @Override
            public void onLayoutFinished() {
                // The root and content views are looked up once and then reused on every layout.
                if (mContentView == null) {
                    rootView = mTopBarView.getRootView();
                    mContentView = rootView.findViewById(android.R.id.content);
                }
                // The status-bar height is the root height minus the content height. When it is
                // non-zero, it is remembered and the top bar's top margin is removed. When it is
                // 0, the remembered value becomes the margin; for example, 1920 − 1860 stores 60,
                // which a later 0 reading applies as the margin.
                int statusBarHeight = rootView.getMeasuredHeight() - mContentView.getMeasuredHeight();

                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTopBarView.getLayoutParams();
                if (statusBarHeight != 0) {
                    mStatusBarHeight = statusBarHeight;
                    if (params.topMargin != 0) {
                        params.topMargin = 0;
                        mTopBarView.setLayoutParams(params);
                    }
                } else {
                    if (params.topMargin == 0) {
                        params.topMargin = mStatusBarHeight;
                        mTopBarView.setLayoutParams(params);
                    }
                }
            }
        });

    }

    @Override
    public void onTopBarViewButtonClicked(View view, int position) {
        switch (position) {
            case 1:
                // Closes the soft keyboard before finishing so it does not stay up over the
                // previous screen.
                AppUtils.hideSoftInput(this);
                finish();
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 103 is consumed with no action, 100 shows the panel, and any other message
        // returns false as unhandled.
        boolean result = true;
        switch (msg.what) {
            case 103:
                break;
            case 100:
                showExpressionPanel();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    @Override
    public void onCommentDeleted(boolean isSuccess, CommentItem item) {
        if (isSuccess) {
            loadComments();
        }
    }

    @Override
    public void onCommentAdded(boolean isSuccess, CommentItem item) {
        // A successful add also reloads from the first page, so the new comment shows up in the
        // list without the activity inserting it itself.
        if (isSuccess) {
            loadComments();
        }
    }
}
