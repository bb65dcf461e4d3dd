package com.tencent.wework.setting.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.tencent.wework.contact.model.ContactItem;
import com.zhengwu.wuhan.R;

/**
 * 消息收件人条目View.
 */
public class AnnounceRecipientItemView extends TextView {

  /** 某个收件人的信息. */
  private ContactItem recipient = null;

  /** 是否被选中. */
  private boolean selected;

  /**
   * Constructor.
   * 
   * @param context Context
   */
  public AnnounceRecipientItemView(Context context) {
    super(context);
    init();
  }

  /**
   * Construtor.
   * 
   * @param context Context
   * @param attrs   AttributeSet
   */
  public AnnounceRecipientItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * Init.
   */
  private void init() {
    // One line with an ellipsis at the end, so long names stay within the max width the group
    // sets.
    setSingleLine();
    setEllipsize(TextUtils.TruncateAt.END);
    setGravity(Gravity.CENTER);
    // Applies the unselected look so a new item matches selected being false.
    setBackgroud(false);
  }

  /**
   * Set selected/unselected.
   * 
   * @param selected true, selected; false, unselected.
   */
  public void setItemSelected(boolean selected) {
    // This is a separate flag, not View's selected state. The group reads it through
    // isItemSelected to toggle the item.
    this.selected = selected;
    setBackgroud(selected);
  }

  /**
   * Set selected/unselected.
   * 
   * @param selected true, selected; false, unselected.
   */
  private void setBackgroud(boolean selected) {
    if (selected) {
      setBackgroundResource(R.drawable.text_bubble_selected);
      setTextColor(getContext().getResources().getColor(R.color.announcement_recipinet_item_text_color_selected));
    } else {
      setBackgroundResource(R.drawable.text_bubble_normal);
      setTextColor(getContext().getResources().getColor(R.color.announcement_recipient_item_text_color_normal));
    }
  }

  /**
   * Is selected/unselected.
   * 
   * @return true, selected; false, unselected
   */
  public boolean isItemSelected() {
    return selected;
  }

  /**
   * Set recipient.
   * 
   * @param recipient Recipient
   */
  public void setRecipient(ContactItem recipient) {
    // Only stores the recipient. The caller sets the shown text separately.
    this.recipient = recipient;
  }

  /**
   * Get recipient.
   * 
   * @return Recipient
   */
  public ContactItem getRecipient() {
    return this.recipient;
  }
}
