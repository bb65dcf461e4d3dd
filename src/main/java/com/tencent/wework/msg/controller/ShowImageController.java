/*
 * Hosts one ShowImageFragment that shows images or videos from chat messages, mail attachments,
 * URL lists, local paths or drive files. The static start and obtain methods pack the source
 * details into intent extras; every one adds FLAG_ACTIVITY_NEW_TASK and the
 * com.tencent.wework.showImage action, and all but obtainIntentByObject build on the application
 * context. initData reads launch_action_type, image_message_from_type and animate_type to create
 * the fragment, subscribe to download events and pick an enter animation. initView then hands the
 * whole intent to the fragment. While the activity is subscribed, download progress and completion
 * events are sent on again under another topic; onDestroy unsubscribes. The action and from-type
 * codes also decide whether the screen is full screen.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.model.Mail;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.DriveProtos;
import unnamed.EnterpriseManager;
import unnamed.LogUtil;

public class ShowImageController extends SuperActivity
{
  /**
   * Created in initData only for launch action types 1 to 4 and null for any other type; with no
   * fragment, shouldShowWaterMask returns false.
   */
  private ShowImageFragment mImageFragment = null;
  /**
   * These initial values match the defaults used when initData reads the extras.
   */
  private int mLaunchActionType = 2;
  private int mMessageFromType = 1;
  private int mAnimateType = 0;

  /**
   * 下载通知频道
   */
  public static final String[] DOWNLOAD_TOPICS = new String[] { "topic_download" };

  /**
   * Opens a remote chat image identified by IDs, with no top bar. createTime is stored under
   * image_message_subid. If the start fails, the exception is logged and not rethrown.
   */
  public static void startByImageMsgId(long conversationId, long messageLocalId, long remoteImageId, long createTime, int from)
  {
    try
    {
      Intent it = new Intent(AppUtils.appContext, ShowImageController.class);
      it.putExtra("popupAnimation", true);
      it.putExtra("launch_action_type", 1);
      it.putExtra("image_conversation_id", conversationId);
      it.putExtra("image_message_id", messageLocalId);
      it.putExtra("image_message_remote_id", remoteImageId);
      it.putExtra("image_message_subid", createTime);
      it.putExtra("has_top_bar", false);
      it.putExtra("image_message_from_type", from);
      it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      it.setAction("com.tencent.wework.showImage");
      AppUtils.appContext.startActivity(it);
      LogUtil.debug("ShowImageController", "startActivityByImageMsgId: ", conversationId);
    }
    catch (Exception e)
    {
      LogUtil.warn("ShowImageController", "startActivityByImageMsgId: ", e);
    }
  }


  /**
   * Builds the same extras as startByImageMsgId but returns the intent without starting it, so the
   * caller chooses when and how to launch it.
   */
  public static Intent obtainIntentByImageMsgId(long conversationId, long messageLocalId, long remoteImageId, long createTime, int from)
  {
    Intent it = new Intent(AppUtils.appContext, ShowImageController.class);
    it.putExtra("popupAnimation", true);
    it.putExtra("launch_action_type", 1);
    it.putExtra("image_conversation_id", conversationId);
    it.putExtra("image_message_id", messageLocalId);
    it.putExtra("image_message_remote_id", remoteImageId);
    it.putExtra("image_message_subid", createTime);
    it.putExtra("has_top_bar", false);
    it.putExtra("image_message_from_type", from);
    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    it.setAction("com.tencent.wework.showImage");
    LogUtil.debug("ShowImageController", "obtainIntentByImageMsgId: ", conversationId);
    return it;
  }


  public static void startByImagePathDefault(String imagePath, long conversationId, long messageLocalId, long createTime, int from)
  {
    // Passes remoteImageId as 0, and watermarking follows the enterprise image-watermark setting.
    startByImagePath(imagePath, conversationId, messageLocalId, 0, createTime, from, EnterpriseManager.isImageWatermarking());
  }

  public static void startByImagePath(String imagePath, long conversationId, long messageLocalId, long remoteImageId, long createTime, int from, boolean bOpenWaterMask)
  {
    // A null or empty path does nothing and reports nothing to the caller.
    if (!TextUtils.isEmpty(imagePath))
    {
      try
      {
        Intent it = new Intent(AppUtils.appContext, ShowImageController.class);
        it.putExtra("image_message_local_url", imagePath);
        it.putExtra("image_conversation_id", conversationId);
        it.putExtra("image_message_id", messageLocalId);
        it.putExtra("image_message_remote_id", remoteImageId);
        it.putExtra("image_message_subid", createTime);
        // From-types 3, 4 and 7 hide the top bar. For example, from 3 gives has_top_bar false and
        // launch action 2, while from 5 gives true and action 4, which isFullScreen treats as not
        // full screen.
        boolean bHasTopBar =
          (3 == from || 4 == from || 7 == from) ? false
            : true;
        it.putExtra("has_top_bar", bHasTopBar);
        it.putExtra("launch_action_type", bHasTopBar ? 4
            : 2);
        it.putExtra("image_message_from_type", from);
        
        // Only from-type 1 opens without the popup animation.
        it.putExtra("popupAnimation", (from != 1));
        
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.putExtra("open_water_mask", bOpenWaterMask);
        it.setAction("com.tencent.wework.showImage");
        AppUtils.appContext.startActivity(it);
        LogUtil.debug("ShowImageController", "startActivityByImagePath: ", imagePath);
      }
      catch (Exception e)
      {
        LogUtil.warn("ShowImageController", "startActivityByImagePath: ", e);
      }
    }
  }

  /**
   * Mail attachments use from-type 9 and launch action 3, which isFullScreen always treats as not
   * full screen. The Mail object is passed as an extra, and watermarking follows the
   * mail-watermark setting.
   */
  public static void startByMailAttachment(Mail mail, int attachIndex, String imageLocalUrl)
  {
    try
    {
      Intent it = new Intent(AppUtils.appContext, ShowImageController.class);
      it.putExtra("mail", mail);
      it.putExtra("image_message_from_type", 9);
      it.putExtra("launch_action_type", 3);
      it.putExtra("mail_attachment_index", attachIndex);
      it.putExtra("mail_attachment_path", imageLocalUrl);
      it.putExtra("has_top_bar", true);
      it.putExtra("popupAnimation", true);
      boolean bOpenWatermask = EnterpriseManager.isMailWatermarking();
      it.putExtra("open_water_mask", bOpenWatermask);
      it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      it.setAction("com.tencent.wework.showImage");
      AppUtils.appContext.startActivity(it);
    }
    catch (Exception e)
    {
      LogUtil.warn("ShowImageController", "startActivityByImagePath: ", e);
    }
  }
  
  /**
   * Shows a single local file with no top bar; no from-type is set, so initData falls back to 1.
   */
  public static void startByLocalUrl(String imageLocalPath)
  {
    if (!TextUtils.isEmpty(imageLocalPath))
    {
      try
      {
        Intent it = new Intent(AppUtils.appContext, ShowImageController.class);

        it.putExtra("image_message_local_url", imageLocalPath);        
        it.putExtra("launch_action_type", 2);
        it.putExtra("has_top_bar", false);
        it.putExtra("popupAnimation", true);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.setAction("com.tencent.wework.showImage");
        AppUtils.appContext.startActivity(it);
        LogUtil.debug("ShowImageController", "startActivityByImagePath: ", imageLocalPath);
      }
      catch (Exception e)
      {
        LogUtil.warn("ShowImageController", "startActivityByImagePath: ", e);
      }
    }
  }

  /**
   * Uses photo from-type 0 and the enterprise image-watermark setting.
   */
  public static boolean startByImageUrls(String[] iamgeArray, int index)
  {
    return startByImageUrlsWithType(iamgeArray, index, 0, EnterpriseManager.isImageWatermarking());
  }

  public static boolean startByImageUrlsWithType(String[] iamgeArray, int index, int photoFromType, boolean bOpenWatermask)
  {
    // Returns false for a null or empty array or when the start fails. An out-of-range index falls
    // back to 0; for example, index 5 with 3 URLs opens the first URL.
    if (null != iamgeArray && iamgeArray.length >= 1)
    {
      if (index < 0 || index >= iamgeArray.length)
      {
        index = 0;
      }

      try
      {
        Intent it = new Intent(AppUtils.appContext, ShowImageController.class);
        it.putExtra("image_url_array", iamgeArray);
        it.putExtra("image_url_array_init_index", index);

        it.putExtra("launch_action_type", 2);
        it.putExtra("has_top_bar", false);
        it.putExtra("popupAnimation", true);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        it.putExtra("image_message_from_type", photoFromType);
        it.putExtra("open_water_mask", bOpenWatermask);

        it.setAction("com.tencent.wework.showImage");
        AppUtils.appContext.startActivity(it);
        LogUtil.debug("ShowImageController", "startActivityByImagePath: ", iamgeArray.length, index);
      }
      catch (Exception e)
      {
        LogUtil.warn("ShowImageController", "startActivityByImagePath: ", e);
        return false;
      }

      return true;
    }
    else
    {
      // 如果参数不合法,则直接返回
      return false;
    }
  }

  public static void startByVideoPathDefault(String videoImagePath, String videoPath, long videoFileLength, long videoEncryptFileLength, int fromType)
  {
    startByVideoPath(videoImagePath, videoPath, videoFileLength, videoEncryptFileLength, fromType, EnterpriseManager.isImageWatermarking(), 0);
  }

  public static void startByVideoPath(String videoImagePath, String videoPath, long videoFileLength, long videoEncryptFileLength, int fromType, boolean bOpenWatermark, long videoRawLength)
  {
    // Needs both the cover image path and the video path; if either is empty, nothing starts.
    if (!TextUtils.isEmpty(videoImagePath) && !TextUtils.isEmpty(videoPath))
    {
      try
      {
        Intent it = new Intent(AppUtils.appContext, ShowImageController.class);
        it.putExtra("image_message_local_url", videoImagePath);        
        it.putExtra("launch_action_type", 2);
        it.putExtra("has_top_bar", false);
        it.putExtra("video_path", videoPath);
        it.putExtra("file_length", videoFileLength);
        it.putExtra("file_encrypt_length", videoEncryptFileLength);
        it.putExtra("image_message_from_type", fromType);
        it.putExtra("popupAnimation", true);
        it.putExtra("open_water_mask", bOpenWatermark);
        it.putExtra("image_conversation_id", videoRawLength);

        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.setAction("com.tencent.wework.showImage");
        AppUtils.appContext.startActivity(it);
        LogUtil.debug("ShowImageController", "startActivityByVideoPath: ", videoPath);
      }
      catch (Exception e)
      {
        LogUtil.warn("ShowImageController", "startActivityByVideoPath: ", e);
      }
    }
  }

  public static void startByVideoId(String localPath, String videoId, String videoThumId, long videoLength, long videoEncryptLength, byte[] aesKey, int contentType, int fromType, byte[] encryptKey,
      byte[] randomKey, byte[] sessionId)
  {
    // Starts if either a local path or a video ID is present, so one of the two may be empty.
    if (!TextUtils.isEmpty(localPath) || !TextUtils.isEmpty(videoId))
    {
      try
      {
        Intent it = new Intent(AppUtils.appContext, ShowImageController.class);
        it.putExtra("image_message_local_url", localPath);
        it.putExtra("launch_action_type", 2);
        it.putExtra("has_top_bar", false);
        it.putExtra("video_id", videoId);
        it.putExtra("thumbnail_fileid", videoThumId);
        it.putExtra("file_length", videoLength);
        it.putExtra("file_encrypt_length", videoEncryptLength);
        it.putExtra("file_aeskey", aesKey);
        it.putExtra("file_encryptkey", encryptKey);
        it.putExtra("file_randomkey", randomKey);
        it.putExtra("file_sessionid", sessionId);
        it.putExtra("file_contenttype", contentType);
        it.putExtra("image_message_from_type", fromType);
        it.putExtra("popupAnimation", true);
        
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.setAction("com.tencent.wework.showImage");
        AppUtils.appContext.startActivity(it);
        LogUtil.debug("ShowImageController", "startActivityByVideoId: ", videoId);
      }
      catch (Exception e)
      {
        LogUtil.warn("ShowImageController", "startActivityByVideoId: ", e);
      }
    }
  }

  /**
   * Unlike the path-based starters, this checks no argument before starting. File IDs, lengths and
   * byte-array keys all go into extras for the fragment to read.
   */
  public static void startByImageId(String imageId, String midFileId, String thumId, long fileLength, long encryLength, byte[] aesKey, boolean hasHd, long messageLocalId, long remoteImageId,
      int isEncryptVersionImage, int fromType, byte[] encryptKey, byte[] randomKey, byte[] sessionId, int hd_size)
  {
    try
    {
      Intent it = new Intent(AppUtils.appContext, ShowImageController.class);
      it.putExtra("image_id", imageId);
      it.putExtra("midthumbnail_fileid", midFileId);
      it.putExtra("thumbnail_fileid", thumId);
      it.putExtra("file_length", fileLength);
      it.putExtra("file_encrypt_length", encryLength);
      it.putExtra("file_aeskey", aesKey);
      it.putExtra("file_encryptkey", encryptKey);
      it.putExtra("file_randomkey", randomKey);
      it.putExtra("file_sessionid", sessionId);
      it.putExtra("launch_action_type", 2);
      it.putExtra("file_contenttype", hd_size);
      it.putExtra("has_top_bar", false);
      it.putExtra("popupAnimation", true);
      it.putExtra("image_has_hd", hasHd);
      it.putExtra("image_message_from_type", fromType);
      it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      it.setAction("com.tencent.wework.showImage");
      AppUtils.appContext.startActivity(it);
    }
    catch (Exception e)
    {
      LogUtil.warn("ShowImageController", "startActivityByImagePath: ", e);
    }
  }

  /**
   * Drive-file variant: it uses the given Activity as context, serializes the FileNode proto to
   * bytes under object_entry, uses from-type 12 with a top bar, and only returns the intent.
   */
  public static Intent obtainIntentByObject(Activity pAct, String imageObjectId, String iamgeObjectPath, String objectId, DriveProtos.FileNode fileNode)
  {
    Intent it = new Intent(pAct, ShowImageController.class);
    it.putExtra("image_id", imageObjectId);
    it.putExtra("image_message_local_url", iamgeObjectPath);
    it.putExtra("object_id", objectId);
    it.putExtra("object_entry", MessageNano.toByteArray(fileNode));
    it.putExtra("launch_action_type", 2);
    it.putExtra("image_message_from_type", 12);
    it.putExtra("has_top_bar", true);
    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    it.setAction("com.tencent.wework.showImage");
    return it;
  }

  /**
   * Registers this activity for download events, which arrive in onTPFEvent; onDestroy removes the
   * registration through unsubscribeTopics.
   */
  private void subscribeTopics()
  {
    AppUtils.getInstance().addObserver(this, DOWNLOAD_TOPICS);
  }

  private void unsubscribeTopics()
  {
    AppUtils.getInstance().removeObserver(DOWNLOAD_TOPICS, this);
  }

  @Override
  public void initData(Context context, AttributeSet attributeSet)
  {
    super.initData(context, attributeSet);

    // Missing extras fall back to action 2, from-type 1 and no animation.
    mLaunchActionType = getIntent().getIntExtra("launch_action_type", 2);
    mMessageFromType = getIntent().getIntExtra("image_message_from_type", 1);
    mAnimateType = getIntent().getIntExtra("animate_type", 0);

    // 创建对应Fragment,用于显示图片或视频
    switch (mLaunchActionType)
    {
    // Action types 1 to 4 all use the same fragment and subscribe to downloads; any other value
    // leaves the fragment null and skips the subscription.
    case 1:
    case 2:
    case 3:
    case 4:
      mImageFragment = new ShowImageFragment();
      this.subscribeTopics();
      break;
    default:
      break;
    }

    switch (mAnimateType)
    {
    // Animate type 1 slides the screen up on entry; finish plays the matching slide-down, so the
    // two must stay paired.
    case 1:
      overridePendingTransition(R.anim.common_pop_up, R.anim.persistent);
      break;
    default:
      break;
    }

  }

  @Override
  public View initLayout(LayoutInflater inflater)
  {
    setContentView(R.layout.fragment_container);

    return super.initLayout(inflater);
  }

  @Override
  public void initView()
  {
    super.initView();
    
    // The whole launch intent is passed on, so the fragment reads the extras that the start
    // methods wrote.
    changeToFragment(mImageFragment, getIntent());
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);

    // Activity results are forwarded to the fragment, for example from screens it starts itself.
    mImageFragment.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public boolean isFullScreen()
  {
    // Full screen by default. Action 2 is full screen only for from-types 1, 3, 4, 7 and 10, so a
    // URL list started with from-type 0 is not. Actions 3 and 4 are never full screen, and action
    // 1 or any other value is.
    boolean isFull = true;
    switch (mLaunchActionType)
    {
    case 2:
      if (7 != mMessageFromType && //
          3 != mMessageFromType && //
          10 != mMessageFromType && //
          4 != mMessageFromType && //
          1 != mMessageFromType)
      {
        isFull = false;
      }
      break;
    case 3:
      isFull = false;
      break;
    case 4:
      isFull = false;
      break;
    default:
      break;
    }

    return isFull;
  }

  @Override
  public void finish()
  {
    // The exit transition is set right after finish so that it replaces the default close
    // animation.
    super.finish();
    switch (mAnimateType)
    {
    case 1:
      overridePendingTransition(R.anim.persistent, R.anim.common_pop_down);
      break;
    default:
      break;
    }
  }

  @Override
  protected void onDestroy()
  {
    // Unsubscribes even when subscribeTopics never ran, which happens for action types outside 1
    // to 4.
    this.unsubscribeTopics();

    super.onDestroy();
  }

  @Override
  public void onTPFEvent(String topicBroadcasted, int code, int arg1, int arg2, Object arg3)
  {
    super.onTPFEvent(topicBroadcasted, code, arg1, arg2, arg3);
    // Code 1 reports progress, with arg1 as the amount finished and arg2 as the total. Code 2
    // reports completion, with arg1 as the error code. Both are sent again on
    // topic_show_image_video_download with the file ID kept in arg3: 256 for progress, 257 for
    // success (arg1 0) and 258 for failure, carrying the error code on.
    if ("topic_download".equals(topicBroadcasted))
    {
      // 1: 下载进度, 2: 下载完成
      if (1 == code)
      {
        Log.v("ShowImageController", "MSGCODE_DOWNLOAD_PROGRESS fileId: " + arg3 + " finish: " + arg1 + " total: " + arg2);
        AppUtils.getInstance().sendMessage("topic_show_image_video_download", 256, arg1, arg2, arg3);
      }
      else if (2 == code)
      {
        LogUtil.debug("ShowImageController", "MSGCODE_DOWNLOAD_COMPLETED fileId ",arg3," errorCode: ",arg1);
        if (0 == arg1)
        {
          AppUtils.getInstance().sendMessage("topic_show_image_video_download", 257, 0, 0, arg3);
        }
        else
        {
          AppUtils.getInstance().sendMessage("topic_show_image_video_download", 258, arg1, 0, arg3);
        }
      }
    }
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    // Every pause broadcasts code 261 on topic_show_image_video_selected with no payload.
    AppUtils.getInstance().sendMessage("topic_show_image_video_selected", 261, 0, 0, null);
  }
  @Override
  protected boolean shouldShowWaterMask()
  {
    // Without a fragment there is no watermark; otherwise the fragment decides.
    if(mImageFragment != null)
    {
      return mImageFragment.hasWaterMask();
    }
    return false;
  }
  @Override
  protected boolean fullWaterMask()
  {
	  // Always returns true, whatever the launch type.
	  return true;
  }
}
