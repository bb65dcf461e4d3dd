/*
 * A footer variant that replaces the image-and-title layout with a banner holding one button and
 * reports taps on it to an OnBannerClickListener. ExpressionPreviewFooterView's constructor
 * already dispatches to these overrides, so initData, initLayout, bindView and initView each run
 * once inside super() and again in this constructor.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.zhengwu.wuhan.R;

public class ExpressionBannerView extends ExpressionPreviewFooterView
  implements View.OnClickListener
{
  private OnBannerClickListener callback;
  private Button actionButton;

  public ExpressionBannerView(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    initData(context, attrs);

    initLayout(LayoutInflater.from(context));

    bindView();

    initView();
  }

  /**
   * Optional; taps with no callback set are ignored.
   */
  public void setCallback(OnBannerClickListener callback) {
    this.callback = callback;
  }

  public void setButtonText(String text) {
    this.actionButton.setText(text);
  }

  @Override
  public View initLayout(LayoutInflater inflater) {
    return inflater.inflate(R.layout.expression_preview_banner_layout, this);
  }

  @Override
  public void bindView() {
    // Overrides the parent's binding, so only the button is looked up here.
    this.actionButton = ((Button)findViewById(R.id.expression_preview_banner_button));
  }

  @Override
  public void initData(Context context, AttributeSet attrs)
  {
  }

  @Override
  public void initView()
  {
    this.actionButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View view)
  {
    // Only the banner button's id leads to the callback; any other id falls through.
    switch (view.getId()) {
    case R.id.expression_preview_banner_button:
      if (this.callback != null) {
        this.callback.onButtonClick();
      }

      break;
    default:
      break;
    }
  }

  public static abstract interface OnBannerClickListener
  {
    public abstract void onButtonClick();
  }
}
