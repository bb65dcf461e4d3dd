/*
 * Routes requests to view a file, whether from a chat message, a mail attachment, a URL or a drive
 * entry, either to an immediate local preview or to this activity, which hosts a
 * download-and-preview fragment. Several entry points first call prepareFileForPreview. It
 * resolves the conversation and message ids, runs findLocalFile on an I/O thread, then on the main
 * thread hands the lookup result (a cache entry or null) to FileDownloadEngine.previewKnownFile.
 * Only when that returns false does the caller build an Intent carrying the file's ids, sizes,
 * keys and icon as extras and start this activity. The activity creates its fragment in initData,
 * shows it with the launching Intent in initView, and forwards activity results to it.
 */
package com.tencent.wework.msg.controller;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.CollectionEntity;
import unnamed.DriveProtos;
import unnamed.FileDownloadEngine;
import unnamed.DiskCacheUtil;
import unnamed.ThreadPools;
import unnamed.StringUtils2;
import unnamed.WeworkUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.EnterpriseManager;
import unnamed.ConversationEngine;
import unnamed.MessageItem2;
import unnamed.MessageManager;

/**
 * Static helpers build and start the Intent for this activity; the extras they write, such as
 * extra_key_file_id and open_water_mask, are passed to the fragment with the launching Intent in
 * initView, so the keys here and there must stay in step.
 */
public class FileDownloadPreviewActivity extends SuperActivity
{
  /**
   * Created in initData and shown in initView; onActivityResult checks it for null before
   * forwarding results.
   */
  private FileDownloadPreviewFragment fragment = null;
  
  /**
   * 下载受限且设备类型匹配时直接打开下载预览页，否则先尝试预览本地已有的文件
   * @param isSecret 是否是企业保密文件
   */
  public static void openPreview(Activity activity, long conversationId,
                                 long messageId, long messageRemoteId,
                                 long messageSubId, int fileType, String fileName,
                                 long fileSize, long encryptFileSize,
                                 String objectId, int fromType, byte[] aesKey,
                                 int msgType, byte[] encryptkey, byte[]
                                         random, byte[] sessionId,
                                 WwRichmessage.FileMessage fileMessage, int
    senderDevType, boolean isSecret)
  {
    // When mobile downloads are limited by the enterprise and either of the two lowest bits of
    // senderDevType is set, the local-file lookup is skipped and the download preview page opens
    // at once; otherwise a local copy is tried first.
    if (EnterpriseManager.isMobileFileDownloadLimited() && (senderDevType & 3) > 0)
    {
      launchPreviewFromMessage(activity, conversationId, messageId,
        messageRemoteId, messageSubId, fileType, fileName, fileSize,
        encryptFileSize,
        objectId, fromType, aesKey, msgType, encryptkey, random,
        sessionId, fileMessage, senderDevType,
        isSecret);
    }
    else
    {
      // The conversation id is passed through so prepareFileForPreview can map a remote
      // conversation id to the local one before looking up the message; watermarking follows the
      // enterprise file setting, and nothing runs until subscribe() at the end of the chain.
      prepareFileForPreview(activity, objectId, fileName, fileSize,
        conversationId,
        messageId, messageRemoteId, messageSubId, fromType,
        EnterpriseManager.isFileWatermarking(), isSecret).doOnNext(new Action1()
      {
        @Override public void call(Object o)
        {
          handleCheckResult((Boolean) o);
        }

        public void handleCheckResult(Boolean result)
        {
          // False means no local preview was shown, so the download preview page is launched; true
          // means previewKnownFile already handled the file and nothing more is done.
          if (!result)
          {
            launchPreviewFromMessage(activity, conversationId, messageId,
              messageRemoteId, messageSubId, fileType, fileName, fileSize,
              encryptFileSize,
              objectId, fromType, aesKey, msgType, encryptkey, random,
              sessionId, fileMessage, senderDevType,
              isSecret);
          }
        }
      }).subscribe();
    }
  }

