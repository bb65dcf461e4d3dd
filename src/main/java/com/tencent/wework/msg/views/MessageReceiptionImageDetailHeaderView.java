/*
 * Header for a message receipt detail screen when the message is an image. It sizes its photo view
 * to the image's scaled dimensions and then loads the message's image into it. init must have run
 * before setContent, because setContent uses the cached photo view.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;

import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import unnamed.ImageUtils;
import unnamed.ViewUtil;
import unnamed.MessageItem2;

public class MessageReceiptionImageDetailHeaderView extends MessageReceiptionDetailHeaderView
{
  private PhotoImageView photoImageView;

  public MessageReceiptionImageDetailHeaderView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  @Override
  protected void init()
  {
    super.init();
    // The cast requires the inherited content view to be a PhotoImageView; the reference is kept
    // for setContent.
    this.photoImageView = ((PhotoImageView)getContentView());
  }

  @Override
  protected int getContentLayout()
  {
    return R.layout.common_photo_image_view_replacement_layout;
  }

  @Override
  public void setContent(MessageItem2 messageItem)
  {
    if (messageItem != null)
    {
      // The image's own width and height are fitted within the maximum and minimum bounds shared
      // with the quoted-image list item, so both places size images alike. A null item leaves the
      // view unchanged.
      Point localPoint = ImageUtils.getScaledImageSize(messageItem.getImageWidth(), messageItem.getImageHeight(), MessageListQuoteMessageBaseItemView.quoteImageMaxWidth, MessageListQuoteMessageBaseItemView.quoteImageMaxHeight, MessageListQuoteMessageBaseItemView.quoteImageMinWidth, MessageListQuoteMessageBaseItemView.quoteImageMinHeight);
      ViewUtil.setLayoutSize(this.photoImageView, localPoint.x, localPoint.y);
      MessageListImageBaseItemView.setImageContent(this.photoImageView, messageItem);
    }
  }
}
