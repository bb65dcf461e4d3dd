/*
 * A footer with an image and a title. The constructor calls initData, initLayout, bindView and
 * initView in that order; they are public and overridable, and ExpressionBannerView overrides them
 * to use its own layout and binding. The image is set by url or by file id, and the title by
 * setTitle.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

public class ExpressionPreviewFooterView extends RelativeLayout
{
  private PhotoImageView photoImageView;
  private TextView titleView;

  public ExpressionPreviewFooterView(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    initData(context, attrs);

    initLayout(LayoutInflater.from(context));

    bindView();

    initView();
  }

  public void setImageUrl(String url) {
    this.photoImageView.setImage(url);
  }

  public void setImageByFileId(String fileId) {
    // The file id is the only source given; the other arguments are fixed defaults.
    this.photoImageView.setImageByFileId(fileId, 0L, new byte[0], 0, null, null, null);
  }

  public void setTitle(String title) {
    this.titleView.setText(title);
  }

  public View initLayout(LayoutInflater inflater) {
    return inflater.inflate(R.layout.expression_preview_footer_layout, this);
  }

  public void bindView() {
    // Both views are bound only by this implementation; an override of bindView replaces it.
    this.photoImageView = ((PhotoImageView)findViewById(R.id.expression_preview_banner_image_view));
    this.titleView = ((TextView)findViewById(R.id.expression_preview_banner_title_view));
  }

  public void initData(Context context, AttributeSet attrs)
  {
  }

  public void initView()
  {
  }
}
