/*
 * Shows the messages of one mail conversation as a list that loads older pages at the top and
 * keeps the view pinned to the newest row at the bottom. Events from the app event center reload
 * or redraw the adapter. A main-thread Handler runs three delayed jobs: hiding the load-more
 * header, marking the conversation read, and scrolling to the bottom. applyState ties a
 * mail-service observer, a delayed mail sync and the top bar's loading indicator to the
 * conversation's do-not-disturb flag and to the sync state the observer reports. setConversationId
 * must be called before initData, because the adapter is created there with that id.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.annotation.SuppressLint;
import android.content.Context;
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

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.mail.controller.ComposeMailActivity;
import com.tencent.wework.enterprise.mail.controller.MailAccountActivity;
import com.tencent.wework.enterprise.mail.controller.ReadMailActivity;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.MailFolder;
import com.tencent.wework.foundation.model.pb.MailConfig;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IMailServiceObserver;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.views.MessageListLoadMoreView;
import com.zhengwu.wuhan.R;

import unnamed.AppContext;
import unnamed.UserInfo;
import unnamed.ConversationEngine;
import unnamed.DialogUtil;
import unnamed.KeyedTaskList;
import unnamed.LayoutUtil;
import unnamed.LoginState;
import unnamed.Logger2;
import unnamed.MailAppUtil;
import unnamed.MailBlackListUtil;
import unnamed.MessageListAdapter;
import unnamed.MessageLoader;
import unnamed.MainThreadHelper;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.StringUtils;
import unnamed.ToastUtil;

/**
 * 邮件消息列表
 */
