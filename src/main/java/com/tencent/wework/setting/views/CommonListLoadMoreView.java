/*
 * Builds a loading row with an optional text and a spinning progress image for lists. Construction
 * inflates the layout into this view, looks up the text and image children, creates an endless
 * rotation and attaches it to the image, in that order, because each step uses fields set by the
 * step before. Callers then use show to reveal the row, startLoading to spin the image and hide to
 * collapse it.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class CommonListLoadMoreView extends RelativeLayout
{
  private static String TAG = "CommonListLoadMoreView";
  
  private Context mContext = null;
  private TextView loadMoreText = null;                 //加载更多文本信息
  private ImageView loadProgressView = null;            //更多进度
  private RotateAnimation rotateAnimation = null;       //过渡动画
  
  public CommonListLoadMoreView(Context context) {
    this(context, null);
  }
  
  public CommonListLoadMoreView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public CommonListLoadMoreView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    
    // Construction is the only caller of init, so the children and the animation exist before any
    // public method can run.
    this.init(context);
  }
  
  private void init(Context context)
  {
    this.mContext = context;
    
    this.initLayout(LayoutInflater.from(context));
    this.bindView();
    this.initData(context, null);
    this.initView();
  }
  
  public View initLayout(LayoutInflater inflater)
  {
    inflater.inflate(R.layout.common_list_load_more_layout, this);
    // Always returns null; the inflated children hang off this view and are reached through
    // bindView.
    return null;
  }
  
  /**
   * A null text hides the label rather than showing an empty one. A null drawable keeps the image
   * the progress view already has.
   */
  public void show(String text, Drawable drawable) {
    if(text == null) {
      this.loadMoreText.setVisibility(View.GONE);
    } else {
      this.loadMoreText.setText(text);
      this.loadMoreText.setVisibility(View.VISIBLE);
    }
    
    loadProgressView.setVisibility(View.VISIBLE);
    if(drawable != null) {
      loadProgressView.setImageDrawable(drawable);
    }
    
    // The minimum height has to be set again here because hide sets it to 0.
    setMinimumHeight(AppUtils.getDimensionPixelSize2(R.dimen.reminder_list_header_more_height));
    setVisibility(View.VISIBLE);
    
  }
  
  public void startLoading() {
    // This only spins the image. Call show first, because after hide the image is GONE.
    loadProgressView.startAnimation(rotateAnimation);
  }
  
  public void hide() {
    setMinimumHeight(0);
    // Clearing the animation stops a spin started by startLoading. After the next show,
    // startLoading has to be called again.
    loadProgressView.clearAnimation();
    loadProgressView.setVisibility(View.GONE);
    loadMoreText.setVisibility(View.GONE);
    setVisibility(View.GONE);
  }
  
  public void bindView()
  {
    this.loadMoreText = (TextView)findViewById(R.id.load_more_text);
    this.loadProgressView = (ImageView)findViewById(R.id.load_progress_view);
  }
  
  public void initData(Context context, AttributeSet attrs)
  {
    // Both pivots are 0.5 relative to the view itself, so the image turns about its own center.
    // Each full turn takes 500 ms and repeats without end.
    this.rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); 
    this.rotateAnimation.setDuration(500);
    this.rotateAnimation.setRepeatCount(Animation.INFINITE);
  }
  
  public void initView()
  {
    this.loadProgressView.setAnimation(rotateAnimation);
  }
}
