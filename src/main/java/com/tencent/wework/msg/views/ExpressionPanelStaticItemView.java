/*
 * A text-only cell of the expression panel, inflated from its own layout. setText writes to the
 * TextView bound during construction; initData and initView are empty hooks.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

public class ExpressionPanelStaticItemView extends RelativeLayout
{
  private static final String TAG = ExpressionPanelStaticItemView.class.getSimpleName();
  private TextView mTextView;

  public ExpressionPanelStaticItemView(Context context) {
    super(context);
    initData(context, null);

    initLayout(LayoutInflater.from(context));

    bindView();

    initView();
  }

  /**
   * mTextView is bound in the constructor, so this works straight after construction if the layout
   * has the text view id.
   */
  public void setText(CharSequence text) {
    this.mTextView.setText(text);
  }

  public void bindView() {
    this.mTextView = ((TextView)findViewById(R.id.expression_panel_static_item_text_view));
  }

  public View initLayout(LayoutInflater inflater) {
    return inflater.inflate(R.layout.expression_panel_static_item_view, this);
  }

  public void initData(Context context, AttributeSet attrs)
  {
  }

  public void initView()
  {
  }
}
