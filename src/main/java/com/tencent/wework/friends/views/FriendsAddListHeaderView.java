/*
 * Builds a header row with left and right icons, a title, an unread badge and a row of photos.
 * initLayout inflates the layout into this view, and bindView looks up the child views. The
 * setters pass their values straight to those views, so they rely on bindView having already run.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.RedPoint;
import com.tencent.wework.common.views.SimpleImageListView;
import com.zhengwu.wuhan.R;

import java.util.List;

public class FriendsAddListHeaderView extends BaseRelativeLayout
{
  private ImageView leftIconView;
  private RedPoint unreadView;
  private ImageView rightIconView;
  private SimpleImageListView photoListView;
  private TextView mTitleView;

  public FriendsAddListHeaderView(Context paramContext)
  {
    super(paramContext);
  }

  /**
   * Inflates into this view and returns the attached root.
   */
  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    return paramLayoutInflater.inflate(R.layout.friends_add_header_item_layout, this);
  }

  public void bindView()
  {
    super.bindView();
    this.leftIconView = ((ImageView)findViewById(R.id.friends_add_header_item_left_icon));
    this.mTitleView = ((TextView)findViewById(R.id.friends_add_header_item_title_view));
    this.unreadView = ((RedPoint)findViewById(R.id.friends_add_header_item_unread_view));
    this.rightIconView = ((ImageView)findViewById(R.id.friends_add_header_item_right_icon));
    this.photoListView = ((SimpleImageListView)findViewById(R.id.friends_add_image_list_view));
  }

  public void initView()
  {
    super.initView();
  }

  /**
   * Only the resource id is used; the string argument is not read.
   */
  public void setLeftIcon(String paramString, int paramInt)
  {
    this.leftIconView.setImageResource(paramInt);
  }

  public void setTitle(String title)
  {
    this.mTitleView.setText(title);
  }

  public void setSubTitle(String subTitle)
  {
  }

  /**
   * Only the resource id is used; the string argument is not read.
   */
  public void setRightIcon(String paramString, int paramInt)
  {
    this.rightIconView.setImageResource(paramInt);
  }

  /**
   * The count goes unchanged to the RedPoint badge.
   */
  public void setUnreadCount(int count)
  {
    this.unreadView.setUnreadNumber(count);
  }

  /**
   * The URL list goes unchanged to SimpleImageListView.
   */
  public void setPhotoImage(List<String> photoUrls)
  {
    this.photoListView.setPhotoImage(photoUrls);
  }
}
