/*
 * Incoming image row that supplies the incoming layouts and view type 6. It creates its picture
 * view on first use and loads the image after the base class has stored the fields and scaled
 * size. Taps open the preview only when the file is ready. A long press on the picture opens the
 * base class menu.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;

import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import unnamed.MessageItem2;
import unnamed.ViewUtil;

public class MessageListIncomingImageItemView extends MessageListImageBaseItemView implements View.OnLongClickListener {
    public MessageListIncomingImageItemView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_incoming_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_incoming_image_item_layout;
    }

    @Override
    protected boolean isIncoming() {
        return true;
    }

    /**
     * Builds and wires the view once, with this row as both click and long-click listener. Later
     * calls return the cached view.
     */
    @Override
    protected PhotoImageView getPictureView() {
        if (pictureView == null) {
            pictureView = (PhotoImageView) getContentView().findViewById(R.id.picture_view);
            pictureView.setMaskType(3);
            pictureView.setOnClickListener(this);
            pictureView.setOnLongClickListener(this);
            pictureView.setMaskType(4);
        }

        return pictureView;
    }

    /**
     * The super call must come first, because it computes the scaled size used below. Downloadable
     * image-like types load by fileUrl in mode 0, falling back to localPath when fileUrl is empty.
     * Other image-like types load by localPath in mode 1. Other types load from imgUrl.
     */
    @Override
    public void setImageContent(final String imgUrl, final int width, final int height, final long fileSize, final long contentSize,
                                final String localPath, final String fileId, final String fileUrl, final long oriSize,
                                byte[] thumbnailData, byte[] previewData, byte[] fullData, byte[] contentPreviewData, boolean isGif, int fileState) {
        super.setImageContent(imgUrl, width, height, fileSize, contentSize, localPath, fileId, fileUrl, oriSize, thumbnailData, previewData, fullData, contentPreviewData, isGif, fileState);

        getPictureView().setMask(getDefaultMask());
        Point scaledImageSize = getScaledImageSize();
        ViewUtil.setLayoutSize(getPictureView(), scaledImageSize.x, scaledImageSize.y);

        if (MessageItem2.isImageLikeType(contentType)) {
            if (MessageItem2.isDownloadableType(contentType)) {
                getPictureView().setImageByFileId(R.drawable.default_pic_left_padding_with_bg,
                        TextUtils.isEmpty(fileUrl) ? localPath : fileUrl, oriSize, thumbnailData, 0, previewData, fullData, contentPreviewData);
            } else {
                getPictureView().setImageByFileId(R.drawable.default_pic_left_padding_with_bg,
                        localPath, oriSize, thumbnailData, 1, previewData, fullData, contentPreviewData);
            }
        } else {
            getPictureView().setImage(imgUrl, R.drawable.default_pic_left_padding_with_bg);
        }
    }

    /**
     * Returns before the base handler while the file is not ready, so no click on this row reaches
     * super until then.
     */
    @Override
    public void onClick(View v) {
        if (!isFileAvailable()) {
            return;
        }
        super.onClick(v);
        switch (v.getId()) {
            case R.id.picture_view: {
                openImagePreview();
                break;
            }
        }
    }

    /**
     * Consumes long presses on the picture; long presses on other views fall through to the base
     * handler.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.picture_view: {
                showLongClickMenu();
                return true;
            }
        }

        return super.onLongClick(v);
    }
}
