package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.msg.controller.ShowImageFragment;
import com.tencent.wework.msg.controller.ShowImageViewPagerItemView;
import com.tencent.wework.msg.views.ShowVideoViewPagerItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the image viewer: one page per picture or video of a list of messages (the
 * conversation's or the favourites'), per URL of an array, or a single image or video. Image pages report a failed
 * load here; the page's item then counts as not loaded, with the page's error code, and the
 * viewer is told through OnLoadFailedCallback.
 */
public class PageLoadFailedListener extends PagerAdapter implements PageItemLoadEvents.PageLoadFailedListener {

    /**
     * Told when the page at position could not load its image.
     */
    public interface OnLoadFailedCallback {
        void onItemLoadFailed(int position, int errorCode);
    }

    private final Context context;
    private final List<ShowImageFragment.ImageItem> items = new ArrayList<ShowImageFragment.ImageItem>();
    private final List<MessageItem2> pageMessages = new ArrayList<MessageItem2>();
    private ShowImageViewPagerItemView.PagerItemEventListener eventListener = null;
    private OnLoadFailedCallback loadFailedCallback = null;
    private boolean openWaterMask = false;
    private int selectedIndex = 0;

    /**
     * One page per picture or video of the messages, in list order: a message's index in
     * getMessages() is its page.
     */
    public PageLoadFailedListener(Context context, List<MessageItem2> messages, int fromType) {
        this.context = context;
        if (messages != null) {
            for (MessageItem2 message : messages) {
                if (message.isImageType() || message.isVideoType()) {
                    pageMessages.add(message);
                    items.add(fromMessage(message, fromType));
                }
            }
        }
    }

    /** The messages that the pages show, a page each; empty when the pages come from no list. */
    public List<MessageItem2> getMessages() {
        return pageMessages;
    }

    /**
     * One page for a local video, with its preview image.
     */
    public PageLoadFailedListener(Context context, String imagePath, String videoPath, long conversationId, long messageId,
                                  long subId, int fromType, long fileLength, long fileEncryptLength) {
        this.context = context;
        ShowImageFragment.ImageItem item = newItem(imagePath, conversationId, messageId, subId, fromType, fileLength, fileEncryptLength);
        item.isVideo = true;
        item.mVideoPath = videoPath;
        items.add(item);
    }

    /**
     * One page for a video still to be fetched by its id.
     */
    public PageLoadFailedListener(Context context, String imagePath, long conversationId, long messageId, long subId,
                                  String videoId, String thumbnailFileId, int fromType, long fileLength, long fileEncryptLength,
                                  byte[] aesKey, int contentType, byte[] encryptKey, byte[] randomKey, byte[] sessionId) {
        this.context = context;
        ShowImageFragment.ImageItem item = newItem(imagePath, conversationId, messageId, subId, fromType, fileLength, fileEncryptLength);
        item.isVideo = true;
        item.imageKey = videoId;
        item.thumbnailFileId = thumbnailFileId;
        setKeys(item, aesKey, encryptKey, randomKey, sessionId);
        item.contentType = contentType;
        items.add(item);
    }

    /**
     * One page per URL or path; the viewer itself starts at its initial index.
     */
    public PageLoadFailedListener(Context context, String[] urls, int initIndex, int fromType) {
        this.context = context;
        for (String url : urls) {
            items.add(newItem(url, 0, 0, 0, fromType, 0, 0));
        }
    }

    /**
     * One page for an image, local or still to be fetched by its keys.
     */
    public PageLoadFailedListener(Context context, String imagePath, long conversationId, long messageId, long remoteId,
                                  long subId, int fromType, String imageKey, String midThumbnailFileId, String thumbnailFileId,
                                  long fileLength, long fileEncryptLength, byte[] aesKey, boolean hasHd, String objectId,
                                  int launchActionType, byte[] encryptKey, byte[] randomKey, byte[] sessionId, int contentType) {
        this.context = context;
        ShowImageFragment.ImageItem item = newItem(imagePath, conversationId, messageId, subId, fromType, fileLength, fileEncryptLength);
        item.messageRemoteId = remoteId;
        item.imageKey = imageKey;
        item.midThumbnailFileId = midThumbnailFileId;
        item.thumbnailFileId = thumbnailFileId;
        item.hasHd = hasHd;
        item.mObjectId = objectId;
        item.launchActionType = launchActionType;
        setKeys(item, aesKey, encryptKey, randomKey, sessionId);
        item.contentType = contentType;
        items.add(item);
    }

