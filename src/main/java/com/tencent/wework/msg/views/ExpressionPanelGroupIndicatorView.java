/*
 * A tab icon in a horizontally scrolling strip of expression groups. Selection from the Selectable
 * interface maps to the View's selected state, so the background set in initView can reflect it.
 * The icon comes from a resource, a url with a small load-failed placeholder, or a file id with a
 * chosen default image.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.CommonHorizontalScrollView.Selectable;
import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import java.util.List;

public class ExpressionPanelGroupIndicatorView extends RelativeLayout
  implements Selectable
{
  private static final String TAG = ExpressionPanelGroupIndicatorView.class.getSimpleName();
  private PhotoImageView photoImageView;

  public ExpressionPanelGroupIndicatorView(Context context) {
    super(context);
    initData(context, null);

    initLayout(LayoutInflater.from(context));

    bindView();

    initView();
  }

  public View initLayout(LayoutInflater inflater) {
    return inflater.inflate(R.layout.expression_panel_group_indicator_item_view_layout, this);
  }

  public void bindView() {
    this.photoImageView = ((PhotoImageView)findViewById(R.id.expression_panel_group_indicator_image_view));
  }

  public void initData(Context context, AttributeSet attrs)
  {
  }

  public void initView() {
    setBackgroundResource(R.drawable.expression_panel_group_indicator_item_view_bg_color);
  }

  public void setImageResource(int resId) {
    this.photoImageView.setImageResource(resId);
  }

  @Override
  public void setSelectionState(boolean state) {
    // Forwarding to setSelected lets a state-aware background drawable show the selection.
    setSelected(state);
  }

  /**
   * Has no effect; the list is ignored.
   */
  public void setResourceUrlList(List<String> urls)
  {
  }

  public void setResourceUrl(String resourceUrl) {
    this.photoImageView.setImage(resourceUrl, R.drawable.custom_dynamic_expression_list_load_failed_small, true);
  }

  public void setResourceFileId(String resourceUrl, byte[] fileId, int defaultResId)
  {
    // A defaultResId of 0 means no default was given: an empty url picks the custom-group icon,
    // any other url the load-failed icon; a nonzero value is kept.
    if (defaultResId == 0) {
      if (TextUtils.isEmpty(resourceUrl))
        defaultResId = R.drawable.expression_panel_custom_group_icon;
      else {
        defaultResId = R.drawable.custom_dynamic_expression_list_load_failed_small;
      }
    }

    this.photoImageView.setImageByFileId(defaultResId, resourceUrl, 0L, fileId, 0, null, null, null);
  }
}
