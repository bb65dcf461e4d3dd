/*
 * One cell of the message attachment panel: an icon and a label that both depend on the item's
 * numeric type. setAttachmentType maps each known type to a drawable, a label string and a
 * matching content description, and records the type for getAttachmentType. A few types choose
 * between two looks from extra item flags. The receipt type can also show a lazily inflated badge
 * for new receipt tips. Clicks go to the listener given to setItemClickListener, or to a fallback
 * that toasts the type.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.ToastUtil;
import unnamed.ViewUtil;
import unnamed.AppUtils;
import unnamed.EnterpriseManager;
import unnamed.MsgAttachmentPanel;
import unnamed.ReceiptTipManager;

public class MsgAttachmentItemView extends RelativeLayout
{
  private ImageView iconView;
  private TextView mTextView;
  /**
   * Type of the last mapped item, or 0 for an unknown type; getAttachmentType returns it.
   */
  private int mType;
  private ImageView unreadIconView;

  public MsgAttachmentItemView(Context paramContext)
  {
    this(paramContext, null);
  }

  public MsgAttachmentItemView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    LayoutInflater.from(getContext()).inflate(R.layout.msg_attachment_item_view_layout, this, true);
    this.iconView = ((ImageView)findViewById(R.id.attachment_item_icon));
    this.mTextView = ((TextView)findViewById(R.id.attachment_item_text));
  }

  public void setAttachmentType(MsgAttachmentPanel.AttachmentItem item)
  {
    // A null item leaves the icon, label and type untouched.
    if (item != null)
    {
      int i = item.getType();
      boolean bool = item.isMeeting();
      switch (i)
      {
      // An unknown type resets the stored type to 0 but leaves the previous icon and label in
      // place.
      default:
        this.mType = 0;
        break;
      case 1:
        this.iconView.setImageResource(R.drawable.s_msg_atc_image);
        this.iconView.setContentDescription(AppUtils.getString(R.string.message_att_image_item));
        this.mTextView.setText(R.string.message_att_image_item);
        this.mType = i;
        break;
      case 2:
        this.iconView.setImageResource(R.drawable.s_msg_atc_camera);
        this.iconView.setContentDescription(AppUtils.getString(R.string.message_att_take_photo_item));
        this.mTextView.setText(R.string.message_att_take_photo_item);
        this.mType = i;
        break;
      case 3:
        // A selected receipt item shows the quit wording with the highlighted icon. Otherwise the
        // icon depends on whether the enterprise uses continuous receipts.
        if (item.isSelected())
        {
          this.mTextView.setText(R.string.message_att_quit_receipt_item);
          this.iconView.setImageResource(R.drawable.s_msg_atc_receipt_highlight);
          this.iconView.setContentDescription(AppUtils.getString(R.string.message_att_quit_receipt_item));
        }
        else
        {
          this.mTextView.setText(R.string.message_att_receipt_item);
          this.iconView.setImageResource(EnterpriseManager.isContinuousReceipt() ? R.drawable.s_msg_atc_receipt : R.drawable.msg_attachment_single_receipt);
          this.iconView.setContentDescription(AppUtils.getString(R.string.message_att_receipt_item));
        }
        this.mType = i;
        // The badge is inflated only when a new tip exists. Otherwise getUnreadIconView returns
        // the badge inflated earlier, or null if there never was one, and its visibility follows
        // the tip flag.
        ViewUtil.setVisible(getUnreadIconView(ReceiptTipManager.hasNewReceiptTip()), ReceiptTipManager.hasNewReceiptTip());
        break;
      case 10:
        this.iconView.setImageResource(R.drawable.s_msg_name_card);
        this.iconView.setContentDescription(AppUtils.getString(R.string.message_att_personal_card_item));
        this.mTextView.setText(R.string.message_att_personal_card_item);
        this.mType = i;
        break;
      case 4:
        // isMeeting chooses between the meeting wording and icon and the multitalk wording and
        // icon.
        if (bool)
        {
          this.mTextView.setText(R.string.message_att_multi_meeting_item);
          this.iconView.setImageResource(R.drawable.s_msg_atc_meeting);
          this.iconView.setContentDescription(AppUtils.getString(R.string.message_att_multi_meeting_item));
        }
        else
        {
          this.mTextView.setText(R.string.message_att_multitalk_item);
          this.iconView.setImageResource(R.drawable.s_msg_atc_chat);
          this.iconView.setContentDescription(AppUtils.getString(R.string.message_att_multitalk_item));
        }
        this.mType = i;
        break;
      case 5:
        this.iconView.setImageResource(R.drawable.s_message_att_red_envelop);
        this.iconView.setContentDescription(AppUtils.getString(R.string.message_att_red_envelop_item));
        this.mTextView.setText(R.string.message_att_red_envelop_item);
        this.mType = i;
        break;
      case 6:
        this.iconView.setImageResource(R.drawable.s_msg_atc_alarm_clock);
        this.iconView.setContentDescription(AppUtils.getString(R.string.message_att_alarm_clock_item));
        this.mTextView.setText(R.string.message_att_alarm_clock_item);
        this.mType = i;
        break;
      case 7:
        this.iconView.setImageResource(R.drawable.s_msg_atc_location);
        this.iconView.setContentDescription(AppUtils.getString(R.string.message_att_location_item));
        this.mTextView.setText(R.string.message_att_location_item);
        this.mType = i;
        break;
      case 8:
        this.iconView.setImageResource(R.drawable.s_msg_atc_favorite);
        this.iconView.setContentDescription(AppUtils.getString(R.string.message_att_favor_item));
        this.mTextView.setText(R.string.message_att_favor_item);
        this.mType = i;
        break;
      case 9:
        this.iconView.setImageResource(R.drawable.s_msg_atc_anonymous_msg);
        this.iconView.setContentDescription(AppUtils.getString(R.string.message_att_anonymous_msg_item));
        this.mTextView.setText(R.string.message_att_anonymous_msg_item);
        this.mType = i;
        break;
      case 11:
        this.iconView.setImageResource(R.drawable.s_msg_atc_send_file);
        this.iconView.setContentDescription(AppUtils.getString(R.string.message_att_file_item));
        this.mTextView.setText(R.string.message_att_file_item);
        this.mType = i;
        break;
      case 13:
        this.iconView.setImageResource(R.drawable.s_msg_atc_log);
        this.iconView.setContentDescription(AppUtils.getString(R.string.message_att_log_item));
        this.mTextView.setText(R.string.message_att_log_item);
        this.mType = i;
        break;
      case 12:
        this.iconView.setImageResource(R.drawable.s_msg_read_burn);
        this.iconView.setContentDescription(AppUtils.getString(R.string.message_att_read_burn));
        this.mTextView.setText(AppUtils.getString(R.string.message_att_read_burn));
        this.mType = i;
      }
    }
  }

  public int getAttachmentType()
  {
    return this.mType;
  }

  public void setItemClickListener(View.OnClickListener listener)
  {
    // A null listener is replaced by one that toasts the item type, so the cell always has a click
    // handler. The view passed to onClick is this item, so the cast holds.
    if (listener == null)
      listener = new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          ToastUtil.showToast("item type " + ((MsgAttachmentItemView)paramView).getAttachmentType(), 1);
        }
      };
    setOnClickListener(listener);
  }

  private View getUnreadIconView(boolean paramBoolean)
  {
    // Inflates the ViewStub at most once, and only when asked to show, then reuses the same badge
    // view.
    if ((this.unreadIconView == null) && (paramBoolean))
    {
      this.unreadIconView = ((ImageView)ViewUtil.findStubbedView(this, R.id.vs_attachment_item_unread_icon, R.id.attachment_item_unread_icon));
      this.unreadIconView.setImageResource(R.drawable.msg_attachment_receipt_new);
    }
    return this.unreadIconView;
  }
}
