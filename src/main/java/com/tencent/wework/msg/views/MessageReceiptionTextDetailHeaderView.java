/*
 * Text header for a receipt detail screen that shows a message's summary text collapsed to two
 * lines, switching to unlimited lines on each tap. After measuring, text that needs more than two
 * lines is marked as overflowing. Only then may the inherited cover view show, and only while
 * collapsed; without overflow the cover stays invisible.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.MessageItem2;

public class MessageReceiptionTextDetailHeaderView extends MessageReceiptionDetailHeaderView
  implements View.OnClickListener
{
  private TextView contentView;
  private CharSequence contentText;
  private boolean expanded;
  /**
   * Set by onMeasure and decides whether the cover may show while collapsed.
   */
  private boolean isOverflow = false;

  public MessageReceiptionTextDetailHeaderView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  @Override
  public void setContent(MessageItem2 messageItem)
  {
    if (messageItem != null)
    {
      this.contentText = messageItem.getSummaryText();
      _updateText();
    }
  }

  public void setExpand(boolean expand)
  {
    this.expanded = expand;
    _updateExpandState();
  }

  private void _updateText()
  {
    if (this.contentView != null)
      this.contentView.setText(this.contentText);
  }

  private void _updateExpandState()
  {
    if (this.contentView != null)
    {
      // Integer.MAX_VALUE lifts the line limit when expanded; when collapsed the text keeps two
      // lines.
      this.contentView.setMaxLines(this.expanded ? 2147483647 : 2);
      if (this.isOverflow)
        this.mCover.setVisibility(this.expanded ? View.INVISIBLE : View.VISIBLE);
      else
        this.mCover.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  protected int getContentLayout()
  {
    return R.layout.message_receiption_header_text_content_layout;
  }

  @Override
  protected void init()
  {
    super.init();
    this.contentView = ((TextView)findViewById(R.id.message_receipt_header_text_content_view));
    this.contentView.setOnClickListener(this);
    // Applies the current expanded flag at once, so the first layout already uses the right line
    // limit.
    this.contentView.setMaxLines(this.expanded ? 2147483647 : 2);
  }

  @Override
  protected void update()
  {
    super.update();
    _updateText();
  }

  @Override
  public void onClick(View paramView)
  {
    setExpand(!this.expanded);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Checked after every measure pass: text longer than two lines gets an end ellipsis and shows
    // the cover if collapsed. The redraw is posted 100 ms later so it follows this state change.
    if (this.contentView.getLineCount() > 2)
    {
      this.contentView.setEllipsize(TextUtils.TruncateAt.END);
      this.isOverflow = true;
      _updateExpandState();
      postInvalidateDelayed(100L);
    }
  }
}
