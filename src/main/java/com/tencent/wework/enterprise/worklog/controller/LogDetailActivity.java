/*
 * Shows one work-log journal entry, found by the JournalEntryId passed in the launch Intent, and
 * lets the viewer edit, share or delete it. The inner EntryLoader holds the entry: initData asks
 * WorkLogEngine for a fresh copy, onResume reads the engine cache, and each result is stored on
 * the loader and then redrawn on the UI thread by refreshViews. The bind methods and the action
 * handlers ask the loader for the creator and the cc users; it looks each up once through
 * UserManager and keeps the result. Load errors either show the in-page error view or close the
 * screen; an error that comes before the views exist is kept in mErrorCode and shown later by
 * initView. Sharing goes through a contact picker, and its result is turned into a link message in
 * onActivityResult.
 */
package com.tencent.wework.enterprise.worklog.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonImagePagerActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.enterprise.worklog.model.JournalEntryId;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.controller.FileDownloadPreviewActivity;
import com.tencent.wework.msg.views.span.SpanEditText;
import com.zhengwu.wuhan.R;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.ConversationEngine;
import unnamed.DateUtils3;
import unnamed.DialogUtil;
import unnamed.JournalUtils;
import unnamed.KeyedTaskList;
import unnamed.LogUtil;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.PairPredicate;
import unnamed.PhotoGridAdapter2;
import unnamed.SelectFactory;
import unnamed.StringUtil3;
import unnamed.TextUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.UserManager;
import unnamed.ViewUtil;
import unnamed.WeworkStringUtil;
import unnamed.WorkLogEngine;

public class LogDetailActivity extends SuperActivity {
    /**
     * Request code for the forward picker; onActivityResult and forwardEntry compare against the
     * literal 1000, so all three must stay in step.
     */
    private static final int REQUEST_FORWARD = 1000;
    private static final String TAG = "LogDetailActivity";

    /**
     * Callback target for every WorkLogEngine load and the single store of the shown entry, its
     * client data, and the creator and reporter users looked up for it.
     */
    class EntryLoader implements WorkLogEngine.JournalEntryCallback {
        public WwJournal.JournalEntry entry;
        public JournalEntryId entryId;
        public WwJournal.JournalEntryClientData clientData;
        /**
         * Taken from the Intent and cleared only by onLoaded, so a progress dialog is shown for a
         * forced load even when a cached entry is already present.
         */
        public boolean forceLoading;

        /**
         * Shows progress only when nothing can be drawn yet or a reload was forced; a cached entry
         * is otherwise left on screen with no spinner.
         */
        public void onStart() {
             if (this.entry == null || this.forceLoading) {
                 LogDetailActivity.this.showProgress(null, 750);
             }
        }

        /**
         * A zero code here is only logged and the screen stays as it is. For any other code the
         * progress is dismissed and handleErrorCode decides; when it returns false (no error view
         * bound yet, so the code is only stored) the activity finishes.
         */
        public void onError(int errorCode) {
            LogUtil.warn(LogDetailActivity.TAG, "onError errorcode=", errorCode);
            if (errorCode == 0) {
                LogUtil.warn(LogDetailActivity.TAG, "onError why callback?!!");
            } else {
                LogDetailActivity.this.dismissProgress();
                if (LogDetailActivity.this.handleErrorCode(errorCode, "loader onError")) {
                    return;
                }
                LogDetailActivity.this.finish();
            }
        }

        @Override
        public void onLoaded(WwJournal.JournalEntry entry) {
            // Writes the fresh entry back into the engine cache under its own id, so later cache
            // reads in onResume see this copy.
            WorkLogEngine.getInstance().putJournalEntry(JournalEntryId.fromEntry(entry), entry);
            this.forceLoading = false;
            this.entry = entry;
            this.clientData = JournalUtils.getClientData(entry);
            LogDetailActivity.this.dismissProgress();
            postRefresh();
        }

        // Refresh the views on the UI thread.
        private void postRefresh() {
            ThreadUtil.runOnUiThread(new Runnable() {
                public void run() {
                    LogDetailActivity.this.refreshViews();
                }
            }, 0L);
        }

