/*
 * Base chat row for link messages. On the first setLinkData it caches the link content view and
 * makes this class the click and long-click listener of the content view; every bind then refills
 * it. A tap first offers the link to the colleague BBS handler and, when business cards are
 * enabled, to the business card manager; if either takes it, handling stops. Otherwise the link
 * opens in the JS web activity with the message's local and sub ids as extras. Colleague detail
 * URLs and a null URL open in the common web view instead.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.BusinessCardManager;
import unnamed.ColleagueBbsShareUtil;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.MessageItem2;
import unnamed.StringUtils2;

public abstract class MessageListLinkBaseItemView extends MessageListCommonItemView
{
  /**
   * Null until the first setLinkData, which also wires the listeners.
   */
  private MessageListLinkContentItemView linkContentView = null;

  public MessageListLinkBaseItemView(Context paramContext)
  {
    super(paramContext);
  }

  // colleague detail pages are not opened in the JS web activity
  private boolean shouldOpenInJsWeb(String paramString)
  {
    // For example, a URL containing "/wwopen/colleague/detail" returns false, and so does a null
    // URL; both then go to the common web view.
    if ((paramString != null) && (!paramString.contains("/wwopen/colleague/detail")))
      return true;
    return false;
  }

  @Override
  protected void showLongClickMenu()
  {
    if (!canShowContextMenu())
      return;
    super.showLongClickMenu();
    final DialogUtil.ActionList localActionList = new DialogUtil.ActionList();
    localActionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.forward), new Runnable()
    {
      @Override
      public void run()
      {
        MessageListLinkBaseItemView.this.forwardMessage();
      }
    });
    if (canFavorite())
      localActionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.make_favorite), new Runnable()
      {
        @Override
        public void run()
        {
          MessageListLinkBaseItemView.this.favoriteMessage();
        }
      });
    if (canRevoke())
      localActionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.revoke), new Runnable()
      {
        @Override
        public void run()
        {
          MessageListLinkBaseItemView.this.revokeMessageWithTip();
        }
      });
    localActionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.more), new Runnable()
    {
      @Override
      public void run()
      {
        MessageListLinkBaseItemView.this.showMoreActions(true);
      }
    });
    if (canDelete())
      localActionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.delete), new Runnable()
      {
        @Override
        public void run()
        {
          MessageListLinkBaseItemView.this.deleteMessage();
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
  public boolean onLongClick(View paramView)
  {
    int i;
    switch (paramView.getId())
    {
    // A long press on the content view shows the menu and is consumed; other ids fall through to
    // super.onLongClick.
    case com.zhengwu.wuhan.R.id.message_list_content_view:
      showLongClickMenu();
      i = 1;
      break;
    default:
      i = 0;
    }
    return (i != 0) || (super.onLongClick(paramView));
  }

  @Override
  public void onClick(View paramView)
  {
    super.onClick(paramView);
    switch (paramView.getId())
    {
    default:
      return;
    case com.zhengwu.wuhan.R.id.message_list_content_view:
    }
    // The link payload is read from the message item at tap time, not from the data given to
    // setLinkData.
    WwRichmessage.LinkMessage localLinkMessage = getMessageItem().getLinkMessage();
    try
    {
      // Any exception here, including a ClassCastException when the context is not an Activity, is
      // logged and the link still opens in a web page below.
      Activity localActivity = (Activity)getContext();
      // Short-circuit order: the business card manager is asked only when the BBS handler declined
      // and businessCardEnabled is true.
      if ((ColleagueBbsShareUtil.jumpFromLinkMessage(localActivity, localLinkMessage)) || ((AppConfig.businessCardEnabled) && (BusinessCardManager.getInstance().openCardFromLink(localActivity, localLinkMessage))))
        return;
    }
    catch (Exception localException)
    {
      Logger.w("MessageListLinkBaseItemView", "onClick", localException);
    }
    String title = StringUtils2.bytesToStringSafe(localLinkMessage.title);
    String linkUrl = StringUtils2.bytesToStringSafe(localLinkMessage.linkUrl);
    String imageUrl = StringUtils2.bytesToStringSafe(localLinkMessage.imageUrl);
    if (shouldOpenInJsWeb(linkUrl))
    {
      // The extras tie the opened page to the message it came from by its local and sub id.
      Intent localIntent = new Intent();
      localIntent.putExtra("extra_related_message_id", this.localId);
      localIntent.putExtra("extra_related_message_sub_id", this.subId);
      JsWebActivity.startWebActivityWithIntent(getContext(), title, linkUrl, imageUrl, false, localIntent);
      return;
    }
    CommonWebViewActivity.launchForImage(title, linkUrl, imageUrl);
  }

  public void setLinkData(WwRichmessage.LinkMessage linkMessage)
  {
    if (this.linkContentView == null)
    {
      // The content view is found on this view, while the listeners go on getContentView; both
      // happen only once per row.
      this.linkContentView = ((MessageListLinkContentItemView)findViewById(com.zhengwu.wuhan.R.id.message_list_link_content_view));
      getContentView().setOnLongClickListener(this);
      getContentView().setOnClickListener(this);
    }
    this.linkContentView.setData(linkMessage);
  }

  @Override
  public void onBindItem(ConversationItem conversationItem, MessageItem2 messageItem)
  {
    super.onBindItem(conversationItem, messageItem);
    // super.onBindItem runs first so getMessageItem() and the ids used by onClick refer to this
    // message.
    setLinkData(messageItem.getLinkMessage());
  }
}
