/*
 * Outgoing image message row: sizes the picture to the scaled image size, loads it by file id or
 * local path, and shows send state with a tracked progress percentage. setStatus with status 1
 * shows the sending mask and bar, registers for progress events and starts tracking in
 * MockProgressManager; any other status restores the default mask, hides the bar and unregisters,
 * and status 3 also shows a clickable failed state. onTPFEvent turns the tracked fraction into
 * percentage text, and clicks open the preview or resend only when the file is available.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.MessageCommonStateView;
import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import unnamed.InternationalCodeRequester;
import unnamed.LayoutUtil;
import unnamed.Logger2;
import unnamed.AppContext;
import unnamed.MessageItem;
import unnamed.MessageItem2;
import unnamed.MockProgressManager;

public class MessageListOutgoingImageItemView extends MessageListImageBaseItemView implements View.OnLongClickListener, InternationalCodeRequester {
    private static final String[] TOPICS = {"event_topic_mock_progress"};

    private TextView sendingProgressText = null;
    private View sendingProgressBar = null;
    private TextView statusText = null;

    public MessageListOutgoingImageItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_outgoing_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_outgoing_image_item_layout;
    }

    @Override
    protected PhotoImageView getPictureView() {
        // Looked up once and cached in the inherited field; the click and long-click listeners are
        // attached only on that first lookup.
        if (this.pictureView == null) {
            this.pictureView = (PhotoImageView) getContentView().findViewById(R.id.picture_view);
            this.pictureView.setMaskType(3);
            this.pictureView.setOnClickListener(this);
            this.pictureView.setOnLongClickListener(this);
            this.pictureView.setMaskType(5);
            this.pictureView.setDefaultClickedMask(true);

        }
        return this.pictureView;
    }

    @Override
    public void setImageContent(String filePath, int width, int height,
                                long msgLocalId, long msgRemoteId, String fileId, String fileMd5,
                                String fileAes, long fileSize, byte[] tinyThumbBuf,
                                byte[] internalFileId, byte[] iCaseThumbBuf,
                                byte[] extra, boolean isOriginal, int mIsPng) {

        super.setImageContent(filePath, width, height, msgLocalId, msgRemoteId, fileId,
                fileMd5, fileAes, fileSize, tinyThumbBuf,
                internalFileId, iCaseThumbBuf,
                extra, isOriginal, mIsPng);

        PhotoImageView imageView = getPictureView();
        // The view is sized from getScaledImageSize before any image is loaded into it.
        Point point = getScaledImageSize();
        LayoutUtil.setLayoutSize(imageView, point.x, point.y);

        // Three paths: downloadable image-resource types load by file id with the FID choice,
        // other image-resource types load by file id with the literal 1 where the first path
        // passes 0, and all other types load from filePath.
        if (MessageItem.isImageResource(contentType)) {

            if (MessageItem2.isDownloadableType(contentType)) {
                final boolean isFIDMsg = !TextUtils.isEmpty(fileAes); // 接口如果发送者返回的是aes字段，就认为是fid消息
                // With a non-empty AES value, that value is passed as the id instead of fileId,
                // and isFIDMsg is passed as the last argument.
                imageView.setImageByFileId(R.drawable.default_pic_right_padding_with_bg,
                        isFIDMsg ? fileAes : fileId, fileSize, tinyThumbBuf,
                    0, internalFileId, iCaseThumbBuf,
                    extra, isFIDMsg);
            } else {
                imageView.setImageByFileId(R.drawable.default_pic_right_padding_with_bg,
                        fileId, fileSize, tinyThumbBuf,
                        1,
                        internalFileId, iCaseThumbBuf, extra);
            }
        } else {
            imageView.setImage(filePath, R.drawable.default_pic_right_padding_with_bg);
        }

        Logger2.verbose("MessageListOutgoingImageItemView", "setImageContent", point.x, point.y, imageView.getWidth(), imageView.getHeight());

    }

    @Override
    public void setStatus(int sendStatus) {
        super.setStatus(sendStatus);

        boolean showHandlePic = false;

        // The state view is hidden first for every status; only status 3 then configures it
        // through getStateView(true).
        LayoutUtil.hide(getStateView(false));

        switch (this.status) {
            case 1:
                showHandlePic = true;
                break;

            case 3:
                getStateView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SEND_FAILED);
                getStateView(true).setOnClickListener(this);
                break;

            default:

                break;
        }

        // Looked up from this row's hierarchy on the first call and kept; onTPFEvent writes the
        // percentage into sendingProgressText.
        if (sendingProgressText == null) {
            sendingProgressText = (TextView) findViewById(R.id.sending_progress);
        }


        if (sendingProgressBar == null) {
            sendingProgressBar = findViewById(R.id.sending_progress_bar);
        }


        if (showHandlePic) {
            LayoutUtil.show(sendingProgressBar);
            getPictureView().setMask(getSendingMask());
            AppContext.getInstance().registerObserver(this, TOPICS);
            // Tracking is keyed by the conversation id and uses this row's fileSize.
            MockProgressManager.getInstance().startTracking(conversationLocalId, fileSize);
        } else {
            getPictureView().setMask(getDefaultMask());
            LayoutUtil.hide(sendingProgressBar);
            AppContext.getInstance().unregisterObserver(TOPICS, this);
        }
    }

    @Override
    public void onClick(View v) {
        // When the file is not available the click is dropped entirely, including the base
        // onClick.
        if (!isFileAvailable()) {
            return;
        }

        super.onClick(v);

        switch (v.getId()) {
            case R.id.picture_view:
                openImagePreview();
                break;

            case R.id.message_list_item_state_view:
                resendMessage();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns true only for the picture view, consuming the long click there; other views
        // return false.
        boolean ret = true;
        switch (v.getId()) {
            case R.id.picture_view:
                showLongClickMenu();
                break;

            default:
                ret = false;
                break;
        }
        return ret;
    }

    @Override
    public void onTPFEvent(String topic, int type, int error, int subType, Object arg) {
        if (TextUtils.equals(topic, "event_topic_mock_progress")) {
            switch (type) {
                case 100:
                    // Example: a tracked progress of 0.375 gives 37.5, truncated to 37; a progress
                    // below 0.01 gives 0 and leaves the text unchanged.
                    final int percent = (int) (100.0F * MockProgressManager.getInstance().getProgress(this.conversationLocalId));

                    if (percent > 0)
                        sendingProgressText.setText(AppContext.getString(R.string.sending_percent, percent));
                    break;

                default:
                    break;
            }
        }
    }
}