        /**
         * Fills the same fields as onLoaded but leaves forceLoading and the progress dialog alone,
         * so a forced network load keeps its spinner until onLoaded or onError arrives.
         */
        @Override
        public void onCached(WwJournal.JournalEntry entry, boolean isAboutReportRange) {
            this.entry = entry;
            this.clientData = JournalUtils.getClientData(entry);
            postRefresh();
        }

        public void load() {
            // Passes this loader as the cached-entry callback, so a cache hit comes back through
            // onCached.
            WorkLogEngine.getInstance().getCachedJournalEntry(this.entryId, (WorkLogEngine.CachedEntryCallback) this);
        }

        public void request() {
            // Network fetch; onStart, onLoaded, onCached or onError are reported back to this same
            // loader.
            WorkLogEngine.getInstance().getJournalEntry(this.entryId, this);
        }

        /**
         * Creator looked up once and reused; it stays null after a failed lookup, so the next
         * request tries UserManager again.
         */
        private User creator = null;
        public void requestCreator(final PairPredicate<User, WwJournal.JournalEntryClientData> creatorCallback) {
            // With no entry yet the callback is never called, so callers such as the title, avatar
            // and share code do nothing until an entry is loaded.
            if (this.entry != null) {
                if (this.creator != null) {
                    creatorCallback.test(this.creator, this.clientData);
                } else {
                    UserManager.getUsersByIdWithSceneType(new long[]{this.entry.createvid}, new UserSceneType(11, 0), new IGetUserByIdCallback() {
                        public void onResult(int errorCode, User[] users) {
                            // A failed or empty lookup still calls back, with a null user, so
                            // callers can fall back to the names and photo held in clientData.
                            if (errorCode == 0 && users != null && users.length > 0) {
                                EntryLoader.this.creator = users[0];
                                creatorCallback.test(EntryLoader.this.creator, EntryLoader.this.clientData);
                            } else {
                                creatorCallback.test(null, EntryLoader.this.clientData);
                            }
                        }
                    });
                }
            }
        }

        /**
         * Both this and isCreatedByMe compare the entry's creator vid with the signed-in account's
         * vid and are false while no entry is loaded.
         */
        public boolean isOwnEntry() {
            return this.entry != null && this.entry.createvid == AccountManager.getVid();
        }

        public boolean isCreatedByMe() {
            return this.entry != null && this.entry.createvid == AccountManager.getVid();
        }

