/*
 * Displays a forwarded image in a collection item. It sizes a PhotoImageView from the image's
 * dimensions, loads a thumbnail, shows the name and size, and opens a full viewer on tap. The
 * constructor clears the fields, creates the two AtomicInteger out-parameters and inflates the
 * layout. bindData stores the ForwardMessage and its file extension, which computeImageSize,
 * loadThumbnail, openImage and createDataItem all read, so bindData must come before any of them.
 * As a PhotoImageView.UrlLoadListener, the holder passes load start and finish on to the
 * base-class listener when one is set.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.FileMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.ForwardMessage;
import com.tencent.wework.msg.controller.ShowImageController;
import com.zhengwu.wuhan.R;

import java.util.concurrent.atomic.AtomicInteger;

public class CollectionImageViewHolder extends CollectionItemHolder implements PhotoImageView.UrlLoadListener {
    private final String TAG = "CollectionDetailImgViewHolder";

    public PhotoImageView photoImage;
    public TextView fileNameText;
    public TextView fileSizeText;

    public ForwardMessage forwardMessage;
    private FileMessage fileMessage;

    /**
     * These serve as out-parameters for computeImageSize, which sets both on every bind before
     * bindData reads them.
     */
    AtomicInteger imageWidth;
    AtomicInteger imageHeight;

    public CollectionImageViewHolder(Context context, int resourceId, RelativeLayout itemRoot) {
        super(context, resourceId, itemRoot);

        photoImage = null;
        fileNameText = null;
        fileSizeText = null;
        forwardMessage = null;
        fileMessage = null;

        imageWidth = new AtomicInteger();
        imageHeight = new AtomicInteger();

        inflateView(resourceId);
    }

    @Override
    public void reset() {
    }

    @Override
    protected View inflateView(int resourceId) {
        final View baseView = super.inflateView(resourceId);

        photoImage = (PhotoImageView) childrenView.findViewById(R.id.content_img);
        // Registering this holder routes the view's URL load events to onUrlLoadStart and
        // onUrlLoadFinished below.
        photoImage.setOnUrlLoadListener(this);
        childrenView.setOnClickListener(clickListener);
        childrenView.setOnLongClickListener(this);

        fileNameText = (TextView) childrenView.findViewById(R.id.file_name);
        fileSizeText = (TextView) childrenView.findViewById(R.id.file_size);

        childrenView.setTag(this);

        return baseView;
    }

    @Override
    public void bindData(Object extraData) {
        super.bindData(extraData);

        forwardMessage = (ForwardMessage) extraData;
        final FileMessage fileExtension = forwardMessage.getExtension(WwRichmessage.fILEMESSAGE);
        fileMessage = fileExtension;

        if (photoImage != null) {
            ViewGroup.LayoutParams layoutParams = photoImage.getLayoutParams();
            computeImageSize(imageWidth, imageHeight);
            // The computed size is applied only when both sides are positive. An image reporting a
            // width of 0 therefore keeps the layout's existing width and height.
            if (imageWidth.intValue() > 0 && imageHeight.intValue() > 0) {
                layoutParams.width = imageWidth.intValue();
                layoutParams.height = imageHeight.intValue();
            }

            // The params are set back even when they are unchanged, and a redraw is requested
            // before the thumbnail load begins.
            photoImage.setLayoutParams(layoutParams);
            photoImage.invalidate();

            loadThumbnail();
        }

        if (fileNameText != null) {
            final String fileName = StringUtils2.bytesToStringSafe(fileExtension.fileName);
            fileNameText.setText(fileName);
        }

        if (fileSizeText != null) {
            final String fileSize = FileUtil.formatSizeAuto(fileExtension.size);
            fileSizeText.setText(fileSize);
        }

        childrenView.setOnClickListener(clickListener);
        childrenView.setOnLongClickListener(this);
    }

    private void loadThumbnail() {
        final String url = StringUtils2.bytesToStringSafe(fileMessage.url);
        String fileId;
        // This picks the image source. If neither fileId nor midThumbnailFileId is present, or the
        // content type is not image-like, the image is set from url. Downloadable image-like types
        // try the mid thumbnail with type 0 and fall back to fileId with type 2. Other image-like
        // types load fileId with type 2 only when it is non-blank, and otherwise load nothing.
        if (!StringUtils2.isBlankOrNull(StringUtils2.bytesToStringSafe(fileMessage.fileId))
                || !StringUtils2.isBlankOrNull(StringUtils2.bytesToStringSafe(fileMessage.midThumbnailFileId))) {
            if (MessageItem2.isImageLikeType(forwardMessage.contenttype)) {
                fileId = StringUtils2.bytesToStringSafe(fileMessage.fileId);
                if (MessageItem2.isDownloadableType(forwardMessage.contenttype)) {
                    fileId = StringUtils2.bytesToStringSafe(fileMessage.midThumbnailFileId);
                    // If the mid-thumbnail id is blank, the outer check guarantees fileId is
                    // non-blank, so the fallback always has an id.
                    if (StringUtils2.isBlankOrNull(fileId)) {
                        fileId = StringUtils2.bytesToStringSafe(fileMessage.fileId);
                        loadImage(fileId, 2);
                        return;
                    }
                    loadImage(fileId, 0);
                } else if (!StringUtils2.isBlankOrNull(fileId)) {
                    loadImage(fileId, 2);
                }
            } else {
                photoImage.setMiddleImage(url, -1);
            }
        } else {
            photoImage.setMiddleImage(url, -1);
        }
    }

    private void loadImage(String fileId, int type) {
        // The size comes from MessageItem2.getFileMessageSize; the AES key, encrypt key, random
        // key and session id pass through from the stored file message.
        photoImage.setImageByFileId(fileId, MessageItem2.getFileMessageSize(fileMessage), fileMessage.aesKey, type, fileMessage.encryptKey, fileMessage.randomKey, fileMessage.sessionId);
    }

    // limits the displayed width to 280dp, keeping the aspect ratio
    private void computeImageSize(AtomicInteger imgWidth, AtomicInteger imgHeight) {
        // Suppose 280dp converts to 840px. A 1680x1000 image has scale 2 and becomes 840x500,
        // while a 600x400 image has a scale below 1 and keeps 600x400.
        float maxLength = (float) AppUtils.dip2px(280.0f);
        float scale = ((float) fileMessage.width) / maxLength;
        if (scale > 1.0f) {
            imgWidth.set((int) maxLength);
            // The int cast truncates, so a height of 1001 at scale 2 becomes 500.
            imgHeight.set((int) (((float) fileMessage.height) / scale));
            return;
        }
        imgWidth.set(fileMessage.width);
        imgHeight.set(fileMessage.height);
    }

    @Override
    public int getType() {
        return 7;
    }

    private void openImage() {
        // The item is built and registered as FavoriteManager's current entity before either
        // viewer is started.
        final MessageItem2 itemData = new MessageItem2();
        itemData.setConversationId(conversationId);
        itemData.setContentType(forwardMessage.contenttype);
        itemData.setFileMessage(fileMessage);
        itemData.setSenderId(sourceId);
        FavoriteManager.getInstance().setCurrentItem(new CollectionEntity(itemData, conversationId));

        String imageUrlPath = StringUtils2.bytesToStringSafe(fileMessage.url);
        // The URL path is used only for content type 7 with a non-blank url. Every other case
        // opens the image by its file, mid-thumbnail and thumbnail ids, along with sizes and key
        // material.
        if (!StringUtils2.isBlankOrNull(imageUrlPath) && forwardMessage.contenttype == 7) {
            showImageUrl(imageUrlPath, conversationId, ownerId, sourceType);
        } else {
            ShowImageController.startByImageId(StringUtils2.bytesToStringSafe(fileMessage.fileId),
                    StringUtils2.bytesToStringSafe(fileMessage.midThumbnailFileId),
                    StringUtils2.bytesToStringSafe(fileMessage.thumbnailFileId),
                    fileMessage.size,
                    MessageItem2.getFileMessageSize(fileMessage),
                    fileMessage.aesKey, fileMessage.isHd, conversationId, ownerId,
                    sourceType, getFromType(), fileMessage.encryptKey, fileMessage.randomKey, fileMessage.sessionId,
                    forwardMessage.contenttype);
        }
    }

    private void showImageUrl(String url, long conversationId, long ownerId, long msgId) {
        ShowImageController.startByImagePathDefault(url, conversationId, ownerId, msgId, getFromType());
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openImage();
        }
    };

    @Override
    public void onUrlLoadStart() {
        Logger.log(TAG, "onUrlLoadStart");

        // listener comes from the base class and may be null, in which case the event is dropped;
        // the last two arguments are always null.
        if (listener != null) {
            listener.onImageLoadStart(ownerId, sourceType, null, null);
        }
    }

    @Override
    public void onUrlLoadFinished(boolean b, int i) {
        // Only the success flag is logged. Success and failure both report onImageLoadEnd, and the
        // int argument is not used.
        Logger.log(TAG, "onUrlLoadEnd", b);

        if (listener != null) {
            listener.onImageLoadEnd(ownerId, sourceType, null, null);
        }
    }

    @Override
    protected MessageItem2 createDataItem() {
        MessageItem2 dataItem = MessageItem2.createFromNano(forwardMessage.contenttype, fileMessage);
        dataItem.setConversationId(conversationId);
        // The content type is set again explicitly, even though createFromNano already received
        // it.
        dataItem.setContentType(forwardMessage.contenttype);
        dataItem.setSenderId(getSenderId());

        return dataItem;
    }
}
