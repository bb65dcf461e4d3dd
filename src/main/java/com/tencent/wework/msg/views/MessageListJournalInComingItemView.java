/*
 * Incoming variant of the work-log bubble: type 63, the incoming container layout, the shared
 * journal content layout and the incoming file background. Click, bind and menu behaviour come
 * from the base class.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListJournalInComingItemView extends MessageListJournalBaseItemView
{
  public MessageListJournalInComingItemView(Context paramContext)
  {
    super(paramContext);
  }

  @Override
  protected boolean isIncoming()
  {
    return true;
  }

  @Override
  public int getType()
  {
    return 63;
  }

  @Override
  public void initView()
  {
    super.initView();
    getContentView().setBackgroundResource(com.zhengwu.wuhan.R.drawable.message_incoming_file_background);
  }

  @Override
  protected int getContainerLayoutId()
  {
    return com.zhengwu.wuhan.R.layout.message_list_incoming_item_container_layout;
  }

  @Override
  protected int getContentLayoutId()
  {
    return com.zhengwu.wuhan.R.layout.message_list_common_journal_item_layout;
  }
}
