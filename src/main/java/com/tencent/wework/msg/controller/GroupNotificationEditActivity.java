/*
 * Shows a group conversation's notice and lets the user publish, change or clear it. The
 * SuperActivity hooks read the conversation id, load the conversation through ConversationEngine2,
 * bind the views, then draw the top bar, the notice body and a sender summary. The shared
 * isEditing flag decides which of these is shown: a read-only text view or an edit box. The right
 * top-bar button switches from view mode into edit mode after permission checks. In edit mode it
 * commits: a length check, a confirm dialog, then an asynchronous setNotice whose success returns
 * the new text to the caller and closes the screen.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICoversationOperateCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ContactModels;
import unnamed.ConversationEngine;
import unnamed.ConversationEngine2;
import unnamed.CustomListDialog;
import unnamed.DateUtils3;
import unnamed.DialogUtil;
import unnamed.LogUtil;
import unnamed.MenuItem2;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.UserManager;

/**
 * Registers itself as the top bar's click listener in updateTopBar, so every top-bar tap reaches
 * onTopBarViewButtonClicked.
 */
public class GroupNotificationEditActivity extends SuperActivity implements TopBarView.OnButtonClickedListener {

    private TopBarView mTopBarView = null;
    private ScrollView mScrollView = null;
    private EditText mEditText = null;
    private View mRootView = null;

    /**
     * Read from the launch intent. It stays 0 when the extra is absent.
     */
    private long conversationId;

    private View topSummaryView = null;
    private PhotoImageView authorPhotoView = null;
    private TextView authorNameView = null;
    private TextView modifyTimeView = null;

    private TextView contentView = null;

    /**
     * Contact cache entry for the sender found locally. When non-null, its conversation-scoped
     * display name replaces the user's plain display name in the summary.
     */
    private ContactModels.ContactItem2 conversationNameResolver;

    private View bottomDividerView = null;

    /**
     * Drives both updateTopBar and updateContentView. When true, the edit box is shown instead of
     * the read-only text.
     */
    private boolean isEditing = false;

    /**
     * Null when the loaded conversation has no notice. Sender lookups and the shown time then fall
     * back to nothing and 0.
     */
    private WwConversation.Extras.ConvNotice notice = null;

    /**
     * First set from the local lookup, then may be replaced later by the server callback in
     * updateSenderInfoFromServer.
     */
    private User mUser = null;

    public static Intent createIntent(Context context, long conversationId) {
        Intent intent = new Intent();
        intent.setClass(context, GroupNotificationEditActivity.class);
        // The key must match the one initData reads back with getLongExtra.
        intent.putExtra("extra_key_conversation", conversationId);
        return intent;
    }

    /**
     * Re-evaluates the release button after every edit, so it is enabled only while the edit box
     * differs from the stored notice.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshButtonState();
        }
    };

    /**
     * 返回本地公告没有
     */
    private boolean isTextEmpty() {
        // Checks the stored notice in the engine, not the edit box. A null or zero-length notice
        // counts as empty.
        CharSequence content = ConversationEngine2.getInstance().getNoticeContent();
        return !(content != null && content.length() > 0);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.tencent.wework.common.controller.SuperActivity#initData(android.
     * content.Context, android.util.AttributeSet)
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        if (getIntent() != null) {
            // Falls back to 0 when the intent carries no conversation id.
            conversationId = getIntent().getLongExtra("extra_key_conversation", 0);
        }

        // Must run before isTextEmpty, because the notice it checks is only available after the
        // conversation is loaded.
        updateData();

