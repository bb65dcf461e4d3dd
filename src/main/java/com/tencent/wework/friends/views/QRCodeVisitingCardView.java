/*
 * A QR-code visiting card that shows a company name, a person's name, a position, an avatar, a QR
 * bitmap and a close button. Its constructor inflates the layout into this view and caches the
 * child views, so every setter can write straight to them. Callers supply each value.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

public class QRCodeVisitingCardView extends RelativeLayout
  implements View.OnClickListener
{
  private PhotoImageView avatarView = null;
  private ImageView closeButton = null;
  private ConfigurableTextView corpNameView = null;
  private ConfigurableTextView nameView = null;
  private ImageView qrBitmapView = null;
  private ConfigurableTextView positionView = null;

  public QRCodeVisitingCardView(Context paramContext)
  {
    this(paramContext, null);
  }

  public QRCodeVisitingCardView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init();
  }

  private void init()
  {
    // Attaches the inflated layout to this view, so the findViewById lookups below search it.
    LayoutInflater.from(getContext()).inflate(R.layout.qrcode_visiting_card_view, this, true);
    this.corpNameView = ((ConfigurableTextView)findViewById(R.id.qrcode_card_corp_name));
    this.nameView = ((ConfigurableTextView)findViewById(R.id.qrcode_card_name));
    this.positionView = ((ConfigurableTextView)findViewById(R.id.qrcode_card_position));
    this.avatarView = ((PhotoImageView)findViewById(R.id.qrcode_card_avatar));
    this.qrBitmapView = ((ImageView)findViewById(R.id.qrcode_card_bitmap));
    this.closeButton = ((ImageView)findViewById(R.id.qr_close));
  }

  public void setCorpName(String corpName)
  {
    this.corpNameView.setText(corpName);
  }

  public void setName(String name)
  {
    this.nameView.setText(name);
  }

  public void setGender(int gender)
  {
  }

  public void setPosition(String position)
  {
    this.positionView.setText(position);
  }

  public void setAvatar(String avatar)
  {
    this.avatarView.setContact(avatar);
  }

  public void setQRCodeData(Bitmap bitmap)
  {
    this.qrBitmapView.setImageBitmap(bitmap);
  }

  @Override
  public void onClick(View paramView)
  {
  }

  public void setCloseBtnListener(View.OnClickListener paramOnClickListener)
  {
    // Wraps the caller's listener so that it receives the whole card rather than the close button.
    this.closeButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramView)
      {
        paramOnClickListener.onClick(QRCodeVisitingCardView.this);
      }
    });
  }

  public void setCloseBtnVisible(boolean visible)
  {
    // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
    if (visible)
      this.closeButton.setVisibility(View.VISIBLE);
    else
      this.closeButton.setVisibility(View.GONE);
  }
}