public class MailMessageListFragment extends SuperFragment
  implements Handler.Callback, AdapterView.OnItemClickListener,
  AdapterView.OnItemLongClickListener, SuperListView.OverScrolledListener,
  TopBarView.OnButtonClickedListener
{
  private static final String TAG = "MailMessageList";
  /**
   * Registered in initData and removed in onDestroy; onTPFEvent dispatches on these names.
   */
  private static final String[] TOPICS = {
      "topic_message_list_update",
      "event_topic_conversation_updata",
      "event_topic_mail_black_list_update"};
  private SuperListView listView = null;
  private MessageListAdapter adapter = null;
  private MessageListLoadMoreView loadMoreView = null;
  /**
   * Set by the host through setConversationId before initData; also used for read marking and
   * do-not-disturb lookups.
   */
  private long conversationId = -1L;
  /**
   * Created in initData on the main looper with this fragment as the callback, so codes 16, 17 and
   * 18 are handled on the UI thread.
   */
  private Handler mHandler = null;
  /**
   * Only read in the shown code; while true, stopping a scroll at the top triggers tryLoadMore.
   */
  private boolean loadMoreEnabled = true;

  private SwitchTab switchTab = null;
  private TopBarView mTopBarView = null;
  private View applicationButton = null;
  /**
   * Starts true and is cleared for good by any non-idle scroll. After that, loads keep the user's
   * position instead of jumping to the bottom.
   */
  private boolean autoScrollToBottom = true;
  /**
   * Set once in initData from the unread count of the conversation with remote id 10004. It hides
   * the sync spinner and stretches the sync delay from 100 ms to 5000 ms.
   */
  private boolean hasUnreadServiceMessage = false;

  @Override
  public void onTPFEvent(String topic, int msgCode, int arg1, int arg2, Object data)
  {
    super.onTPFEvent(topic, msgCode, arg1, arg2, data);
    Logger2.debug(TAG, "onTPFEvent", topic, msgCode);
    if (TextUtils.equals(topic, "topic_message_list_update"))
    {
      // Code 100 with a Long payload is skipped unless the id is zero or equals
      // ConversationEngine.getHelperLocalId(); a null payload always reloads.
      if (msgCode == 100)
      {
        if (data != null)
        {
          long conversationId = ((Long)data).longValue();
          if ((conversationId != 0L) && (conversationId != ConversationEngine.getHelperLocalId()))
            return;
        }
        // 刷新前已在列表底部时，刷新后继续滚动到底部
        boolean atBottom = listView.getLastVisiblePosition() == listView.getCount() - 1;
        // The bottom check above runs before reload so the new rows can be followed. The delayed
        // 17 marks newly arrived messages read a second later.
        adapter.reload();
        mHandler.sendEmptyMessageDelayed(17, 1000L);
        // Goes through the 200 ms debounced message 18, so a burst of updates causes one scroll.
        if (atBottom)
          postScrollToBottom();
      }
    }
    else if (TextUtils.equals(topic, "event_topic_conversation_updata"))
    {
      switch (msgCode)
      {
        case 107:
          // Re-applies the current state without force, so a do-not-disturb change updates the
          // observer, the sync and the top-bar icon.
          updateState(mState);
          break;
        default:
          break;
      }
    }
    else if (TextUtils.equals(topic, "event_topic_mail_black_list_update"))
    {
      // Redraws the existing rows without reloading data.
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void initData(Context paramContext, AttributeSet paramAttributeSet)
  {
    super.initData(paramContext, paramAttributeSet);
    this.mHandler = new Handler(Looper.getMainLooper(), this);
    this.adapter = new MessageListAdapter(paramContext, this.conversationId);
    if (LoginState.isMailEnabled())
    {
      // Remote id 10004 is looked up here and again on delete. Here its unread count only decides
      // hasUnreadServiceMessage.
      ConversationItem localConversationItem = ConversationEngine.getInstance().findItemByRemoteId(10004L);
      if (localConversationItem != null)
      {
        int i = localConversationItem.getUnreadCount();
        if (i > 0)
          this.hasUnreadServiceMessage = true;
      }
    }
    AppContext.getEventCenter().addListener(this, TOPICS);
  }

  @Override
  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    this.mRootView = paramLayoutInflater.inflate(R.layout.mail_message_list_fragment_layout, null);
    return this.mRootView;
  }

  @Override
  public void bindView()
  {
    this.listView = ((SuperListView)this.mRootView.findViewById(R.id.mail_list));
    this.loadMoreView = new MessageListLoadMoreView(getActivity());
    // -1 and -2 are match_parent and wrap_content.
    LayoutUtil.setLayoutParams(this.listView, this.loadMoreView, -1, -2);
    this.mTopBarView = ((TopBarView)this.mRootView.findViewById(R.id.top_bar_view));
    this.mTopBarView.setOnButtonClickedListener(this);
    // Button 1 is back and 8 opens the account page, as handled in onTopBarViewButtonClicked.
    this.mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
    this.mTopBarView.setButton(8, R.drawable.top_bar_btn_more, null);

    this.applicationButton = this.mRootView.findViewById(R.id.mail_application_btn);
    this.applicationButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View paramAnonymousView)
      {
        MailAppUtil.launchMailApplication(MailMessageListFragment.this.getActivity(), false, 1);
      }
    });
    updateSubTitle();
  }

  private void updateSubTitle()
  {
    String email = "";
    UserInfo localContactInfo = LoginState.getMailAccount(null);
    if (localContactInfo != null)
      email = localContactInfo.email;
    // The subtitle button is shown only for a non-blank address; otherwise its visibility is left
    // as it was.
    if (!StringUtils.isBlankOrNull(email))
    {
      this.mTopBarView.getButton(48).setVisibility(View.VISIBLE);
      this.mTopBarView.setSubTitleButton(0, email);
    }
  }

  /**
   * Without force, a do-not-disturb conversation whose state is not 1 (syncing) drops the observer
   * and is treated as idle (-1). Otherwise the observer is added for forced calls, or for
   * non-internal mail whose protocol type is 1, 3 or 4, and removed in all other cases. Example:
   * on the first onResume, mState is -1 and force is true. lastSyncFlag (-1) differs from i, so a
   * sync is scheduled, and with state -1 the spinner is hidden.
   */
  private void applyState(int state, boolean force)
  {

    int i = ConversationEngine.getInstance().isNoDisturb(this.conversationId) ? 1 : 0;
    if ((i == 1) && (!force) && (state != 1))
    {
      Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().RemoveObserver(mailObserver);
      state = -1;
    }
    else
    {
      // 同步邮件事件
      MailConfig.MailConfigInfo localMailConfigInfo = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetProtocolInfo();
      if (((!LoginState.isInternalMail()) && (localMailConfigInfo != null) && ((localMailConfigInfo.type == 3) || (localMailConfigInfo.type == 1) || (localMailConfigInfo.type == 4))) || (force))
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().AddObserver(mailObserver);
      else
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().RemoveObserver(mailObserver);
      // lastSyncFlag starts at -1, so the first pass here always schedules a sync. It is also
      // stored at the end on every path, so later passes sync only when the do-not-disturb flag
      // has changed.
      if (lastSyncFlag != i)
      {
        lastSyncFlag = i;
        // 同步邮件，有未读服务消息时延迟5000ms，否则延迟100ms
        MainThreadHelper.scheduleDelayed(this.syncMailRunnable, this.hasUnreadServiceMessage ? 5000L : 100L);
      }
    }
    if (state == 1)
    {
      // The 30 s fallback to -1 is armed only on entering state 1, so repeated syncing reports do
      // not push it back.
      if (this.mState != state)
      {
        MainThreadHelper.removeCallbacks(this.resetStateRunnable);
        MainThreadHelper.postDelayed(this.resetStateRunnable, 30000L);
      }
      if (!this.hasUnreadServiceMessage)
        this.mTopBarView.showLoading();
      this.mTopBarView.setButton(2, -1, R.string.mail_entrance_title);
    }
    else
    {
      MainThreadHelper.removeCallbacks(this.resetStateRunnable);
      this.mTopBarView.hideLoading();
      this.mTopBarView.setButton(2, -1, R.string.mail_entrance_title);
    }
    // The icon shows only while do-not-disturb is on; 0 clears it.
    this.mTopBarView.setButtonExtraDrawable(2, i == 1 ? R.drawable.top_bar_no_disturb : 0);
    this.mState = state;
    this.lastSyncFlag = i;
  }

  private void updateState(int state)
  {
    applyState(state, false);
  }

  @Override
  public void initView()
  {
    super.initView();
    // The load-more view becomes the list's first header, so list positions are offset by
    // getHeaderViewsCount in the click handlers and in scrollTo.
    this.loadMoreView.setMinimumHeight(0);
    this.loadMoreView.setVisible(false);
    this.listView.addHeaderView(this.loadMoreView);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(this);
    this.listView.setOnItemLongClickListener(this);
    this.listView.setOnOverScrolledListener(this);
    this.listView.setOnScrollListener(new AbsListView.OnScrollListener()
    {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState)
      {
        // 0 is SCROLL_STATE_IDLE. Older rows load only once scrolling stops with position 0, the
        // header, visible.
        if (scrollState == 0)
        {
          if (view.getCount() > 0)
          {
            int i = view.getFirstVisiblePosition();
            if (i == 0)
            {
              boolean bool = MailMessageListFragment.this.loadMoreEnabled;
              if (bool)
                MailMessageListFragment.this.tryLoadMore();
            }
          }
        }
        else
          MailMessageListFragment.this.autoScrollToBottom = false;
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
      {
      }
    });
    // Marks the conversation read one second after the view is built.
    this.mHandler.sendEmptyMessageDelayed(17, 1000L);
    // With fewer than 20 rows, loadMore fills the list and then scrolls and checks itself.
    // Otherwise the list can scroll and be checked now.
    if (this.adapter.getCount() < 20)
      loadMore();
    else
    {
      scrollToBottom();
      checkErrMessage();
    }
    MailAppUtil.checkCalendarAuth();
  }

  /**
   * Looks only at the newest row. A ModifyEmailMessage of type 1, 2, 3, 4, 5, 7 or 9 adds nothing.
   * Any other type, a missing payload or a null row makes MailAppUtil add an auth-error message.
   */
  private void checkErrMessage()
  {
    Logger2.debug(TAG, "checkAndAddErrMessage");
    MailAppUtil.checkAndClearMailProfile();
    MessageItem localMessageItem = this.adapter.getMessageItem(adapter.getCount() - 1);
    if (localMessageItem == null)
    {
      MailAppUtil.addMailAuthErrorMessage();
      return;
    }
    WwRichmessage.ModifyEmailMessage localModifyEmailMessage = localMessageItem.getModifyEmailMessage();
    if (localModifyEmailMessage == null)
    {
      MailAppUtil.addMailAuthErrorMessage();
      return;
    }
    switch (localModifyEmailMessage.type)
    {
      default:
        MailAppUtil.addMailAuthErrorMessage();
        return;
      case 4:
      case 5:
      case 2:
      case 3:
      case 7:
      case 1:
      case 9:
    }
  }

  @Override
  public void updateData()
  {
    this.adapter.reload();
  }

  @Override
  public void refreshView()
  {
    super.refreshView();
  }

  public void setConversationId(long conversationId)
  {
    this.conversationId = conversationId;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, final int position, long paramLong)
  {
    // List positions include the header, so subtracting getHeaderViewsCount gives the adapter
    // index; a null item ends the click.
    int i = position - this.listView.getHeaderViewsCount();
    MessageItem localMessageItem = this.adapter.getMessageItem(i);
    if (localMessageItem == null)
      return;
    ReadMailActivity.startFromTips(localMessageItem.getNewMailTips(), localMessageItem.getId(), new ReadMailActivity.CallbackAdapter()
    {
      @Override
      protected void onCallback(String paramAnonymousString1, String paramAnonymousString2)
      {
        // When the reader reports back, the second string's black-list status picks the "added" or
        // "removed" toast. The adapter then reloads.
        if (MailBlackListUtil.isBlackListed(paramAnonymousString2))
          ToastUtil.showIconToast(AppContext.getString(R.string.mail_balck_list_add_succ_toast), com.tencent.R.drawable.icon_success);
        else
          ToastUtil.showIconToast(AppContext.getString(R.string.mail_balck_list_remove_succ_toast), com.tencent.R.drawable.icon_success);
        MailMessageListFragment.this.adapter.reload();
      }
    });
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, final int position, long paramLong)
  {
    // A one-entry menu whose only action deletes the pressed message.
    KeyedTaskList localKeyedTaskList = new KeyedTaskList();
    localKeyedTaskList.addItem(AppContext.getString(R.string.mail_delete), new Runnable()
    {
      @Override
      public void run()
      {
        StatisticsUtil.report(78502205, "DeleteMail", 1);
        int i = position - MailMessageListFragment.this.listView.getHeaderViewsCount();
        MessageItem localMessageItem = MailMessageListFragment.this.adapter.getMessageItem(i);
        if (localMessageItem != null)
        {
          // The server-side mail is deleted only when an account is bound. The local message is
          // removed through the conversation with remote id 10004 either way.
          if (LoginState.isMailBound())
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().DeleteMails(new String[] { StringUtils.bytesToString(localMessageItem.getNewMailTips().mailid) }, null);
          ConversationItem localConversationItem = ConversationEngine.getInstance().findItemByRemoteId(10004L);
          if (localConversationItem != null)
          {
            Conversation localConversation = localConversationItem.getConversation();
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().DeleteMsg(localConversation, localMessageItem.getRawMessage());
            return;
          }
          Logger2.error(MailMessageListFragment.TAG, "delete email fail messageitem = null\u3002message id = " + localMessageItem.getId());
          return;
        }
        Logger2.error(MailMessageListFragment.TAG, "delete email fail conversationItem = null\u3002");
      }
    });
    DialogUtil.showProvidedList(getActivity(), null, localKeyedTaskList);
    // Returning true consumes the long press, so onItemClick does not also fire.
    return true;
  }

  private void postScrollToBottom()
  {
    // Removing any pending 18 first debounces, so several calls within 200 ms scroll once.
    this.mHandler.removeMessages(18);
    this.mHandler.sendEmptyMessageDelayed(18, 200L);
  }

  private void scrollToBottom()
  {
    // Integer.MAX_VALUE is clamped in scrollTo to the last row.
    scrollTo(2147483647);
  }

  @SuppressLint({"NewApi"})
  private void scrollTo(int paramInt)
  {
    if ((this.listView == null) || (this.listView.getAdapter() == null))
    {
      Logger2.warn(TAG, "doScrolTo", new Object[] { this.listView, this.listView.getAdapter() });
      return;
    }
    // A direct scroll cancels a pending debounced one.
    this.mHandler.removeMessages(18);
    // Clamps to the last list index, header included. With 30 items and one header, the last index
    // is 30, so scrollToBottom lands there. Because i must be above 0, an empty list (index 0, the
    // header) never scrolls.
    int i = Math.min(paramInt, Math.max(-1 + this.adapter.getCount() + this.listView.getHeaderViewsCount(), 0));
    if (i > 0)
    {
      Logger2.verbose(TAG, "doScrolTo", new Object[] { Integer.valueOf(i) });
      this.listView.setSelectionFromTop(i, 0);
    }
  }

  private void loadLocalData()
  {
    // Runs from message 17: marks the conversation read, clears its unread count and notification,
    // reports the read and marks its messages read.
    ConversationEngine.getInstance().markRead(this.conversationId);
    ConversationEngine.getInstance().clearUnread(this.conversationId);
    ConversationEngine.getInstance().clearNotification(this.conversationId);
    ConversationEngine.getInstance().reportRead(this.conversationId);
    MessageManager.getInstance().markMessagesRead(this.conversationId);
  }

  private void loadMore()
  {
    // Count before loading, kept for the callback so the user's place can be restored.
    final int previousCount = this.adapter.getCount();
    MessageListAdapter localAdapter = this.adapter;
    MessageLoader.OnLoadedListener loadCallback = new MessageLoader.OnLoadedListener() {
      @Override
      public void onLoaded()
      {
          MailMessageListFragment.this.mHandler.removeMessages(16);
          MailMessageListFragment.this.hideLoadMore();
          if (MailMessageListFragment.this.autoScrollToBottom)
          {
            MailMessageListFragment.this.scrollToBottom();
          }
          else
          {
            int m = MailMessageListFragment.this.listView.getFirstVisiblePosition();
            // Shifts the first visible position by the rows added above it. For example, first
            // visible 1 with 20 rows before and 40 after gives 21, so the same row stays at the
            // top.
            int n = m + (MailMessageListFragment.this.adapter.getCount() - previousCount);
            MailMessageListFragment.this.scrollTo(n);
          }
          // Keeps loading pages until there are 20 rows or nothing is left.
          if ((MailMessageListFragment.this.adapter.hasMore()) && (MailMessageListFragment.this.adapter.getCount() < 20))
            MailMessageListFragment.this.loadMore();
          MailMessageListFragment.this.checkErrMessage();
      }
    };
    localAdapter.loadMore(loadCallback);
  }

  private void tryLoadMore()
  {
    if (this.adapter.hasMore())
    {
      this.loadMoreView.setProgress(true);
      this.mHandler.removeMessages(16);
      // If the load never calls back, message 16 hides the header after 5 s; onLoaded cancels this
      // timeout.
      this.mHandler.sendEmptyMessageDelayed(16, 5000L);
      loadMore();
    }
  }

  @Override
  public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY)
  {
    // On overscroll, the header is shown only while older rows remain.
    this.loadMoreView.setVisible(this.adapter.hasMore());
  }

  @Override
  public boolean handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
      case 16:
        hideLoadMore();
        break;
      case 17:
        loadLocalData();
        break;
      case 18:
        scrollToBottom();
        break;
      default:
        break;
    }
    // Returning false lets the Handler's own handleMessage run as well.
    return false;
  }

  @Override
  public void onTopBarViewButtonClicked(View paramView, int paramInt)
  {
    if (paramInt == 1)
      finish();
    if (paramInt == 8)
      MailAccountActivity.start(getActivity());
  }

  private void hideLoadMore()
  {
    this.loadMoreView.setVisible(false);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 2 opens compose and 3 opens settings.
    if ((requestCode == 2) && (resultCode == Activity.RESULT_OK))
      ComposeMailActivity.start(getActivity(), null);
    if ((requestCode == 3) && (resultCode == Activity.RESULT_OK))
      MailAccountActivity.start(getActivity());
  }

  private IMailServiceObserver mailObserver = new IMailServiceObserver()
  {
    @Override
    public void onNotifySyncStateChanged(int paramAnonymousInt)
    {
      // Unforced, so in do-not-disturb only a syncing report (1) keeps the observer attached.
      MailMessageListFragment.this.updateState(paramAnonymousInt);
    }

    @Override
    public void onNotifyUpdateFolders(MailFolder[] paramAnonymousArrayOfMailFolder)
    {
    }

    @Override
    public void onNotifyAddFolders(MailFolder[] paramAnonymousArrayOfMailFolder)
    {
    }

    @Override
    public void onNotifyDeleteFolders(MailFolder[] paramAnonymousArrayOfMailFolder)
    {
    }

    @Override
    public void onNotifySendMail(Mail paramAnonymousMail)
    {
    }
  };
  private int mState = -1;
  private int lastSyncFlag = -1;
  /**
   * Returns the view to idle if no other state arrives within 30 s of entering syncing.
   */
  private Runnable resetStateRunnable = new Runnable()
  {
    @Override
    public void run()
    {
      MailMessageListFragment.this.updateState(-1);
    }
  };
  private final Runnable syncMailRunnable = new Runnable()
  {
    @Override
    public void run()
    {
      // Scheduled by applyState after 100 ms, or after 5000 ms when there are unread service
      // messages.
      Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().SyncMails(1L);
    }
  };

  @Override
  public void onResume()
  {
    super.onResume();
    // Forced, so the observer is re-added on every resume and the current state is re-applied,
    // even for a do-not-disturb conversation.
    applyState(this.mState, true);
    updateSubTitle();
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    AppContext.getEventCenter().removeListener(TOPICS, this);
    // Cancels the pending sync, the reset and all handler jobs, so none of them runs after the
    // fragment is gone.
    MainThreadHelper.removeCallbacks(this.syncMailRunnable);
    MainThreadHelper.removeCallbacks(this.resetStateRunnable);
    if (this.mHandler != null)
      this.mHandler.removeCallbacksAndMessages(null);
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    if (this.mailObserver != null)
    {
      // The observer is detached from the mail service and dropped together with the view.
      Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().RemoveObserver(this.mailObserver);
      this.mailObserver = null;
    }
  }
}