  /**
   * Reads every file field from a message item and opens its preview, doing nothing when activity
   * or item is null. With skipLocalPreview the local lookup is skipped and the download page
   * always opens; requestCode 0 starts it as a new task, any other value starts it for a result.
   */
  public static void previewMessageFile(Activity activity, int requestCode,
                                        int fromType,
                                        MessageItem2 item, boolean skipLocalPreview,
                                        final boolean disallowAutoPreview, final boolean autoPreview)
  {
    if (activity != null && item != null)
    {
      final long messageId = item.getId();
      final long messageRemoteId = item.getRemoteId();
      final long messageSubId = item.getSubId();
      final int fileIconType = item.getDisplayType();
      WwRichmessage.FileMessage fileMessage = item.getFileMessage();
      // A message without a FileMessage yields a null file name, which is passed on as is.
      final String fileName = fileMessage != null
        ? StringUtils2.bytesToNormalizedString(fileMessage.fileName)
        : null;
      final long fileSize = item.getFileSize();
      final String objectId = item.getFileId();
      final byte[] aesKey = item.getAesKey();
      final int msgType = item.getContentType();
      final long encryptFileSize = item.getEncryptFileSize();
      final byte[] encryptkey = item.getEncryptKey();
      final byte[] random = item.getRandomKey();
      final byte[] sessionid = item.getSessionId();
      if (!skipLocalPreview)
      {
        // Conversation id 0 and isSecret false are fixed here, and fromType goes into the
        // fileTypeIcon slot of prepareFileForPreview.
        prepareFileForPreview(activity, objectId, fileName, fileSize,
          0, messageId,
          messageRemoteId, messageSubId, fromType,
          EnterpriseManager.isFileWatermarking(), false)
            .doOnNext(new Action1()
            {
              @Override public void call(Object o)
              {
                handleCheckResult((Boolean) o);
              }

              public void handleCheckResult(Boolean result)
              {
                if (!result)
                {
                  // senderDevType is passed as 0 on this path.
                  launchPreviewIntent(activity, requestCode, fromType,
                    disallowAutoPreview,
                    messageId, messageRemoteId, messageSubId, fileIconType, fileName,
                    fileSize, objectId,
                    aesKey, msgType, encryptFileSize, encryptkey,
                    random, sessionid,
                    0);
                }
              }
            }).subscribe();
      }
      else
      {
        launchPreviewIntent(activity, requestCode, fromType,
          disallowAutoPreview,
          messageId, messageRemoteId, messageSubId, fileIconType, fileName,
          fileSize, objectId,
          aesKey, msgType, encryptFileSize, encryptkey, random,
          sessionid,
          0);
      }
    }
  }

  /**
   * Same as openPreview with a freshly constructed FileMessage and isSecret false;
   * launchPreviewFromMessage reads fileState and idcTips from that message, so it has to be a
   * non-null object.
   */
  public static void openFile(Activity activity, long conversationId, long messageId, long messageRemoteId, long messageSubId, int fileType, String fileName, long filesize, long encryptFileSize, String objectId, int fromType, byte[] aesKey, int msgType, byte[] encryptkey, byte[] random, byte[] sessionId, int senderDevType)
  {
    openPreview(activity, conversationId, messageId,messageRemoteId, messageSubId,  fileType,  fileName,filesize, encryptFileSize,objectId, fromType, aesKey, msgType, encryptkey,  random, sessionId,new WwRichmessage.FileMessage(), senderDevType, false);
   }

