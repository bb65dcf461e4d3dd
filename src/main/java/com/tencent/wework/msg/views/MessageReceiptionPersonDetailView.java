/*
 * Row that shows one receiver on a message receipt detail screen: their photo, and their name
 * worded as read or unread. Setters store values in fields and refresh the child views only once
 * those are bound. initView replays the stored values, so callers may set data before or after
 * binding. Tapping the photo opens that contact's detail page using the stored contact id.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class MessageReceiptionPersonDetailView extends BaseRelativeLayout
  implements View.OnClickListener
{
  /**
   * Read only when the photo is clicked; it stays 0 if setContactId was never called.
   */
  private long contactId;
  private boolean hasRead = false;
  private PhotoImageView photoImageView;
  private String photoSource;
  private TextView nameView;
  private String mName;

  public MessageReceiptionPersonDetailView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public void setContactId(long contactId)
  {
    this.contactId = contactId;
  }

  public void setPhotoImage(String photoSource)
  {
    this.photoSource = photoSource;
    _updatePhoto();
  }

  public void setSuffixIcon(int iconRes)
  {
  }

  public void setHasRead(boolean hasRead)
  {
    this.hasRead = hasRead;
    _updateName();
  }

  public void setName(String name)
  {
    this.mName = name;
    _updateName();
  }

  private void _updatePhoto()
  {
    if (this.photoImageView != null)
      this.photoImageView.setContact(this.photoSource);
  }

  private void _updateName()
  {
    if (this.nameView != null)
    {
      String nameText;
      // The same name is the format argument to either the read or the unread string resource, so
      // the read flag alone decides the wording.
      if (this.hasRead)
        nameText = AppUtils.getString(R.string.message_receiption_detail_read_name, new Object[] { this.mName });
      else
        nameText = AppUtils.getString(R.string.message_receiption_detail_unread_name, new Object[] { this.mName });
      this.nameView.setText(nameText);
    }
  }

  @Override
  public void initView()
  {
    // Requires bindView to have run first, because photoImageView is used here without a null
    // check.
    super.initView();
    _updatePhoto();
    _updateName();
    this.photoImageView.setOnClickListener(this);
  }

  @Override
  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    return paramLayoutInflater.inflate(R.layout.message_receiption_person_detail_layout, this);
  }

  @Override
  public void bindView()
  {
    super.bindView();
    this.photoImageView = ((PhotoImageView)findViewById(R.id.message_receiption_receiver_photo_image));
    this.nameView = ((TextView)findViewById(R.id.message_receiption_receiver_name));
  }

  @Override
  public void onClick(View paramView)
  {
    // Only the photo registers this listener, so any other id is ignored.
    switch (paramView.getId())
    {
    case R.id.message_receiption_receiver_photo_image:
      // Opens the detail page for the id given to setContactId; the other two arguments are passed
      // as they stand.
      ContactDetailActivity.launch(getContext(), 11, 0, this.contactId);
      break;
    default:
      break;
    }
  }
}
