/*
 * Shows one cell of an expression panel: an image, an optional description held in a view stub,
 * and a background kept square and centred. The image can come from a URL, from a file id with
 * key, from a bitmap or from the add icon, and bitmaps delivered through EmojiInfo.BitmapCallback
 * are scaled to the dynamic expression item size. For file-id loading, a static set shared by
 * every instance records URLs whose load ended with one of two result codes, so later cells with
 * those URLs go straight to the file id.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import java.util.HashSet;
import java.util.Set;

import unnamed.AppUtils;
import unnamed.LogUtil;
import unnamed.ThreadUtil;
import unnamed.ViewUtil;

public class ExpressionPanelDynamicItemView extends RelativeLayout
  implements EmojiInfo.BitmapCallback
{
  private static final String TAG = ExpressionPanelDynamicItemView.class.getSimpleName();
  private PhotoImageView photoImageView;
  private TextView descView;
  private View backgroundView;
  // 按url加载失败、需改用fileId加载的url
  private static Set<String> loadedUrls = new HashSet<>();

  /**
   * Order matters: inflating must come before bindView, and bindView before initView uses the
   * found views.
   */
  public ExpressionPanelDynamicItemView(Context context) {
    super(context);
    initData(context, null);

    initLayout(LayoutInflater.from(context));

    bindView();

    initView();
  }

  public void setImageUrl(String url) {
    this.photoImageView.setImage(url, R.drawable.default_pic, true);
  }

  /**
   * Each call replaces the load listener; on result 3000 or 3002 it records the URL and posts a
   * reload by fileId.
   */
  public void setImageByFileId(final String url, final String fileId, final byte[] fileKey) {
    this.photoImageView.setOnUrlLoadListener(new PhotoImageView.UrlLoadListener()
    {
      @Override
      public void onUrlLoadStart() {
      }

      @Override
      public void onUrlLoadFinished(boolean changed, int result) {
        if ((result == 3002) || (result == 3000)) {
          ExpressionPanelDynamicItemView.loadedUrls.add(url);
          ThreadUtil.post(new Runnable()
          {
            @Override
            public void run() {
              ExpressionPanelDynamicItemView.this.photoImageView.setImageByFileId(fileId, 0L, fileKey, 0, null, null, null);
            }
          });
        }
      }
    });
    // A URL already recorded skips the URL attempt; otherwise the URL itself is passed in the id
    // slot first.
    if (loadedUrls.contains(url))
      this.photoImageView.setImageByFileId(fileId, 0L, fileKey, 0, null, null, null);
    else
      this.photoImageView.setImageByFileId(url, 0L, fileKey, 0, null, null, null);
  }

  public void setImageBitmap(Bitmap bitmap)
  {
    this.photoImageView.setImageBitmapForOriginalSize(bitmap);
  }

  public void setAsAddIcon() {
    this.photoImageView.setImageResource(R.drawable.expression_panel_add_icon);
  }

  /**
   * The stub is inflated only for non-empty text; empty text hides an already inflated view, and
   * text is set only while the view is visible.
   */
  public void setDesc(String desc) {
    boolean visible = !TextUtils.isEmpty(desc);
    ViewUtil.setVisible(getDescView(visible), visible);
    if (ViewUtil.isVisible(getDescView(false)))
      getDescView(true).setText(desc);
  }

  private TextView getDescView(boolean inflateWhenNull)
  {
    if ((this.descView == null) && (inflateWhenNull)) {
      this.descView = ((TextView)ViewUtil.findStubbedView(this, R.id.vs_expression_panel_item_view_desc, R.id.expression_panel_item_view_desc));
    }
    return this.descView;
  }

  public View initLayout(LayoutInflater inflater) {
    return inflater.inflate(R.layout.expression_panel_dynamic_item_view_layout, this);
  }

  public void bindView() {
    this.photoImageView = ((PhotoImageView)findViewById(R.id.expression_panel_item_view_image_view));
    this.backgroundView = findViewById(R.id.expression_panel_item_view_background);
  }

  public void initData(Context context, AttributeSet attrs)
  {
  }

  public void initView() {
    this.photoImageView.setScaleType(ImageView.ScaleType.CENTER);
    this.photoImageView.setMaskType(3);
  }

  @Override
  public void onResult(String md5, Bitmap bitmap)
  {
    if (bitmap != null) {
      LogUtil.debug(TAG, new Object[] { "onResult", md5, Integer.valueOf(bitmap.getWidth()), Integer.valueOf(bitmap.getHeight()) });
      // Both sides use the same dimension, so the result is square whatever the source aspect
      // ratio.
      Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, AppUtils.getDimensionPixelSize2(R.dimen.dynamic_expression_item_size), AppUtils.getDimensionPixelSize2(R.dimen.dynamic_expression_item_size), true);
      if (bitmap1 != null)
        setImageBitmap(bitmap1);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // 背景按测得的高度做成正方形
    int heightMeasuredSpec = this.backgroundView.getMeasuredHeight();
    // Re-measures the background as a square whose side is its measured height.
    this.backgroundView.measure(View.MeasureSpec.makeMeasureSpec(heightMeasuredSpec, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(heightMeasuredSpec, View.MeasureSpec.EXACTLY));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    super.onLayout(changed, l, t, r, b);

    // 背景水平居中
    int heightMeasuredSpec = this.backgroundView.getMeasuredHeight();
    // Example: left 10, right 110 and height 60 give centre 60 and half 30, so the background is
    // laid out from 30 to 90.
    int halfTotalWidth = (this.backgroundView.getRight() + this.backgroundView.getLeft()) / 2;
    int halfWidth = heightMeasuredSpec / 2;
    this.backgroundView.layout(halfTotalWidth - halfWidth, this.backgroundView.getTop(), halfTotalWidth - halfWidth + heightMeasuredSpec, this.backgroundView.getBottom());
  }
}
