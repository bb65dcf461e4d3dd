/*
 * Shows a large preview of one emoji. setEmojiInfo clears the old image and checks whether the
 * emoji is a decoded GIF. If it is, the EmojiView is shown at once; otherwise a lazily inflated
 * progress bar is shown until EmojiView calls onLoaded with a matching md5. The stored emojiInfo
 * is the object the caller passed, which onLoaded compares against by md5.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.R;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.pb.emoji.ui.EmojiView;

import unnamed.EmojiLoadCallback;
import unnamed.ExpressionManager;
import unnamed.Logger;
import unnamed.ViewUtil;

public class ExpressionPanelPreviewView extends RelativeLayout
  implements EmojiLoadCallback
{
  private static final String TAG = ExpressionPanelPreviewView.class.getSimpleName();
  private EmojiInfo emojiInfo;
  private EmojiView emojiView;
  private View mProgressBar;

  public ExpressionPanelPreviewView(Context context)
  {
    this(context, null);
  }

  public ExpressionPanelPreviewView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initData(context, attrs);

    initLayout(LayoutInflater.from(context));

    bindView();

    initView();
  }

  public void setEmojiInfo(EmojiInfo info) {
    // Clears the previous image first so a stale preview does not show while the new one loads.
    this.emojiView.setImageResource(R.drawable.transparent_background);
    this.emojiInfo = info;

    if (info == null) {
      Logger.d(TAG, new Object[] { "setEmojiInfo", "null == emojiInfo" });
    } else {
      // An undecoded GIF is replaced in the local variable only by the entry ExpressionManager
      // holds for the same md5; the field keeps the caller's object.
      if ((!info.isDecoded()) && (info.isGif())) {
        info = ExpressionManager.findEmojiInfo(EmojiInfo.getMd5(info));
      }

      Logger.d(TAG, new Object[] { "setEmojiInfo", info });

      // Only a decoded GIF shows immediately; any other emoji, static ones included, waits behind
      // the progress bar for onLoaded.
      if ((info.isDecoded()) && (info.isGif())) {
        ViewUtil.hide(getProgressBar(false));
        ViewUtil.show(this.emojiView);
      } else {
        ViewUtil.show(getProgressBar(true));
        ViewUtil.hide(this.emojiView);
      }
      this.emojiView.setEmojiInfo(info);
    }
  }

  private View getProgressBar(boolean inflateWhenNull) {
    // The progress bar stub is inflated only on request; otherwise this returns null until it has
    // been inflated once.
    if ((this.mProgressBar == null) && (inflateWhenNull)) {
      this.mProgressBar = ViewUtil.findStubbedView(this, com.zhengwu.wuhan.R.id.vs_expression_panel_preview_progress_bar, com.zhengwu.wuhan.R.id.expression_panel_preview_progress_bar);
    }
    return this.mProgressBar;
  }

  public View initLayout(LayoutInflater inflater) {
    return inflater.inflate(com.zhengwu.wuhan.R.layout.expression_panel_preview_layout, this);
  }

  public void bindView() {
    this.emojiView = ((EmojiView)ViewUtil.findViewByIdSafe(this, com.zhengwu.wuhan.R.id.expression_panel_preview_view));
  }

  public void initData(Context context, AttributeSet attrs)
  {
  }

  public void initView() {
    this.emojiView.setCallback(this);
  }

  @Override
  public void onLoaded(EmojiInfo info, boolean result) {
    Logger.d(TAG, new Object[] { "onResult", info, Boolean.valueOf(result) });
    // Callbacks for a different emoji, which can come after setEmojiInfo has moved on, and failed
    // loads are ignored, so on failure the progress bar stays visible.
    if ((info != null) && (TextUtils.equals(EmojiInfo.getMd5(info), EmojiInfo.getMd5(this.emojiInfo))) && (result)) {
      ViewUtil.hide(getProgressBar(false));
      ViewUtil.show(this.emojiView);
    }
  }
}
