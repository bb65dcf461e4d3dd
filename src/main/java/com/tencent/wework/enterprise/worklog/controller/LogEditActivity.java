/*
 * Drives a screen for writing a new work log entry or editing an existing one. initData reads the
 * intent extras first. For a new entry it then fetches the last recipients and the saved draft.
 * For an edit it loads the cached entry and keeps a byte-copied twin to compare against.
 * showJournalEntry pushes an entry into the type label, text field, photo grid and recipient row,
 * and locks posting until the recipient users are resolved. Text, photo, type and recipient
 * changes feed updatePostButton, while in create mode typing and onStop save a draft built by
 * fillJournalEntry. submitJournal sends a create or modify request and closes the screen on
 * success.
 */
package com.tencent.wework.enterprise.worklog.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.protobuf.nano.WireFormatNano;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.tencent.wework.common.controller.CommonImagePagerActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.enterprise.worklog.model.JournalEntryId;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetWorkLogDraftJavaCallback;
import com.tencent.wework.foundation.callback.SendAppDemoExperienceCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwJournal.JournalEntry;
import com.tencent.wework.msg.controller.FileDownloadPreviewActivity;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.ActivityRef;
import unnamed.TypedCallback;
import unnamed.StringUtil3;
import unnamed.WorkflowApplyGuideController;
import unnamed.ThreadUtil;
import unnamed.DialogUtil;
import unnamed.InputFilterBuilder;
import unnamed.ToastUtil;
import unnamed.ViewUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.KeyedTaskList;
import unnamed.CompleteCallback;
import unnamed.PickerDispatcher;
import unnamed.FilePickerMessage;
import unnamed.ImagePickerMessage;
import unnamed.SelectFactory;
import unnamed.UserManager;
import unnamed.GuideSettings;
import unnamed.PhotoGridAdapter2;
import unnamed.WorkLogEngine;
import unnamed.JournalUtils;
import unnamed.AccountManager;
import unnamed.ConversationEngine;
import unnamed.ContactModels;
import unnamed.MessageItem2;

/**
 * Registers itself through bindView as the click listener for the recipient row, the type label
 * and the post button, and onClick dispatches on the view id.
 */
public class LogEditActivity extends SuperActivity implements View.OnClickListener {
    private static final String TAG = "LogEditActivity";
    /**
     * Passed as maxSelectCount to the contact picker in openCcPicker, so at most this many
     * recipients can be chosen there.
     */
    public static final int CC_LIMIT = 20;

    private View mRootView;
    private TopBarView mTopBarView;

    /**
     * Set from EXTRA_CREATE in readIntentExtras, and checked throughout to choose between the
     * draft and create behaviour (true) and the edit and modify behaviour (false).
     */
    private boolean isCreate = false;
    /**
     * Sticky: once hasUnsavedEdits finds the edited copy differs from the loaded entry, this stays
     * true and later calls return true without comparing again.
     */
    private boolean isEditChanged = false;

    /**
     * Read from EXTRA_ID, and used both to fetch the cached entry in initData and as the target of
     * modifyLog.
     */
    private JournalEntryId journalEntryId = null;
    /**
     * The entry as first shown: the restored draft when creating, or the cached entry when
     * editing. In edit mode hasUnsavedEdits compares the form against it.
     */
    private JournalEntry journalEntry = null;
    /**
     * Copy of the loaded entry made by serialising and parsing it in loadEntryForEdit.
     * hasUnsavedEdits overwrites its form fields on every call, so the comparison never touches
     * journalEntry itself.
     */
    private JournalEntry draftCopy = null;

    // 是否要丢弃草稿
    private boolean discardDraft = false;
    // 载入日志期间锁定（修改时禁用上报按钮与退出确认）
    private boolean isPostLocked = false;

    // 目标上报
    private View ccContainer;
    /**
     * Shows the first recipient's name in a create or detail format string, or a hint or
     * empty-list text when there are no recipients.
     */
    private TextView ccListName;
    /**
     * Visible only when more than one recipient is selected, and then shows the total count.
     */
    private TextView ccEllipsizeCount;
    // 类型
    private TextView titleEdit;
    /**
     * Key into JournalUtils.journalTypeNames and journalHintTexts. readIntentExtras replaces the
     * default with the last used type, showJournalEntry uses the loaded entry's type, and the type
     * chooser sets it.
     */
    private int journalType = 1;

    // 图片内容
    private RecyclerView photoGrid;
    /**
     * Holds both URL image items and file items, capped at five by initPhotoGrid.
     */
    private PhotoGridAdapter2 photoAdapter;

    // 文字内容
    private EmojiconEditText contentEdit;

    // 底部工具条
    private View postButton;

    // 工作流应用的引导
    private WorkflowApplyGuideController guideDialog;

    // 是否修改过接收人
    private boolean didSelectCcUser = false;
    /**
     * Only ever replaced with a new list here: by the last-reporter fetch, by the user lookup in
     * showJournalEntry and by the picker result. It starts empty, never null, so submitJournal can
     * call isEmpty and toArray directly.
     */
    private ArrayList<User> ccUsers = new ArrayList<>();

