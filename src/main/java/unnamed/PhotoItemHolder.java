/*
 * Shows a collected picture as a row with the image, a fixed picture label and the file size.
 * bindData chooses how to load the image. Image-like content types load by file id, and
 * downloadable ones switch to the thumbnail id when the full attachment is not available. Any
 * other type loads from the file content's URL. reset clears the image and both texts for reuse.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import java.util.concurrent.atomic.AtomicInteger;

public class PhotoItemHolder extends CollectionEmptyItemHolder {
    public PhotoImageView photoView = null;
    public TextView fileNameView = null;
    public TextView fileSizeView = null;
    /**
     * Entity from the last bindData, still held after the bind returns.
     */
    CollectionEntity message = null;
    AtomicInteger counterFirst = new AtomicInteger();
    AtomicInteger counterSecond = new AtomicInteger();

    public PhotoItemHolder(Context _ctx, int type, RelativeLayout container) {
        super(_ctx, type, container);
        inflateView(type);
    }

    @Override
    public void reset() {
        if (photoView != null) {
            photoView.setImage(null);
        }
        if (fileNameView != null) {
            fileNameView.setText(null);
        }
        if (fileSizeView != null) {
            fileSizeView.setText(null);
        }
    }

    @Override
    protected View inflateView(int type) {
        View view = super.inflateView(type);
        photoView = (PhotoImageView) childrenView.findViewById(R.id.content_img);
        fileNameView = (TextView) childrenView.findViewById(R.id.file_name);
        fileSizeView = (TextView) childrenView.findViewById(R.id.file_size);
        childrenView.setTag(this);
        return view;
    }

    @Override
    public void bindData(Object entity) {
        super.bindData(entity);

        message = (CollectionEntity) entity;
        MessageItem2 itemEntity = message.message;
        if (itemEntity != null) {
            if (photoView != null) {
                photoView.setCenterFit(false);

                // getFileContent() is dereferenced without a check, so any bound message must
                // carry file content.
                String orgUrl = StringUtils2.safeString(itemEntity.getFileContent().url);
                if (MessageItem2.isImageLikeType(itemEntity.getContentType())) {
                    String imageFileId = StringUtils2.safeString(itemEntity.getFileContent().fileId);
                    photoView.setShowOriginalImage(true); // 始终显示原图

                    if (MessageItem2.isDownloadableType(itemEntity.getContentType())) {
                        // 附件不可用且有缩略图时，使用缩略图显示
                        String thumbFileId = StringUtils2.safeString(itemEntity.getFileContent().thumbnailFileId);
                        // If hasAttachment is false for the image id and a thumbnail id exists,
                        // the thumbnail id is loaded instead. With an empty thumbnail id, the
                        // original id is kept.
                        if (!GlideImageLoader.hasAttachment(imageFileId) && !TextUtils.isEmpty(thumbFileId)) {
                            imageFileId = thumbFileId;
                        }
                        // The two setImageByFileId calls differ only in the fifth argument: 0 for
                        // downloadable types and 1 otherwise.
                        photoView.setImageByFileId(R.drawable.favorite_list_image_default_pic, imageFileId,
                                itemEntity.getFileSize2(), itemEntity.getFileContent().aesKey,
                                0, itemEntity.getKeyB(), itemEntity.getKeyC(), itemEntity.getKeyA());
                    } else {
                        photoView.setImageByFileId(R.drawable.favorite_list_image_default_pic, imageFileId,
                                itemEntity.getFileSize2(), itemEntity.getFileContent().aesKey,
                                1, itemEntity.getKeyB(), itemEntity.getKeyC(), itemEntity.getKeyA());
                    }
                } else {
                    photoView.setMiddleImage(orgUrl, R.drawable.favorite_list_image_default_pic);
                }
                photoView.invalidate();
            }
            if (fileNameView != null) {
                // The label is always the fixed picture string, never the file's own name.
                String fileName = AppUtils.getString(R.string.collection_conversation_picture);
                fileNameView.setText(fileName);
            }
            if (fileSizeView != null) {
                String fileSize = FileUtil.formatSizeAuto(itemEntity.getFileSize());
                fileSizeView.setText(fileSize);
            }
        }
    }

    @Override
    public int getType() {
        return 2;
    }
}
