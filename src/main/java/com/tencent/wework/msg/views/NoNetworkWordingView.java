/*
 * Placeholder shown when there is no network. It inflates its layout into itself, looks up its
 * image, text, content and background children, and lets callers change only the message text.
 * initView is an empty protected hook, and imageView is protected too, so subclasses can adjust
 * the image after binding.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

public class NoNetworkWordingView extends RelativeLayout
{
  private RelativeLayout backgroundView = null;
  private LinearLayout contentLayout = null;
  protected ImageView imageView = null;
  private TextView textView = null;

  public NoNetworkWordingView(Context paramContext)
  {
    this(paramContext, null);
  }

  public NoNetworkWordingView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    LayoutInflater.from(paramContext).inflate(R.layout.wording_no_network_layout, this);
    // bindView must run before initView so that an overriding initView can use the bound views.
    bindView();
    initView();
  }

  private void bindView()
  {
    this.imageView = ((ImageView)findViewById(R.id.no_network_image));
    this.textView = ((TextView)findViewById(R.id.no_network_text));
    this.contentLayout = ((LinearLayout)findViewById(R.id.no_network_centent));
    this.backgroundView = ((RelativeLayout)findViewById(R.id.no_network_background));
  }

  protected void initView()
  {
  }

  public void setText(String text)
  {
    this.textView.setText(text);
  }
}