  /**
   * Shows a mail attachment directly when it is fully downloaded, otherwise opens this activity to
   * download it. mailAttachIndex must be a valid index into the mail's attachment list; a null
   * entry at that index makes the call do nothing.
   */
  public static void openMailAttachment(Activity activity, Mail mail, final int mailAttachIndex)
  {
    Context context = activity;
    Check.checkTrue(mail != null, "mail = null");

    final WwMail.MailAttachment attachment = mail.getInfo().attachList[mailAttachIndex];

    if(attachment != null)
    {
      String filePath = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetMailAttachmentSavePath(attachment);

      // The local copy counts as complete only when downloadState is 4, the saved file exists and
      // its size equals attachSize exactly; for example a 2048-byte attachment with a 1024-byte
      // file on disk goes to the download page.
      if(attachment.downloadState == 4 && FileUtil.isFileExist(filePath) && FileUtil.getFileSize(filePath) == attachment.attachSize)
      {
        // When previewMailAttachment returns false, previewMailOrFile is tried with an empty
        // string argument and the mail watermark setting.
        if(!FileDownloadEngine.previewMailAttachment(activity, mail, mailAttachIndex))
        {
          FileDownloadEngine.previewMailOrFile(activity, mail, mailAttachIndex, "", EnterpriseManager.isMailWatermarking());
        }
      }
      else
      {
        // A null activity falls back to the application context, and FLAG_ACTIVITY_NEW_TASK below
        // is needed because Android requires it when an activity is started from a non-activity
        // context.
        if(activity == null)
        {
          context = AppUtils.appContext;
        }

        Intent intent = new Intent(context, FileDownloadPreviewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("com.tencent.wework.filedownloadpreview");
        intent.putExtra("extra_key_mail", mail);
        intent.putExtra("extra_key_attachment_index", mailAttachIndex);
        intent.putExtra("open_water_mask", EnterpriseManager.isMailWatermarking());

        // The icon comes from the attachment name: WeworkUtil picks the list icon, then
        // getFileTypeIcon maps it to the larger preview drawable.
        String ext = StringUtils2.bytesToStringSafe(attachment.name);
        int icon = WeworkUtil.getFileTypeIcon(ext);
        icon = getFileTypeIcon(icon);

        intent.putExtra("extra_key_file_type_resource", icon);

        context.startActivity(intent);
      }
    }

  }

  /**
   * Starts this activity for a file known by URL rather than by message. url must be non-null
   * since it is scanned character by character; urlReferer is put only when non-null, so otherwise
   * the extra is absent.
   */
  private static void startPreviewActivity(Activity activity, String fileName, String objectId, long fileSize, long encryptFileSize, String url, String urlReferer, byte [] aesKey, int fileTypeIcon, boolean openWaterMask)
  {
    Context context = activity;
    if(activity == null)
    {
      context = AppUtils.appContext;
    }

    Intent intent = new Intent(context, FileDownloadPreviewActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setAction("com.tencent.wework.filedownloadpreview");
    intent.putExtra("extra_key_file_name", fileName);
    intent.putExtra("extra_key_file_size", fileSize);
    intent.putExtra("extra_key_encrypt_file_size", encryptFileSize);
    intent.putExtra("extra_key_file_id", objectId);
    intent.putExtra("open_water_mask", openWaterMask);

    int icon = CollectionEntity.getMessageFileIconRes(fileName);

    intent.putExtra("extra_key_file_type_resource", getFileTypeIcon(icon));

    // '+' 需转义，否则会被当作空格
    StringBuilder urlBuf = new StringBuilder();
    // Example: a url of a+b becomes a%2bb; every other character, including an existing %, is
    // copied unchanged.
    for (int i=0, j=url.length(); i<j; i++)
    {
      char c = url.charAt(i);
      if (c == '+')
        urlBuf.append("%2b");
      else
        urlBuf.append(c);
    }
    intent.putExtra("extra_key_file_url", urlBuf.toString());
    if (urlReferer != null)
    {
      intent.putExtra("extra_key_file_url_referer", urlReferer);
    }
    intent.putExtra("extra_key_file_aeskey", aesKey);
    intent.putExtra("image_message_from_type", fileTypeIcon);

    context.startActivity(intent);
  }

  /**
   * Tries a local preview of a URL-addressed file and, when none is shown, starts this activity
   * through startPreviewActivity. Conversation and message ids are all 0 and isSecret is false.
   */
  public static void previewFile(final Activity activity, final String fileName,
                                 final String objectId, final long fileSize,
                                 final long encryptFileSize, final String url, final String urlReferer,
                                 final byte[] aesKey, final int fileTypeIcon, final boolean openWaterMask)
  {
    prepareFileForPreview(activity, objectId, fileName, fileSize, 0, 0,
      0, 0, fileTypeIcon, openWaterMask, false).doOnNext(new Action1()
    {
      @Override public void call(Object o)
      {
        handleCheckResult((Boolean) o);
      }

      public void handleCheckResult(Boolean result)
      {
        // Only a false result, meaning no local preview ran, leads to the download page.
        if (!result)
        {
          startPreviewActivity(activity, fileName, objectId, fileSize,
            encryptFileSize, url,
            urlReferer, aesKey, fileTypeIcon, openWaterMask);
        }
      }
    }).subscribe();

  }

  /**
   * Builds the full Intent for a chat file and starts this activity. The conversation id is
   * normalized to a local id, and a zero remote message id is filled from the stored message;
   * sender id stays 0 when the message is not found.
   */
  private static void launchPreviewFromMessage(Activity activity, long
    conversationId,
                                               long messageId, long
                                                 messageRemoteId,
                                               long messageSubId, int fileType, String
    fileName, long fileSize, long encryptFileSize,
                                               String objectId, int fromType, byte[]
    aesKey, int msgType,
                                               byte[] encryptkey, byte[] random,
                                               byte[] sessionId,
                                               WwRichmessage.FileMessage
                                                 fileMessage, int senderDevType, boolean isSecret)
  {
    Context context = activity;
    if (activity == null)
    {
      context = AppUtils.appContext;
    }

    //这里查询数据库消息需要本地会话id
    final ConversationItem con =
      ConversationEngine.getInstance()
        .findItemById(conversationId);
    // findItemById failing means the id may be a remote one; if a conversation has that remote id,
    // its local id replaces the parameter, so remote 9001 mapped to local 12 continues as 12. If
    // neither lookup matches, the id is kept unchanged.
    if (con == null)
    {
      ConversationItem item = ConversationEngine.getInstance()
        .findItemByRemoteId(conversationId);
      if (item != null)
      {
        LogUtil.log(Log.WARN, "PreviewFile",
          "change convasationId from remote to local, remote: " +
            conversationId + ", local: " + item.getId());
        conversationId = item.getId();
      }
    }

    //寻找消息，远程id为0时从消息里补上
    MessageItem2 messageItem =
      MessageManager.getInstance()
        .findMessageItem(conversationId,
          messageRemoteId, messageId,
          (int) messageSubId);

    // Logged at level 5 (Log.WARN) when the message is missing and 4 (Log.INFO) when it is found.
    LogUtil.log(messageItem == null ? 5
      : 4, "PreviewFile", "messageItem: " +
      (messageItem != null) + ", conversationId: " + conversationId +
      ", messageRemoteId: " + messageRemoteId + ", messageId: " +
      messageId + ", messageSubId: " + messageSubId);
    long senderId = 0;
    if (messageItem != null)
    {
      // Only a remote id of 0 is replaced; a non-zero id from the caller is kept even if it
      // differs from the stored message.
      if (messageRemoteId == 0)
      {
        messageRemoteId = messageItem.getRemoteId();
        LogUtil.log(Log.WARN, "PreviewFile",
          "change messageRemoteId to " + messageRemoteId);
      }
      senderId = messageItem.getSenderId();
    }

    // Unlike launchPreviewIntent, this path always starts with FLAG_ACTIVITY_NEW_TASK and returns
    // no result; it also carries the sender id, file state, secret flag and file tips.
    Intent intent = new Intent(context, FileDownloadPreviewActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setAction("com.tencent.wework.filedownloadpreview");
    intent.putExtra("extra_key_conversation_id", conversationId);
    intent.putExtra("extra_key_message_id", messageId);
    intent.putExtra("extra_key_message_remote_id", messageRemoteId);
    intent.putExtra("extra_key_message_sub_id", messageSubId);
    intent.putExtra("extra_key_message_sender_id", senderId);
    intent.putExtra("extra_key_file_name", fileName);
    intent.putExtra("extra_key_file_size", fileSize);
    intent.putExtra("extra_key_encrypt_file_size", encryptFileSize);
    intent.putExtra("extra_key_file_id", objectId);
    intent.putExtra("extra_key_file_type_resource", getFileTypeIcon(fileType));
    intent.putExtra("image_message_from_type", fromType);
    intent.putExtra("extra_key_file_aeskey", aesKey);
    intent.putExtra("extra_key_file_encryptkey", encryptkey);
    intent.putExtra("extra_key_file_random", random);
    intent.putExtra("extra_key_file_sessionid", sessionId);
    intent.putExtra("extra_key_msg_type", msgType);
    // fileMessage is dereferenced here and below, so callers must pass a non-null message.
    intent.putExtra("extra_key_file_state", fileMessage.fileState);
    intent.putExtra("extra_key_sender_dev_type", senderDevType);
    boolean waterMask = EnterpriseManager.isFileWatermarking();
    intent.putExtra("open_water_mask", waterMask);
    intent.putExtra("is_secret_file" ,isSecret);
    String fileTips = StringUtils2.bytesToNormalizedString(fileMessage.idcTips);
    intent.putExtra("extra_key_file_tips", fileTips);

    context.startActivity(intent);
  }

  /**
   * Starts this activity for a message item. activity must be non-null because it is both the
   * Intent context and the starter, which previewMessageFile checks before calling. The
   * conversation id extra is always 0.
   */
  private static void launchPreviewIntent(Activity activity, int requestCode,
                                          int fromType, boolean disallowAutoPreview,
                                          long
    messageId,
                                          long
                                            messageRemoteId, long
                                            messageSubId,
                                          int fileIconType, String fileName,
                                          long
    fileSize, String objectId,
                                          byte[] aesKey, int msgType,
                                          long
    encryptFileSize,
                                          byte[] encryptkey, byte[] random,
                                          byte[] sessionId,
                                          int senderDevType)
  {
    Intent intent = new Intent(activity, FileDownloadPreviewActivity.class);
    // requestCode 0 means no result is wanted, so the page opens as a new task; any other code
    // uses startActivityForResult without that flag, since Android gives an immediate cancel
    // result to an activity started for a result into a new task.
    if (requestCode == 0)
    {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.setAction("com.tencent.wework.filedownloadpreview");
    intent.putExtra("extra_key_conversation_id", 0);
    intent.putExtra("extra_key_message_id", messageId);
    intent.putExtra("extra_key_message_remote_id", messageRemoteId);
    intent.putExtra("extra_key_message_sub_id", messageSubId);
    intent.putExtra("extra_key_file_name", fileName);
    intent.putExtra("extra_key_file_size", fileSize);
    intent.putExtra("extra_key_encrypt_file_size", encryptFileSize);
    intent.putExtra("extra_key_file_id", objectId);
    intent.putExtra("extra_key_file_type_resource", getFileTypeIcon(fileIconType));
    intent.putExtra("image_message_from_type", fromType);
    intent.putExtra("extra_key_file_aeskey", aesKey);
    intent.putExtra("extra_key_file_encryptkey", encryptkey);
    intent.putExtra("extra_key_file_random", random);
    intent.putExtra("extra_key_file_sessionid", sessionId);
    intent.putExtra("extra_key_msg_type", msgType);
    intent.putExtra("extra_key_disallow_auto_preview", disallowAutoPreview);
    intent.putExtra("extra_key_sender_dev_type", senderDevType);

    if (requestCode == 0)
    {
      activity.startActivity(intent);
    }
    else
    {
      activity.startActivityForResult(intent, requestCode);
    }
  }

  /**
   * Builds, without starting, the Intent for previewing a drive file; the caller starts it. The
   * file is first touched in the disk cache under objectId and fileName. msgType 20 and from-type
   * 12 are fixed, fileId and objectId go under separate keys, and no action or flags are set.
   * fileEntry is serialized with MessageNano.toByteArray, so it must be non-null.
   */
  public static Intent buildFilePreviewIntent(Activity activity, String fileId, String fileName,
                                              long fileSize, long encryptFileSize, String objectId,
                                              int commentCount, int fileIconType,
                                              DriveProtos.FileNode fileEntry)
  {
    FileDownloadEngine.touchFileToDiskCache(objectId, fileName);
    Intent intent = new Intent(activity, FileDownloadPreviewActivity.class);
    intent.putExtra("extra_key_file_id", fileId);
    intent.putExtra("extra_key_file_name", fileName);
    intent.putExtra("extra_key_file_size", fileSize);
    intent.putExtra("extra_key_encrypt_file_size", encryptFileSize);
    intent.putExtra("extra_key_object_id", objectId);
    intent.putExtra("extra_key_comment_count", commentCount);
    intent.putExtra("extra_key_msg_type", 20);
    intent.putExtra("image_message_from_type", 12);
    intent.putExtra("extra_key_file_type_resource", getFileTypeIcon(fileIconType));
    intent.putExtra("extra_key_file_entry", MessageNano.toByteArray(fileEntry));
    return intent;
  }

  /**
   * 检查本地是否存在该文件
   *
   * @param objectId 文件id
   * @param fileName 文件名称
   * @param fileSize 文件大小
   */
  public static Observable<String> findLocalFile(String objectId, String
    fileName, long fileSize)
  {
    // Creates a cold Observable, so the disk checks run on each subscription on whatever scheduler
    // the subscriber chose; prepareFileForPreview subscribes on the I/O pool. It emits exactly one
    // value, a cache entry or null, then completes.
    return Observable.create(new Observable.OnSubscribe<String>()
    {
      @Override public void call(final Subscriber<? super String>
                                   subscriber)
      {
        String localPath = FileDownloadEngine
          .getDefaultDownloadFilePath(objectId,
            fileName);

        long size = FileUtil.getFileSize(localPath);

        // A size of 0 covers both a missing and an empty file; then the name that
        // buildSizedFileName builds from fileName and fileSize is tried instead.
        if (0 == size)
        {
          localPath = FileDownloadEngine
            .getDefaultDownloadFilePath(objectId, FileDownloadEngine
              .buildSizedFileName(fileName, fileSize));
          size = FileUtil.getFileSize(localPath);
        }

        LogUtil.debug("PreviewFile", "openPreviewImmediately", "size",
          size, "fileSize", fileSize, "filePath", localPath);

        // Requires an expected size of at least 1 and a file that exists. The on-disk size must be
        // exactly fileSize or the aligned size DiskCacheUtil computes for fileSize.
        if (fileSize >= 1 && (
          size == fileSize || size == DiskCacheUtil.getSizeAligned
          (fileSize, true)) && FileUtil.isFileExist
          (localPath))
        {
          // Example: fileSize 1024 accepts a file of exactly 1024 bytes or of getSizeAligned(1024,
          // true) bytes; a fileSize of 0 or below never matches, so unknown sizes always end in
          // null.
          subscriber.onNext(DiskCacheUtil.createCacheEntry
            (objectId, localPath, true));
        }
        else
        {
          // null is emitted instead of an error, so the downstream flatMap still runs and
          // previewKnownFile receives null.
          subscriber.onNext(null);
        }
        subscriber.onCompleted();
      }
    });
  }

  /**
   * 查找本地已下载的文件并尝试直接预览，结果为 false 时由调用方打开下载预览页
   *
   * @param activity
   * @param objectId         文件唯一标识
   * @param fileName         文件名称
   * @param fileSize         文件大小
   */
  public static Observable<Boolean> prepareFileForPreview
  (final Activity
     activity,
   final String objectId,
   final String
     fileName,
   final long fileSize, long conversationId, long messageId, long
    messageRemoteId, long messageSubId,
   final int fileTypeIcon,
   final boolean shouldShowHint, final boolean isSecret)
  {
    // conId, msgId, mResRemoteId and sSubId are final so the anonymous classes below can capture
    // them, and each is assigned exactly once on every path.
    final long conId;
    final long messageRId;
    final long mResRemoteId;
    final long sSubId;
    final long msgId;

    //这里查询数据库消息需要本地会话id
    final ConversationItem con =
      ConversationEngine.getInstance()
        .findItemById(conversationId);
    // Same remote-to-local conversation mapping as launchPreviewFromMessage, written into conId;
    // an unknown id is kept as given.
    if (con == null)
    {
      ConversationItem item = ConversationEngine.getInstance()
        .findItemByRemoteId(conversationId);
      if (item != null)
      {
        LogUtil.log(Log.WARN, "PreviewFile",
          "change convasationId from remote to local, remote: " +
            conversationId + ", local: " + item.getId());
        conId = item.getId();
      }
      else
      {
        conId = conversationId;
      }
    }
    else
    {
      conId = conversationId;
    }

    //寻找消息，远程id为0时从消息里补上
    MessageItem2 messageItem =
      MessageManager.getInstance()
        .findMessageItem(conId,
          messageRemoteId, messageId,
          (int) messageSubId);
    LogUtil.log(messageItem == null ? 5
      : 4, "PreviewFile", "messageItem: " +
      (messageItem != null) + ", conversationId: " + conId +
      ", messageRemoteId: " + messageRemoteId + ", messageId: " +
      messageId + ", messageSubId: " + messageSubId);
    // mResRemoteId is the remote message id previewKnownFile receives: the stored message's remote
    // id when the caller passed 0 and the message was found, otherwise the caller's value.
    if (messageItem != null)
    {
      if (messageRemoteId == 0)
      {
        messageRId = messageItem.getRemoteId();
        mResRemoteId = messageRId;
        LogUtil.log(Log.WARN, "PreviewFile",
          "change messageRemoteId to " + messageRId);
      }
      else
      {
        mResRemoteId = messageRemoteId;
      }
      msgId = messageId;
      sSubId = messageSubId;
    }
    else
    {
      msgId = messageId;
      sSubId = messageSubId;
      mResRemoteId = messageRemoteId;
    }

    // The file lookup runs on ThreadPools.io() and the preview step on the Android main thread;
    // flatMap turns the single lookup result into a single Boolean, which callers act on in
    // doOnNext.
    return findLocalFile(objectId, fileName,
      fileSize).subscribeOn(ThreadPools.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1()
    {
      @Override
      public Object call(Object cacheValue)
      {
        return createPreviewObservable((String) cacheValue);
      }

      public Observable<Boolean> createPreviewObservable(final String cacheValue)
      {
        return Observable.create(new Observable.OnSubscribe<Boolean>()
        {
          @Override
          public void call(Subscriber<? super Boolean> subscriber)
          {
            // The cache value is passed as both path arguments and may be null when findLocalFile
            // found no match; the boolean returned decides whether callers open the download page.
            boolean ret =
              FileDownloadEngine.previewKnownFile(activity, cacheValue, cacheValue, conId, msgId, mResRemoteId, sSubId, fileTypeIcon,
                shouldShowHint, isSecret);
            subscriber.onNext(ret);
            subscriber.onCompleted();
          }
        });
      }
    });
  }


  /**
   * Maps a file-type icon used in message lists to the matching preview-page drawable; any other
   * value, including 0, yields preview_file_others. Example: message_file_type_pdf returns
   * preview_file_pdf.
   */
  public static int getFileTypeIcon(int fileTypeIcon)
  {
    int ret = 0;
    switch (fileTypeIcon)
    {
      case R.drawable.message_file_type_pages:
        ret = R.drawable.preview_file_pages;
        break;
      case R.drawable.message_file_type_keynote:
        ret = R.drawable.preview_file_keynote;
        break;
      case R.drawable.message_file_type_word:
        ret = R.drawable.preview_file_word;
        break;
      case R.drawable.message_file_type_excel:
        ret = R.drawable.preview_file_excel;
        break;
      case R.drawable.message_file_type_ppt:
        ret = R.drawable.preview_file_ppt;
        break;
      case R.drawable.message_file_type_txt:
        ret = R.drawable.preview_file_txt;
        break;
      case R.drawable.message_file_type_pdf:
        ret = R.drawable.preview_file_pdf;
        break;
      case R.drawable.message_file_type_audio:
        ret = R.drawable.preview_file_audio;
        break;
      case R.drawable.message_file_type_video:
        ret = R.drawable.preview_file_video;
        break;
      case R.drawable.message_file_type_image:
        ret = R.drawable.preview_file_image;
        break;
      case R.drawable.message_file_type_compress:
        ret = R.drawable.preview_file_compress;
        break;
      case R.drawable.message_file_type_numbers:
        ret = R.drawable.preview_file_numbers;
        break;
      case R.drawable.message_file_type_psd:
        ret = R.drawable.preview_file_psd;
        break;
      case R.drawable.message_file_type_flash:
        ret = R.drawable.preview_file_flash;
        break;
      case R.drawable.message_file_type_html:
        ret = R.drawable.preview_file_html;
        break;
      case R.drawable.message_file_type_email:
        ret = R.drawable.preview_file_email;
        break;
      default:
        ret = R.drawable.preview_file_others;
    }
    return ret;
  }

  /**
   * Creates the fragment that initView later shows; each run of initData makes a new instance.
   */
  @Override
  public void initData(Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);

    fragment = new FileDownloadPreviewFragment();
  }

  @Override
  public View initLayout(LayoutInflater inflater)
  {
    View vRet = super.initLayout(inflater);

    // The content view becomes fragment_container, while the view from super.initLayout is still
    // returned.
    setContentView(R.layout.fragment_container);

    return vRet;
  }

  @Override
  public void initView()
  {
    super.initView();

    // The launching Intent, with the extras written by the static starters, is handed over
    // together with the fragment.
    changeToFragment(fragment, getIntent());
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Results go through the base handling first and are then passed on to the fragment; the null
    // check skips forwarding when no fragment was created.
    super.onActivityResult(requestCode, resultCode, data);

    if(fragment != null) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }
  }
}
