/*
 * Shows a system-info row with auto-link mask 256, links in the common blue link color and view
 * type 8. After the superclass handles a click on the content view, the click is passed to
 * handleContentClick with the row's messageType.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class MessageListReceiptionItemView extends MessageListSystemInfoItemView
{

  public MessageListReceiptionItemView(Context paramContext) {
    this(paramContext, null);
  }

  public MessageListReceiptionItemView(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);

    setAutoLinkMask(256);
  }

  @Override
  protected void updateContentViews() {
    // Adds nothing to the superclass behaviour.
    super.updateContentViews();
  }

  @Override
  protected int getLinkForegroundColor() {

    return AppUtils.getColor(R.color.common_blue_link_color);
  }

  @Override
  public int getType() {

    return 8;
  }

  @Override
  public void onClick(View paramView) {
    super.onClick(paramView);
    switch (paramView.getId()) {
      case R.id.message_system_info_content:
        handleContentClick(messageType);
        break;
      default:
        break;
    }
  }

}