        /**
         * True when the signed-in vid appears anywhere in the entry's reportvids array.
         */
        public boolean isReportedByMe() {
            if (LogDetailActivity.this.loader.entry != null) {
                for (long vid : LogDetailActivity.this.loader.entry.reportvids) {
                    if (vid == AccountManager.getVid()) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Cached reporter users; null means not yet fetched, an empty array means the entry has no
         * cc list.
         */
        private User[] reporters = null;
        public void requestCcNames(final PairPredicate<String, Integer> ccCallback) {
            if (this.reporters != null) {
                dispatchCcNames(ccCallback);
            } else if (this.entry.reportvids == null || this.entry.reportvids.length <= 0) {
                this.reporters = new User[0];
                dispatchCcNames(ccCallback);
            } else {
                UserManager.getUsersByIdWithSceneType(this.entry.reportvids, new UserSceneType(11, 0), new IGetUserByIdCallback() {
                    public void onResult(int errorCode, User[] users) {
                        // On a failed lookup the callback is never called and reporters stays
                        // null, so the next refresh asks again.
                        if (errorCode == 0 && users != null) {
                            EntryLoader.this.reporters = users;
                            EntryLoader.this.dispatchCcNames(ccCallback);
                        }
                    }
                });
            }
        }

        private void dispatchCcNames(PairPredicate<String, Integer> ccCallback) {
            // The count handed on is the number of reporter users, not the number of names that
            // survive the join below.
            if (this.reporters.length == 0) {
                ccCallback.test(AppUtils.getString(R.string.work_log_detail_cc_name_list_0), this.reporters.length);
                return;
            }
            // Joins display names with the backslash separator and drops null or blank names; for
            // example two users named A and B give "A", separator, "B", which is then put into the
            // list format string with a count of 2.
            String nameList = new TextUtil.Joiner<User>().setStringifier(new TextUtil.Stringifier<User>() {
                @Override
                public String toString(User user) {
                    return nameOf(user);
                }

                public String nameOf(User user) {
                    return user.getDisplayName();
                }
            }).setSeparator(TextUtil.backslashSeparator).skipNullsAndBlanks().joinArray(this.reporters);
            // When every name is blank the joined text stays empty and is passed on unformatted,
            // and bindCcList then leaves the cc row as it was.
            if (!StringUtil3.isEmpty(nameList)) {
                nameList = AppUtils.getString(R.string.work_log_detail_cc_name_list_fmt, nameList);
            }
            ccCallback.test(nameList, this.reporters.length);
        }
    }

    private View mRootView;
    private TopBarView mTopBarView;
    private PhotoImageView creatorAvatar;
    private TextView mTitleView;
    private TextView timeView;
    /**
     * Error code kept by handleErrorCode when it runs before bindView has set errorPage; initView
     * replays it.
     */
    private int mErrorCode;
    private SpanEditText contentView;
    private RecyclerView photoGrid;
    private PhotoGridAdapter2 photoAdapter;
    /**
     * One loader for the life of the activity; every bind and action method reads entry and
     * entryId from it.
     */
    private EntryLoader loader = new EntryLoader();
    private View ccContainer;
    private TextView ccListName;
    private TextView ccEllipsizeExpand;
    private EmptyView errorPage;

    /**
     * Returns false for a null entry and starts nothing. Otherwise the entry is first put into the
     * engine cache under its id, so the new screen's cache load in onResume can draw it, and only
     * then is the activity started.
     */
    public static boolean openEntry(WwJournal.JournalEntry entry, boolean forceLoading) {
        if (entry == null) {
            return false;
        }

              JournalEntryId entryId=JournalEntryId.fromEntry(entry);

              WorkLogEngine.getInstance().putJournalEntry(entryId, entry);
              AppUtils.startActivitySafely(createIntent(entryId,forceLoading));
        return true;
    }

    /**
     * Extra keys must match readIntentExtras; forceLoad becomes the loader's forceLoading flag.
     */
    public static Intent createIntent(JournalEntryId entryId, boolean forceLoad) {
        Intent it=new Intent(AppUtils.appContext, LogDetailActivity.class);
        it.putExtra("extra_id", entryId);
        it.putExtra("extra_force_loading", forceLoad);
        return it;
    }

    private void readIntentExtras() {
        Intent it=getIntent();
        // Must run before loader.request(), which sends entryId to the engine.
        this.loader.entryId = (JournalEntryId) it.getParcelableExtra("extra_id");
        this.loader.forceLoading=it.getBooleanExtra("extra_force_loading", false);
    }

    protected void onResume() {
        super.onResume();
        // Reads the engine cache on every resume, so an entry put there by another screen while
        // this one was paused is drawn when it comes back.
        this.loader.load();
    }

    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground.
        AppUtils.hideSoftInput(this);
    }

    public View initLayout(LayoutInflater inflater) {
        // The layout is set here directly and null is returned; bindView looks its views up from
        // mRootView.
        this.mRootView = inflater.inflate(R.layout.activity_log_detail_layout, null);
        setContentView(this.mRootView);
        return null;
    }

    public void bindView() {
        this.mTopBarView=findViewById(this.mRootView, R.id.top_bar_view);

        this.creatorAvatar=findViewById(this.mRootView, R.id.creator);
        this.mTitleView=findViewById(this.mRootView, com.tencent.R.id.title);
        this.timeView=findViewById(this.mRootView, com.tencent.R.id.time);
        this.contentView=findViewById(this.mRootView, R.id.content_edit);
        this.contentView.setAutoLinkMaskCompat(7);

        this.ccContainer=findViewById(this.mRootView, R.id.cc_container);
        this.ccListName=findViewById(this.mRootView, R.id.cc_list_name);
        this.ccEllipsizeExpand=findViewById(this.mRootView, R.id.cc_ellipsize_expand);
          // After each layout pass the expand control is shown only if the cc name text is
          // ellipsized, and otherwise set to 4 (View.INVISIBLE), so it keeps its space.
          this.ccListName.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                LogDetailActivity.this.ccEllipsizeExpand.setVisibility(ViewUtil.isEllipsized(LogDetailActivity.this.ccListName)?View.VISIBLE:4);
            }
        });