    /**
     * Builds an edit intent. EXTRA_CREATE is false and EXTRA_ID carries the entry id, so
     * readIntentExtras takes the edit path and initData loads the cached entry.
     */
    public static Intent newIntent(final JournalEntryId id) {
        final Intent intent = new Intent(AppUtils.appContext, LogEditActivity.class);
        intent.putExtra(LogEditActivity.EXTRA_CREATE, false);
        intent.putExtra(LogEditActivity.EXTRA_ID, id);
        return intent;
    }

    /**
     * Raises the keyboard on the text field each time the window regains focus, for example after
     * a dialog or picker closes.
     */
    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            AppUtils.showKeyboardOnFocus(contentEdit);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Raises the keyboard again when the screen comes back to the foreground.
        AppUtils.showKeyboardOnFocus(contentEdit);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard when leaving, so it is not left open over the next screen.
        AppUtils.hideSoftInput(this);
    }

    /**
     * Request code for the image pager opened from the grid. onActivityResult uses it to sync the
     * grid's URL items with the list the pager returns.
     */
    public static final int REQ_CODE_IMAGE = 1000;
    public static final String EXTRA_CREATE = "extra_create";
    public static final String EXTRA_ID = "extra_id";

    @Override
    public View initLayout(final LayoutInflater inflater) {
        // Sets the inflated view as the content here and returns null. bindView and every later
        // lookup depend on mRootView being assigned at this point.
        this.mRootView = inflater.inflate(R.layout.activity_log_edit_layout, null);
        setContentView(this.mRootView);
        return null;
    }

    @Override
    public void bindView() {
        // The top bar and text field are set up first. The photo grid comes next, then the plain
        // lookups. updateTitleAndHint needs mTopBarView, contentEdit and titleEdit to be bound
        // before it runs.
        initTopBarView();
        initContentEdit();
        initPhotoGrid();

        titleEdit = findViewById(this.mRootView, R.id.title_edit);
        ccContainer = findViewById(R.id.cc_container);
        ccListName = findViewById(this.mRootView, R.id.cc_list_name);
        ccEllipsizeCount = findViewById(this.mRootView, R.id.cc_ellipsize_cnt);
        postButton = findViewById(this.mRootView, R.id.tools_bar_post_button);

        // Starts disabled. Only updatePostButton enables it, once there is text and, in edit mode,
        // an unlocked form with real changes.
        postButton.setEnabled(false);

        ViewUtil.setClickListenerByIds(this.mRootView, this,
                R.id.cc_container, R.id.title_edit, R.id.tools_bar_post_button);
    }

    @Override
    public void initView() {
        super.initView();

        // region 工作流应用的引导入口
        if (isCreate) {

            // Shown only when the global guide setting is on and shouldShowGuide agrees.
            // markHasShownIt is then recorded straight away, before the user does anything with
            // the banner.
            if (GuideSettings.instance().isEnable()
                    && WorkflowApplyGuideController.shouldShowGuide(2)) {

                final RelativeLayout bannerTip = (RelativeLayout) mRootView.findViewById(R.id.banner_tip_stub);
                bannerTip.setVisibility(View.VISIBLE);

                GuideSettings.instance().markHasShownIt(true);

                StatisticsUtil.reportEvent(78502254, "app_guide_bannershow", 2);

                guideDialog = new WorkflowApplyGuideController(this, 0)
                        .setTips(AppUtils.getString(R.string.work_log_app_guide_tips))
                        .withApply(2, new SendAppDemoExperienceCallback() {
                            @Override
                            public void onResult(boolean isSuccess) {
                                // A failed apply only shows a toast and leaves the banner in
                                // place. On success the banner is hidden and the listener below
                                // runs.
                                if (!isSuccess) {
                                    ToastUtil.showToast(R.string.work_log_app_guide_step1_fail, Toast.LENGTH_SHORT);
                                } else {
                                    ViewUtil.hide(bannerTip);

                                    final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(final DialogInterface dialog, final int which) {
                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                // Reuses a conversation with that remote id if one
                                                // is known locally. Otherwise it creates one and
                                                // opens it from the callback.
                                                final ConversationItem item =
                                                        ConversationEngine.getInstance().findItemByRemoteId(10041L);
                                                if (item == null) {
                                                    ConversationEngine.createSpecialConversation(3, 10041L, new ContactModels.OnResultListener() {
                                                        @Override
                                                        public void onResult(final int errorCode, final long conversationId) {
                                                            // Creation counts as usable when it returns either
                                                            // error code 0 or 6. Any other code shows the
                                                            // failure toast and opens nothing.
                                                            if (0 != errorCode && 6 != errorCode) {
                                                                ToastUtil.showToast(R.string.work_log_app_guide_step1_fail, Toast.LENGTH_SHORT);
                                                                return;
                                                            }
                                                            MessageListActivity.openConversation(conversationId, false);
                                                        }
                                                    });
                                                } else {
                                                    MessageListActivity.openConversation(item.getLocalId(), false);
                                                }
                                            } else {
                                                // On any other button the keyboard comes back on the
                                                // text field.
                                                AppUtils.showKeyboardOnFocus(contentEdit);
                                            }
                                        }
                                    };
                                    // The listener is called directly with BUTTON_POSITIVE and a
                                    // null dialog, so the conversation opens immediately after a
                                    // successful apply, without a prompt.
                                    listener.onClick(null, DialogInterface.BUTTON_POSITIVE);
                                }
                            }
                        }).attachTo(bannerTip);

            }
        }
        // endregion

        if (journalEntry != null) {
            // journalEntry may already be set by the draft or cache callbacks. If it is, the full
            // entry is shown. Otherwise the views are filled with the default type and the current
            // recipients.
            showJournalEntry(journalEntry);
        } else {
            refreshViews();
        }
    }

    /**
     * Redraws the title, hint, top bar and recipient row from the current fields without touching
     * the text or photos.
     */
    private void refreshViews() {
        updateTitleAndHint();
        updateTopBarButtons();
        updateCcViews();
    }

    private void setContentText(final CharSequence text) {
        if (null != this.contentEdit) {
            // setText fires the TextWatcher, so this also schedules a draft save in create mode
            // and re-evaluates the post button.
            this.contentEdit.setText(text);
            // Puts the cursor after the last character so the user can continue typing the loaded
            // text.
            this.contentEdit.setSelection(this.contentEdit.getText().length());
        }
    }

    private void initTopBarView() {
        this.mTopBarView = findViewById(this.mRootView, R.id.top_bar_view);

        this.mTopBarView.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {
            @Override
            public void onTopBarViewButtonClicked(final View v, final int buttonId) {
                switch (buttonId) {
                    case 1: {
                        // Goes through onBackClick rather than finishing directly, so edits still
                        // get the exit confirmation.
                        onBackClick();
                    }
                    break;
                    case 8: {
                        // Opens the log list. Only create mode sets an icon for this button.
                        StatisticsUtil.reportEvent(78502885, "log_add_record_enter", 1);
                        startActivity(LogListActivity.newIntent(LogEditActivity.this, null));
                    }
                    break;
                    default:
                        break;
                }
            }
        });

        updateTopBarButtons();
    }

    private void updateTopBarButtons() {
        if (this.mTopBarView != null) {
            // Button 1 always gets the back icon, and button 8 gets the list icon only in create
            // mode. In edit mode button 8 is given icon 0.
            this.mTopBarView.setButton(1,
                    R.drawable.top_bar_back_normal, null);
            if (this.isCreate) {
                this.mTopBarView.setButton(8,
                        R.drawable.top_bar_apply_list, null);
            } else {
                this.mTopBarView.setButton(8,
                        0, null);
            }
        }
    }

    private void updateCcViews() {
        if (null != this.ccContainer) {
            if (null != this.ccUsers && !this.ccUsers.isEmpty()) {
                // The array length is min(1, size), and the list is non-empty here, so it always
                // holds exactly one name, the first recipient's. Example: with users A, B and C,
                // the name line shows A, and the count label shows 3 and is visible. With only A,
                // the count label is hidden and empty.
                final String userNameDisplay[] = new String[Math.min(1, this.ccUsers.size())];
                for (int i = 0; i < userNameDisplay.length; i++) {
                    userNameDisplay[i] = this.ccUsers.get(i).getDisplayName();
                }
                final int ellipsizeCount = this.ccUsers.size();

                final String ccListText = AppUtils.getString(
                        this.isCreate ? R.string.work_log_edit_cc_name_list_1 : R.string.work_log_detail_cc_name_list_1,
                        userNameDisplay[0]);
                this.ccListName.setText(ccListText);
                this.ccEllipsizeCount.setVisibility(ellipsizeCount > 1 ? View.VISIBLE : View.GONE);
                this.ccEllipsizeCount.setText(ellipsizeCount > 1
                        ? AppUtils.getString(R.string.work_log_edit_cc_name_list_n, ellipsizeCount)
                        : "");
            } else {
                // With no recipients, the create screen shows a prompt and the edit screen shows
                // the empty-list text.
                if (this.isCreate) {
                    this.ccListName.setText(R.string.work_log_edit_cc_hint);
                    this.ccEllipsizeCount.setText("");
                } else {
                    this.ccListName.setText(R.string.work_log_detail_cc_name_list_0);
                    this.ccEllipsizeCount.setText("");
                }
            }
            // Enabled only in create mode. A disabled view gets no clicks, so recipients cannot be
            // changed on the edit screen.
            this.ccContainer.setEnabled(isCreate);
            this.ccListName.setEnabled(isCreate);
            this.ccEllipsizeCount.setEnabled(isCreate);
        }
    }

    private void updateTitleAndHint() {
        // Button 2 holds the title text, and -1 is passed in place of an icon. Both the title
        // format and the type label take the type name looked up from journalType.
        this.mTopBarView.setButton(2,
                -1,
                AppUtils.getString(
                        this.isCreate
                                ? R.string.work_log_edit_topbar_title_fmt
                                : R.string.work_log_edit_topbar_title_modify_fmt,
                        JournalUtils.journalTypeNames.get(this.journalType)));
        this.titleEdit.setText(JournalUtils.journalTypeNames.get(this.journalType));
        // The hint changes with the type, but the text does not. A type change alone therefore
        // fires no TextWatcher and schedules no draft save.
        this.contentEdit.setHint(JournalUtils.journalHintTexts.get(this.journalType));
    }

    private void initContentEdit() {
        this.contentEdit = (EmojiconEditText) mRootView.findViewById(R.id.content_edit);
        // Caps the text at 1500 characters. Of the filter's error codes, only 2 produces a toast,
        // and that toast names the 1500 limit.
        ViewUtil.addInputFilter(this.contentEdit, InputFilterBuilder.create(new InputFilterBuilder.OnFilterListener() {
                    @Override
                    public void onFilter(final int errorCode) {
                        switch (errorCode) {
                            case 2: {
                                ToastUtil.showText(AppUtils.getString(
                                        R.string.work_log_edit_content_len_limit_max,
                                        1500),
                                        Toast.LENGTH_SHORT);
                            }
                            break;
                            default:
                                break;
                        }
                    }
                })
                        .maxLength(1500).build());

        this.contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Every keystroke reschedules the debounced draft save. See scheduleAutoSave for
                // the 1000 ms coalescing.
                scheduleAutoSave(false);
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Runs after the text is applied, so hasContent sees the new text.
                updatePostButton();
            }
        });
    }

    private void updatePostButton() {
        if (isCreate) {
            // Create mode needs only non-empty text.
            this.postButton.setEnabled(hasContent());
        } else {
            // Edit mode also needs the form to be unlocked and to differ from the loaded entry.
            // isPostLocked is checked first, so no comparison runs while showJournalEntry is still
            // resolving recipients.
            this.postButton.setEnabled(!this.isPostLocked && hasUnsavedEdits() && hasContent());
        }
    }

    // region 图片
    private void initPhotoGrid() {
        // Builds a horizontal strip of up to five items. Add clicks go to photoCallback, URL items
        // open the image pager with REQ_CODE_IMAGE, and file items open the file preview.
        this.photoGrid = (RecyclerView) mRootView.findViewById(R.id.photo_grid);
        this.photoGrid.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.photoAdapter = new PhotoGridAdapter2(true);
        this.photoAdapter.setMaxCount(5);
        this.photoAdapter.setOnAddClickListener(photoCallback);
        this.photoAdapter.setOnItemClickListener(new PhotoGridAdapter2.DefaultItemClickListener() {
            @Override
            public void onUrlItemClick(final PhotoGridAdapter2.UrlItem item, final int position) {
                final String[] images = photoAdapter.getUrlArray();
                // The pager opens only when there is at least one URL. The tapped adapter position
                // is passed as the start index.
                if (null != images && images.length != 0) {
                    CommonImagePagerActivity.startImagePager(LogEditActivity.this, REQ_CODE_IMAGE, images, position, true, false, false);
                }
            }

            @Override
            public void onFileItemClick(final PhotoGridAdapter2.FileItem item, final int position) {
                if (null != item && null != item.file) {
                    FileDownloadPreviewActivity.previewMessageFile(
                            LogEditActivity.this,
                            0,
                            9,
                            item.file,
                            true,
                            true,
                            true
                    );
                }
            }

        });
        this.photoGrid.setAdapter(this.photoAdapter);
    }

    /**
     * currentCount is read once per tap. At or above maxCount only an alert appears. Otherwise the
     * user can pick images, or a file, and the result is appended to the adapter's list.
     */
    private PhotoGridAdapter2.OnAddClickListener photoCallback = new PhotoGridAdapter2.OnAddClickListener() {
        @Override
        public void onAddClick() {
            final int currentCount = photoAdapter.getDataList().size();

            if (currentCount >= photoAdapter.getMaxCount()) {
                DialogUtil.showAlertDialog(LogEditActivity.this,
                        null,
                        AppUtils.getString(R.string.work_log_edit_photo_count_limit, 5),
                        AppUtils.getString(R.string.common_sure),
                        null,
                        null
                );
            } else {
                PickerDispatcher
                        .getDispatcher()
                        .addPicker(PickerDispatcher.IMAGE_PICKER_TYPE, new TypedCallback<ImagePickerMessage.Builder>() {
                            @Override
                            public void call(final ImagePickerMessage.Builder builder) {
                                builder.setCompleteCallback(new CompleteCallback<String[]>() {

                                    @Override
                                    public void onComplete(final String[] urls) {
                                        addPhotos(urls);
                                    }

                                    public void addPhotos(final String[] images) {
                                        if (null != images && images.length != 0) {
                                            // The adapter's own list is extended and then rebound.
                                            // The rebind and the post-button refresh are posted to
                                            // the main thread because both touch views.
                                            final List itemSet = photoAdapter.getDataList();
                                            itemSet.addAll(PhotoGridAdapter2.UrlItem.fromUrls(images));

                                            ThreadUtil.runOnMainThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    photoAdapter.bindData(itemSet);
                                                    updatePostButton();
                                                }
                                            });
                                        }
                                    }

                                });

                                builder.activityRef = new ActivityRef<>(LogEditActivity.this);
                                builder.showCamera = false;
                                // Limits the picker to the free slots. Example: with 2 items and a
                                // maximum of 5, at most 3 images can be picked.
                                builder.maxCount = photoAdapter.getMaxCount() - currentCount;
                                builder.sendToTarget();
                            }
                        })
                        .addPicker(PickerDispatcher.FILE_PICKER_TYPE, new TypedCallback<FilePickerMessage.Builder>() {
                            @Override
                            public void call(final FilePickerMessage.Builder builder) {
                                builder.setCompleteCallback(new CompleteCallback<MessageItem2>() {

                                    @Override
                                    public void onComplete(final MessageItem2 msg) {
                                        addFileMessage(msg);
                                    }

                                    public void addFileMessage(final MessageItem2 msg) {
                                        if (null != msg) {
                                            final List itemSet = photoAdapter.getDataList();
                                            // Each picked file message becomes one FileItem. A
                                            // null message adds nothing.
                                            itemSet.add(new PhotoGridAdapter2.FileItem(msg));

                                            ThreadUtil.runOnMainThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    photoAdapter.bindData(itemSet);
                                                    updatePostButton();
                                                }
                                            });

                                        }
                                    }

                                });

                                builder.activityRef = new ActivityRef<>(LogEditActivity.this);
                                builder.sendToTarget();
                            }
                        })
                        .start(LogEditActivity.this);
            }
        }
    };
    // endregion

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQ_CODE_IMAGE with RESULT_OK changes anything. The returned URLs are passed to
        // filterData for UrlItem entries only, so file items are left to the adapter. A null URL
        // array leaves the grid as it was.
        switch (requestCode) {
            case REQ_CODE_IMAGE: {
                if (Activity.RESULT_OK == resultCode) {
                    final String[] oriImages = CommonImagePagerActivity.getImageUrls(data);
                    if (null != oriImages) {
                        this.photoAdapter.filterData(PhotoGridAdapter2.UrlItem.fromUrls(oriImages), PhotoGridAdapter2.UrlItem.class);
                        updatePostButton();
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void initData(final Context context, final AttributeSet attr) {
        super.initData(context, attr);

        // Must run first, because isCreate, journalEntryId and the default journalType decide
        // which loading path follows.
        readIntentExtras();

        if (this.isCreate) {

            // region 载入上次上报的人
            WorkLogEngine.getInstance().fetchLastReporters(new WorkLogEngine.ReporterCallback() {

                @Override
                public void onSuccess(final User[] reporterUsers) {
                    // didSelectCcUser is set once the user has opened the picker or an entry has
                    // been shown. In that case the fetched reporters are dropped, so they cannot
                    // overwrite that choice. An empty or null result also keeps the current list.
                    if (didSelectCcUser) {
                        LogUtil.w(TAG, "onResult ignore when mDidSelectCcUser=", didSelectCcUser);
                    } else {
                        if (null == reporterUsers || 0 == reporterUsers.length) {
                            return;
                        }
                        ccUsers = new ArrayList<>(Arrays.asList(reporterUsers));
                        updateCcViews();
                    }
                }

                @Override
                public void onFailure() {

                }

            });
            // endregion

            // region 草稿箱
            WorkLogEngine.getInstance().getDraft(new IGetWorkLogDraftJavaCallback() {
                @Override
                public void onResult(final int errorCode, final JournalEntry entry) {
                    LogUtil.w(TAG, "loadDraft onResult errorCode=", errorCode, " entry=[null]?", null == entry);

                    // A draft is restored only when the fetch succeeded, an entry came back and
                    // its createvid is non-zero. Showing it sets didSelectCcUser, so a later
                    // reporter fetch will not replace the draft's recipients.
                    if (0 == errorCode && null != entry && 0 != entry.createvid) {
                        journalEntry = entry;
                        showJournalEntry(entry);
                    }
                }

            });
            // endregion
        } else if (null != this.journalEntryId) {
            // Edit path: the cached entry is applied only while the form has no unsaved edits, so
            // a callback arriving after the user has changed something does not overwrite the
            // work. dataMiss is not used.
            WorkLogEngine.getInstance().getCachedJournalEntry(this.journalEntryId, new WorkLogEngine.CachedEntryCallback() {
                @Override
                public void onCached(final JournalEntry cachedEntry, final boolean dataMiss) {
                    if (!hasUnsavedEdits()) {
                        journalEntry = cachedEntry;
                        loadEntryForEdit(cachedEntry);
                    }
                }
            });
        }
    }

    private void loadEntryForEdit(final JournalEntry cachedEntry) {
        // Checks hasUnsavedEdits again, after the caller has already assigned journalEntry. Until
        // a copy exists, that check returns false unless the sticky flag is set.
        if (null != cachedEntry && !hasUnsavedEdits()) {
            try {
                // Serialising and parsing back gives a copy that shares no nested arrays with
                // cachedEntry, so filling it later leaves the original intact.
                draftCopy = JournalEntry.parseFrom(JournalEntry.toByteArray(cachedEntry));
            } catch (final Exception e) {
                LogUtil.w(TAG, "postJournalEntryInvalid copy fail: ", e);
                // If copying fails, the entry is not shown and draftCopy keeps any earlier value.
                return;
            }

            showJournalEntry(cachedEntry);
        }
    }

    private void showJournalEntry(final JournalEntry journalEntry) {
        // Does nothing without an entry or before initLayout has set mRootView.
        if (journalEntry == null) {
            return;
        }

        if (null == this.mRootView) {
            return;
        }

        // Marks recipients as chosen, so the last-reporter fetch cannot override them. posting is
        // locked until the recipient lookup below finishes.
        this.didSelectCcUser = true;
        this.isPostLocked = true;
        LogUtil.w(TAG, "postRefreshViews lock, last=", this.isPostLocked);

        this.journalType = journalEntry.journaltype;
        // Replaces the grid's contents outright with the entry's picture items.
        this.photoAdapter.bindData(JournalUtils.getPicItems(journalEntry));
        updateTitleAndHint();
        // Because setText fires the TextWatcher, this also queues a draft save in create mode. In
        // edit mode the post button stays disabled, because the lock is already on.
        setContentText(JournalUtils.getContentText(journalEntry));
        updateTopBarButtons();

        if (null != journalEntry.reportvids && journalEntry.reportvids.length > 0) {
            // Resolves the entry's recipient ids to users asynchronously. The unlock happens in
            // the callback, so the form stays locked until then.
            UserManager.getUsersByIdWithSceneType(
                    journalEntry.reportvids,
                    new UserSceneType(11, 0L),
                    new IGetUserByIdCallback() {
                        @Override
                        public void onResult(final int errorCode, final User[] users) {
                            LogUtil.w(TAG, "postJournalEntryInvalid getUserByIdWithScene errorCode=", errorCode, " users.len=", null == users ? "[null]" : users.length);

                            // On a non-zero error code the previous recipient list is kept, but
                            // the row is redrawn and the lock is released either way.
                            if (0 == errorCode) {
                                ccUsers = new ArrayList<>(Arrays.asList(users));
                            }

                            updateCcViews();
                            isPostLocked = false;
                        }
                    });
        } else {
            updateCcViews();
            // With no recipient ids there is nothing to wait for, so the form unlocks at once.
            isPostLocked = false;
        }
    }

    private void fillJournalEntry(final JournalEntry target) {
        // Writes the current form into target and leaves every other field of target as it was.
        // hasUnsavedEdits depends on this when it fills draftCopy.
        if (null == target) {
            return;
        }

        LogUtil.w(TAG, "inflateJournalEntry");

        final CharSequence content = this.contentEdit.getText();
        // Whitespace-only text is stored as empty bytes. Otherwise the untrimmed text is
        // converted. Example: a field holding only spaces gives EMPTY_BYTES, while " hi " is
        // stored with its spaces.
        if (StringUtil3.isEmpty(content.toString().trim())) {
            target.content = WireFormatNano.EMPTY_BYTES;
        } else {
            target.content = JournalUtils.toContentBytes(content);
        }

        target.picurl = this.photoAdapter.getUrlArray();
        // Overwrites the pictures, recipient ids and type with the grid, ccUsers and journalType
        // as they are now.
        target.reportvids = JournalUtils.toRemoteIdArray(this.ccUsers);
        target.journaltype = this.journalType;
    }

    private boolean hasUnsavedEdits() {
        // Create mode always counts as changed. After the first detected change the sticky flag
        // answers without comparing again.
        if (this.isCreate || this.isEditChanged) {
            return true;
        }

        // With no loaded entry or no copy yet, there is nothing to compare, so the answer is no
        // change.
        if (null == this.journalEntry || null == this.draftCopy) {
            return false;
        }

        try {
            // Each call refills draftCopy from the form and stamps it with the current account's
            // vid before comparing it with journalEntry. isSameEntry is called with true as its
            // third argument.
            this.fillJournalEntry(this.draftCopy);
            this.draftCopy.createvid = AccountManager.getVid();
            this.isEditChanged = !JournalUtils.isSameEntry(this.journalEntry, this.draftCopy, true);
            LogUtil.w(TAG, "isEditChanged=", this.isEditChanged);

            return this.isEditChanged;
        } catch (final Exception e) {
            LogUtil.w(TAG, "isEditChanged err: ", e);
            // Any exception during the fill or the comparison is logged and reported as no change.
            return false;
        }
    }

    private void readIntentExtras() {
        final Intent intent = getIntent();
        // A missing EXTRA_CREATE defaults to false, which selects the edit path.
        this.isCreate = intent.getBooleanExtra(EXTRA_CREATE, false);
        this.journalEntryId = intent.getParcelableExtra(EXTRA_ID);

        // Starts with the last type saved by a successful create. showJournalEntry may replace it
        // later.
        this.journalType = WorkLogEngine.getInstance().getLastJournalType();
    }

    private boolean hasContent() {
        // Checks the untrimmed text, so a field holding only spaces counts as content here, even
        // though fillJournalEntry stores it as empty.
        return null != this.contentEdit && !StringUtil3.isEmpty(this.contentEdit.getText().toString());
    }

    @Override
    public void onBackClick() {
        // Only asks for confirmation when editing an existing entry that is unlocked and really
        // changed. Create mode leaves at once, and onStop then saves the draft.
        if (!this.isCreate && !this.isPostLocked && this.hasUnsavedEdits()) {
            DialogUtil.showAlertDialog(
                    this,
                    null,
                    AppUtils.getString(R.string.work_log_edit_exit),
                    AppUtils.getString(R.string.work_log_edit_exit_confirm),
                    AppUtils.getString(R.string.work_log_edit_exit_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // Confirm calls the superclass back handling directly, which
                                    // skips this confirmation.
                                    LogEditActivity.super.onBackClick();
                                    return;
                                case DialogInterface.BUTTON_NEGATIVE: {
                                    // Cancel keeps the screen and restores the keyboard.
                                    AppUtils.showKeyboardOnFocus(LogEditActivity.this.contentEdit);
                                }
                                return;
                                default:
                                    return;
                            }
                        }
                    }
            );
        } else {
            super.onBackClick();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves the draft synchronously when the screen stops, instead of waiting for the 1000 ms
        // delay. This does nothing outside create mode or after discardDraft is set.
        scheduleAutoSave(true);
    }

    private void scheduleAutoSave(final boolean immediately) {
        // Draft saving applies only to new entries. Edit mode never schedules a save.
        if (this.isCreate) {
            if (this.discardDraft) {
                // Once the draft is discarded after a successful create, any pending save is
                // cancelled and none is queued.
                ThreadUtil.removeCallbacks(autoSaveTask);
            } else {
                // Removing the pending task before posting again coalesces a burst of keystrokes
                // into one save, 1000 ms after the last one. immediately runs the save on the
                // calling thread instead.
                ThreadUtil.removeCallbacks(autoSaveTask);
                if (immediately) {
                    autoSaveTask.run();
                } else {
                    ThreadUtil.postDelayed(autoSaveTask, 1000);
                }
            }
        }
    }

    Runnable autoSaveTask = new Runnable() {
        @Override
        public void run() {
            LogUtil.w(TAG, "autoSaveTask run mDiscardDraft=", discardDraft);
            // Checks discardDraft again, because the flag may have been set after this task was
            // posted.
            if (!discardDraft) {
                // Builds a fresh entry from the form each time, so the saved draft holds only the
                // fields fillJournalEntry writes.
                final JournalEntry savedEntry = new JournalEntry();
                fillJournalEntry(savedEntry);

                WorkLogEngine.getInstance().saveDraft(savedEntry);
            }
        }
    };

    private void clearDraftSafely() {
        if (this.isCreate) {
            LogUtil.w(TAG, "clearDraftSafely");
            // Passing null clears the stored draft. This only happens in create mode.
            WorkLogEngine.getInstance().saveDraft(null);
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.cc_container: {
                // Opening the picker marks recipients as chosen, even if the picker is later
                // cancelled.
                StatisticsUtil.reportEvent(78502885, "log_add_reporter_change", 1);
                openCcPicker();
            }
            break;
            case R.id.title_edit: {
                showTypeChooser();
            }
            break;
            case R.id.tools_bar_post_button: {
                submitJournal();
            }
            break;
            default:
                break;
        }
    }

    private void showTypeChooser() {
        KeyedTaskList taskList = new KeyedTaskList();
        // Adds one list item per entry of journalTypeNames, in that map's iteration order. Each
        // item captures its own key.
        for (final Map.Entry<Integer, String> typeEntry : JournalUtils.journalTypeNames.entrySet()) {
            taskList.addItem(typeEntry.getValue(), new Runnable() {
                @Override
                public void run() {
                    // Choosing a type updates the title, the hint and the post button. It does not
                    // schedule a draft save. That waits for the next text change or for onStop.
                    journalType = typeEntry.getKey();
                    updateTitleAndHint();
                    updatePostButton();
                    AppUtils.showKeyboardOnFocus(contentEdit);
                }
            });
        }

        DialogUtil.showProvidedList(this, null, taskList);
    }

    private void openCcPicker() {
        // Set before launching the picker, so a late last-reporter fetch cannot replace recipients
        // while the picker is open or after it closes.
        this.didSelectCcUser = true;
        SelectFactory.SelectParams selectParams = new SelectFactory.SelectParams();
        selectParams.scene = 124;
        selectParams.multiSelect = true;
        selectParams.confirmBarAlwaysVisible = true;
        selectParams.forAttendance = true;
        selectParams.filterType = 64;
        selectParams.exceedLimitText = AppUtils.getString(R.string.work_log_edit_cc_len_limit_max);
        selectParams.maxSelectCount = LogEditActivity.CC_LIMIT;

        // The current recipients are preselected in the picker.
        if (this.ccUsers != null) {
            final ArrayList<ContactItem> result = ContactItem.convertList(this.ccUsers, ContactItem.USER_TO_CONTACT);
            selectParams.initData = result.toArray(new ContactItem[result.size()]);
        }

        startActivity(SelectFactory.buildSelectIntentWithCallback(this, selectParams, new SelectFactory.SimpleSelectCallback() {

            @Override
            public void onSelectResult(final boolean canceled, final ContactItem[] resultItems) {
                // Cancel keeps the existing recipients.
                if (canceled) {
                    return;
                }

                // An empty result, or a conversion that returns null, leaves an empty list rather
                // than null, which submitJournal depends on.
                if (null == resultItems || 0 == resultItems.length) {
                    ccUsers = new ArrayList<>();
                } else {
                    final ArrayList<User> list = ContactItem.convertArray(resultItems, ContactItem.CONTACT_TO_USER);
                    if (list == null) {
                        ccUsers = new ArrayList<>();
                    } else {
                        ccUsers = list;
                    }
                }
                updateCcViews();
                updatePostButton();
            }

        }));
    }

    private void submitJournal() {
        // Stops before doing anything else when offline, and shows a toast.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(R.string.work_log_no_network, Toast.LENGTH_SHORT);
            return;
        }

        // The text (trimmed), the pictures and the recipients are captured at tap time. Later
        // edits made while the confirmation dialog is open are not sent.
        final String content = this.contentEdit.getText().toString().trim();
        final String[] pics = this.photoAdapter.getUrlArray();
        final User[] reporters = this.ccUsers.toArray(new User[this.ccUsers.size()]);

        if (this.isCreate) {
            final Runnable uploadTask = new Runnable() {
                public void run() {
                    LogEditActivity.this.showProgress(AppUtils.getString(R.string.work_log_edit_submiting));
                    WorkLogEngine.getInstance().createLog(
                            journalType,
                            content,
                            pics,
                            reporters,
                            new WorkLogEngine.SubmitCallback() {
                                @Override
                                public void onSubmitResult(final int opType, final int errorCode, final JournalEntry entry) {
                                    LogUtil.w(TAG, "onResult optype=", opType, " error=", errorCode, " entry: ", JournalUtils.describeEntry(entry));
                                    LogEditActivity.this.dismissProgress();

                                    // On success the draft is discarded before it is cleared, so
                                    // the onStop save triggered by finish cannot write it back.
                                    // The type is remembered for the next new entry, and the
                                    // detail screen opens.
                                    if (0 == errorCode && null != entry) {
                                        discardDraft = true;
                                        clearDraftSafely();

                                        WorkLogEngine.getInstance().setLastJournalType(journalType);

                                        ToastUtil.showWithIcon(AppUtils.getString(R.string.work_log_edit_submit_succ), com.tencent.R.drawable.icon_success);

                                        LogDetailActivity.openEntry(entry, false);
                                        LogEditActivity.this.finish();
                                    } else if (1000 == errorCode) {
                                        ToastUtil.showWithIcon(AppUtils.getString(R.string.common_upload_image_fail), R.drawable.icon_fail);
                                    } else {
                                        ToastUtil.showWithIcon(AppUtils.getString(R.string.work_log_edit_submit_fail), R.drawable.icon_fail);
                                    }
                                }

                            });
                }
            };

            // Posting a new entry with no recipients needs a confirmation first. Cancel returns to
            // the text field.
            if (this.ccUsers.isEmpty()) {

                DialogUtil.showAlertDialog(
                        this,
                        null,
                        AppUtils.getString(R.string.work_log_edit_submit_warn_no_cc),
                        AppUtils.getString(R.string.common_ok),
                        AppUtils.getString(R.string.common_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    uploadTask.run();
                                } else {
                                    AppUtils.showKeyboardOnFocus(contentEdit);
                                }
                            }
                        }
                );

            } else {
                uploadTask.run();
            }
        } else {
            // Editing posts straight away, with no recipient check.
            final Runnable uploadTask = new Runnable() {
                @Override
                public void run() {
                    LogEditActivity.this.showProgress(AppUtils.getString(R.string.work_log_edit_changing));
                    WorkLogEngine.getInstance().modifyLog(
                            journalEntryId,
                            journalType,
                            content,
                            pics,
                            reporters,
                            new WorkLogEngine.SubmitCallback() {
                                @Override
                                public void onSubmitResult(final int opType, final int errorCode, final JournalEntry entry) {
                                    LogUtil.w(TAG, "onResult optype=", opType, " error=", errorCode, " entry: ", JournalUtils.describeEntry(entry));
                                    LogEditActivity.this.dismissProgress();

                                    // On a successful modify the success toast shows and the
                                    // screen finishes 500 ms later. Failures map to toasts in the
                                    // same way as for create.
                                    if (0 == errorCode && null != entry) {
                                        discardDraft = true;

                                        ToastUtil.showWithIcon(AppUtils.getString(R.string.work_log_edit_change_succ), com.tencent.R.drawable.icon_success);
                                        ThreadUtil.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                LogEditActivity.this.finish();
                                            }
                                        }, 500);
                                    } else if (1000 == errorCode) {
                                        ToastUtil.showWithIcon(AppUtils.getString(R.string.common_upload_image_fail), R.drawable.icon_fail);
                                    } else {
                                        ToastUtil.showWithIcon(AppUtils.getString(R.string.work_log_edit_change_fail), R.drawable.icon_fail);
                                    }
                                }

                            }
                    );
                }
            };
            uploadTask.run();
        }
    }
}
