package com.tencent.wework.enterprise.mail.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.qmui.widget.QMUIPullRefreshLayout;
import com.tencent.wework.colleague.view.WWPullRefreshLayout;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.ScrollListView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.GlobalSearchActivity;
import com.tencent.wework.foundation.callback.IGetUnreadMailCountCallback;
import com.tencent.wework.foundation.callback.IMarkMailsCallback;
import com.tencent.wework.foundation.callback.MailAuthCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.MailFolder;
import com.tencent.wework.foundation.model.pb.MailConfig;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IMailServiceObserver;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.views.MessageListLoadMoreView;
import com.zhengwu.wuhan.R;

import unnamed.DensityUtil;
import unnamed.DrawableTextUtil;
import unnamed.MainThreadHelper;
import unnamed.DialogUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.LayoutUtil;
import unnamed.Logger;
import unnamed.AppContext;
import unnamed.KeyedTaskList;
import unnamed.MailRecvListAdapter;
import unnamed.MailBlackListUtil;
import unnamed.AppConfig2;
import unnamed.MessageLoader;
import unnamed.ConversationEngine;
import unnamed.ContactModels;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.MailAppUtil;
import unnamed.ColorCompat;
import unnamed.LoginState;

public class MailRecvMsgListActivity extends SuperActivity implements Handler.Callback, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, SuperListView.OnOverScrolledListener, TopBarView.OnButtonClickedListener {

    private final String TAG = "MailMessageList";

    private static final String [] TOPICS =
            {
                    "topic_message_list_update",
                    "event_topic_conversation_updata",
                    "event_topic_mail_black_list_update",
            };

    private MailRecvListAdapter mailListAdapter;

    private long mConversationId = -1;

    private ScrollListView mListView = null;

    private MessageListLoadMoreView mLoadMoreView = null;

    private boolean mCanLoadMore = true;

    private TopBarView mTopBarView = null;

    TextView mPostButton;
    TextView composeButton;
    TextView webMailButton;
    View bottomButtonContainer;
    EmptyViewStub mEmptyViewStub;

    public static void startOnNewMail() {
        ConversationEngine.createSpecialConversation(3,
                10004L, new ContactModels.OnResultListener() {
                    @Override
                    public void onResult(int errCode, long localId) {
                        startWithConversationId(localId);
                    }
                });
    }

    public static void startWithConversationId(long localId) {
        AppContext.startActivitySafely(createIntent(localId, null, 0));
    }

    /**
     * Flags are needed because the intent is built on the application context, which can only
     * start an activity in a new task. CLEAR_TOP reuses an instance already on the stack. Tips and
     * message id are added only when tips are given.
     */
    public static Intent createIntent(long localId, WwMail.NewMailTips tips, long msgId) {
        Intent intent = new Intent(AppContext.appContext, MailRecvMsgListActivity.class);
        intent.putExtra("extra_mail_conversation_id", localId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (tips != null) {
            Logger.d("MailMessageListActivity", new Object[]{tips.mailid});
            // Tips travel as protobuf bytes, since the nano message is not itself an intent extra
            // type.
            intent.putExtra("extra_mail_tips", MessageNano.toByteArray(tips));
            intent.putExtra("extra_message_id", msgId);
        }
        return intent;
    }

    private static final int OPCODE_COMPOSE = 2;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mConversationId = getIntent().getLongExtra("extra_mail_conversation_id", -1);
        // A missing id defaults to -1, so anything below 1 falls back to the remote id. If no
        // conversation matches, the screen closes before the handler and adapter are created.
        if (mConversationId < 1) {
            long remoteId = getIntent().getLongExtra("extra_mail_conversation_remote_id",
                    0);
            ConversationItem conversationItem = ConversationEngine.getInstance().findItemByRemoteId(remoteId);

            if (conversationItem == null) {
                ToastUtil.show(R.string.message_list_no_mail_enterprise_service);
                finish();
                return;
            }

            mConversationId = conversationItem.getId();
        }

        // Messages are delivered on the main thread to handleMessage below.
        mHandler = new Handler(Looper.getMainLooper(), this);

        mailListAdapter = new MailRecvListAdapter(context, mConversationId);

        AppContext.getInstance().addTopicListener(this, TOPICS);

        initPullRefresh();

        authSpecialEmail();
    }


