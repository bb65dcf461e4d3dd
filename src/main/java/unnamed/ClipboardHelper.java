/*
 * Keeps copied content inside the app when EnterpriseManager forbids copying out.
 * registerClipEvents installs a listener that sets copyDetected when a non-empty clip appears
 * while the app is in front. On going to background, handleGoBackground saves that clip in
 * savedClipData and puts COPY_HINT_TEXT on the system clipboard. On coming back,
 * handleGoForeground restores the saved clip, or drops it if another app has since placed real
 * content. Separately, copyMediaData puts a typed placeholder clip and keeps the media item in
 * mediaData, which toMediaItem later turns into a ShareItem; all this state lives in the one
 * instance from getInstance.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class ClipboardHelper
{
  /**
   * Text other apps see instead of the real clip; isClipboardNullOrEmpty counts a clip holding
   * exactly this text as empty, so the placeholder itself never looks like a fresh copy.
   */
  public static final String COPY_HINT_TEXT = "【复制后，仅支持在" + AppUtils.getAppName(AppUtils.PACKAGE_NAME) + "内粘贴】";
  
  /**
   * Copy of the clip taken off the system clipboard; only non-null between a hiding
   * handleGoBackground and the next handleGoForeground.
   */
  private ClipData savedClipData;
  private static ClipboardHelper instance = null;
  
  /**
   * Set only by the clip listener, read by handleGoBackground, and reset there 200 ms after the
   * clip is replaced.
   */
  private boolean copyDetected = false;
  private MessageItem2 mediaData = null;
      
  /**
   * Lazily created; synchronized so that concurrent first calls still produce a single instance.
   */
  public static synchronized ClipboardHelper getInstance() {
	if(instance == null) {
	  instance = new ClipboardHelper();
	  
	}
	return instance;
  }
  
  public interface ClipboardConstants
  {
    public static final String EXTRA_DATA_KEY = IntentConstants.EXTRA_DATA_KEY;
  }
  
  public MessageItem2 getMediaData() {
    return mediaData;
  }

  public void copyMediaData(boolean isImage, MessageItem2 media) {
	
	Logger.d("ClipboardHelper", "copyMediaData", isImage, media);	
	if(media != null) {
	  final ClipboardManager clipboard = AppUtils.getClipboardManager();
	  
	  Intent intent = new Intent();
	  intent.setType(isImage ? "image/*" : "file/*");
	  intent.putExtra(ClipboardConstants.EXTRA_DATA_KEY, "");
			
	  String[] mimeTypes = { (isImage ? "image/*" : "file/*") };		
	  ClipData.Item item = new ClipData.Item(intent);
	  ClipData clipData = new ClipData("ClipboardHelper", mimeTypes, item);	  
	  clipboard.setPrimaryClip(clipData);
	  mediaData = media;
	}
  }
  
  public AppInteractHelper.ShareItem toMediaItem(String mimeType) {
	
	AppInteractHelper.ShareItem item = null;
	if(mediaData != null) {
	  item = new AppInteractHelper.ShareItem();
	  item.mimeType = mimeType;
	 
	  if(ClipDescription.compareMimeTypes(mimeType, "image/*")) {
		item.shareType = 3;
	  } else if(ClipDescription.compareMimeTypes(mimeType, "file/*")) {
		item.shareType = 4;
	  }
	  
	  item.fileType = mediaData.getContentType();
	  item.filePath = mediaData.getUrl();		  
	  item.mDesc = StringUtils2.toDisplayString(mediaData.getContent());
		  
	  item.fileId = mediaData.getFileId();
	  item.fileUrl = mediaData.getFileExtRaw();
	  item.fileKey = mediaData.getFileNameRaw();
	  item.mFileSize = mediaData.getFileSize();
	  item.fileSizeExtra = mediaData.getFileSize2();
	  item.aesKey = mediaData.getPreviewData();
	  
	  item.encryptKey = mediaData.getKeyB();
	  item.encryptKeyExtra = mediaData.getKeyC();
	  item.sessionId = mediaData.getKeyA();	  
	}
	return item;
  }
  
  public void registerClipEvents() {
	
	LogUtil.log(Log.INFO, "ClipboardHelper", "registerClipEvents");
	final ClipboardManager clipboard = AppUtils.getClipboardManager();
	// Kept in a field so that unregisterClipEvents can remove the same listener object.
	clipChangeListener = new ClipboardManager.OnPrimaryClipChangedListener()
	{
	  @Override
	  public void onPrimaryClipChanged()
	  {
	    LogUtil.log(Log.INFO, "ClipboardHelper", "onPrimaryClipChanged, isClipboardNullOrEmpty:" + isClipboardNullOrEmpty() + ", isAppOnForeground:" + AppForegroundUtils.isAppOnForeground());
	      
	    // only copies made while the app is in front are tracked
	    if(!isClipboardNullOrEmpty() && AppForegroundUtils.isAppOnForeground())
	      copyDetected = true;
	  }
	};
	clipboard.addPrimaryClipChangedListener(clipChangeListener);
  }
  
  public void unregisterClipEvents() {
	
	LogUtil.log(Log.INFO, "ClipboardHelper", "unregisterClipEvents");
	final ClipboardManager clipboard = AppUtils.getClipboardManager();
	if(clipChangeListener != null)
	  clipboard.removePrimaryClipChangedListener(clipChangeListener);
  }
  
  private ClipboardManager.OnPrimaryClipChangedListener clipChangeListener;
  
  public void handleGoForeground() {
    // With copying allowed, the clipboard is never touched on either transition.
    if(!EnterpriseManager.isCopyAllowed()) {
      final ClipboardManager clipboard = AppUtils.getClipboardManager();
      LogUtil.log(Log.INFO, "ClipboardHelper", "handleGoForeground, isClipboardNullOrEmpty:" + isClipboardNullOrEmpty());    		  
      // Real content is present, meaning something was copied while the app was away; the saved
      // clip is dropped rather than written over it.
      if(!isClipboardNullOrEmpty()) {
        savedClipData = null;
        return;
      }
          
      if(savedClipData != null) {
        LogUtil.log(Log.INFO, "ClipboardHelper", "handleGoForeground, restore clipData to system");
        clipboard.setPrimaryClip(savedClipData);
        savedClipData = null;
      }
    }
  }

 public void handleGoBackground() {
   if(!EnterpriseManager.isCopyAllowed()) {
     final ClipboardManager clipboard = AppUtils.getClipboardManager();
     LogUtil.log(Log.INFO, "ClipboardHelper", "handleGoBackground, isClipboardNullOrEmpty:" + isClipboardNullOrEmpty() + ", copyDetected:" + copyDetected);
     // There is nothing to hide if the clipboard holds no real content or the copy was not made
     // while the app was in front.
     if(isClipboardNullOrEmpty() || !this.copyDetected)
       return;
        
     LogUtil.log(Log.INFO, "ClipboardHelper", "handleGoBackground, set null to system");
     // keep the copied data and show only a hint to other apps
     savedClipData = new ClipData(clipboard.getPrimaryClip());
        
     clipboard.setPrimaryClip(ClipData.newPlainText("", COPY_HINT_TEXT));

     // copyDetected is cleared on the main thread after a 200 ms delay rather than right away.
     new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
       @Override
       public void run() {
         copyDetected = false;
       }
     }, 200);
   }	
 }
  
  /**
   * Returns true for no clip, a null clip, zero items, or a single item whose text is empty or
   * equals COPY_HINT_TEXT. A clip with two or more items always counts as non-empty.
   */
  public boolean isClipboardNullOrEmpty() {
    final ClipboardManager clipboard = AppUtils.getClipboardManager();		
    if(!clipboard.hasPrimaryClip())
      return true;
      
    ClipData clipData = clipboard.getPrimaryClip();
    if(clipData == null)
      return true;
      
    int itemCount = clipData.getItemCount();
    if(itemCount <= 0)
      return true;
      
    if(itemCount == 1) {
      CharSequence contentText = clipData.getItemAt(0).getText();
      if(StringUtil3.isEmpty(contentText) || COPY_HINT_TEXT.equals(contentText)) {
        return true;
      }
    }
    return false;
  }
}
