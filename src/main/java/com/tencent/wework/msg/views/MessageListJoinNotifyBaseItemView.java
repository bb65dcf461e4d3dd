/*
 * Shows a join-notification message in the chat list and decides what a tap on it does.
 * handleItemClick reads the message's admin content type and picks one of three paths: open a web
 * page with the stored title and URL, open the enterprise list, or switch the login to the corp
 * named in the message. The switch path is an Rx chain. The login service's corp-list refresh
 * triggers the subscriber, then on the main thread the message is looked up again by id and its
 * vid is passed to loginToCorpByVid. loginToCorpByVid requests a logout with corp reset and then
 * starts the switch login. Binding keeps only the title, and a long press builds the shared
 * forward, favorite, revoke, more and delete menu.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.enterprisemgr.controller.EnterpriseListActivity;
import com.tencent.wework.enterprisemgr.controller.LocalLoginEnterpriseListActivity;
import com.tencent.wework.foundation.callback.ICommonLoginWithUserInfoCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.util.LoginModeUtil;
import com.tencent.wework.msg.model.ConversationItem;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import unnamed.ActivityTracker;
import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.EmojiManager;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseService;
import unnamed.Logger;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.WeworkUtil;

public abstract class MessageListJoinNotifyBaseItemView extends MessageListBaseItemView
{
  /**
   * Replaced with the message title on every bind; used as the page title in the default click
   * case.
   */
  private String mTitle;
  /**
   * Page URL for the default click case; it is also logged on every click.
   */
  private String mUrl;

  public MessageListJoinNotifyBaseItemView(Context paramContext)
  {
    super(paramContext);
    this.mUrl = null;
    this.mTitle = null;
  }

  public MessageListJoinNotifyBaseItemView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.mUrl = null;
    this.mTitle = null;
  }

  private void handleItemClick()
  {
    // Type 1001 refreshes the corp list and then switches login, and 1003 opens the enterprise
    // list. Any other value opens a web page with mTitle and mUrl.
    int notifyType = getMessageItem().getAdminContentType();
    Logger.d("MessageListJoinNotifyBaseItemView", "onClick", new Object[] { Integer.valueOf(notifyType), this.mUrl });
    switch (notifyType)
    {
    default:
      CommonWebViewActivity.launchBasic(this.mTitle, this.mUrl);
      return;
    case 1001:
      refreshCorpListThenOpen();
      return;
    // This case is empty, so 1003 leaves the switch and reaches openEnterpriseList below.
    case 1003:
    }
    openEnterpriseList();
  }

  private void loginToCorpByVid(long paramLong)
  {
    EnterpriseEntity localEnterpriseEntity = EnterpriseService.getInstance().getSelectableEnterprise(paramLong);
    // A null lookup shows the not-exist tip and returns before anything is logged out, so the
    // current session is left alone.
    if (localEnterpriseEntity == null)
    {
      DialogUtil.showSimpleDialog(getActivity(), null, AppUtils.getString(com.zhengwu.wuhan.R.string.login_error_tips_not_exist), AppUtils.getString(com.zhengwu.wuhan.R.string.common_ok), null, new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface paramDialogInterface, int paramInt)
        {
        }
      });
      return;
    }
    // The logout is requested before the switch login starts. Its callback, which clears custom
    // emoji groups, sets login state 2 and resets the corp id, runs whenever the logout reports
    // back.
    logoutAndResetCorp();
    EnterpriseService.getInstance().switchAccountLogin(getActivity(), localEnterpriseEntity.getVid(), localEnterpriseEntity.getLoginKey(), localEnterpriseEntity.getCorpName(), new ICommonLoginWithUserInfoCallback()
    {
      @Override
      public void onLogin(int errorCode, int state, int credType, String message, Common.UserInfo userInfo)
      {
        DialogUtil.dismissProgress3(MessageListJoinNotifyBaseItemView.this.getActivity());
        // Zero means the login succeeded, and the main screen intent is started. Any other code
        // shows the server message, or the generic failure text when it is empty.
        if (errorCode == 0)
        {
          AppUtils.startActivitySafely(WeworkUtil.createWeworkMainIntent(true));
          return;
        }
        String loginFailText = AppUtils.getString(com.zhengwu.wuhan.R.string.login_fail);
        // fall back to the generic failure text when the server gave none
        if (TextUtils.isEmpty(message))
          message = loginFailText;
        DialogUtil.showSimpleDialog(MessageListJoinNotifyBaseItemView.this.getActivity(), null, message, AppUtils.getString(com.zhengwu.wuhan.R.string.common_ok), null, new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface paramDialogInterface, int paramInt)
          {
            // All tracked activities are cleared before the local-login enterprise list (mode 4)
            // is started. The zero transition then suppresses the switch animation.
            ActivityTracker.getInstance().clearAllActivities();
            Intent localIntent = LocalLoginEnterpriseListActivity.createIntent(AppUtils.appContext, 4);
            AppUtils.startActivitySafely(MessageListJoinNotifyBaseItemView.this.getActivity(), localIntent);
            MessageListJoinNotifyBaseItemView.this.getActivity().overridePendingTransition(0, 0);
          }
        });
      }
    });
    // This flag is set only after switchAccountLogin returns, not when the login callback fires.
    LoginModeUtil.setSwitchAccountLogoutLogin(true);
  }

  private void logoutAndResetCorp()
  {
    EnterpriseService.logoutWithSwitch(new ILogoutCallback()
    {
      @Override
      public void onLogout()
      {
        EmojiManager.getCustomEmojiStore().clearGroupList();
        AccountManager.updateLoginState(2, -1);
        Application.getInstance().resetCorpId();
      }
    }
    , true);
  }

  private void openEnterpriseList()
  {
    EnterpriseListActivity.start(false, 3);
  }

  private void refreshCorpListThenOpen()
  {
    // The subscribe function calls RefreshSidCorpList and ignores the result code, emitting onNext
    // and onCompleted either way. So the login attempt follows even when the refresh fails.
    Observable.create(new Observable.OnSubscribe<Void>()
    {
      @Override
      public void call(final Subscriber<? super Void> paramRxSubscriber)
      {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService().RefreshSidCorpList(new ICommonResultCallback()
        {
          @Override
          public void onResult(int paramInt)
          {
            paramRxSubscriber.onNext(null);
            paramRxSubscriber.onCompleted();
          }
        });
      }
    }).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Void>()
    {
      @Override
      public void call(Void paramVoid)
      {
        // The message is reloaded by conversationLocalId and localId instead of using the bound
        // item. If the lookup or its RTX notify payload is null, vid stays 0 and is still passed
        // on.
        MessageItem2 messageItem = MessageManager.getInstance().getMessageItemByLocalId(MessageListJoinNotifyBaseItemView.this.conversationLocalId, MessageListJoinNotifyBaseItemView.this.localId);
        long vid = 0L;
        if (messageItem != null)
        {
          WwRichmessage.RTXNotifyMessage localRTXNotifyMessage = messageItem.getRtxNotify();
          if (localRTXNotifyMessage != null)
            vid = localRTXNotifyMessage.vid;
        }
        MessageListJoinNotifyBaseItemView.this.loginToCorpByVid(vid);
      }
    }).subscribe();
  }

  @Override
  protected void showLongClickMenu()
  {
    if (!canShowContextMenu())
      return;
    super.showLongClickMenu();
    // Entries are added as forward, favorite if allowed, revoke if allowed, more, and delete if
    // allowed. The index tapped in the dialog goes to runAction on the same list whose keys were
    // shown.
    final DialogUtil.ActionList localActionList = new DialogUtil.ActionList();
    localActionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.common_forward), new Runnable()
    {
      @Override
      public void run()
      {
        MessageListJoinNotifyBaseItemView.this.forwardMessage();
      }
    });
    if (canFavorite())
      localActionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.make_favorite), new Runnable()
      {
        @Override
        public void run()
        {
          MessageListJoinNotifyBaseItemView.this.favoriteMessage();
        }
      });
    if (canRevoke())
      localActionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.revoke), new Runnable()
      {
        @Override
        public void run()
        {
          MessageListJoinNotifyBaseItemView.this.revokeMessageWithTip();
        }
      });
    localActionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.more), new Runnable()
    {
      @Override
      public void run()
      {
        MessageListJoinNotifyBaseItemView.this.showMoreActions(true);
      }
    });
    if (canDelete())
      localActionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.delete), new Runnable()
      {
        @Override
        public void run()
        {
          MessageListJoinNotifyBaseItemView.this.deleteMessage();
        }
      });
    DialogUtil.showItemList(getContext(), null, localActionList.getKeys(), new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface paramDialogInterface, int paramInt)
      {
        localActionList.runAction(paramInt);
      }
    });
  }

  @Override
  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    return paramLayoutInflater.inflate(com.zhengwu.wuhan.R.layout.message_list_incoming_join_notify_item_view, this);
  }

  @Override
  public void onClick(View paramView)
  {
    super.onClick(paramView);
    switch (paramView.getId())
    {
    default:
      return;
    // Only taps on the join-notify item view are handled here; any other id stops after
    // super.onClick.
    case com.zhengwu.wuhan.R.id.message_list_join_notify_item_view:
    }
    handleItemClick();
  }

  public void setJoinNotifyContent(CharSequence paramCharSequence1, String paramString, CharSequence paramCharSequence2, CharSequence paramCharSequence3, int paramInt)
  {
    // Only the first argument is kept. String.valueOf turns a null title into the text "null",
    // which then becomes the web page title.
    this.mTitle = String.valueOf(paramCharSequence1);
  }

  @Override
  public void onBindItem(ConversationItem conversationItem, MessageItem2 messageItem)
  {
    super.onBindItem(conversationItem, messageItem);
    // The title, summary, content and read flag come from the bound message. A subclass overriding
    // setJoinNotifyContent receives all of them.
    setJoinNotifyContent(messageItem.getTitle(), "", messageItem.getSummary(), messageItem.getContent(), messageItem.getReadFlag());
  }
}
