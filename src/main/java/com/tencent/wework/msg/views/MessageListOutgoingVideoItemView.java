/*
 * Shows an outgoing video message in the list. Binding a message item fills the file-size and
 * duration labels, and setImageContent sizes the thumbnail and loads it. setStatus then picks the
 * look for status 1, 2 or 3, and it also adds or removes this view as an observer of the video
 * upload topic. While the view is registered, onTPFEvent turns progress events that match this
 * view's localId into a fraction. It keeps that fraction in uploadProgress and shows it on the
 * progress bar. Child views are looked up on first use and cached in fields.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.DownloadProgressBar;
import com.tencent.wework.common.views.MessageCommonStateView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.LogUtil;
import unnamed.MessageItem2;
import unnamed.StringUtils2;
import unnamed.TpfEventListener;
import unnamed.ViewUtil;

/**
 * Outgoing video bubble. It shows the thumbnail, upload progress, file size and duration. It
 * listens for upload events only while status is 1.
 */
public class MessageListOutgoingVideoItemView extends MessageListImageBaseItemView
        implements View.OnLongClickListener, TpfEventListener {

    /**
     * These cached child views stay null until their getter first looks them up with findViewById.
     */
    private DownloadProgressBar progressBar = null;
    private TextView sizeTextView = null;
    private TextView durationTextView = null;

    /**
     * addObserver and removeObserver both take this array, so registering and unregistering use
     * the same topics; onTPFEvent compares against the same literal.
     */
    private static final String[] uploadTopics = {"topic_message_list_video_upload"};
    /**
     * The last upload fraction received. setStatus(1) applies it to the bar again, so the bar
     * shows this value rather than starting from zero.
     */
    private float uploadProgress = 0f;

    public MessageListOutgoingVideoItemView(Context context) {
        super(context);

        // The overlay image is made visible once, when the view is built, for every instance.
        findViewById(R.id.overlap_image_view).setVisibility(VISIBLE);
    }

    @Override
    public void onTPFEvent(String topic, final int msgType, int param1, int param2, final Object obj) {
        // Events on other topics are ignored, and within this topic only msgType 101 is handled.
        if (TextUtils.equals(topic, "topic_message_list_video_upload")) {
            switch (msgType) {
                // upload progress update
                case 101: {
                    final Message msg = (Message) obj;
                    // Progress events can arrive for other messages too, so only an event whose
                    // message info id equals this view's localId moves this bar.
                    if (localId == msg.getInfo().id) {
                        // param1 is cast before the division so the ratio is not cut to an
                        // integer: param1 50 and param2 200 give 0.25, where integer division
                        // would give 0.
                        uploadProgress = (float) param1 / param2;
                        getProgressBar().setProgress(uploadProgress);
                    }

                    break;
                }
            }
        }
    }

    /**
     * Each of these getters looks up its view once and returns the cached reference on later
     * calls.
     */
    private DownloadProgressBar getProgressBar() {
        if (progressBar == null) {
            progressBar = (DownloadProgressBar) findViewById(R.id.progress_bar_view);
        }

        return progressBar;
    }

    private TextView getSizeTextView() {
        if (sizeTextView == null) {
            sizeTextView = (TextView) findViewById(R.id.size_textview);
        }

        return sizeTextView;
    }

    private TextView getDurationTV() {
        if (durationTextView == null) {
            durationTextView = (TextView) findViewById(R.id.duration_textview);
        }

        return durationTextView;
    }

    @Override
    public int getType() {
        return 10;
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_outgoing_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_outgoing_video_item_layout;
    }

    /**
     * A null description clears the label instead of leaving earlier text in place.
     */
    public void setFileSizeDesc(String desc) {
        if (desc != null) {
            getSizeTextView().setText(desc);
        } else {
            getSizeTextView().setText("");
        }
    }

    @Override
    protected PhotoImageView getPictureView() {
        // The mask type and the default clicked mask are set only on the first lookup, not on
        // every call.
        if (pictureView == null) {
            pictureView = (PhotoImageView) getContentView().findViewById(R.id.picture_view);
            pictureView.setMaskType(5);
            pictureView.setDefaultClickedMask(true);
        }

        return pictureView;
    }

    @Override
    public void setImageContent(String thumbUrl, int thumbWidth, int thumbHeight,
                                long thumbFileId, long thumbFileSize, String imageUrl, String midImageUrl, String mainImageUrl, long fileId,
                                byte[] aesKey, byte[] fileMd5, byte[] ctr, byte[] iv, boolean fileAvailable,
                                int extType) {

        super.setImageContent(thumbUrl, thumbWidth, thumbHeight,
                thumbFileId, thumbFileSize, imageUrl, midImageUrl, mainImageUrl, fileId,
                aesKey, fileMd5, ctr, iv, fileAvailable, extType);

        final PhotoImageView imageView = getPictureView();
        // This view handles both clicks and long clicks on the thumbnail, and onClick and
        // onLongClick tell them apart by the picture_view id.
        imageView.setOnLongClickListener(this);
        imageView.setOnClickListener(this);

        // The thumbnail view is resized to the scaled size before any image is loaded into it.
        final Point thumbSize = getScaledImageSize();
        ViewUtil.setLayoutSize(imageView, thumbSize.x, thumbSize.y);

        // File-like content loads by fileId. Content type 51 passes mainImageUrl with 0 as the
        // fifth argument, and other file-like types pass imageUrl with 1.
        if (MessageItem2.isFileLikeType(contentType)) {
            if (MessageItem2.isContentType51(contentType)) {
                imageView.setImageByFileId(R.drawable.default_pic_right_padding, mainImageUrl, fileId, aesKey,
                        0, fileMd5, ctr, iv);
            } else {
                imageView.setImageByFileId(R.drawable.default_pic_right_padding, imageUrl, fileId, aesKey,
                        1, fileMd5, ctr, iv);
            }
        } else {
            // A thumbUrl that is not an HTTP URL goes through setImageByFileId with file id 0 and
            // an empty key. While status is 1, setImage is used for any thumbUrl.
            if (!StringUtils2.isHttpUrl(thumbUrl) && status != 1) {
                imageView.setImageByFileId(thumbUrl, 0L, new byte[]{}, R.drawable.default_pic_right_padding,
                        null, null, null);
            } else {
                imageView.setImage(thumbUrl, R.drawable.default_pic_right_padding);
            }
        }

        LogUtil.verbose("MessageListOutgoingImageItemView", "setImageContent", thumbSize.x, thumbSize.y, imageView.getWidth(), imageView.getHeight());
    }

    @Override
    public void setStatus(int status) {
        super.setStatus(status);

        // The state view is hidden on every status change. Only case 3 touches it again, setting
        // the send-failed state and its click listener.
        ViewUtil.hide(getStateView(false));

        switch (status) {
            case 1:
                // The view registers here and unregisters in cases 2 and 3. Any other status value
                // leaves the registration as it was.
                AppUtils.getInstance().addObserver(this, uploadTopics);

                getProgressBar().setVisibility(VISIBLE);
                // While status is 1 the thumbnail shows the sending mask, and cases 2 and 3
                // restore the default mask.
                getPictureView().setMask(getSendingMask());
                getProgressBar().setProgress(uploadProgress);
                getSizeTextView().setVisibility(VISIBLE);
                break;
            case 2:
                AppUtils.getInstance().removeObserver(uploadTopics, this);

                getProgressBar().setVisibility(GONE);
                getPictureView().setMask(getDefaultMask());
                getSizeTextView().setVisibility(GONE);
                break;
            case 3:
                // A click on the state view reaches onClick under message_list_item_state_view,
                // which resends the message.
                getStateView(true).setOnClickListener(this);
                getStateView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SEND_FAILED);

                // Unlike cases 1 and 2, case 3 does not change whether the size label is visible.
                AppUtils.getInstance().removeObserver(uploadTopics, this);

                getProgressBar().setVisibility(GONE);
                getPictureView().setMask(getDefaultMask());
                break;
        }
    }

    public void setVideoDuration(String duration) {
        /**
         * 设置视频持续时间
         */
        getDurationTV().setText(duration);
    }

    @Override
    public void onClick(View v) {
        // When checkFileAvailableWithToast returns true, the click stops here, before the
        // superclass handler runs.
        if (checkFileAvailableWithToast()) {
            return;
        }

        super.onClick(v);

        int id = v.getId();
        switch (id) {
            case R.id.picture_view:
                // No preview opens while status is 1.
                if (status != 1) {
                    openImagePreview();
                }

                break;
            case R.id.message_list_item_state_view:
                resendMessage();
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        int id = v.getId();
        switch (id) {
            // A long click is consumed only on the thumbnail; every other view returns false.
            case R.id.picture_view:
                showLongClickMenu();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onBindItem(ConversationItem convItem, MessageItem2 msgItem) {
        super.onBindItem(convItem, msgItem);

        // setFileSizeDesc clears the label when getThumbUrl2 returns null.
        setFileSizeDesc(msgItem.getThumbUrl2());
        // The message's extra text is shown as the duration exactly as it is, with no formatting.
        setVideoDuration(msgItem.getExtraText());
    }
}