    private static ShowImageFragment.ImageItem newItem(String imagePath, long conversationId, long messageId, long subId,
                                                       int fromType, long fileLength, long fileEncryptLength) {
        ShowImageFragment.ImageItem item = new ShowImageFragment.ImageItem();
        item.mImagePath = imagePath;
        item.localPath = imagePath;
        item.conversationId = conversationId;
        item.messageId = messageId;
        item.messageClientId = subId;
        item.fromType = fromType;
        item.fileSize = fileLength;
        item.fileEncryptSize = fileEncryptLength;
        return item;
    }

    private static void setKeys(ShowImageFragment.ImageItem item, byte[] aesKey, byte[] encryptKey, byte[] randomKey, byte[] sessionId) {
        item.aesKey = aesKey;
        item.encryptKey = encryptKey;
        item.randomKey = randomKey;
        item.sessionId = sessionId;
    }

    /**
     * An image message shows its local file or its file ids; a video message plays its local
     * file over its preview image. Width and height go where the pages read them (sourceCount
     * and sourceIndex).
     */
    private static ShowImageFragment.ImageItem fromMessage(MessageItem2 message, int fromType) {
        boolean isVideo = message.isVideoType();
        String localPath = message.getLocalPath();
        ShowImageFragment.ImageItem item = newItem(isVideo ? message.getImageUrl() : localPath, message.getConversationId(),
                message.getId(), message.getSubId(), fromType, message.getFileSize(), message.getFileSize2());
        item.isVideo = isVideo;
        item.localPath = localPath;
        item.mVideoPath = isVideo ? localPath : null;
        item.messageRemoteId = message.getRemoteId();
        // a picture that has no file id on the file server yet (one just sent) is keyed by its url
        item.imageKey = isVideo || !message.getFileId().isEmpty() ? message.getFileId() : message.getImageUrl();
        item.thumbnailFileId = message.getFileNameRaw();
        item.midThumbnailFileId = isVideo ? null : message.getFileExtRaw();
        item.hasHd = message.isFlagSet();
        item.sourceCount = message.getImageWidth();
        item.sourceIndex = message.getImageHeight();
        setKeys(item, message.getAesKey(), message.getEncryptKey(), message.getRandomKey(), message.getSessionId());
        item.contentType = message.getContentType();
        return item;
    }

    public ShowImageFragment.ImageItem getImageItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public void setLaunchActionType(int launchActionType) {
        for (ShowImageFragment.ImageItem item : items) {
            item.launchActionType = launchActionType;
        }
    }

    public void setOnPagerItemEventListener(ShowImageViewPagerItemView.PagerItemEventListener listener) {
        eventListener = listener;
    }

    public void setPageItemLoadFailedListener(OnLoadFailedCallback callback) {
        loadFailedCallback = callback;
    }

    public void setOpenWaterMask(boolean openWaterMask) {
        this.openWaterMask = openWaterMask;
    }

    /**
     * The page shown now: its video page is kept when the pager drops it, so its player state
     * stays; any other video page dropped is released.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public void onPageLoadFailed(int position, int errorCode) {
        ShowImageFragment.ImageItem item = getImageItem(position);
        if (item != null) {
            item.isLoadSuccess = false;
            item.errorCode = errorCode;
        }
        if (loadFailedCallback != null) {
            loadFailedCallback.onItemLoadFailed(position, errorCode);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ShowImageFragment.ImageItem item = items.get(position);
        View page;
        if (item.isVideo) {
            ShowVideoViewPagerItemView videoView = new ShowVideoViewPagerItemView(context);
            videoView.setOpenWaterMask(openWaterMask);
            videoView.setPosition(position);
            videoView.setOnPagerItemEventListener(eventListener);
            videoView.setVideoInfo(item);
            page = videoView;
        } else {
            ShowImageViewPagerItemView imageView = new ShowImageViewPagerItemView(context);
            imageView.setOpenWaterMask(openWaterMask);
            imageView.setPosition(position);
            imageView.setOnPagerItemEventListener(eventListener);
            imageView.setPageItemLoadFailedListener(this);
            imageView.setImageInfo(item);
            page = imageView;
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        if (object instanceof ShowImageViewPagerItemView) {
            ((ShowImageViewPagerItemView) object).recycle();
        } else if (object instanceof ShowVideoViewPagerItemView && position != selectedIndex) {
            ((ShowVideoViewPagerItemView) object).release();
        }
    }
}