        // 看是否本地没有数据
        if (isTextEmpty()) {
            // With no stored notice there is nothing to view, so the screen opens straight into
            // edit mode.
            isEditing = true;
        } else {
            isEditing = false;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.tencent.wework.common.controller.SuperActivity#initLayout(android
     * .view.LayoutInflater)
     */
    @Override
    public View initLayout(LayoutInflater inflater) {

        setContentView(R.layout.group_mgr_notification_edit_layout);

        // The layout is already installed by setContentView, so nothing is returned for the base
        // class to attach.
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.tencent.wework.common.controller.SuperActivity#updateData()
     */
    @Override
    public void updateData() {
        super.updateData();

        // The getters that follow take no id, so they read whatever this call loaded for
        // conversationId.
        ConversationEngine2.getInstance().loadConversation(conversationId);
        notice = ConversationEngine2.getInstance().getConvNotice();

        if (notice != null) {
            // Local lookup by the notice's sender vid. It may yield null, which hides the summary.
            mUser = ConversationEngine2.getInstance().getUserByVid(notice.sendervid);
        }

        // Starts an asynchronous server lookup whose callback overwrites mUser and redraws the
        // summary.
        updateSenderInfoFromServer();

        if (mUser != null) {
            // The resolver comes only from the locally found user. A user later delivered by the
            // server does not refresh it.
            conversationNameResolver = ConversationEngine.getInstance().getContactCacheEntryById(mUser.getRemoteId());
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.tencent.wework.common.controller.SuperActivity#bindView()
     */
    @Override
    public void bindView() {

        mRootView = findViewById(R.id.group_notification_edit_root_view);

        mScrollView = (ScrollView) findViewById(com.tencent.R.id.container);

        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);

        mEditText = (EditText) findViewById(R.id.group_notification_edit_view);

        topSummaryView = findViewById(R.id.top_summary);

        authorPhotoView = (PhotoImageView) findViewById(R.id.photo_view);

        authorNameView = (TextView) findViewById(R.id.tv_author_name);

        modifyTimeView = (TextView) findViewById(R.id.tv_modify_time);

        contentView = (TextView) findViewById(R.id.tv_notification_content);

        bottomDividerView = findViewById(R.id.bottom_divider_layout);

        // A long press on the read-only body offers copying. Returning false leaves the event
        // unconsumed.
        contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCopyMenu();
                return false;
            }
        });

