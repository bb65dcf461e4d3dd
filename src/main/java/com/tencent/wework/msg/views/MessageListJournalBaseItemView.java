/*
 * Shows a shared work-log message in the chat list. Each bind takes the message's link payload
 * and, on the first bind, finds the embedded journal content view and bottom bar and attaches this
 * class as click and long-click listener. It then fills the content and labels the bottom bar with
 * the work-log icon and app title. A tap on the content view is passed to the journal content
 * view, and a long press opens the action menu.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;

import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.MessageItem2;

public class MessageListJournalBaseItemView extends MessageListCommonItemView
{
  /**
   * Looked up once on first bind and reused for later binds of the same row.
   */
  private MessageListItemViewBottomBar bottomBar;
  private MessageListJournalContentItemView journalContentView;

  public MessageListJournalBaseItemView(Context paramContext)
  {
    super(paramContext);
  }

  @Override
  public int getType()
  {
    return 0;
  }

  @Override
  public boolean onLongClick(View paramView)
  {
    // A long press on the content view shows the menu and is consumed. Because of the
    // short-circuit below, super.onLongClick runs only for other views.
    int i;
    switch (paramView.getId())
    {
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
    // journalContentView is looked up in onBindItem at the same time the click listener is
    // attached, so a content click cannot arrive while it is still null.
    this.journalContentView.onClick(paramView);
  }

  @Override
  public void onBindItem(ConversationItem conversationItem, MessageItem2 messageItem)
  {
    super.onBindItem(conversationItem, messageItem);
    WwRichmessage.LinkMessage localLinkMessage = messageItem.getLinkMessage();
    // Listeners are attached only on the first bind, together with the lookup, so a reused row
    // keeps them without adding them again.
    if (this.journalContentView == null)
    {
      this.journalContentView = ((MessageListJournalContentItemView)getContentView().findViewById(com.zhengwu.wuhan.R.id.message_list_journal_content_view));
      getContentView().setOnLongClickListener(this);
      getContentView().setOnClickListener(this);
    }
    // Refilled on every bind so a recycled row shows the current message's journal.
    this.journalContentView.setData(localLinkMessage);
    if (this.bottomBar == null)
      this.bottomBar = ((MessageListItemViewBottomBar)getContentView().findViewById(com.zhengwu.wuhan.R.id.bottom_bar));
    // The bottom bar content is the same for every journal message.
    this.bottomBar.setContent(com.zhengwu.wuhan.R.drawable.ic_work_log_share_log_center_inside, AppUtils.getString(com.zhengwu.wuhan.R.string.work_log_app_title));
  }

  @Override
  protected void showLongClickMenu()
  {
    if (!canShowContextMenu())
      return;
    super.showLongClickMenu();
    // Same menu order and conditions as the other message rows: forward and more always, favorite,
    // revoke and delete only when allowed.
    final DialogUtil.ActionList localActionList = new DialogUtil.ActionList();
    localActionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.forward), new Runnable()
    {
      @Override
      public void run()
      {
        MessageListJournalBaseItemView.this.forwardMessage();
      }
    });
    if (canFavorite())
      localActionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.make_favorite), new Runnable()
      {
        @Override
        public void run()
        {
          MessageListJournalBaseItemView.this.favoriteMessage();
        }
      });
    if (canRevoke())
      localActionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.revoke), new Runnable()
      {
        @Override
        public void run()
        {
          MessageListJournalBaseItemView.this.revokeMessageWithTip();
        }
      });
    localActionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.more), new Runnable()
    {
      @Override
      public void run()
      {
        MessageListJournalBaseItemView.this.showMoreActions(true);
      }
    });
    if (canDelete())
      localActionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.delete), new Runnable()
      {
        @Override
        public void run()
        {
          MessageListJournalBaseItemView.this.deleteMessage();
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
}