        this.errorPage=findViewById(this.mRootView, R.id.error_page);
        // The error view starts hidden; handleErrorCode shows it, and updateTopBar disables the
        // more button while it is visible.
        this.errorPage.setVisibility(View.GONE);
        ViewUtil.consumeTouch(this.errorPage);

          View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View fingerView) {
                switch (fingerView.getId()) {
                     case R.id.cc_ellipsize_expand:
                        // Expanding lifts the line limit, so the layout listener then finds no
                        // ellipsis and keeps the control hidden.
                        LogDetailActivity.this.ccListName.setMaxLines(Integer.MAX_VALUE);
                        LogDetailActivity.this.ccEllipsizeExpand.setVisibility(View.INVISIBLE);
                        break;
                      case R.id.creator:
                          // The creator's contact card opens only for an entry from the signed-in
                          // user's own corp and only after a creator user was found; a null
                          // creator makes onCreatorClick do nothing.
                          if (LogDetailActivity.this.loader.entry != null && LogDetailActivity.this.loader.entry.corpid == AccountManager.getCorpId()) {
                              LogDetailActivity.this.loader.requestCreator(new PairPredicate() {

                                  public boolean test(Object creator, Object clientData) {
                                      return onCreatorClick((User) creator, (WwJournal.JournalEntryClientData)clientData);
                                  }

                                boolean onCreatorClick(User creator, WwJournal.JournalEntryClientData data) {
                                    if (creator == null) {
                                        return false;
                                    }
                                    StatisticsUtil.report(78502885, "log_detail_avatar_click", 1);
                                    ContactDetailActivity.showContactDetail(LogDetailActivity.this, creator, 11L);
                                    return true;
                                }
                              });
                            } else {
                                return;
                            }
                            break;
                    default:
                        break;
                }
            }
        };
        // One listener serves both ids, and the switch above tells them apart.
        ViewUtil.setClickListenerByIds(this.mRootView, onClickListener, R.id.creator, R.id.cc_ellipsize_expand);
        initTopBarView();
        initPlaceholder();
        initPhotoGrid();
    }

    private void initPlaceholder() {
    }

    private void initTopBarView() {
        this.mTopBarView.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {
            @Override
            public void onTopBarViewButtonClicked(View v, int buttonId) {
                // Button 1 is the back arrow and 8 the more or share button set in updateTopBar;
                // any other id is ignored.
                switch (buttonId) {
                    case 1:
                        LogDetailActivity.this.onBackClick();
                        return;
                    case 8:
                        LogDetailActivity.this.showMoreMenu();
                        return;
                    default:
                        break;
                }
            }
        });
        updateTopBar();
    }

    public void initView() {
        super.initView();
          // Shows an error that arrived before the views existed and was kept by handleErrorCode.
          if (this.mErrorCode != 0) {
              handleErrorCode(this.mErrorCode, "initView");
        }
        refreshViews();
    }

    public void refreshViews() {
          // Nothing is bound until an entry exists. The avatar, title and cc row fill in through
          // async callbacks and may land after this method returns.
          if (this.loader.entry != null) {
            updateTopBar();
            bindCreator();
            bindTitle();
            bindTime();
            bindContent();
            bindPhotos();
            bindCcList();
        }
    }

    private void updateTopBar() {
        // i ends as 1 only when an entry exists, so button 8 is enabled only with a loaded entry
        // and no visible error view.
        int i = 1;
          if (this.mTopBarView != null) {
            this.mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
            this.mTopBarView.setButton(2, -1, AppUtils.getString(R.string.work_log_detail_topbar_title));
              // Button 8 has no icon until an entry loads, then shows the more icon for the
              // creator and the share icon for anyone else, matching what showMoreMenu does.
              if (this.loader.entry == null) {
                this.mTopBarView.setButton(8, 0, null);
              } else if (this.loader.isCreatedByMe()) {
                this.mTopBarView.setButton(8, R.drawable.top_bar_btn_more, null);
            } else {
                this.mTopBarView.setButton(8, R.drawable.s_topbar_share_icon, null);
            }
            if (ViewUtil.isVisible(this.errorPage)) {
                this.mTopBarView.setButtonEnabled(8, false);
                return;
            }
              if (this.loader.entry == null) {
                i = 0;
            }
            this.mTopBarView.setButtonEnabled(8, i!=0);
        }
    }

    public void bindContent() {
          if (this.loader.entry != null && this.contentView != null) {
            SpannableStringBuilder span = new SpannableStringBuilder(JournalUtils.getContentText(this.loader.entry));
            // Emoji spans are sized from the content view's current text size, so they render at
            // the same size as the text.
            WeworkStringUtil.applyEmojiSpans(span, this.contentView.getTextSize(), this.contentView);
            this.contentView.setText(span);
        }
    }

    public void bindPhotos() {
          if (this.loader.entry != null && this.photoAdapter != null) {
            this.photoAdapter.bindData(JournalUtils.getPicItems(this.loader.entry));
              // Visibility depends on the entry's picurl field, not on the item list just bound to
              // the adapter.
              if (AppUtils.isEmpty3(this.loader.entry.picurl)) {
                this.photoGrid.setVisibility(View.GONE);
            } else {
                this.photoGrid.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindCcList() {
          if (this.ccListName != null) {
            // The cc list is shown only to the entry's creator; for anyone else the row is hidden.
            if (this.loader.isOwnEntry()) {
                this.loader.requestCcNames(new PairPredicate() {

                    public boolean test(Object nameList, Object total) {
                        return updateCcName((String) nameList, (Integer) total);
                    }

                  boolean updateCcName(String nameList, Integer total) {
                        LogUtil.warn(LogDetailActivity.TAG, "updateCcNameList nameList=", nameList, " cnt=", total);
                        // An empty list leaves the container's visibility unchanged rather than
                        // hiding it.
                        if (!StringUtil3.isEmpty(nameList)) {
                            LogDetailActivity.this.ccContainer.setVisibility(View.VISIBLE);
                            LogDetailActivity.this.ccListName.setText(nameList);
                        }
                        return true;
                    }
                });
            } else {
                this.ccContainer.setVisibility(View.GONE);
            }
        }
    }

    private void bindCreator() {
          // The user's head URL is set first, and a non-empty creatorPhotoUrl in the client data
          // then replaces it.
          if (this.creatorAvatar != null) {
            this.loader.requestCreator(new PairPredicate() {

                public boolean test(Object creator, Object clientData) {
                    return bindCreatorAvatar((User)creator, (WwJournal.JournalEntryClientData)clientData);
                }

                boolean bindCreatorAvatar(User creator, WwJournal.JournalEntryClientData data) {
                      if (creator != null) {
                        LogDetailActivity.this.creatorAvatar.setContact(creator.getHeadUrl());
                    }
                    if (!(data == null || TextUtils.isEmpty(data.creatorPhotoUrl))) {
                        LogDetailActivity.this.creatorAvatar.setContact(data.creatorPhotoUrl);
                    }
                    return true;
                }
            });
        }
    }

    private void bindTitle() {
          if (this.mTitleView != null) {
            this.loader.requestCreator(new PairPredicate() {

                public boolean test(Object creator, Object clientData) {
                    return bindTitleText((User) creator, (WwJournal.JournalEntryClientData)clientData);
                }

                boolean bindTitleText(User creator, WwJournal.JournalEntryClientData data) {
                    // The creator sees the "mine" title with just the journal type name. Other
                    // viewers get the creator's display name, which a non-empty creatorDisplayName
                    // from clientData then overrides; with neither, the title is not changed.
                    if (LogDetailActivity.this.loader.entry.createvid == AccountManager.getVid()) {
                        LogDetailActivity.this.mTitleView.setText(AppUtils.getString(R.string.work_log_detail_title_mine,JournalUtils.journalTypeNames.get( LogDetailActivity.this.loader.entry.journaltype)));
                    } else {
                        if (creator != null) {
                            LogDetailActivity.this.mTitleView.setText(AppUtils.getString(R.string.work_log_detail_title_others,creator.getDisplayName(), JournalUtils.journalTypeNames.get( LogDetailActivity.this.loader.entry.journaltype)));
                        }
                        if (data != null) {
                            String name = StringUtil3.asString(data.creatorDisplayName);
                            if (!StringUtil3.isEmpty(name)) {
                                LogDetailActivity.this.mTitleView.setText(AppUtils.getString(R.string.work_log_detail_title_others,name, JournalUtils.journalTypeNames.get( LogDetailActivity.this.loader.entry.journaltype)));
                            }
                        }
                    }
                    return true;
                }
            });
        }
    }

    private void bindTime() {
          if (this.loader.entry != null && this.timeView != null) {
            // createtime is widened to long before the multiply by 1000 that turns seconds into
            // milliseconds; in int arithmetic any value above about 2,147,483 seconds would
            // overflow.
            this.timeView.setText(DateUtils3.formatDateLabel(((long) this.loader.entry.createtime) * 1000,true));
        }
    }

    private void initPhotoGrid() {
        this.photoGrid=(RecyclerView)this.mRootView.findViewById(R.id.photo_grid);
        // Orientation 0 makes a horizontal strip of thumbnails.
        this.photoGrid.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.photoAdapter = new PhotoGridAdapter2(false);
        this.photoAdapter.setOnItemClickListener(new PhotoGridAdapter2.DefaultItemClickListener() {
            @Override
            public void onUrlItemClick(PhotoGridAdapter2.UrlItem item, int pos) {
                String[] urls = LogDetailActivity.this.photoAdapter.getUrlArray();
                if (urls != null && urls.length != 0) {
                    // The pager is started with the same request code 1000 as the forward picker,
                    // so its result also reaches handleForwardResult through onActivityResult.
                    CommonImagePagerActivity.startImagePager(LogDetailActivity.this, LogDetailActivity.REQUEST_FORWARD, LogDetailActivity.this.photoAdapter.getUrlArray(), pos, false, true, true);
                }
            }

            @Override
            public void onFileItemClick(PhotoGridAdapter2.FileItem item, int imagePos) {
                if (item != null && item.file != null) {
                    FileDownloadPreviewActivity.previewMessageFile(LogDetailActivity.this, 0, 9, item.file, false, false, false);
                }
            }
        });
        this.photoGrid.setAdapter(this.photoAdapter);
    }

    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        readIntentExtras();
        // The network request starts here, once per creation; onResume adds the cache read on
        // every resume.
        this.loader.request();
    }

    public void onBackClick() {
        super.onBackClick();
    }

    private void showMoreMenu() {
          // The creator gets an edit, share and delete menu; any other viewer goes straight to
          // forwarding.
          if (this.loader.isCreatedByMe()) {
            KeyedTaskList keyedTaskList = new KeyedTaskList();
            keyedTaskList.addItem(AppUtils.getString(R.string.work_log_detail_menu_edit), new Runnable() {
                public void run() {
                      if (LogDetailActivity.this.loader.entry != null) {
                        StatisticsUtil.report(78502885, "log_detail_self_edit", 1);
                        JournalEntryId entryId = JournalEntryId.fromEntry(LogDetailActivity.this.loader.entry);
                        // The entry is put into the engine cache before LogEditActivity starts,
                        // and only the id travels in its Intent.
                        WorkLogEngine.getInstance().putJournalEntry(entryId, LogDetailActivity.this.loader.entry);
                        LogDetailActivity.this.startActivity(LogEditActivity.newIntent(entryId));
                    }
                }
            });
            keyedTaskList.addItem(AppUtils.getString(R.string.work_log_detail_menu_share), new Runnable() {
                public void run() {
                    LogDetailActivity.this.forwardEntry();
                }
            });
            keyedTaskList.addItem(AppUtils.getString(R.string.work_log_detail_menu_delete), new Runnable() {
                public void run() {
                    LogDetailActivity.this.confirmDelete();
                }
            });
            DialogUtil.showProvidedList(this, null, keyedTaskList);
            return;
        }
        forwardEntry();
    }

    private void forwardEntry() {
          if (this.loader.isCreatedByMe()) {
            StatisticsUtil.report(78502885, "log_detail_self_forward", 1);
        } else if (this.loader.isReportedByMe()) {
            StatisticsUtil.report(78502885, "log_detail_reporter_forward", 1);
        }
        // The picker's result comes back to onActivityResult under request code 1000.
        SelectFactory.startForwardSelectWithTips(this, 1000, null, null, null);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
          // Any result for code 1000 is sent here; handleForwardResult then acts only on
          // RESULT_OK.
          if (1000 == requestCode) {
            handleForwardResult(resultCode, data);
        }
    }

    private void handleForwardResult(final int resultCode, final Intent forwardData) {
          // Runs only through requestCreator, so nothing is sent when no entry is loaded.
          if (resultCode == RESULT_OK) {
            this.loader.requestCreator(new PairPredicate() {

                public boolean test(Object creator, Object clientData) {
                    return shareLink((User) creator, (WwJournal.JournalEntryClientData)clientData);
                }

                public boolean shareLink(User creator, WwJournal.JournalEntryClientData data) {
                    // The sender name falls back from the looked-up user to the client data's
                    // creatorDisplayName and finally to an empty string, so buildShareMessage
                    // never gets null.
                    String name = null;
                      if (creator != null) {
                        name = creator.getDisplayName();
                    }
                      if (name == null && LogDetailActivity.this.loader.clientData != null) {
                        name = StringUtil3.asString(LogDetailActivity.this.loader.clientData.creatorDisplayName);
                    }
                    if (name == null) {
                        LogUtil.warn(LogDetailActivity.TAG, "handleShareByForwardMessage null displayName");
                        name = "";
                    }
                    JournalUtils.buildShareMessage(name, LogDetailActivity.this.loader.entry, new JournalUtils.ShareCallback() {
                        @Override
                        public void onMessageBuilt(WwRichmessage.LinkMessage link) {
                            String linkUrl = StringUtil3.asString(link.linkUrl);
                            LogUtil.warn(LogDetailActivity.TAG, "onSettingMenuShareClick onComplete link=", linkUrl);
                            // The message may be built after the screen is gone; then nothing is
                            // forwarded and no toast is shown.
                            if (LogDetailActivity.this.isDestroyed() || LogDetailActivity.this.isFinishing()) {
                                LogUtil.warn(LogDetailActivity.TAG, "onSettingMenuShareClick onComplete link=", linkUrl);
                                return;
                            }
                            LogDetailActivity.this.dismissProgress();
                            if (forwardData != null) {
                                // Statistics use only the first selected contact and split creator
                                // and reporter forwards by whether that contact is a group; other
                                // viewers are not counted.
                                ContactItem item1 = AppUtils.getFirst(SelectFactory.getSelectedContactItems(forwardData));
                                if (item1 != null) {
                                    boolean group = ConversationEngine.getInstance().isGroupItem(item1.getItemId());
                                    if (LogDetailActivity.this.loader.isCreatedByMe()) {
                                        if (group) {
                                            StatisticsUtil.report(78502885, "log_detail_self_forward_group", 1);
                                        } else {
                                            StatisticsUtil.report(78502885, "log_detail_self_forward_nogroup", 1);
                                        }
                                    } else if (LogDetailActivity.this.loader.isReportedByMe()) {
                                        if (group) {
                                            StatisticsUtil.report(78502885, "log_detail_reporter_forward_group", 1);
                                        } else {
                                            StatisticsUtil.report(78502885, "log_detail_reporter_forward_nogroup", 1);
                                        }
                                    }
                                }
                            }
                            // The built link is wrapped as a message item and forwarded to the
                            // targets held in the picker's result Intent; the toast reports
                            // whether that forward call returned true.
                            MessageItem2 linkMsg = MessageItem2.createFromMessage(MessageManager.buildMessage(13,link));
                            boolean ret = MessageManager.forwardItemFromIntent(LogDetailActivity.this, forwardData, linkMsg);
                            LogUtil.warn(LogDetailActivity.TAG, "onSettingMenuShareClick onComplete link=", linkUrl, " forwardMessage=", ret);
                            if (ret) {
                                ToastUtil.showToast(AppUtils.getString(R.string.colleague_post_share_succ), com.tencent.R.drawable.icon_success);
                            } else {
                                ToastUtil.showToast(AppUtils.getString(R.string.colleague_post_share_fail), R.drawable.icon_fail);
                            }
                        }
                    });
                    return true;
                }
            });
        }
    }

    // Returns true if the error was handled; before the views are bound the code is kept for initView.
    private boolean handleErrorCode(int errorCode, String where) {
          LogUtil.warn(TAG, "handleLogOpErrorCode errorcode=", errorCode, " where=", where);
        // A null errorPage means bindView has not run yet, so the code is only stored for initView
        // to show.
        if (this.errorPage != null) {
              // This one code shows the deleted text on the error view whether or not an entry was
              // already shown.
              if (errorCode == -120000001) {
                this.mTopBarView.setButtonEnabled(8, false);
                this.errorPage.setDescText(AppUtils.getString(R.string.work_log_detail_load_fail_deleted));
                this.errorPage.setVisibility(View.VISIBLE);
                return true;
            } else if (errorCode != 0) {
                  // Any other non-zero code shows the error view only when nothing is on screen
                  // yet; with a loaded entry it is treated as handled and the content stays. A
                  // zero code returns false.
                  if (this.loader.entry == null) {
                    this.mTopBarView.setButtonEnabled(8, false);
                    this.errorPage.setDescText(AppUtils.getString(R.string.work_log_detail_load_fail_unknown, errorCode));
                    this.errorPage.setVisibility(View.VISIBLE);
                    return true;
                }
                return true;
            } else {
                return false;
            }
        } else {
            this.mErrorCode = errorCode;
            return false;
        }
    }

    private void confirmDelete() {
          DialogUtil.showPersistentDialog(this, null, AppUtils.getString(R.string.work_log_detail_delete_warn), AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    // Any other button does nothing.
                    case DialogInterface.BUTTON_POSITIVE:
                        StatisticsUtil.report(78502885, "log_detail_self_del_define", 1);
                        LogDetailActivity.this.showProgress(AppUtils.getString(R.string.work_log_detail_deleting));
                        // The delete goes by the id from the Intent, not by the loaded entry, so
                        // it can be sent before any entry has loaded.
                        WorkLogEngine.getInstance().deleteLog(LogDetailActivity.this.loader.entryId, new WorkLogEngine.SubmitCallback() {
                            @Override
                            public void onSubmitResult(int optype, int errorCode, WwJournal.JournalEntry entry) {
                                LogUtil.warn(LogDetailActivity.TAG, "onResult optype=", optype, " error=", errorCode, " entry: ", JournalUtils.describeEntry(entry));
                                LogDetailActivity.this.dismissProgress();
                                // Success needs both a zero code and a returned entry; the screen
                                // then closes, and any other result keeps it open with a failure
                                // toast.
                                if (errorCode == 0 && entry != null) {
                                    ToastUtil.showToast(AppUtils.getString(R.string.work_log_detail_delete_succ), com.tencent.R.drawable.icon_success);
                                    LogDetailActivity.this.finish();
                                } else {
                                    ToastUtil.showToast(AppUtils.getString(R.string.work_log_detail_delete_fail), R.drawable.icon_fail);
                                }
                            }
                        });
                        return;
                    default:
                        return;
                }
            }
        });
    }
}
