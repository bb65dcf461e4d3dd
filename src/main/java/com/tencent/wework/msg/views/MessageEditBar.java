package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonTabView;
import com.tencent.wework.common.views.ConfigurableEditText;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.AppControlHelper;
import unnamed.AppUtils;
import unnamed.ConfigFactory;
import unnamed.DateUtils3;
import unnamed.EmojiSpan;
import unnamed.EnterpriseManager;
import unnamed.ExpressionManager;
import unnamed.ImageUtils;
import unnamed.LogUtil;
import unnamed.MentionSpan;
import unnamed.MessageManager;
import unnamed.StringUtils2;
import unnamed.TextEllipsizer;
import unnamed.ToastUtil;
import unnamed.ViewUtil;

/**
 * Edit text bar on the bottom of message list fragment
 */
public class MessageEditBar extends LinearLayout implements Handler.Callback, TextWatcher, View.OnClickListener,
        View.OnFocusChangeListener, View.OnLongClickListener, TextView.OnEditorActionListener, AppControlBar.TabClickListener,
        MessageEditBarInputControllerView.OnButtonStateListener, AppControlHelper.Callback {

    /**
     * Callback the host implements to receive sends, text edits, keyboard changes and app-control
     * changes from the bar.
     */
    public interface OnMessageSendListener {

        /**
         * Read by isSendAllowed; when it returns false, the app-control switch always takes the
         * non-animated path.
         */
        public boolean isSendEnabled();

        public void onAddMoreRequested();

        public void onExpressionRequested();

        /**
         * Receives the EditText itself rather than a copy of its content, so the receiver reads
         * the text and may clear it.
         */
        public void onSendRequested(EditText editText);

        // Callback of input text changes
        public void beforeTextChanged(CharSequence s, int start, int count, int after);

        /**
         * Called after the bar has re-applied tag and emoji spans to the changed text.
         */
        public void onTextChanged();

        /**
         * Fired in addition to onTextChanged when the edit left the text empty.
         */
        public void onTextCleared();

        public void afterTextChanged(Editable s);

        public void onAtTriggered();

        public void onVoiceRecordTouch(int touchStatus);

        /**
         * Receives h > oldh from onSizeChanged, that is, true when the bar grew taller; it is not
         * called on the first layout.
         */
        public void onKeyboardVisibilityChanged(boolean shown);

        /**
         * The argument is the anim flag passed to layoutAppControl.
         */
        public void onAppControlLayoutChanged(boolean shown);

        /**
         * Forwards AppControlBar tab clicks with their five arguments in the same order.
         */
        public void onInputEvent(int type, boolean checked, int param1, int param2, int param3);
    }

    /**
     * Common-config key; a stored value below 1 means the add-button badge has not been dismissed
     * yet.
     */
    private static final String KEY_SHOULD_SHOW_ADD_BUTTON_NEW_ICON = "key_message_edit_bar_add_button_new_icon_for_receipt";

    private static final String TAG = "MessageEditBar";

    /**
     * View references are filled by bindView and stay null until onFinishInflate runs.
     */
    private View topLine = null;
    private View bottomLine = null;
    private ImageView addButton = null;
    private ImageView emojiButton = null;
    private ConfigurableEditText inputEditText = null;
    private TextView sendButton = null;
    private View divider = null;
    //处理录音的控件
    private MessageVoiceRecordBar voiceRecordBar = null;
    private View inputTextLayout = null;
    private View addButtonNewIcon;

    private OnMessageSendListener messageSendListener = null;

    private ImageView switchButton = null;
    private View appControlContainer = null;

    /**
     * Inflated lazily from a ViewStub in the root view by getAppControlBar.
     */
    private AppControlBar appControlBar;

    /**
     * Last mode chosen in setBarStyle, which layoutAppControl uses to decide which input view
     * returns when the panel collapses.
     */
    private boolean voiceMode = false;

    /**
     * DEL key-down event created in initData and reused by deleteCharacter.
     */
    private KeyEvent deleteKeyEvent = null;
    private MessageEditBarInputControllerView inputControllerView;

    /**
     * 1 after a long press while the field had no focus, otherwise 0.
     */
    private int longPressState = 0;
    /**
     * Passed to MessageManager.formatAtMessage so mention labels resolve within this conversation.
     */
    private ConversationItem.ConversationID mConversationID;
    private AppControlHelper appControlHelper;

    /**
     * Fires only when the inserted run (start to start + count) is exactly "@" and the sequence
     * from getEndSequence is neither numeric nor all letters. Pasting "@@" therefore never
     * triggers, because the inserted run must equal "@".
     */
    private void checkAtTrigger(CharSequence text, final int start, final int before, final int count) {
        CharSequence newString = text.subSequence(start, start + count); // ATTENTION:
        // NOT
        // start
        // +
        // len
        // -
        // 1
        CharSequence lastSequence = StringUtils2.getEndSequence(text, start, 1);

        LogUtil.verbose(TAG, "processAtText", "lastSequence", lastSequence);

        if (TextUtils.equals(newString, "@")) {
            if (!StringUtils2.isNumeric(StringUtils2.toStringSafe(lastSequence)) && !StringUtils2.isAllLetters(lastSequence)) {
                if (messageSendListener != null) messageSendListener.onAtTriggered();
            }
        }
    }

    /**
     * Child views are not looked up here; bindView does that later in onFinishInflate.
     */
    public MessageEditBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initLayout(LayoutInflater.from(context));
    }

    public void setEditInConversation(ConversationItem.ConversationID sessionId) {
        mConversationID = sessionId;
    }

    public void setOnMessageSendListener(OnMessageSendListener l) {
        messageSendListener = l;
    }

    /**
     * Set send button state
     *
     * @param visible icon visibility
     */
    public void setSendButtonVisible(boolean visible) {
        // Add and send buttons swap places. The hidden one is INVISIBLE rather than GONE, so it
        // keeps its layout space and the bar does not shift.
        if (visible) {
            addButton.setVisibility(View.INVISIBLE);
            sendButton.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.INVISIBLE);
        }

        // With create false, the badge is only touched if it was already inflated.
        ViewUtil.setVisible(getAddButtonNewIcon(false), shouldShowReceiptIcon() && !visible);
    }

    public boolean hasMentionSpan() {
        return StringUtils2.hasSpanOfType(inputEditText.getText(), MentionSpan.class);
    }

    /**
     * Turning mention mode on inserts the first marker at the cursor, and the text watcher then
     * renders its span; turning it off turns mention spans back into plain text.
     */
    public void setMentionMode(boolean mention) {
        if (mention) {
            insertTextAtCursor(MessageManager.getFirstMarker());
        } else {
            removeMentionSpans();
        }
    }

    public void setMentionModeAtStart(boolean mention) {
        if (mention) {
            insertTextKeepTail(MessageManager.getFirstMarker());
        } else {
            removeMentionSpans();
        }
    }

    public void insertMentionAllText() {
        insertTextAtCursor(MessageManager.getSecondMarker());
    }

    /**
     * 插入消息提示文本
     *
     * @param timeSecs 时间戳文本
     */
    public void insertSpecialText(final int timeSecs) {
        insertTextAtCursor(MessageManager.buildTimestampMarker(timeSecs));
    }

    private void removeMentionSpans() {
        StringUtils2.replaceSpansWithText(inputEditText.getEditableText(), MentionSpan.class, true);
    }

    /**
     * Seconds become milliseconds before formatting; for example, 90 is passed on as 90000.
     */
    private static String formatMarkLabel(long timestampSec) {
        CharSequence dateTimeLabel = DateUtils3.formatSmartDateTime(1000L * timestampSec, false, true);
        return AppUtils.getString(R.string.message_edit_bar_mark_format, dateTimeLabel);
    }

    /**
     * Rebuilds the whole text as head + content + tail and calls setText, which fires the
     * TextWatcher so tag and emoji spans are rebuilt. The cursor advances by the change in length
     * rather than by content.length(), because span processing can trim the text. For example,
     * with the cursor at 3, a 5-character insert and length 10 growing to 15, the cursor lands at
     * 8, clamped to the new length.
     */
    public void insertTextAtCursor(CharSequence content) {
        if (inputEditText != null && !TextUtils.isEmpty(content)) {
            int selection = inputEditText.getSelectionEnd();
            Editable editText = inputEditText.getText();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(editText.subSequence(0, selection));
            builder.append(content);
            builder.append(editText.subSequence(selection, editText.length()));
            int prevLen = inputEditText.length();
            inputEditText.setText(builder);
            int newLen = inputEditText.length();
            LogUtil.verbose(TAG, "addText", "selection", selection, "text.length()", content.length(), "mInputET.length()",
                    inputEditText.length(), "mInputET.getSelectionEnd()", inputEditText.getSelectionEnd());
            // abs keeps the offset non-negative when trimming during setText shrank the text below
            // its old length.
            final int newPos = selection + Math.abs(newLen - prevLen);
            inputEditText.setSelection(Math.min(newPos, inputEditText.length()));
        }
    }

    /**
     * Produces the same text and cursor position as insertTextAtCursor.
     */
    public void insertTextKeepTail(CharSequence content) {
        if (inputEditText != null && !TextUtils.isEmpty(content)) {
            int selection = inputEditText.getSelectionEnd();
            Editable editText = inputEditText.getText();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(editText.subSequence(0, selection));
            builder.append(content);
            // The builder is head + content + the part of the current text after the cursor.
            builder.append(editText.subSequence(selection, editText.length()));
            int prevLen = inputEditText.length();
            inputEditText.setText(builder);
            int newLen = inputEditText.length();
            LogUtil.verbose(TAG, "addText", "selection", selection, "text.length()", content.length(), "mInputET.length()",
                    inputEditText.length(), "mInputET.getSelectionEnd()", inputEditText.getSelectionEnd());
            final int newPos = selection + Math.abs(newLen - prevLen);
            inputEditText.setSelection(Math.min(newPos, inputEditText.length()));
        }
    }

    /**
     * Feeds a DEL key-down to the field, so it deletes the selection or the character before the
     * cursor just as a real key press would.
     */
    public void deleteCharacter() {
        LogUtil.verbose(TAG, "deleteText");
        if (inputEditText != null && inputEditText.getText() != null) {
            inputEditText.onKeyDown(KeyEvent.KEYCODE_DEL, deleteKeyEvent);
        }
    }

    public Paint getTextPaint() {
        return inputEditText == null ? null : inputEditText.getPaint();
    }

    public void hideKeyboard() {
        AppUtils.showKeyboardOnFocus(inputEditText);
    }

    public void showKeyboard() {
        AppUtils.hideSoftInput(inputEditText);
    }

    /**
     * Returns the field's live Editable when the field exists, otherwise an empty string.
     */
    public CharSequence getText() {
        return inputEditText == null ? "" : inputEditText.getText();
    }

    /**
     * Does nothing before bindView. With updateControllerState set, voice mode puts the controller
     * in state 2. Text mode puts it in state 3 if voice is usable and not recording (state 5), and
     * in state 1 if voice is not usable.
     */
    public void setBarStyle(boolean voiceMode, boolean showAppControl, boolean updateControllerState) {
        if (voiceRecordBar != null && inputTextLayout != null) {
            this.voiceMode = voiceMode;
            if (this.voiceMode) {
                voiceRecordBar.setVisibility(View.VISIBLE);
                inputTextLayout.setVisibility(View.GONE);
                if (showAppControl) showKeyboard();
                if (updateControllerState) inputControllerView.setButtonState(2, false);
            } else {
                voiceRecordBar.setVisibility(View.GONE);
                inputTextLayout.setVisibility(View.VISIBLE);
                if (showAppControl) hideKeyboard();
                if (updateControllerState) {
                    if (inputControllerView.canUseVoice()) {
                        if (!isRecordingState()) inputControllerView.setButtonState(3, false);
                    } else {
                        inputControllerView.setButtonState(1, false);
                    }
                }
            }
        }
    }

    public void setExpressionPanelState(boolean shown) {
        if (emojiButton != null)
            emojiButton.setImageResource(shown ? R.drawable.message_edit_bar_keyboard_button : R.drawable.message_edit_bar_emoji_button);
    }

    public void setOnContextActionCallback(ConfigurableEditText.OnContentPasteListener callback) {
        inputEditText.setOnContextActionCallback(callback);
    }

    /**
     * Whitespace counts as content here, unlike in clearIfBlank.
     */
    public boolean isEmpty() {
        return inputEditText == null || TextUtils.isEmpty(inputEditText.getText());
    }

    /**
     * Empties whitespace-only text; the resulting afterTextChanged also hides the send button.
     */
    public void clearIfBlank() {
        if (TextUtils.isEmpty(StringUtils2.trimToString(inputEditText.getText()))) {
            inputEditText.setText("");
        }
    }

    /**
     * Order matters: bindView must fill the view fields before initView attaches listeners to
     * them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindView();
        initData(getContext(), null);
        initView();
    }

    /**
     * Attaches the layout directly to this bar; the return value is always null.
     */
    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.message_edit_bar, this);
        return null;
    }

    private void registerListeners() {
        if (inputEditText != null) {
            inputEditText.addTextChangedListener(this);
            inputEditText.setOnEditorActionListener(this);
        }
    }

    /**
     * Drops focus from the field and dismisses the badge before handing off to the listener.
     */
    private void onAddMoreClicked() {
        LogUtil.debug(TAG, "doAddMore");
        inputEditText.clearFocus();
        dismissReceiptIcon();
        if (messageSendListener != null) messageSendListener.onAddMoreRequested();
    }

    /**
     * A trimmed display length above 4000 shows a toast and sends nothing; exactly 4000 is
     * allowed. Otherwise, non-empty text goes to the listener.
     */
    private void sendMessage() {
        Editable content = inputEditText.getText();

        int contentLen = StringUtils2.getTrimmedDisplayLength(content);
        LogUtil.debug(TAG, "doSendMessage", contentLen);

        if (contentLen > 4000) {
            ToastUtil.showToast(R.string.message_send_max_wording);
        } else if (messageSendListener != null && !TextUtils.isEmpty(content)) {
            messageSendListener.onSendRequested(inputEditText);
        }
    }

    private void onExpressionClicked() {
        LogUtil.debug(TAG, "doAddExpression");
        if (messageSendListener != null) messageSendListener.onExpressionRequested();
    }

    // replaces every "[...]" expression code with its emoji span
    private void applyEmojiSpans(Spannable str) {
        // Old emoji spans are removed first so that repeated passes on every edit do not stack.
        if (TextUtils.isEmpty(str)) return;
        StringUtils2.removeSpans(str, EmojiSpan.class);
        // Searches for the next '[' from the previous ']' and the ']' after it. In "a[smile]b",
        // start is 1, end is 7 and "[smile]" is looked up. When either search returns -1, the
        // range check ends the loop.
        int end = 0;
        int start = 0;
        while (AppUtils.isInRange(0L, str.length(), start) && AppUtils.isInRange(0L, str.length(), end)) {
            start = TextUtils.indexOf(str, '[', end, str.length());
            if (AppUtils.isInRange(0L, str.length(), start)) {
                end = TextUtils.indexOf(str, ']', start, str.length());
                if (end > start) {
                    CharSequence seq = TextUtils.substring(str, start, end + 1);
                    if (!TextUtils.isEmpty(seq)) {
                        EmojiSpan span = ExpressionManager.getInstance()
                                .getExpressionSpan(seq, Math.round(inputEditText.getTextSize() * inputEditText.getDrawableSpanScalRate()));
                        // Codes that ExpressionManager does not know stay as plain text.
                        if (span != null) str.setSpan(span, start, start + seq.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    }

    /**
     * Returns 0 for empty or non-numeric input instead of throwing.
     */
    private long parseLongSafe(String str) {
        long longVal = 0;
        try {
            if (!TextUtils.isEmpty(str)) longVal = Long.valueOf(str);
        } catch (Exception ignored) {
        }
        return longVal;
    }

    private boolean applyTagSpan(CharSequence str, final int start, final int end) {
        boolean result = false;
        if (AppUtils.isInRange(0L, StringUtils2.length2(str), start) && AppUtils.isInRange(0L, StringUtils2.length2(str), end) && str instanceof Spannable) {
            StringUtils2.removeInvalidSpans(str, MentionSpan.class);
            Spannable strSpan = (Spannable) str;
            String showTag = null;
            if (TextUtils.indexOf(str, "\ufff3", start) == start) {
                final long memberId = parseLongSafe(StringUtils2.toStringSafe(str.subSequence(start + 1, end - 1)));
                CharSequence userName = MessageManager.formatAtMessage(memberId, mConversationID, null);
                showTag = StringUtils2.toStringSafe(TextEllipsizer.ellipsize(//
                        StringUtils2.toStringSafe(userName), //
                        inputEditText.getMeasuredWidth(), //
                        inputEditText.getPaint(), //
                        1, "...", "", null));
            } else if (TextUtils.indexOf(str, "\ufff4", start) == start) {
                final long timestamp = parseLongSafe(StringUtils2.toStringSafe(str.subSequence(start + 1, end - 1)));
                showTag = formatMarkLabel(timestamp);
            } else if (TextUtils.indexOf(str, "\ufff1", start) == start) {
                showTag = "";
            } else if (TextUtils.indexOf(str, "\ufff2", start) == start) {
                showTag = MessageManager.anonymousText;
            }
            result = setTagSpan(strSpan, start, end, showTag);
        }
        return result;
    }

    /**
     * Draws the label in the field's current text color as a bitmap that covers the whole
     * start..end run. Returns false for an empty label, so the run keeps no chip.
     */
    private boolean setTagSpan(final Spannable str, final int start, final int end, CharSequence showTag) {
        boolean result = false;
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(showTag) && AppUtils.isInRange(0L, str.length(), start)
                && AppUtils.isInRange(0L, str.length(), end)) {
            Paint paint = inputEditText.getPaint();
            if (inputEditText != null) paint.setColor(inputEditText.getCurrentTextColor());
            str.setSpan(new MentionSpan(getContext(), ImageUtils.textToBitmap(StringUtils2.toStringSafe(showTag), paint)), start, end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            result = true;
        }
        return result;
    }

    private static void trimBeforeTag(CharSequence str) {
        if (TextUtils.isEmpty(str) || !(str instanceof Editable)) return;
        Editable editable = (Editable) str;
        int index = -1;
        String[] tokens = {"\ufff1", "\ufff4", "\ufff2"};
        for (String token : tokens) {
            index = TextUtils.indexOf(editable, token);
            if (index >= 0) break;
        }
        if (index > 0) editable.delete(0, index);

        LogUtil.verbose(TAG, "trimText", editable.getClass().getSimpleName(), "index", index, "dest length", StringUtils2.length2(editable));
    }

    private void applyTagSpans(CharSequence str) {
        if (TextUtils.isEmpty(str) || !(str instanceof Spannable)) return;
        Spannable spanned = (Spannable) str;
        StringUtils2.removeSpans(spanned, MentionSpan.class);
        trimBeforeTag(spanned);
        int end = 0;
        int index = 0;
        while (AppUtils.isInRange(0L, spanned.length(), index) && AppUtils.isInRange(0L, spanned.length(), end)) {
            // A reset to -1 fails the range check when no token remains, which ends the loop.
            index = -1; // reset
            // earliest placeholder token after the previous tag
            for (int i = 0; i < MessageManager.placeholderTokens.length; ++i) {
                int pos = TextUtils.indexOf(spanned, MessageManager.placeholderTokens[i], end, spanned.length());
                if (pos > -1 && (index < 0 || pos < index)) {
                    index = pos;
                }
            }

            if (AppUtils.isInRange(0L, spanned.length(), index)) {
                end = TextUtils.indexOf(spanned, "\ufff0", index, spanned.length());
                if (end > index) {
                    end++;
                    applyTagSpan(str, index, end);
                }
            }
        }
    }

    private boolean isSendAllowed() {
        return messageSendListener != null && messageSendListener.isSendEnabled();
    }

    public void bindView() {
        topLine = findViewById(R.id.message_edit_bar_top_line);
        bottomLine = findViewById(R.id.message_edit_bar_bottom_line);
        addButton = (ImageView) findViewById(R.id.message_edit_bar_add_button);
        emojiButton = (ImageView) findViewById(R.id.message_edit_bar_emoji_button);
        inputEditText = (ConfigurableEditText) findViewById(R.id.message_edit_text);
        sendButton = (TextView) findViewById(R.id.message_edit_bar_send_button);
        divider = findViewById(R.id.message_edit_bar_line);
        voiceRecordBar = (MessageVoiceRecordBar) findViewById(R.id.message_edit_bar_voice_text);
        inputTextLayout = findViewById(R.id.message_edit_text_layout);

        switchButton = (ImageView) findViewById(R.id.app_control_bar_switch);
        appControlContainer = findViewById(R.id.app_control_bar_switch_container);
        inputControllerView = (MessageEditBarInputControllerView) findViewById(R.id.message_edit_bar_controll_view);
    }

    /**
     * Creates the DEL event for deleteCharacter and the helper that switchAppControl uses for
     * animated switches.
     */
    public void initData(Context context, AttributeSet attrs) {
        deleteKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        appControlHelper = new AppControlHelper(this, this);
    }

    /**
     * Send starts INVISIBLE; updateSendButton reveals it once the trimmed text is non-empty.
     */
    public void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.RIGHT); // default right alignment
        setClickable(true);

        registerListeners();

        addButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        sendButton.setVisibility(View.INVISIBLE);

        inputEditText.setOnFocusChangeListener(this);
        inputEditText.setOnClickListener(this);
        inputEditText.setOnLongClickListener(this);

        appControlContainer.setOnClickListener(this);

        voiceRecordBar.setOnVoiceRecordBarTouchLisener(new MessageVoiceRecordBar.OnRecordBarTouchListener() {
            @Override
            public void onStateChanged(int state) {
                if (messageSendListener != null) messageSendListener.onVoiceRecordTouch(state);
            }
        });
        voiceRecordBar.setOnClickListener(this);

        {
            // The badge stub is inflated only when the badge should show.
            ViewUtil.setVisible(getAddButtonNewIcon(shouldShowReceiptIcon()), shouldShowReceiptIcon());
        }
    }

    /**
     * Returning false leaves IME actions to the EditText's default handling.
     */
    @Override
    public boolean onEditorAction(TextView textView, int param, KeyEvent event) {
        LogUtil.debug(TAG, "onEditorAction", param, event);
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        LogUtil.verbose(TAG, "beforeTextChanged", s, start, count, after);
        if (messageSendListener != null) messageSendListener.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, final int start, final int before, final int count) {
        onTextChangedInternal(s, start, before, count);
    }

    /**
     * Send-button visibility is updated before the listener runs, so the listener sees the final
     * button state.
     */
    @Override
    public void afterTextChanged(Editable s) {
        LogUtil.verbose(TAG, "afterTextChanged", s);
        updateSendButton(s);
        if (messageSendListener != null) messageSendListener.afterTextChanged(s);
    }

    public void setInputStateCallback(MessageEditBarInputControllerView.OnButtonStateListener listener) {
        inputControllerView.addListener(listener);
        inputControllerView.addListener(this);
    }

    public void setVoiceEnabled(boolean enabled) {
        inputControllerView.setVoiceEnabled(enabled);
    }

    public boolean isControllerLocked() {
        return inputControllerView.canUseVoice();
    }

    /**
     * State codes match those set in setBarStyle: 2 is voice input, 5 is recording and 0 is the
     * default.
     */
    public boolean isVoiceInputState() {
        return 2 == inputControllerView.getButtonState();
    }

    public boolean isRecordingState() {
        return 5 == inputControllerView.getButtonState();
    }

    public boolean isDefaultState() {
        return inputControllerView.getButtonState() == 0;
    }

    /**
     * Whitespace-only content hides the send button, since getTrimmedLength ignores leading and
     * trailing blanks.
     */
    public void updateSendButton(Editable content) {
        setSendButtonVisible(TextUtils.getTrimmedLength(content) > 0);
    }

    public void refreshSendState() {
        if (inputEditText != null) updateSendButton(inputEditText.getEditableText());
    }

    /**
     * Inflates on the first call whatever the argument is. The search starts at the root view, and
     * this bar is registered as the tab-click callback.
     */
    private AppControlBar getAppControlBar(boolean stub) {
        if (appControlBar == null) {
            appControlBar = (AppControlBar) ViewUtil.findStubbedView(getRootView(), R.id.vs_message_list_app_control_layout,
                    R.id.message_list_app_control_layout);
            appControlBar.setCallbakc(this);
        }
        return appControlBar;
    }

    /**
     * expand is passed as both the target state and the anim flag, so expanding may animate while
     * collapsing is never animated.
     */
    public void showAppControl(boolean isShow, boolean fromInput, boolean expand) {
        ViewUtil.setVisible(appControlContainer, isShow);
        switchAppControl(expand, fromInput, expand);
    }

    /**
     * Makes the switch visible without expanding, then fills the lazily created bar.
     */
    public void setAppControlTabs(final CommonTabView[] menuItems) {
        showAppControl(true, false, false);
        getAppControlBar(true).setTabs(menuItems);
    }

    public boolean isAppControlShown() {
        return ViewUtil.isVisible(switchButton);
    }

    /**
     * Expanded: zero margins, switch selected, both input views hidden and the panel shown.
     * Collapsed: vertical margins restored, and whichever input view matches voiceMode comes back.
     */
    private void layoutAppControl(boolean expand, boolean anim) {
        int marginPixels = expand ? 0 : AppUtils.getDimensionPixelSize2(R.dimen.message_edit_bar_vertial_margin);

        ViewUtil.setMargins(topLine, -1, -1, -1, marginPixels);
        ViewUtil.setMargins(bottomLine, -1, marginPixels, -1, -1);

        switchButton.setSelected(expand);
        ViewUtil.setVisible(voiceRecordBar, !expand && voiceMode);
        ViewUtil.setVisible(inputTextLayout, !expand && !voiceMode);
        ViewUtil.setVisible(getAppControlBar(expand), expand);

        appControlContainer.requestLayout();
        if (messageSendListener != null) messageSendListener.onAppControlLayoutChanged(anim);
    }

    /**
     * Returns early while the switch is hidden. The animated route goes through AppControlHelper,
     * whose callback onSwitchAnimationChanged does the layout; otherwise the layout changes at
     * once, with fromInput passed as its anim flag.
     */
    public void switchAppControl(boolean expand, boolean fromInput, boolean anim) {
        if (!isAppControlShown()) return;
        if (isSendAllowed() && anim) {
            appControlHelper.switchWithAnimation(expand);
        } else {
            layoutAppControl(expand, fromInput);
        }
    }

    public boolean isAppControlSelected() {
        return isAppControlShown() && switchButton.isSelected();
    }

    public void setReceiptHint(boolean b) {
        if (inputEditText != null) {
            LogUtil.debug(TAG, "setReceiptHint", "b", b);
            if (b) inputEditText.setHint(R.string.message_edit_bar_receipt_text_hint);
            else inputEditText.setHint("");
        }
    }

    /**
     * @param holder The text which you want to display before user input holder.
     */
    public void setHint(String holder) {
        if (inputEditText != null) inputEditText.setHint(holder);
    }

    public boolean shouldShowReceiptIcon() {
        // the condition is evaluated, but the icon is never shown
        if (EnterpriseManager.isContinuousReceipt()
                && ConfigFactory.getInstance().getCommonConfig().getInt(KEY_SHOULD_SHOW_ADD_BUTTON_NEW_ICON, 0) < 1) {
        }
        return false;
    }

    /**
     * Records dismissal in the common config only when the badge is eligible, then hides the badge
     * if it was inflated.
     */
    public void dismissReceiptIcon() {
        if (shouldShowReceiptIcon()) ConfigFactory.getInstance().getCommonConfig().setInt(KEY_SHOULD_SHOW_ADD_BUTTON_NEW_ICON, 1);
        ViewUtil.hide(getAddButtonNewIcon(false));
    }

    /**
     * Returns null until a call with create set to true inflates the stub.
     */
    private View getAddButtonNewIcon(boolean create) {
        if (addButtonNewIcon == null && create) {
            addButtonNewIcon = ViewUtil.findStubbedView(this, R.id.vs_message_eidt_bar_add_button_new_icon, R.id.message_eidt_bar_add_button_new_icon);
        }
        return addButtonNewIcon;
    }

    @Override
    public void onClick(View view) {
        LogUtil.debug(TAG, "onClick");
        switch (view.getId()) {
        case R.id.app_control_bar_switch_container:
            switchAppControl(!isAppControlSelected(), false, true);
            break;
        case R.id.message_edit_bar_add_button:
            onAddMoreClicked();
            break;
        case R.id.message_edit_bar_emoji_button:
            onExpressionClicked();
            break;
        case R.id.message_edit_bar_send_button:
            sendMessage();
            break;
        // A tap on the field re-applies the bar style for the controller's current state without
        // touching the keyboard.
        case R.id.message_edit_text:
            setBarStyle(isVoiceInputState(), false, true);
            break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        LogUtil.debug(TAG, "onFocusChange", hasFocus);
        if (hasFocus) {
            divider.setBackgroundColor(AppUtils.getColor(R.color.message_edit_bar_line_focus_color));
        } else {
            divider.setBackgroundColor(AppUtils.getColor(R.color.message_edit_bar_line_default_color));
        }

        // Any focus change clears the long-press flag.
        longPressState = 0;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // No message is handled; false is always returned.
        boolean result = false;
        final int what = msg.what;
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtil.verbose(TAG, "onSizeChanged", w, h, oldw, oldh);
        // Skips the first layout, when the old size is zero. Equal heights report false.
        if (messageSendListener != null && oldw * oldh > 0) {
            messageSendListener.onKeyboardVisibilityChanged(h > oldh);
        }
    }

    public MessageVoiceRecordBar getmVoiceText() {
        return voiceRecordBar;
    }

    // local methods
    private void onTextChangedInternal(CharSequence s, final int start, final int before, final int count) {
        // The "@" check runs on the raw change first. Tag spans are then applied before emoji
        // spans, and both edit the same Spannable in place; if s is not Spannable, the field's own
        // Editable is used.
        checkAtTrigger(s, start, before, count);
        Spannable str;
        if (s instanceof Spannable) str = (Spannable) s;
        else str = inputEditText.getText();
        applyTagSpans(str);
        applyEmojiSpans(str);
        if (messageSendListener != null) messageSendListener.onTextChanged();
        if (TextUtils.isEmpty(s) && messageSendListener != null) messageSendListener.onTextCleared();
    }

    @Override
    public boolean onLongClick(View v) {
        LogUtil.debug(TAG, "onLongClick");
        // Returning false leaves the EditText free to run its own long-press handling.
        longPressState = inputEditText.hasFocus() ? 0 : 1;
        return false;
    }

    @Override
    public void onTabItemClick(int index, boolean anim, int dispIndex, int type, int tabIdx) {
        if (messageSendListener != null) messageSendListener.onInputEvent(index, anim, dispIndex, type, tabIdx);
    }

    @Override
    public void onButtonStateChanged(int state, int oldState) {
    }

    @Override
    public void onSwitchAnimationChanged(boolean on) {
        LogUtil.debug(TAG, "onSwitchAnimationChanged", on);
        // Lays out with anim false, so onAppControlLayoutChanged receives false from this path.
        layoutAppControl(on, false);
    }
}
