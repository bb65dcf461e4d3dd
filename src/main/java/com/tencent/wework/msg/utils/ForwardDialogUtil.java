/*
 * Shows a forwarding confirmation dialog, started as an activity through an Intent, that previews
 * what is about to be forwarded and collects an optional message. The static start methods build
 * the Intent from a CommonDialogUtil.Param, register the callback and start the activity. After
 * bindView caches the emoji input layout, initView fills a content view inflated from a stub, in
 * this order: receiver head images in a grid, an image preview, the wxa card, an info line and the
 * text input. The order matters because the info line stays hidden whenever the image preview is
 * visible. buildResult later returns the typed text after MessageManager.parseRichMessage converts
 * it.
 */
package com.tencent.wework.msg.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.utils.CommonDialogUtil;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.EmojiInputLayout;
import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import java.lang.ref.SoftReference;

import unnamed.AppUtils;
import unnamed.ContactInfo;
import unnamed.ForwardHeadImageAdapter;
import unnamed.ImageEngineHolder;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import android.util.Pair;
import unnamed.StringUtil3;
import unnamed.StringUtils;
import unnamed.ViewUtil;

public class ForwardDialogUtil
  extends CommonDialogUtil
  implements EmojiInputLayout.OnKeyBoardListener
{
  private ForwardHeadImageAdapter headImageAdapter;
  private PhotoImageView imageContentView;
  private TextView infoView;
  private ImageView emojiButton;
  private RelativeLayout wxaDrawableLayout;
  private ConfigurableTextView wxaDescView;
  private ImageView wxaDrawableView;
  private EmojiInputLayout inputLayout;
  private View mContentView;
  private EditText mEditText;
  private RecyclerView mRecyclerView;
  /**
   * Soft reference checked by loadWxaDrawable; a bitmap that is still held and not recycled is
   * shown instead of loading again.
   */
  private SoftReference<Bitmap> cachedBitmap = null;
  
  /**
   * The callback is registered before the activity starts; startFromFragment does the same using
   * the fragment's context and launches from the fragment.
   */
  public static void startFromContext(Context paramContext, CommonDialogUtil.Param paramParam, CommonDialogUtil.Callback paramCallback)
  {
    Intent localIntent = createIntent(paramContext, ForwardDialogUtil.class, paramParam);
    setCallback(paramCallback);
    AppUtils.startActivity(paramContext, localIntent);
  }
  
  public static void startFromFragment(Fragment paramFragment, CommonDialogUtil.Param paramParam, CommonDialogUtil.Callback paramCallback)
  {
    Intent localIntent = createIntent(paramFragment.getContext(), ForwardDialogUtil.class, paramParam);
    setCallback(paramCallback);
    AppUtils.startActivity(paramFragment, localIntent);
  }
  
  /**
   * Inflates the content stub into the dialog view on the first call and returns the cached view
   * after that; every view lookup in this class goes through it.
   */
  private View getContentView()
  {
    if (this.mContentView == null) {
      this.mContentView = ViewUtil.inflateViewStub(getDialogView(), R.id.vs_new_custom_dialog_content, R.id.new_custom_dialog_content, R.layout.forward_dialog_content_layout);
    }
    return this.mContentView;
  }
  
  /**
   * Builds the grid once; later calls only refresh visibility and data.
   */
  private void initHeadImageList()
  {
    if (this.mRecyclerView == null)
    {
      this.mRecyclerView = ((RecyclerView)getContentView().findViewById(R.id.forward_dialog_head_image_list));
      // Five columns, so with several receivers each takes one span and a sixth receiver starts a
      // second row.
      GridLayoutManager localGridLayoutManager = new GridLayoutManager(this, 5);
      localGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
      {
        public int getSpanSize(int paramAnonymousInt)
        {
          // A single receiver takes the whole row.
          return ForwardDialogUtil.this.mParam.getSize() < 2 ? 5 : 1;
        }
      });
      this.mRecyclerView.setLayoutManager(localGridLayoutManager);
      this.headImageAdapter = new ForwardHeadImageAdapter(this);
      this.mRecyclerView.setAdapter(this.headImageAdapter);
    }
    // The list shows only when there is at least one receiver, and the adapter is refreshed only
    // when ViewUtil.setVisible returns true for that case.
    if (ViewUtil.setVisible(this.mRecyclerView, this.mParam.getSize() > 0)) {
      this.headImageAdapter.updateData(this.mParam.getHeadImageList());
    }
  }
  
  // Splits a "fileId,key" value into its two parts; missing parts become empty strings.
  public static Pair<String, String> splitFileIdAndKey(String value)
  {
    // For example "abc,k1" gives ("abc", "k1"), "abc" gives ("abc", ""), a null value gives ("",
    // ""), and any parts after the second comma-separated one are dropped.
    String[] arrayOfString = StringUtils.nullAsEmpty(value).split(",");
    String fileId = AppUtils.getArrayLength(arrayOfString) > 0 ? StringUtils.nullAsEmpty(arrayOfString[0]) : "";
    String key = AppUtils.getArrayLength(arrayOfString) > 1 ? StringUtils.nullAsEmpty(arrayOfString[1]) : "";
    return new Pair<>(fileId, key);
  }
  
  /**
   * Does nothing without image data. Otherwise it tries sources in a fixed order and the first
   * that applies wins: a voice-type http URL, a fileId and key split from mValue, mValue with
   * mEncryptKey, a voice-type local file at mPath, then mValue or mPath as an existing image file.
   */
  private void initImageContent()
  {
    if (this.mParam.hasImage())
    {
      if (this.imageContentView == null) {
        this.imageContentView = ((PhotoImageView)getContentView().findViewById(R.id.forward_dialog_image_content_view));
      }
      if (this.mParam.getImageData() != null)
      {
        ViewUtil.show(this.imageContentView);
        this.imageContentView.setShowOriginalImage(true);
        boolean bool;
        if ((MessageItem2.isVoiceType(this.mParam.getImageData().messageType)) && (AppUtils.isHttpUrl(this.mParam.getImageData().mValue)))
        {
          this.imageContentView.setImage(this.mParam.getImageData().mValue);
          bool = true;
        }
        else
        {
          Pair localPair = splitFileIdAndKey(this.mParam.getImageData().mValue);
          // Both parts must be non-empty; a value without a comma falls through to the checks
          // below.
          if ((!TextUtils.isEmpty((CharSequence)localPair.first)) && (!TextUtils.isEmpty((CharSequence)localPair.second)))
          {
            // The key string is passed as bytes from String.getBytes, in the platform default
            // charset.
            this.imageContentView.setImageByFileId((String)localPair.first, this.mParam.getImageData().mSize, ((String)localPair.second).getBytes(), 2, this.mParam.getImageData().mImageWidth, this.mParam.getImageData().mImageHeight, this.mParam.getImageData().mImageType);
            bool = true;
          }
          else if ((!TextUtils.isEmpty(this.mParam.getImageData().mValue)) && (!TextUtils.isEmpty(this.mParam.getImageData().mEncryptKey)))
          {
            this.imageContentView.setImageByFileId(this.mParam.getImageData().mValue, this.mParam.getImageData().mSize, this.mParam.getImageData().mEncryptKey.getBytes(), 2, this.mParam.getImageData().mImageWidth, this.mParam.getImageData().mImageHeight, this.mParam.getImageData().mImageType);
            bool = true;
          }
          else if ((MessageItem2.isVoiceType(this.mParam.getImageData().messageType)) && (FileUtil.isFileExist(this.mParam.getImageData().mPath)))
          {
            this.imageContentView.setImage(this.mParam.getImageData().mPath);
            bool = true;
          }
          else if ((FileUtil.isFileExist(this.mParam.getImageData().mValue)) && (FileUtil.isImageFile(this.mParam.getImageData().mValue)) && (FileUtil.isFileExist(this.mParam.getImageData().mValue)))
          {
            this.imageContentView.setImage(this.mParam.getImageData().mValue);
            bool = true;
          }
          else if ((FileUtil.isFileExist(this.mParam.getImageData().mPath)) && (FileUtil.isImageFile(this.mParam.getImageData().mPath)) && (FileUtil.isFileExist(this.mParam.getImageData().mPath)))
          {
            this.imageContentView.setImage(this.mParam.getImageData().mPath);
            bool = true;
          }
          else
          {
            bool = false;
          }
        }
        // If no source applied, the preview is hidden; when one did, the info text is hidden so
        // the two never show together.
        ViewUtil.setVisible(this.imageContentView, bool);
        if (bool) {
          ViewUtil.hide(this.infoView);
        }
      }
    }
  }
  
  /**
   * Runs its setup only once, guarded by mEditText; inputLayout must already be set by bindView.
   */
  private void initInputBar()
  {
    if (this.mEditText == null)
    {
      this.inputLayout.setKeyBordListener(this);
      ViewUtil.show(getContentView().findViewById(R.id.forward_dialog_input_edit_text_layout));
      this.mEditText = ((EditText)getContentView().findViewById(R.id.forward_dialog_input_edit_text_view));
      this.mEditText.setText(this.mParam.getInputText());
      this.mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4000) });
      this.emojiButton = ((ImageView)getInputBarView().findViewById(R.id.forward_dialog_input_bar_emoji_button));
      this.inputLayout.setInputText(this.mEditText);
      this.inputLayout.setEmojiButton(this.emojiButton);
    }
  }
  
  private void bindInfoView()
  {
    if (this.infoView == null) {
      this.infoView = ((TextView)getContentView().findViewById(R.id.forward_dialog_info_view));
    }
    // Shown only when the image preview isn't visible, the info text is non-empty and this isn't a
    // wxa share; the icon goes in the right-hand compound drawable slot.
    if (ViewUtil.setVisible(this.infoView, (!ViewUtil.isVisible(this.imageContentView)) && (!TextUtils.isEmpty(this.mParam.getInfoText())) && (!this.mParam.isWxaShare())))
    {
      this.infoView.setText(this.mParam.getInfoText());
      this.infoView.setCompoundDrawablesWithIntrinsicBounds(0, 0, this.mParam.getInfoIconRes(), 0);
    }
  }
  
  private void bindWxaDrawable()
  {
    if (this.wxaDrawableView == null) {
      this.wxaDrawableView = ((ImageView)getContentView().findViewById(R.id.forward_dialog_wxa_drawbale_image_view));
    }
    // Hidden only when both the image path and the file id are null; an empty string still counts
    // as present and reaches loadWxaDrawable.
    if ((this.mParam.getWxaImagePath() == null) && (this.mParam.getWxaImageFileId() == null))
    {
      ViewUtil.setVisible(this.wxaDrawableView, false);
    }
    else
    {
      ViewUtil.setVisible(this.wxaDrawableView, true);
      loadWxaDrawable();
    }
  }
  
  private void bindWxaDesc()
  {
    if (this.wxaDescView == null) {
      this.wxaDescView = ((ConfigurableTextView)getContentView().findViewById(R.id.forward_dialog_wxa_desc));
    }
    this.wxaDescView.setText(this.mParam.getWxaDesc());
  }
  
  private void bindWxaLayout()
  {
    if (this.wxaDrawableLayout == null) {
      this.wxaDrawableLayout = ((RelativeLayout)getContentView().findViewById(R.id.forward_dialog_wxa_drawable_layout));
    }
    // The drawable and description are bound only for wxa shares; otherwise the whole layout is
    // hidden without touching them.
    if (this.mParam.isWxaShare())
    {
      ViewUtil.setVisible(this.wxaDrawableLayout, true);
      bindWxaDrawable();
      bindWxaDesc();
    }
    else
    {
      ViewUtil.setVisible(this.wxaDrawableLayout, false);
    }
  }
  
  private void loadWxaDrawable()
  {
    if (this.wxaDrawableView != null)
    {
      this.wxaDrawableView.setScaleType(ImageView.ScaleType.FIT_START);
      Bitmap localBitmap = (this.cachedBitmap != null) ? this.cachedBitmap.get() : null;
      if (localBitmap != null)
      {
        if (!localBitmap.isRecycled())
        {
          this.wxaDrawableView.setImageBitmap(localBitmap);
          return;
        }
      }
      // A non-empty image path wins over the file id; a local path that doesn't exist leaves the
      // view as it was.
      if (!StringUtil3.isEmptyString(this.mParam.getWxaImagePath()))
      {
        String imagePath = this.mParam.getWxaImagePath();
        // The path is either a web address or a local file.
        if (imagePath.substring(0, Math.min(5, this.mParam.getWxaImagePath().length())).toLowerCase().startsWith("http")) {
          ImageEngineHolder.getEngine().loadSimple(this, imagePath, this.wxaDrawableView);
        } else if (FileUtil.isFileExist(imagePath)) {
          ImageEngineHolder.getEngine().loadFallback(this, imagePath, this.wxaDrawableView);
        }
      }
      else if (!StringUtil3.isEmpty(this.mParam.getWxaImageFileId()))
      {
        // Builds a ContactInfo from the file id, key and size, and loads it with
        // R.drawable.default_pic passed along.
        ContactInfo localContactInfo = new ContactInfo(this.mParam.getWxaImageFileId(), this.mParam.getWxaImageKey(), this.mParam.getWxaImageSize(), null, null, null);
        ImageEngineHolder.getEngine().loadContactPhoto(this, localContactInfo, R.drawable.default_pic, this.wxaDrawableView, null);
      }
      else
      {
        this.wxaDrawableView.setImageDrawable(null);
      }
    }
  }
  
  /**
   * While the emoji panel is open the button shows the keyboard icon, and otherwise the emoji
   * icon; the input bar stays visible only while the emoji panel or the soft keyboard is shown.
   */
  private void updateEmojiButton()
  {
    if (this.inputLayout.isEmojiPanelShown()) {
      this.emojiButton.setImageResource(R.drawable.message_edit_bar_keyboard_button);
    } else {
      this.emojiButton.setImageResource(R.drawable.message_edit_bar_emoji_button);
    }
    ViewUtil.setVisible(getInputBarView(), (this.inputLayout.isEmojiPanelShown()) || (this.inputLayout.isSoftInputShown()));
  }
  
  /**
   * Reads mEditText, so initView must have run first; the typed text is converted with
   * MessageManager.parseRichMessage before the parent fills in the rest.
   */
  protected CommonDialogUtil.Result buildResult(CommonDialogUtil.Result paramResult)
  {
    paramResult.setInputContent(MessageManager.parseRichMessage(this.mEditText.getText()));
    return super.buildResult(paramResult);
  }
  
  public int getInputBarLayoutId()
  {
    return R.layout.forward_dialog_input_bar_layout;
  }
  
  /**
   * Caches the emoji input view after the parent binds, which initInputBar relies on.
   */
  public void bindView()
  {
    super.bindView();
    this.inputLayout = ((EmojiInputLayout)getEmojiInputView());
  }
  
  /**
   * initImageContent runs before bindInfoView because the info line checks whether the image
   * preview ended up visible.
   */
  public void initView()
  {
    super.initView();
    initHeadImageList();
    initImageContent();
    bindWxaLayout();
    bindInfoView();
    initInputBar();
  }
  
  /**
   * Both listener callbacks ignore their flag and read the current state from inputLayout.
   */
  public void onEmojiPanelVisibilityChanged(boolean paramBoolean)
  {
    updateEmojiButton();
  }
  
  public void onSoftInputStateChanged(boolean paramBoolean)
  {
    updateEmojiButton();
  }
}
