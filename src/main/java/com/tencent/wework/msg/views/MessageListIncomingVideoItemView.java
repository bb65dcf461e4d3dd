/*
 * Shows an incoming video message as a thumbnail with duration and size labels, built on the image
 * item base class. Child views are looked up on first use and cached in fields. setImageContent
 * hands every argument to the base, sizes the picture view and then picks where the thumbnail
 * comes from: a file id, an http URL, or the url string used as a file id. Taps on the picture
 * open a preview, unless checkFileAvailableWithToast returns true first. A long press shows the
 * menu. onBindItem fills the size and duration labels after the base binding.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.DownloadProgressBar;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.MessageItem2;
import unnamed.StringUtils2;
import unnamed.ViewUtil;

public class MessageListIncomingVideoItemView extends MessageListImageBaseItemView implements View.OnLongClickListener {
    private TextView durationTextView = null;
    private DownloadProgressBar progressBar = null;
    private TextView sizeTextView = null;
    private MessageListInfoItemView infoItemView = null;
    private TextView textView = null;
    private MessageListInfoItemView secondInfoItemView = null;

    public MessageListIncomingVideoItemView(Context context) {
        super(context);
        // The overlap image is made visible once, at construction, and nothing in this class hides
        // it again.
        this.findViewById(R.id.overlap_image_view).setVisibility(View.VISIBLE);
    }

    private DownloadProgressBar getProgressBar() {
        if (this.progressBar == null) {
            this.progressBar = (DownloadProgressBar) this.findViewById(R.id.progress_bar_view);
        }
        return this.progressBar;
    }

    private TextView getSizeTextView() {
        if (this.sizeTextView == null) {
            this.sizeTextView = (TextView) this.findViewById(R.id.size_textview);
        }
        return this.sizeTextView;
    }

    private TextView getDurationTV() {
        if (this.durationTextView == null) {
            this.durationTextView = (TextView) this.findViewById(R.id.duration_textview);
        }
        return this.durationTextView;
    }

    @Override
    public int getType() {
        // Type 11 keeps this row apart from the info row, which returns 4.
        return 11;
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_incoming_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_incoming_video_item_layout;
    }

    @Override
    protected boolean isIncoming() {
        return true;
    }

    @Override
    protected PhotoImageView getPictureView() {
        if (this.pictureView == null) {
            // The picture view is created once and gets this view as both its click and long-click
            // listener, so onClick and onLongClick below receive its events.
            this.pictureView = (PhotoImageView) this.getContentView().findViewById(R.id.picture_view);
            this.pictureView.setMaskType(3);
            this.pictureView.setOnLongClickListener(this);
            this.pictureView.setOnClickListener(this);
            this.pictureView.setMaskType(4);
        }
        return this.pictureView;
    }

    @Override
    public void setImageContent(String url, int width, int height, long fileSize, long startMs, String thumbKey, String fileId, String aesKey, long fileContentLen, byte[] mediaBoxBody, byte[] mediaBoxPayloadSource, byte[] cardData, byte[] extension, boolean encrypted, int renderOptimization) {
        super.setImageContent(url, width, height, fileSize, startMs, thumbKey, fileId, aesKey, fileContentLen, mediaBoxBody, mediaBoxPayloadSource, cardData, extension, encrypted, renderOptimization);
        // The mask is reapplied and the view resized on every call, using the base class's scaled
        // size.
        Point point = this.getScaledImageSize();
        this.getPictureView().setMask(this.getDefaultMask());
        ViewUtil.setLayoutSize(this.getPictureView(), point.x, point.y);
        // File-like content loads by file id. Content type 51 passes aesKey with mode 0, and any
        // other file-like type passes thumbKey with mode 1. Both use the same placeholder.
        if (MessageItem2.isFileLikeType(this.contentType)) {
            if (MessageItem2.isContentType51(this.contentType)) {
            	this.getPictureView().setImageByFileId(R.drawable.default_pic_left_padding, aesKey, fileContentLen, mediaBoxBody, 0, mediaBoxPayloadSource, cardData, extension);
            } else {
            	this.getPictureView().setImageByFileId(R.drawable.default_pic_left_padding, thumbKey, fileContentLen, mediaBoxBody, 1, mediaBoxPayloadSource, cardData, extension);
            }
        } else if (StringUtils2.isHttpUrl(url)) {
            this.getPictureView().setImage(url, R.drawable.default_pic_left_padding);
        } else {
            // When the content is neither file-like nor an http URL, the url itself is passed as a
            // file id, with length 0 and an empty byte array.
            this.getPictureView().setImageByFileId(url, 0L, new byte[0], R.drawable.default_pic_left_padding, null, null, null);
        }
    }

    public void setVideoDuration(String durationText) {
        this.getDurationTV().setText(durationText);
    }

    @Override
    public void onClick(View view) {
        int id;
        // If checkFileAvailableWithToast returns true, the click stops here, so neither the base
        // handler nor the preview runs.
        if (this.checkFileAvailableWithToast()) {
            return;
        }
        super.onClick(view);
        id = view.getId();
        switch (id) {
        
        case R.id.picture_view: {
            this.openImagePreview();
            return;
        }
        default: {
            return;
        }
    }
    }

    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            // A long press on the picture is consumed by returning true. Presses on other views go
            // to the base handler.
            case R.id.picture_view: {
                this.showLongClickMenu();
                return true;
            }
            default: {
            	 return super.onLongClick(view);
            }
        }
       
    }

    public void setFileSizeDesc(String content) {
        // Null clears the size text, so a reused row shows nothing from an earlier message.
        if (content != null) {
            this.getSizeTextView().setText(content);
        } else {
            this.getSizeTextView().setText("");
        }
    }

	@Override
    public void onBindItem(ConversationItem convItem, MessageItem2 message) {
        super.onBindItem(convItem, message);
        // The size text and the duration are always overwritten.
        this.setFileSizeDesc(message.getThumbUrl2());
        this.setVideoDuration(message.getExtraText());
    }
	
}
