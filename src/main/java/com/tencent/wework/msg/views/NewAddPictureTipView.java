/*
 * Tip view that shows a thumbnail of a newly added picture next to fixed tip text. The constructor
 * inflates, binds and then sets up the children, in that order, because initView uses the bound
 * views. setNewAddPicture asks the image cache for the file. The view is shown only from the load
 * callback, once a non-null bitmap arrives.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import unnamed.ImageCacheEngine;
import unnamed.ImageLoadCallback;
import unnamed.ViewUtil;
import unnamed.LogUtil;

public class NewAddPictureTipView extends LinearLayout
{
  private TextView tipText;
  private PhotoImageView contentImage;
  private String picturePath;

  public NewAddPictureTipView(Context paramContext)
  {
    this(paramContext, null);
  }

  public NewAddPictureTipView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    LayoutInflater localLayoutInflater = LayoutInflater.from(paramContext);
    initLayout(localLayoutInflater);
    bindView();
    initData(paramContext, paramAttributeSet);
    initView();
  }

  public void initData(Context paramContext, AttributeSet paramAttributeSet)
  {
  }

  public void initView()
  {
    // The tip wording is fixed here, and the picture is not drawn in circular mode.
    this.tipText.setText(R.string.message_list_new_add_pic_tips);
    this.contentImage.setCircularMode(false);
  }

  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    paramLayoutInflater.inflate(R.layout.new_add_picture_tip_layout, this);
    // The layout is inflated straight into this view, so there is no separate root to return.
    return null;
  }

  public void bindView()
  {
    this.tipText = ((TextView)findViewById(R.id.new_add_pic_text_view));
    this.contentImage = ((PhotoImageView)findViewById(R.id.new_add_pic_content));
  }

  public void hide()
  {
    ViewUtil.hide(this);
  }

  public boolean isVisible()
  {
    return ViewUtil.isVisible(this);
  }

  public void setNewAddPicture(String picturePath)
  {
    // Stored before the request, so getNewAddPath returns the latest requested path even if
    // loading fails.
    this.picturePath = picturePath;
    ImageCacheEngine.getInstance().getDrawable(picturePath, 1, new ImageLoadCallback()
    {
      @Override
      public void onImageLoaded(Object paramAnonymousObject, int paramAnonymousInt, BitmapDrawable paramAnonymousBitmapDrawable)
      {
        // A drawable without a bitmap does nothing and logs nothing. A null drawable logs the path
        // held in the field when the callback runs, which may differ from this call's argument.
        if (paramAnonymousBitmapDrawable != null)
        {
          Bitmap localBitmap = paramAnonymousBitmapDrawable.getBitmap();
          if (localBitmap != null)
          {
            NewAddPictureTipView.this.contentImage.setImageBitmap(localBitmap);
            ViewUtil.show(NewAddPictureTipView.this);
          }
        }
        else
        {
          LogUtil.error("NewAddPictureTipView", "callback bitmapDrawable null, path ", NewAddPictureTipView.this.picturePath);
        }
      }
    });
  }

  public String getNewAddPath()
  {
    return this.picturePath;
  }
}
