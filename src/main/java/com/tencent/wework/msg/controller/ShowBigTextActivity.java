/*
 * Shows a piece of message text full-screen, with its emoji spans redrawn as larger images, and
 * closes when the user taps the text or the background. The launcher puts the text in a static
 * field and the message ID in an Intent extra before starting the activity. initData reads the ID
 * and builds the tap listener, bindView looks up the views, and initView fills them, so initView
 * needs bindView to have run first. After layout, the bottom padding of the text is set from the
 * screen height, and a watermark with the current user's name appears when the enterprise turns
 * watermarking on.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.WaterMaskImageView;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.zhengwu.wuhan.R;

import java.io.Serializable;

import unnamed.AppUtils;
import unnamed.EmojiSpan;
import unnamed.EnterpriseManager;
import unnamed.LogUtil;
import unnamed.UserNameHelper;
import unnamed.ViewUtil;

public class ShowBigTextActivity extends SuperActivity
{
  /**
   * 点击事件要求的延迟时间
   */
  private long mClickDelay = 400;
  /**
   * 可点击的时间
   */
  private long mClickEnableTime = 0;

  /**
   * 根布局
   */
  private RelativeLayout mRootView = null;
  /**
   * 文本框
   */
  private MessageItemTextView mTextView = null;
  /**
   * 滚动控件
   */
  private ScrollView mScrollView = null;

  public static String EXTRA_KEY_BIG_TEXT_STRING = "extra_key_big_text_string";
  public static String EXTRA_KEY_MESSAGE_ID = "extra_key_message_id";
  /**
   * 要展示的大文本字符串
   */
  private static CharSequence mText = null;

  /**
   * Read from the launch Intent in initData and handed to setRelativeMessageID;
   * doWhenMessageRevoked closes this page.
   */
  private IMessageItemDefine.MessageID mMessageId = null;

  private View.OnClickListener mClickListener = null;

  /**
   * Filled by adjustTextPadding before it registers its layout listener, which later reads them.
   */
  private int mScreenHeight;
  private int mScreenWidth;

  /**
   * Stays null until getWaterMaskView inflates it on first use.
   */
  private WaterMaskImageView mWaterMaskView;

  /**
   * The text travels through this static field, not the Intent, so it must be set before the
   * activity is created. initView shows a rescaled copy of it.
   */
  public static void setBigText(CharSequence string)
  {
    // One value shared by every instance, so the most recent call decides what the next page
    // shows.
    mText = string;
  }

  /**
   * 启动大文本展示页面
   *
   * @param context 启动该Activity的上下文，为空时使用应用上下文
   * @param bigText 要展示的文本
   * @param requestCode 如果需要获取返回结果则该参数不小于0，否则小于0
   * @param messgeId 关联的消息ID
   */
  public static void launch(Context context, CharSequence bigText, int requestCode, IMessageItemDefine.MessageID messgeId)
  {
    Context startContext = context;
    if (null == startContext)
    {
      // With no caller context, the page is started from the application context.
      startContext = AppUtils.appContext;
    }

    setBigText(bigText);

    // 启动大文本展示页面
    Intent newIntent = new Intent(startContext, ShowBigTextActivity.class);
    newIntent.putExtra("popupAnimation", true);
    // Read back in initData with getSerializableExtra; a null ID travels as a null extra.
    newIntent.putExtra(EXTRA_KEY_MESSAGE_ID, (Serializable) messgeId);
    // Only an Activity can receive a result, so a result is requested only when the context is an
    // Activity and requestCode is 0 or more. An Activity with requestCode -1 falls through to a
    // plain startActivity.
    if (startContext instanceof Activity && requestCode >= 0)
    {
      ((Activity) startContext).startActivityForResult(newIntent, requestCode);
    }
    else
    {
      if (!(startContext instanceof Activity))
      {
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity.
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      startContext.startActivity(newIntent);
    }
  }

  /**
   * 放大表情, 然后再在相应的位置显示
   */
  private CharSequence replaceSpansWithScaledImages(CharSequence seq)
  {
    // 图片大小为1.25倍
    final int scaledSize = (int) (AppUtils.getDimensionPixelSize2(R.dimen.big_text_text_size) * 1.25f);

    // 要用来截取的文本
    SpannableStringBuilder srcBuilder = SpannableStringBuilder.valueOf(seq);
    // Built from the plain string, so none of the original spans carry over, links included; only
    // the scaled images added below end up styled.
    SpannableStringBuilder text = new SpannableStringBuilder(seq.toString());


    Bitmap scaledImg = null;
    ImageSpan spanToAdd = null;

    // 先找出要截取的字符
    EmojiSpan[] emojiSpans = srcBuilder.getSpans(0, srcBuilder.length(), EmojiSpan.class);

    // Guards against a null array so the loop simply runs zero times.
    int spanSize = null == emojiSpans ? 0 : emojiSpans.length;
    int start = -1;
    int end = -1;
    for (int i = 0; i < spanSize; i++)
    {
      start = srcBuilder.getSpanStart(emojiSpans[i]);
      end = srcBuilder.getSpanEnd(emojiSpans[i]);

      // Each EmojiSpan's drawable must be a BitmapDrawable. The bitmap is stretched to a square,
      // for example 50x50 px when the text-size dimension is 40 px (40 × 1.25).
      scaledImg = Bitmap.createScaledBitmap(((BitmapDrawable) emojiSpans[i].getDrawable()).getBitmap(), scaledSize, scaledSize, true);

      spanToAdd = new ImageSpan(AppUtils.appContext, scaledImg);

      // Both builders hold the same characters, so offsets from srcBuilder are valid in text.
      text.setSpan(spanToAdd, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    return text;
  }

  @Override
  public void initData(Context context, AttributeSet attributeSet)
  {
    super.initData(context, attributeSet);

    mClickListener = new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // Taps are ignored until the delay after onResume has passed. If onResume ran at 10000 ms
        // uptime, taps before 10400 ms do nothing.
        if (SystemClock.uptimeMillis() >= mClickEnableTime)
        {
          LogUtil.warn("ShowBigTextActivity", "onClick finish");

          switch (v.getId())
          {
          case R.id.big_text_root_view:
            ShowBigTextActivity.this.finish();
            break;
          case R.id.big_text_view:
            ShowBigTextActivity.this.finish();
            break;
          }
        }
      }
    };

    if (null != getIntent())
    {
      mMessageId = (IMessageItemDefine.MessageID) getIntent().getSerializableExtra(EXTRA_KEY_MESSAGE_ID);

      this.setRelativeMessageID(mMessageId);
    }
  }

  @Override
  public View initLayout(LayoutInflater inflater)
  {
    // The content view is set here directly, so null is returned instead of an inflated view.
    setContentView(R.layout.show_big_text_layout);

    return null;
  }

  @Override
  protected void onResume()
  {
    super.onResume();

    // Restarts the 400 ms tap block on every resume, so the tap that opened the page, or one made
    // while returning to it, cannot close it at once.
    mClickEnableTime = SystemClock.uptimeMillis() + mClickDelay;
  }

  @Override
  public void bindView()
  {
    mRootView = (RelativeLayout) findViewById(R.id.big_text_root_view);
    mScrollView = (ScrollView) findViewById(R.id.scroll_view);
    mTextView = (MessageItemTextView) findViewById(R.id.big_text_view);
  }

  @Override
  public void initView()
  {
    // When no text was set, no text, listeners, padding or watermark are applied, and taps do not
    // close the page.
    if (null != mText)
    {
      mTextView.setText(replaceSpansWithScaledImages(mText));
      // With no movement method, taps reach mClickListener instead of being handled as link clicks
      // or scrolling inside the text.
      mTextView.setMovementMethod(null);

      mTextView.setOnClickListener(mClickListener);
      mRootView.setOnClickListener(mClickListener);

      // 调整padding
      adjustTextPadding();

      // 更新水印
      updateWaterMask2();
    }
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
  }

  @Override
  public void doWhenMessageRevoked(long messageId)
  {
    super.doWhenMessageRevoked(messageId);

    // A revoked message must not stay on screen, so the page closes.
    finish();
  }

  /**
   * 布局完成后根据滚动区域高度调整文本的内边距
   */
  private void adjustTextPadding()
  {
    mScreenHeight = AppUtils.getScreenHeight();
    mScreenWidth = AppUtils.getScreenWidth();

    mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
    {
      @Override
      public void onGlobalLayout()
      {
        // Removed at the first callback, so the padding is computed only once, after the first
        // layout pass.
        mScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        LogUtil.debug("ShowBigTextActivity", "scroll height: ", mScrollView.getHeight() + ViewUtil.getStatusBarHeight(AppUtils.dip2px(20)), "scroll width: ", mScrollView.getWidth());
        LogUtil.debug("ShowBigTextActivity", "screen height: ", mScreenHeight, "screen width: ", mScreenWidth);

        // Takes the larger bottom padding when the scroll area, status bar and top padding
        // together are shorter than the screen. With a 1920 px screen, 1500 px scroll height, 60
        // px status bar and 40 px top padding, 1920 > 1600, so the bottom padding is 192 + 40 =
        // 232 px; otherwise it is 192 px.
        if(mScreenHeight > mScrollView.getHeight() + ViewUtil.getStatusBarHeight(AppUtils.dip2px(20)) + AppUtils.getDimensionPixelSize2(R.dimen.big_text_padding_top))
        {
          mTextView.setPadding(AppUtils.getDimensionPixelSize2(R.dimen.big_text_padding_horizon), AppUtils.getDimensionPixelSize2(R.dimen.big_text_padding_top), AppUtils.getDimensionPixelSize2(R.dimen.big_text_padding_horizon),
            mScreenHeight / 10 + AppUtils.getDimensionPixelSize2(R.dimen.big_text_padding_top));
        }
        else
        {
          mTextView.setPadding(AppUtils.getDimensionPixelSize2(R.dimen.big_text_padding_horizon), AppUtils.getDimensionPixelSize2(R.dimen.big_text_padding_top), AppUtils.getDimensionPixelSize2(R.dimen.big_text_padding_horizon), mScreenHeight / 10);
        }
      }
    });
    
    
  }

  /**
   * 代理URL的点击事件
   */
  class LocalUrlSpan extends URLSpan
  {
    protected LocalUrlSpan()
    {
      // Made with a null URL; onClick below only logs and opens nothing.
      super((String) null);
    }

    @Override
    public void onClick(View widget)
    {
      LogUtil.warn("ShowBigTextActivity", "on click local url");
    }
  }


  /**
   * 获取水印控件, 首次使用时加载
   */
  private WaterMaskImageView getWaterMaskView()
  {
    if (mWaterMaskView == null)
    {
      // On the first call the ViewStub is inflated into the watermark view; later calls return the
      // cached reference.
      mWaterMaskView = (WaterMaskImageView) ViewUtil.findStubbedView(mRootView, R.id.vs_big_text_water_mask_view, R.id.big_text_water_mask_view);
    }
    return mWaterMaskView;
  }

  /**
   * 激活水印
   */
  private void updateWaterMask2()
  {
    // The watermark is applied only when watermarking is on, and it shows the current user's
    // display name.
    if (EnterpriseManager.isRoomWatermarking())
    {
      getWaterMaskView().setWaterMask(UserNameHelper.getCurrentUserDisplayName());
    }
  }
}
