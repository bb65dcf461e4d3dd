/*
 * Builds a notice bar with a text line and a close icon from a layout and starts it hidden.
 * Construction also schedules one delayed event report, which runs whether or not the view is ever
 * shown.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ImageSizeUtil;
import unnamed.ThreadUtil;

public class ErrorNoticeView extends RelativeLayout
{
  private TextView mTitle = null;
  private ImageView closeButton = null;
  private ViewGroup mContentView = null;

  public ErrorNoticeView(Context context) {
    super(context);
    LayoutInflater.from(context).inflate(R.layout.error_notice_view_layout, this);

    bindView();
  }

  private void bindView() {
    this.mTitle = ((TextView)findViewById(com.tencent.R.id.text));
    this.closeButton = ((ImageView)findViewById(com.tencent.R.id.image));
    this.mContentView = ((ViewGroup)findViewById(R.id.content_layout));

    // An empty listener makes the content area clickable, so taps on it are consumed instead of
    // reaching views beneath.
    this.mContentView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
      }
    });
    // Sizes the close icon to 20 dp converted to pixels.
    ImageSizeUtil.setSize(this.closeButton, AppUtils.dip2px(20.0F));

    scheduleTimeout();

    setVisibility(View.GONE);
  }

  public void setContentText(String text) {
    if (this.mTitle != null)
      this.mTitle.setText(text);
  }

  public void setCloseButtonOnClickListener(View.OnClickListener l)
  {
    this.closeButton.setOnClickListener(l);
  }

  /**
   * 7200000 ms is two hours; each constructed instance schedules its own report.
   */
  private static void scheduleTimeout() {
    ThreadUtil.postDelayed(new Runnable()
    {
      @Override
      public void run() {
        AppUtils.getInstance().reportEvent("tpf_error_notice_time_out", 0, 0, 0, null);
      }

    }
    , 7200000L);
  }
}
