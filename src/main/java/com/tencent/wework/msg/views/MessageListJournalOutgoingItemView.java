/*
 * Outgoing variant of the work-log bubble: type 64, the outgoing container layout, the shared
 * journal content layout and the outgoing file background. It adds send-state handling: a click on
 * the state view calls onStateViewClick, and setStatus also updates the common status display.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;

public class MessageListJournalOutgoingItemView extends MessageListJournalBaseItemView
{
  public MessageListJournalOutgoingItemView(Context paramContext)
  {
    super(paramContext);
  }

  @Override
  public int getType()
  {
    return 64;
  }

  @Override
  public void initView()
  {
    super.initView();
    getContentView().setBackgroundResource(com.zhengwu.wuhan.R.drawable.message_list_outgoing_file_item_background);
  }

  @Override
  public void onClick(View paramView)
  {
    super.onClick(paramView);
    switch (paramView.getId())
    {
    default:
      return;
    case com.zhengwu.wuhan.R.id.message_list_item_state_view:
    }
    onStateViewClick();
  }

  @Override
  public void setStatus(int paramInt)
  {
    // The base status is applied first, then setCommonStatus runs with the same value.
    super.setStatus(paramInt);
    setCommonStatus(paramInt);
  }

  @Override
  protected int getContainerLayoutId()
  {
    return com.zhengwu.wuhan.R.layout.message_list_outgoing_item_container_layout;
  }

  @Override
  protected int getContentLayoutId()
  {
    return com.zhengwu.wuhan.R.layout.message_list_common_journal_item_layout;
  }
}