    private void authSpecialEmail() {
        MailConfig.MailConfigInfo mci = Application.getInstance().GetProfileManager().
                GetCurrentProfile().getServiceManager().GetMailService().
                GetDefaultProtocolInfo(LoginState.getMailAccount(null).email);
        // A special mailbox that is not yet authorised first shows the need-password page without
        // forcing a sync. Auth success then forces a sync, which in this state runs a full sync.
        // Failure shows the error page, whose click retries this method.
        if (mci.specialEmail && !LoginState.isSpecialMailAuthed()) {
            applyState(SYNC_NEED_PWD_STATE, false);
            MailService.getService().Auth(MessageNano.toByteArray(mci), true, new MailAuthCallback() {
                @Override
                public void onResult(int i) {
                    Logger.v("MailMessageList", "onResult 请求回调 errorCode: " + i);
                    if (i == 0) {
                        applyState(SYNC_NEED_PWD_STATE, true);
                    } else {
                        applyState(SYNC_NOT_BOUND_AUTOGENPWD_NOT_SUPPORTED_STATE, false);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppContext.getInstance().removeTopicListener(TOPICS, this);
        MainThreadHelper.removeCallbacks(mResetStateRunnable);
        MainThreadHelper.cancel(mSyncNormalRunnable);
        MainThreadHelper.cancel(mSyncFullRunnable);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // The null check plus reset makes repeated destroy calls detach the observer only once.
        if (mMailServiceObserver != null) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().
                    getServiceManager().GetMailService().RemoveObserver(mMailServiceObserver);
            mMailServiceObserver = null;
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.mail_recv_list_activity_layout);
        return null;
    }

    @Override
    public void bindView() {
        mListView = (ScrollListView) findViewById(R.id.mail_list);
        mLoadMoreView = new MessageListLoadMoreView(this);
        LayoutUtil.applyLayoutSize(mListView, mLoadMoreView, -1, -2);

        mTopBarView = (TopBarView) findViewById(R.id.top_nav_bar);
        mTopBarView.setOnButtonClickedListener(this);
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
        mTopBarView.setButton(8, R.drawable.top_bar_btn_more, null);
        mTopBarView.setButton(16, R.drawable.top_bar_search_normal, 0);
        bottomButtonContainer = findViewById(R.id.btn_two);
        mPostButton = (TextView) findViewById(R.id.post_btn);
        webMailButton = (TextView) findViewById(R.id.post_btn2);
        composeButton = (TextView) findViewById(R.id.post_btn1);
        mEmptyViewStub = (EmptyViewStub) findViewById(R.id.empty_view_stub);
        mPullRefreshLayout = (WWPullRefreshLayout) findViewById(R.id.pull_to_refresh);

        initBottomButtons();

        refreshTopBarTitle();
    }

    private void refreshTopBarTitle() {
        String emailName = LoginState.getMailAccount(null).email;
        if (!StringUtils.isBlankOrNull(emailName)) {
            mTopBarView.getButton(48).setVisibility(View.VISIBLE);
            mTopBarView.setSubTitleButton(0, emailName);
        }

        refreshUnreadCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.refreshTopBarTitle();
        this.updateEmptyView(mState);
        mailListAdapter.notifyDataSetChanged();
    }

    private WWPullRefreshLayout mPullRefreshLayout = null;
    private Handler mHandler = null;

    private boolean mUserScrolled = true;
    private boolean mRefreshing = false;

    private void finishRefresh() {
        // Only a refresh started by pulling is finished. This runs from both the 10 s timeout and
        // the sync-end report, so whichever comes second does nothing.
        if (mRefreshing) {
            if (mPullRefreshLayout != null && mPullRefreshLayout.isEnabled()) {
                mRefreshing = false;
                mPullRefreshLayout.finishRefresh();
            }
        }
    }

    private void initPullRefresh() {
        mPullRefreshLayout.setEnabled(false);
        MailConfig.MailConfigInfo mailConfigInfo = Application.getInstance().GetProfileManager().
                GetCurrentProfile().getServiceManager().GetMailService().GetProtocolInfo();
        // Same sync condition as in applyState, without forceSync: pull-to-refresh works only when
        // sync is enabled and the protocol type is 1, 3 or 4.
        if (!LoginState.isSyncDisabled() && mailConfigInfo != null &&
                (mailConfigInfo.type == 3 || mailConfigInfo.type == 1 || mailConfigInfo.type == 4)) {
            mPullRefreshLayout.setEnabled(true);
            mPullRefreshLayout.setOnPullListener(new QMUIPullRefreshLayout.OnPullListener() {
                @Override
                public void onMoveTarget(int offset) {

                }

                @Override
                public void onMoveRefreshView(int offset) {

                }

                @Override
                public void onRefresh() {
                    Logger.w("MailMessageList", "initHeaderLoadMoreView start");
                    mRefreshing = true;
                    applyState(SYNC_DEFAULT_STATE, true);
                    // stop the refresh animation if the sync does not end in time
                    MainThreadHelper.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logger.w("MailMessageList", "initHeaderLoadMoreView end timeout");
                            finishRefresh();
                        }
                    }, 10000);
                }
            });
        } else {
            mPullRefreshLayout.setEnabled(false);
        }
    }

    private void initBottomButtons() {
        if (LoginState.getCurrentUser() != null) {
            long attr = LoginState.getCurrentUser().getUserAttr();
            String mailAddr = Application.getInstance().GetProfileManager()
                    .GetCurrentProfile()
                    .getServiceManager()
                    .GetMailService().GetCorpDefaultMail();
            // Tests the user attribute bits against this mask; without it, or without a corporate
            // default mail address, only the single compose button is shown.
            boolean hasMail = AppContext.hasAnyFlag(attr, 8388608L);
            if (StringUtils.isBlankOrNull(mailAddr) || !hasMail) {
                bottomButtonContainer.setVisibility(View.GONE);

                mPostButton.setVisibility(View.VISIBLE);
                CharSequence postText = DrawableTextUtil.buildDrawableText(true, DensityUtil.dp2px(MailRecvMsgListActivity.this, 12),
                        getResources().getString(R.string.mail_compose), ColorCompat.getDrawable(MailRecvMsgListActivity.this, R.drawable.ic_colleague_post_edit));
                mPostButton.setText(postText);
                mPostButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openCompose();
                    }
                });
            } else {
                bottomButtonContainer.setVisibility(View.VISIBLE);
                CharSequence composeText = DrawableTextUtil.buildDrawableText(true, DensityUtil.dp2px(MailRecvMsgListActivity.this, 12),
                        getResources().getString(R.string.mail_compose), ColorCompat.getDrawable(MailRecvMsgListActivity.this, R.drawable.ic_colleague_post_edit));
                composeButton.setText(composeText);
                CharSequence webMailText = DrawableTextUtil.buildDrawableText(true, DensityUtil.dp2px(MailRecvMsgListActivity.this, 12),
                        getResources().getString(R.string.enter_web_mail), ColorCompat.getDrawable(MailRecvMsgListActivity.this, R.drawable.icon_workplace_mail_bottombar_scan));
                webMailButton.setText(webMailText);

                mPostButton.setVisibility(View.GONE);

                composeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openCompose();
                    }
                });

                webMailButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openWebMailGuide();
                    }
                });
            }
        }
    }

    private void openWebMailGuide() {
        MailWebPageGuideActivity.start();
    }

    private void updateEmptyView(int state) {
        if (mEmptyViewStub != null && mailListAdapter != null) {
            // The empty page appears only when the adapter has no items. The state only chooses
            // which text, image and click action it shows.
            boolean showEmptyView = mailListAdapter.getCount() <= 0;
            if (!showEmptyView) {
                mEmptyViewStub.hide();
            } else {
                mEmptyViewStub.trySetLayoutResource(EmptyViewStub.LAYOUT_DEFAULT);
                if (state == SYNC_SYNCING_STATE) {
                    mEmptyViewStub.inflateAndApplyDefault()
                            .setImageResource(EmptyViewStub.ID_IMAGE, R.drawable.mail_not_support_icon)
                            .setText(EmptyViewStub.ID_TEXT, AppContext.getString(R.string.mail_syncing_page_info, LoginState.getMailAccount(null).email)).show();
                    mEmptyViewStub.setOnClickListener(null);
                } else if (state == SYNC_SYNCEXCEPTION_STATE) {
                    mEmptyViewStub.inflateAndApplyDefault()
                            .setImageResource(EmptyViewStub.ID_IMAGE, R.drawable.web_page_refresh)
                            .setText(EmptyViewStub.ID_TEXT, AppContext.getString(R.string.mail_sync_fail_page_info, LoginState.getMailAccount(null).email)).show();
                    mEmptyViewStub.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Retrying from the error page schedules a normal sync after 100 ms.
                            MainThreadHelper.schedule(mSyncNormalRunnable, 100);
                        }
                    });
                } else if (state == SYNC_NEED_PWD_STATE) {
                    mEmptyViewStub.inflateAndApplyDefault()
                            .setImageResource(EmptyViewStub.ID_IMAGE, R.drawable.mail_not_support_icon)
                            .setText(EmptyViewStub.ID_TEXT, AppContext.getString(R.string.mail_no_psw_login_page_info)).show();
                    mEmptyViewStub.setOnClickListener(null);
                } else if (state == SYNC_NOT_BOUND_AUTOGENPWD_NOT_SUPPORTED_STATE) {
                    mEmptyViewStub.inflateAndApplyDefault()
                            .setImageResource(EmptyViewStub.ID_IMAGE, R.drawable.web_page_refresh)
                            .setText(EmptyViewStub.ID_TEXT, AppContext.getString(R.string.mail_no_psw_login_error_page_info)).show();
                    mEmptyViewStub.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            authSpecialEmail();
                        }
                    });
                } else {
                    mEmptyViewStub.inflateAndApplyDefault()
                            .setImageResource(EmptyViewStub.ID_IMAGE, R.drawable.mail_not_support_icon)
                            .setText(EmptyViewStub.ID_TEXT, AppContext.getString(R.string.mail_empty_page_info, LoginState.getMailAccount(null).email)).show();
                    mEmptyViewStub.setOnClickListener(null);
                }
            }
        }
    }

    /**
     * These values are compared directly against sync state codes reported by the mail service;
     * changing them changes which empty page and spinner a report produces.
     */
    private static final int SYNC_DEFAULT_STATE = -1;
    private static final int SYNC_SYNCING_STATE = 1;
    private static final int SYNC_SYNCEXCEPTION_STATE = 2;
    private static final int SYNC_SYNCEND_STATE = 3;
    private static final int SYNC_NEED_PWD_STATE = 4;
    private static final int SYNC_NOT_BOUND_AUTOGENPWD_NOT_SUPPORTED_STATE = 5;

    private int mState = SYNC_DEFAULT_STATE;

    private void updateState(int state) {
        applyState(state, false);
    }

    /**
     * Syncs the inbox after a mail was sent from another screen.
     */
    public static void syncMails() {
        Application.getInstance().GetProfileManager().GetCurrentProfile().
                getServiceManager().GetMailService().SyncMails(1);
    }

    private void syncMails(int syncId) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().
                getServiceManager().GetMailService().SyncMails(syncId);
    }

    private int mLastUnreadFlag = -1;

    /**
     * Re-evaluates sync state. `unread` is 1 when the conversation is set to no-disturb, not a
     * mail count. When it is 1, forceSync is false and the state is not syncing, the state drops
     * to default and the observer is detached, so no sync reports arrive. Otherwise the observer
     * is attached and a sync may be scheduled.
     */
    private void applyState(int state, boolean forceSync) {
        int unread = ConversationEngine.getInstance().isNoDisturb(mConversationId) ? 1 : 0;
        if (unread == 1 && !forceSync && state != SYNC_SYNCING_STATE) {
            state = SYNC_DEFAULT_STATE;
            Application.getInstance().GetProfileManager().GetCurrentProfile().
                    getServiceManager().GetMailService().RemoveObserver(mMailServiceObserver);
        } else {
            MailConfig.MailConfigInfo mailConfigInfo = Application.getInstance().GetProfileManager().
                    GetCurrentProfile().getServiceManager().GetMailService().GetProtocolInfo();
            // && binds tighter than ||, so forceSync alone attaches the observer, even when sync
            // is disabled or the protocol type is not 1, 3 or 4.
            if (!LoginState.isSyncDisabled() && mailConfigInfo != null &&
                    (mailConfigInfo.type == 3 || mailConfigInfo.type == 1 || mailConfigInfo.type == 4) || forceSync) {
                Application.getInstance().GetProfileManager().GetCurrentProfile().
                        getServiceManager().GetMailService().AddObserver(mMailServiceObserver);
            } else {
                Application.getInstance().GetProfileManager().GetCurrentProfile().
                        getServiceManager().GetMailService().RemoveObserver(mMailServiceObserver);
            }

            // mLastUnreadFlag starts at -1, so the first call always schedules a sync. After that,
            // a sync is scheduled only when the no-disturb flag flips or the caller forces it.
            if (mLastUnreadFlag != unread || forceSync) {
                mLastUnreadFlag = unread;
                // A forced call in the need-password state drops any pending normal sync (id 1)
                // and runs a full sync (id 8) instead.
                if (state == SYNC_NEED_PWD_STATE && forceSync) {
                    MainThreadHelper.cancel(mSyncNormalRunnable);
                    MainThreadHelper.schedule(mSyncFullRunnable, 100);
                } else {
                    MainThreadHelper.schedule(mSyncNormalRunnable, 100);
                }
            }
        }
        // The reset timer is posted only on the transition into syncing. Repeated syncing reports
        // therefore do not push the 30 s fallback further out.
        if (state == SYNC_SYNCING_STATE) {
            // fall back to the default state if syncing never reports back
            if (mState != state) {
                MainThreadHelper.removeCallbacks(mResetStateRunnable);
                MainThreadHelper.postDelayed(mResetStateRunnable, 30000);
            }
            mTopBarView.showLoading();
        } else {
            MainThreadHelper.removeCallbacks(mResetStateRunnable);
            mTopBarView.hideLoading();
        }
        refreshUnreadCount();
        updateEmptyView(state);
        // Button 2 gets the no-disturb icon only while the conversation is set to no-disturb.
        mTopBarView.setButtonExtraDrawable(2,
                unread == 1 ? R.drawable.top_bar_no_disturb : 0);
        // Stored after the top bar and empty view are updated, so updateEmptyView above sees the
        // new state through its argument, not through mState.
        mState = state;
        mLastUnreadFlag = unread;
    }

    private void refreshUnreadCount() {
        Application.getInstance().GetProfileManager().GetCurrentProfile().
                getServiceManager().GetMailService().GetUnreadMailCount(new IGetUnreadMailCountCallback() {
            @Override
            public void onResult(final int unreadCount) {
                MainThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Counts above 99 are capped: 100 shows "99+", 42 shows "42", and 0 shows
                        // the plain title with no count.
                        String unreadCountStr = unreadCount > 99 ? "99+" : "" + unreadCount;
                        mTopBarView.setButton(2, -1,
                                unreadCount == 0 ? AppContext.getString(R.string.mail_entrance_title)
                                        : AppContext.getString(R.string.mail_entrance_title_with_count, unreadCountStr));
                    }
                });
            }
        });
    }

    /**
     * Normal sync uses id 1. The need-password path after successful auth uses the full-sync
     * runnable with id 8 instead.
     */
    private final Runnable mSyncNormalRunnable = new Runnable() {
        @Override
        public void run() {
            syncMails(1);
        }
    };

    private final Runnable mSyncFullRunnable = new Runnable() {
        @Override
        public void run() {
            syncMails(8);
        }
    };

    private Runnable mResetStateRunnable = new Runnable() {
        @Override
        public void run() {
            updateState(SYNC_DEFAULT_STATE);
        }
    };

    @Override
    public void updateData() {
        mailListAdapter.reload();
    }

    @Override
    public void initView() {
        super.initView();

        mLoadMoreView.setMinimumHeight(0);
        mLoadMoreView.setVisible(false);

        mListView.addFooterView(mLoadMoreView);
        mListView.setAdapter(mailListAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
        mListView.setOnOverScrolledListener(this);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // view.getCount() includes the footer added in initView, so this fires once
                    // the load-more footer is the last visible row and scrolling has stopped.
                    if (view.getCount() > 0 && view.getLastVisiblePosition() == view.getCount() - 1 && mCanLoadMore) {
                        onReachBottom();
                    }
                } else {
                    mUserScrolled = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Clears the conversation's badge counters one second after the list is shown.
        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_TOPIC_DATA, 1000);
        // A first page under 20 items starts the load chain; otherwise the existing items are
        // shown as they are.
        if (mailListAdapter.getCount() < 20) {
            loadMoreMails();
        } else {
            scrollToTop();
            checkErrorMessage();
        }
        // Forced so the observer is attached and a sync is scheduled on first show, even for a
        // no-disturb conversation.
        applyState(mState, true);
        updateWaterMask();
        MailAppUtil.checkCalendarAuth();
    }

    @Override
    protected boolean shouldShowWaterMask() {
        return AppConfig2.isMailWatermarking();
    }

    private void onReachBottom() {
        if (mailListAdapter.hasMore()) {
            mLoadMoreView.setProgress(true);
            // Any earlier timeout is removed first, so repeated bottom hits leave only one 5 s
            // timer. If the loader never calls back, that timer hides the spinner.
            mHandler.removeMessages(MSG_LOAD_MORE_TIMEOUT);
            mHandler.sendEmptyMessageDelayed(MSG_LOAD_MORE_TIMEOUT, 5000);
            loadMoreMails();
        }
    }

    private void scrollToTop() {
        scrollToPosition(0);
    }

    private void loadMoreMails() {
        // The count is captured before loading starts, so the callback can work out how many items
        // this load added.
        final int queryBefore = mailListAdapter.getCount();

        mailListAdapter.loadMore(new MessageLoader.OnLoadedListener() {
            @Override
            public void onLoaded() {
                // The load finished, so the pending timeout must not hide a later spinner.
                mHandler.removeMessages(MSG_LOAD_MORE_TIMEOUT);
                hideLoadMore();

                // mUserScrolled starts true and this class only ever sets it to false, on the
                // first non-idle scroll. After that, loads keep the reader's place instead of
                // jumping to the top.
                if (mUserScrolled) {
                    scrollToTop();
                } else {
                    int firstPos = mListView.getFirstVisiblePosition();
                    // Keeps the same rows on screen after items are added above the first visible
                    // one. For example, with first visible position 3 and the count going from 20
                    // to 35, the list moves to position 18.
                    scrollToPosition(firstPos + (mailListAdapter.getCount() - queryBefore));
                }

                // Chains loads until the list holds at least 20 items or the adapter reports no
                // more. Each pass starts again from this callback.
                if (mailListAdapter.hasMore() && mailListAdapter.getCount() < 20) {
                    loadMoreMails();
                }
                checkErrorMessage();
            }
        });
    }

    private void checkErrorMessage() {
        Logger.d(TAG, "checkAndAddErrMessage");
        MailAppUtil.checkAndClearMailProfile();
        // On an empty list this asks for index -1. A null item, or a last item with no email
        // message, adds the auth error message.
        MessageItem lastMessage = mailListAdapter.getMessageItem(mailListAdapter.getCount() - 1);
        if (lastMessage == null) {
            MailAppUtil.addMailAuthErrorMessage();
        } else {
            WwRichmessage.ModifyEmailMessage emailMessage = lastMessage.getModifyEmailMessage();
            if (emailMessage == null) {
                MailAppUtil.addMailAuthErrorMessage();
            } else if (emailMessage.type != 4
                    && emailMessage.type != 5
                    && emailMessage.type != 2
                    && emailMessage.type != 3
                    && emailMessage.type != 7
                    && emailMessage.type != 1
                    && emailMessage.type != 9) {
                MailAppUtil.addMailAuthErrorMessage();
            }
        }
    }

    private void hideLoadMore() {
        mLoadMoreView.setVisible(false);
    }

    @SuppressLint("NewApi")
    private void scrollToPosition(int offset) {
        if (mListView != null && mListView.getAdapter() != null) {
            mHandler.removeMessages(MSG_SCROLL_TO_BOTTOM);

            int adapterPos = offset;
            // Clamps the target to the last adapter row plus headers, and never below 0. With 30
            // items, no headers and an offset of 45, the target is 29. An empty list gives 0.
            int scrollTo = Math.min(adapterPos,
                    Math.max(mailListAdapter.getCount() - 1 + mListView.getHeaderViewsCount(), 0));
            // A target of 0 leaves the current scroll position as it is.
            if (scrollTo > 0) {
                Logger.info(TAG, "doScrolTo", scrollTo);
                mListView.setSelectionFromTop(scrollTo, 0);
            }
        } else {
            Logger.w(TAG, "doScrolTo", mListView, mListView.getAdapter());
        }
    }

    private final static int MSG_LOAD_MORE_TIMEOUT = 16;
    private final static int MSG_REFRESH_TOPIC_DATA = 17;
    private final static int MSG_SCROLL_TO_BOTTOM = 18;

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case MSG_REFRESH_TOPIC_DATA:
                refreshConversationData();
                break;
            case MSG_LOAD_MORE_TIMEOUT:
                hideLoadMore();
                break;

            case MSG_SCROLL_TO_BOTTOM:
                scrollToTop();
                break;
            default:
                break;
        }

        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    private void refreshConversationData() {
        ConversationEngine.getInstance().clearAtMeCount(mConversationId);
        ConversationEngine.getInstance().clearReceiptCount(mConversationId);
        ConversationEngine.getInstance().clearIncentiveCount(mConversationId);
        ConversationEngine.getInstance().clearStarContactUnread(mConversationId);
        MessageManager.getInstance().markRead(mConversationId);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // List positions include header views. Subtracting them maps to adapter rows, and the
        // footer row (pos == count) is rejected by the range check.
        int pos = i - mListView.getHeaderViewsCount();
        if (pos >= 0 && pos < mailListAdapter.getCount()) {
            MessageItem messageItem = mailListAdapter.getMessageItem(pos);
            ReadMailActivity.startFromTips(messageItem.getNewMailTips(), messageItem.getId(), new ReadMailActivity.CallbackAdapter() {
                @Override
                protected void onCallback(String name, String addr) {
                    if (MailBlackListUtil.isBlackListed(addr)) {
                        ToastUtil.showWithIcon(AppContext.getString(R.string.mail_balck_list_add_succ_toast), com.tencent.R.drawable.icon_success);
                    } else {
                        ToastUtil.showWithIcon(AppContext.getString(R.string.mail_balck_list_remove_succ_toast), com.tencent.R.drawable.icon_success);
                    }
                    mailListAdapter.reload();
                }
            });
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
        KeyedTaskList keyedTaskList = new KeyedTaskList();
        int itemPos = position - mListView.getHeaderViewsCount();
        if (itemPos < 0 || itemPos >= mailListAdapter.getCount()) {
            return false;
        }
        final WwMail.NewMailTips newMailTips = mailListAdapter.getMessageItem(itemPos).getNewMailTips();
        final String mailId = StringUtils.bytesToStringSafe(newMailTips.mailid);
        // A read mail offers "mark unread" and passes 0. An unread mail offers "mark read" and
        // passes 1.
        if (newMailTips.unread == 0) {
            keyedTaskList.addItem(AppContext.getString(R.string.mail_mark_unread), new Runnable() {
                @Override
                public void run() {
                    Application.getInstance().GetProfileManager().GetCurrentProfile().
                            getServiceManager().GetMailService().MarkMailsById(new String[]{mailId}, 0, new IMarkMailsCallback() {
                        @Override
                        public void onResult(int i) {
                            if (i == 0) {
                                refreshList();
                                ToastUtil.showWithIcon(AppContext.getString(R.string.mail_mark_unread_success), com.tencent.R.drawable.icon_success);
                            } else {
                                ToastUtil.showWithIcon(AppContext.getString(R.string.mail_mark_unread_fail), R.drawable.icon_fail);
                            }
                        }
                    });
                }
            });
        } else {
            keyedTaskList.addItem(AppContext.getString(R.string.mail_mark_read), new Runnable() {
                @Override
                public void run() {
                    Application.getInstance().GetProfileManager().GetCurrentProfile().
                            getServiceManager().GetMailService().MarkMailsById(new String[]{mailId}, 1, new IMarkMailsCallback() {
                        @Override
                        public void onResult(int i) {
                            if (i == 0) {
                                refreshList();
                                ToastUtil.showWithIcon(AppContext.getString(R.string.mail_mark_read_success), com.tencent.R.drawable.icon_success);
                            } else {
                                ToastUtil.showWithIcon(AppContext.getString(R.string.mail_mark_unread_fail), R.drawable.icon_fail);
                            }
                        }
                    });
                }
            });
        }
        keyedTaskList.addItem(AppContext.getString(R.string.mail_delete), new Runnable() {
            @Override
            public void run() {
                // The position is captured from the long click and re-checked when the menu item
                // runs, because the list may have changed size in between.
                int pos = position - mListView.getHeaderViewsCount();
                if (pos >= 0 && pos < mailListAdapter.getCount()) {
                    MessageItem messageItem = mailListAdapter.getMessageItem(pos);
                    if (messageItem != null) {
                        // The server-side delete happens only for a bound account. The local
                        // message is removed from the conversation either way.
                        if (LoginState.isMailBound()) {
                            Application.getInstance().GetProfileManager().GetCurrentProfile().
                                    getServiceManager().GetMailService().DeleteMails(new String[]{StringUtils.bytesToStringSafe(messageItem.getNewMailTips().mailid)}, null);
                        }
                        ConversationItem conversationItem = ConversationEngine.getInstance().findItemByRemoteId(10004L);
                        if (conversationItem != null) {
                            Conversation conversation = conversationItem.getConversation();
                            Application.getInstance().GetProfileManager().GetCurrentProfile().
                                    getServiceManager().GetConversationService().DeleteMsg(conversation, messageItem.getRawMessage());
                        } else {
                            Logger.e(TAG, "delete email fail messageitem = null。message id = " + messageItem.getId());
                        }
                    } else {
                        Logger.e(TAG, "delete email fail conversationItem = null。");
                    }
                }
            }
        });
        DialogUtil.showMenu(this, null, keyedTaskList);
        return true;
    }

    private void refreshList() {
        mailListAdapter.notifyDataSetChanged();
        refreshUnreadCount();
    }

    @Override
    public void onOverScrolled(int x, int y, boolean clampedX, boolean clampedY) {
        // The footer is visible only while the adapter reports more items.
        mLoadMoreView.setVisible(mailListAdapter.hasMore());
    }

    @Override
    public void onTPFEvent(String topic, int eventId, int intArg1,
                           int intArg2, Object anyArg) {
        super.onTPFEvent(topic, eventId, intArg1, intArg2, anyArg);

        Logger.d(TAG, "onTPFEvent", topic, eventId);

        if (TextUtils.equals(topic, "topic_message_list_update")) {
            if (eventId == 100) {
                if (anyArg != null) {
                    // anyArg must be a Long here, or the cast throws. Null, 0 or the helper's
                    // local id mean the update applies to this list; any other id ends handling.
                    long conversationId = (Long) anyArg;
                    if (conversationId != 0
                            && conversationId != ConversationEngine.getHelperLocalId()) {
                        return;
                    }
                }

                // Read before reload, because reload can change the first visible position.
                boolean scrollToFirst = mListView.getFirstVisiblePosition() == 0;

                mailListAdapter.reload();

                // Each list update queues another counter reset one second later; earlier queued
                // messages are not removed.
                mHandler.sendEmptyMessageDelayed(MSG_REFRESH_TOPIC_DATA, 1000);

                if (scrollToFirst) {
                    scrollToTop();
                }
                updateEmptyView(mState);
                refreshUnreadCount();
            }
        } else if (TextUtils.equals(topic, "event_topic_conversation_updata")) {
            switch (eventId) {
                case 107:
                    // Re-applies the current state so the no-disturb flag, the top bar icon and
                    // the observer are recomputed.
                    updateState(mState);
                    break;
            }
        } else if (TextUtils.equals(topic, "event_topic_mail_black_list_update")) {
            mailListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int btn) {
        if (btn == 1) {
            finish();
        } else if (btn == 8) {
            MailAccountActivity.start(this);
        } else if (btn == 16) {
            openGlobalSearch();
        }
    }

    private void openGlobalSearch() {
        Intent intent = new Intent(MailRecvMsgListActivity.this, GlobalSearchActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("GLOBAL_SEARCH_ACTIVITY_TYPE", 6);
        startActivity(intent);
    }

    /**
     * Unbound accounts go through a confirmation dialog instead of opening compose.
     */
    public void openCompose() {
        if (LoginState.isMailBound()) {
            ComposeMailActivity.start(this, null);
        } else {
            checkBindAndCompose(OPCODE_COMPOSE);
        }
    }

    private void checkBindAndCompose(final int what) {
        // An account that is no longer valid is sent to the bind flow, with the opcode passed
        // through. A valid but unbound account is sent to the not-supported page.
        if (!LoginState.isMailAccountValid()) {
            String title = AppContext.getString(R.string.mail_info_deleted_tip);
            String btnText = AppContext.getString(R.string.mail_info_deleted_act);
            DialogUtil.showConfirmDialog(this,
                    AppContext.getString(R.string.mail_info_please_bond2), title, btnText, AppContext.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            switch (i) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    MailAppUtil.startBindMail(MailRecvMsgListActivity.this, true, what);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        } else {
            String title = AppContext.getString(R.string.mail_info_notbonded_tip, LoginState.getMailAccount(null).email);
            String btnText = AppContext.getString(R.string.mail_info_notbonded_act);
            DialogUtil.showConfirmDialog(this,
                    AppContext.getString(R.string.mail_info_please_bond), title, btnText, AppContext.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            switch (i) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    MailNotSupportActivity.start(MailRecvMsgListActivity.this);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }
    }

    private IMailServiceObserver mMailServiceObserver = new IMailServiceObserver() {
        @Override
        public void onNotifyAddFolders(MailFolder[] mailFolders) {
        }

        @Override
        public void onNotifyDeleteFolders(MailFolder[] mailFolders) {
        }

        @Override
        public void onNotifySyncStateChanged(int syncState) {
            // The service's sync state code is fed straight into the SYNC_* constants, so those
            // constants must keep the same numeric values as the service codes.
            updateState(syncState);
            // A sync-end report also ends a pull-to-refresh that is in progress.
            if (syncState == SYNC_SYNCEND_STATE) {
                Logger.w(TAG, "initHeaderLoadMoreView end srv callback");
                finishRefresh();
            }
        }

        @Override
        public void onNotifyUpdateFolders(MailFolder[] mailFolders) {

        }

        @Override
        public void onNotifySendMail(Mail mail) {

        }
    };
}
