/*
 * List item for notifications grouped by company: a main title, an unread badge, a container of
 * sub-item text rows, and a bottom divider that is either long or short. All child views are
 * looked up once in the constructor, after the layout is inflated. Each setter then updates one of
 * them directly.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.RedPoint;
import com.zhengwu.wuhan.R;

import java.util.List;

import unnamed.ViewUtil;
import unnamed.AppUtils;

public class MultiCorpNotificationItemView extends BaseRelativeLayout
{
  private Context mContext;
  private TextView mMainTitle;
  private LinearLayout subContainer;
  private RedPoint unreadPoint;
  private View shortDivider;
  private View longDivider;

  public MultiCorpNotificationItemView(Context paramContext)
  {
    this(paramContext, null);
  }

  public MultiCorpNotificationItemView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.mContext = paramContext;
    LayoutInflater.from(getContext()).inflate(R.layout.multi_corp_notification_item_layout, this, true);
    this.mMainTitle = ((TextView)findViewById(R.id.main_title));
    this.unreadPoint = ((RedPoint)findViewById(R.id.show_detail_count));
    this.subContainer = ((LinearLayout)findViewById(R.id.notification_sub_warp));
    this.shortDivider = findViewById(R.id.item_divider_bottom_short);
    this.longDivider = findViewById(R.id.item_divider_bottom_long);
  }

  public void setMainTitle(CharSequence title)
  {
    this.mMainTitle.setText(title);
  }

  public void setUnreadCount(int paramInt, boolean paramBoolean)
  {
    // A count of 0 hides the badge. Any other count shows it, and the flag chooses the blue or the
    // gray point drawable.
    if (paramInt == 0)
    {
      ViewUtil.hide(this.unreadPoint);
    }
    else
    {
      ViewUtil.show(this.unreadPoint);
      this.unreadPoint.setUnreadNumber(paramInt, paramBoolean ? R.drawable.icon_blue_point : R.drawable.gray_point, 0);
    }
  }

  public void setSubContainerVisible(boolean visible)
  {
    // A hidden container is GONE and takes no space.
    this.subContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void setSubItems(List<String> paramList, boolean paramBoolean)
  {
    // Rows from an earlier call are removed first, so each call replaces the whole list.
    this.subContainer.removeAllViews();
    // A null or empty list leaves the container empty and ignores the trailing-marker flag. For
    // example, [a, b] with the flag set gives three rows, the last being the marker.
    if ((paramList != null) && (!paramList.isEmpty()))
    {
      for (String str : paramList)
        addSubItem(str);
      if (paramBoolean)
        addSubItem("... ...");
    }
  }

  private void addSubItem(String paramString)
  {
    // Each row is a plain TextView built in code: 14 sp, at most two lines with an ellipsis at the
    // end, in the common gray text color.
    TextView localTextView = new TextView(this.mContext);
    localTextView.setText(paramString);
    localTextView.setTextSize(14.0F);
    localTextView.setMaxLines(2);
    localTextView.setEllipsize(TextUtils.TruncateAt.END);
    localTextView.setTextColor(AppUtils.getColor(R.color.common_gray_text_color));
    this.subContainer.addView(localTextView);
  }

  public void setDividerLine(boolean paramBoolean)
  {
    // After each call exactly one of the two dividers is visible: true picks the long one and
    // false the short one.
    if (paramBoolean)
    {
      this.longDivider.setVisibility(View.VISIBLE);
      this.shortDivider.setVisibility(View.GONE);
    }
    else
    {
      this.longDivider.setVisibility(View.GONE);
      this.shortDivider.setVisibility(View.VISIBLE);
    }
  }
}