        // A minimum height of one screen makes the edit box fill the page even when it holds
        // little text.
        mEditText.setMinHeight(AppUtils.getScreenHeight());
    }

    /*
     * (non-Javadoc)
     *
     * @see com.tencent.wework.common.controller.SuperActivity#initView()
     */
    @Override
    public void initView() {
        updateTopBar();

        updateContentView();

        updateSenderInfo();
    }

    private void updateSenderInfoFromServer() {
        if (notice != null) {
            UserManager.getUserBySceneId(notice.sendervid, conversationId, new IGetUserByIdCallback() {
                @Override
                public void onResult(int errorCode, User[] users) {
                    // On an error code or a null array the current mUser and summary are left as
                    // they are.
                    if (errorCode == 0 && users != null) {
                        mUser = users[0];
                        updateSenderInfo();
                    }
                }
            });
        }
    }

    private long getNoticeTime() {
        // Seconds since the epoch, or 0 when there is no notice.
        return notice != null ? notice.time : 0;
    }

    private void updateSenderInfo() {

        // The summary is hidden when no sender is known or no notice is stored, since there is
        // nothing to attribute.
        if (mUser == null || isTextEmpty()) {
            topSummaryView.setVisibility(View.GONE);
            return;
        }

        authorPhotoView.setContact(mUser.getHeadUrl());

        if (conversationNameResolver == null) {
            authorNameView.setText(mUser.getDisplayName());
        } else {
            authorNameView.setText(conversationNameResolver
                    .getDisplayName(new ConversationItem.ConversationID(conversationId),
                            false));
        }

        // The time is multiplied by 1000 because the formatter takes milliseconds. For example, a
        // notice time of 1700000000 becomes 1700000000000 ms.
        modifyTimeView.setText(DateUtils3.formatWithPattern("yyyy.MM.dd HH:mm", getNoticeTime() * 1000));

        topSummaryView.setVisibility(View.VISIBLE);
    }

    private void updateContentView() {

        CharSequence text = ConversationEngine2.getInstance().getNoticeContent();
        if (isEditing) {
            mEditText.setText(text);
            // Places the cursor after the existing text. A null notice puts it at 0.
            mEditText.setSelection(text == null ? 0 : text.length());
            mEditText.addTextChangedListener(mTextWatcher);
            AppUtils.showKeyboardOnFocus(mEditText);

            // When editing an existing notice, the summary of who last set it stays visible. It is
            // hidden only for a brand-new notice.
            if (isTextEmpty()) {
                topSummaryView.setVisibility(View.GONE);
            }

            contentView.setVisibility(View.GONE);
            bottomDividerView.setVisibility(View.GONE);

            mEditText.setVisibility(View.VISIBLE);
            AppUtils.showKeyboardOnFocus(mEditText);
        } else {
            updateSenderInfo();
            // View mode refreshes the summary first, then shows the stored text and hides the edit
            // box.
            contentView.setText(text);
            contentView.setVisibility(View.VISIBLE);

            // The bottom divider appears only for read-only notices, which get no edit button.
            if (ConversationEngine2.getInstance().isNoticeReadOnly()) {
                bottomDividerView.setVisibility(View.VISIBLE);
            } else {
                bottomDividerView.setVisibility(View.GONE);
            }

            mEditText.setVisibility(View.GONE);
        }
    }

    private void updateTopBar() {
        // 1: back, 2: title, 32: right-hand action button
        mTopBarView.setOnButtonClickedListener(this);
        // A read-only notice gets a right button with neither icon nor text, so there is no action
        // to take.
        if (ConversationEngine2.getInstance().isNoticeReadOnly()) {
            mTopBarView.setButton(1,
                    R.drawable.top_bar_back_normal, 0);
            mTopBarView.setButton(2, 0, R.string.group_notification);
            mTopBarView.setButton(32, 0, 0);
        } else {
            // For a new notice, Release starts disabled. The text watcher enables it once the text
            // differs.
            if (isTextEmpty()) {
                mTopBarView.setButton(1,
                        R.drawable.top_bar_back_normal, 0);
                mTopBarView.setButton(2, 0, R.string.group_notification);
                mTopBarView.setButton(32, 0, R.string.common_release);
                mTopBarView.setButtonEnabled(32, false);
            } else {
                // When editing an existing notice, Release is also disabled until the text
                // changes.
                if (isEditing) {
                    mTopBarView.setButton(1,
                            R.drawable.top_bar_back_normal, 0);
                    mTopBarView.setButton(2, 0, R.string.group_notification);
                    mTopBarView.setButton(32, 0, R.string.common_release);
                    mTopBarView.setButtonEnabled(32, false);
                } else {
                    // View mode of an editable notice offers an enabled Edit button.
                    mTopBarView.setButton(1,
                            R.drawable.top_bar_back_normal, 0);
                    mTopBarView.setButton(2, 0, R.string.group_notification);
                    mTopBarView.setButton(32, 0, moai.ocr.R.string.edit);
                    mTopBarView.setButtonEnabled(32, true);
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.tencent.wework.common.views.TopBarView.OnButtonClickedListener#onTopBarViewButtonClicked
     * (android.view.View, int)
     */
    @Override
    public void onTopBarViewButtonClicked(View v, int buttonType) {
        // The keyboard is dismissed before any top-bar action, including leaving.
        AppUtils.hideSoftInput(v);
        switch (buttonType) {
            case 1:
            // Tapping the title behaves the same as the back button.
            case 2: {
                onBackClick();
                break;
            }
            case 32: {

                // The same right button means Release in edit mode and Edit in view mode.
                if (isEditing) {
                    checkAndCommit();
                } else {
                    // The conversation-wide ban is checked first, then the per-user permission.
                    // Either one shows a dialog and keeps view mode.
                    if (ConversationEngine.getInstance().isNoticeEditForbidden(ConversationEngine2.getInstance().getConversation())) {
                        DialogUtil.showConfirmDialog(this, null, AppUtils.getString(R.string.group_mgr_notification_edit_for_forbidden_all), "", AppUtils.getString(R.string.common_close));
                        return;
                    } else if (!ConversationEngine2.getInstance().canEditNotice()) {
                        DialogUtil.showConfirmDialog(this, null, AppUtils.getString(R.string.group_mgr_notification_edit_for_forbidden_person), "", AppUtils.getString(R.string.common_close));
                        return;
                    }

                    StatisticsUtil.reportEvent(78502838, "edit_room_announcement", 1);

                    // Edit mode can still be refused here by checkCanSend.
                    setEditMode(true);
                }
            }
            break;
        }
    }

    /**
     * Compares the edit box with the stored notice, treating a null notice as "". It returns true
     * only when it showed a dialog, so callers finish directly on false. For example, stored null
     * and an empty box are equal, so the call returns false. The positive button either closes the
     * screen or returns to view mode, depending on toFinishActivity. The other button only
     * dismisses the dialog.
     */
    private boolean showExitDialogIfChanged(final boolean toFinishActivity) {
        boolean isShowExitDialog = false;
        String local = mEditText.getText().toString();
        CharSequence source = ConversationEngine2.getInstance().getNoticeContent();
        if (!StringUtils2.equals(local, source != null ? source.toString() : "")) {
            isShowExitDialog = true;
        }

        if (isShowExitDialog) {
            DialogUtil.showSimpleDialog(this, null, AppUtils.getString(R.string.group_mgr_notification_modify_exit_dialog_content), AppUtils.getString(R.string.common_exit), AppUtils.getString(R.string.common_continue_edit), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            if (toFinishActivity) {
                                finishActivity();
                            } else {
                                setEditMode(false);
                            }
                            break;
                    }
                }
            });
            return true;
        } else {
            return false;
        }
    }

    private void setEditMode(boolean isEdit) {

        // The sendability check gates both entering and leaving edit mode. When it fails,
        // isEditing and the UI stay unchanged.
        if (!checkCanSend()) {
            return;
        }

        isEditing = isEdit;

        updateTopBar();

        updateContentView();
    }

    private boolean checkCanSend() {
        // Delegates to the engine with the message meant for a closed-department conversation. The
        // result decides whether the mode may change.
        return ConversationEngine.checkConversationSendable(
                this,
                conversationId,
                AppUtils.getString(R.string.message_send_in_close_department_room_conversation));
    }

    private void checkAndCommit() {

        final String content = mEditText.getText().toString();

        // Notices over 4000 characters are rejected before any dialog. For example, 4001
        // characters shows the toast and returns, while 4000 proceeds.
        if (!StringUtils2.isNullOrEmpty(content) && content.length() > 4000) {
            // 超过4000个字符的公告不能设置
            ToastUtil.showToast(R.string.group_mgr_notification_failed_length_max, 1);
            return;
        }

        // Three cases follow: an empty box over a stored notice asks to confirm clearing; a
        // non-empty box asks to confirm release; an empty box with no stored notice commits
        // immediately.
        final boolean isEmptyText = StringUtils2.isNullOrEmpty(content);

        if (isEmptyText && (!isTextEmpty())) { // 本地有，内容空的
            showConfirmDialog(content, AppUtils.getString(R.string.group_mgr_notification_modify_clear_dialog_content), AppUtils.getString(R.string.common_clear));
            return;
        } else if (!isEmptyText) { // 内容有
            showConfirmDialog(content, AppUtils.getString(R.string.group_mgr_notification_modify_confirm_dialog_content), AppUtils.getString(R.string.common_release));
            return;
        } else if (isEmptyText) {
            commitNotification(content);
            return;
        }

    }

    /**
     * Only the positive button commits. An empty content also reports a clear event before the
     * commit.
     */
    private void showConfirmDialog(final String content, String title, String okMsg) {

        DialogUtil.showSimpleDialog(this,
                null, title,
                okMsg,
                AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                if (StringUtils2.isNullOrEmpty(content)) {
                                    StatisticsUtil.reportEvent(78502838, "clear_room_announcement", 1);
                                }
                                commitNotification(content);
                                break;
                        }
                    }
                });
    }


    /**
     * A progress dialog covers the asynchronous setNotice and is dismissed in its callback on both
     * success and failure.
     */
    private void commitNotification(final String content) {
        LogUtil.debug("GroupNotificationEditActivity", "doNotificationCommit():", content);

        // Reported on every commit, including clears and the no-dialog empty commit.
        StatisticsUtil.reportEvent(78502838, "make_room_announcement", 1);

        DialogUtil.showProgress(this, AppUtils.getString(R.string.submit_doing));

        ConversationEngine2.getInstance().setNotice(content, new ICoversationOperateCallback() {
            @Override
            public void onResult(int result, Conversation conv) {
                LogUtil.debug("GroupNotificationEditActivity", "doNotificationCommit()--onResult:", result, content);

                DialogUtil.dismissProgress3(GroupNotificationEditActivity.this);

                // On success, the new text is returned to the caller under the notification extra
                // and the screen closes. On failure, a toast shows and edit mode continues.
                if (result == 0) { // 设置成功
                    Intent data = new Intent();
                    data.putExtra("extra_key_group_notification", content);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                } else {
                    ToastUtil.showToast(R.string.group_mgr_notification_commit_failed, 2);
                }
            }
        });
    }

    /**
     * 刷新按钮的状态
     */
    private void refreshButtonState() {

        CharSequence srcText = ConversationEngine2.getInstance().getNoticeContent();
        CharSequence targetText = mEditText.getText().toString();
        // Matching text disables Release, so an unchanged notice cannot be re-sent. Any difference
        // enables it.
        if (StringUtils2.equals(srcText, targetText)) {
            mTopBarView.setButtonEnabled(32, false);
        } else {
            mTopBarView.setButtonEnabled(32, true);
        }
    }

    private void showCopyMenu() {

        // Copies what the read-only view displays. An empty body opens no menu.
        final String text = contentView.getText().toString();

        if (StringUtils2.isNullOrEmpty(text)) {
            return;
        }

        List<MenuItem2> resIdList = new ArrayList<>();
        // The R.string.copy id attached here is what the selection listener switches on.
        resIdList.add(new MenuItem2(AppUtils.getString(R.string.menu_copy), R.string.copy));

        DialogUtil.showItemList(this, null, resIdList, new CustomListDialog.ItemSelectionListener() {

            @Override
            public void onItemSelected(MenuItem2 menuItem) {
                if (menuItem != null) {
                    switch (menuItem.resId) {
                        case R.string.copy:
                            // The first argument is a label string passed alongside the copied
                            // notice text.
                            AppUtils.copyText(AppUtils.getString(R.string.post), text);
                            ToastUtil.showTextToast(AppUtils.getString(R.string.has_copied), 1);
                            break;

                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Adds nothing to the base key handling. Back navigation flows through onBackClick.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackClick() {
        // In view mode nothing can be lost, so the screen closes without checks.
        if (!isEditing) {
            finishActivity();
            return;
        }
        // Both branches do the same thing: show the discard dialog if the text changed, otherwise
        // close at once.
        if (isTextEmpty()) {
            if (!showExitDialogIfChanged(true))
                finishActivity();
        } else {
            if (!showExitDialogIfChanged(true))
                finishActivity();
        }
    }

    private void finishActivity() {
        // Closing goes through this single helper from the back path and the discard dialog.
        finish();
    }

}
