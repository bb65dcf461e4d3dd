/*
 * Displays an image message in a conversation list and handles the actions on it. onBindItem
 * copies a MessageItem2's data into setImageContent, which stores the file fields and computes a
 * clamped display size; subclasses supply the PhotoImageView and read that size through
 * getScaledImageSize. A long press builds a context menu whose entries depend on the item's state.
 * Adding the picture as a sticker is asynchronous and clears the loading state in onResult or in
 * handleMessage. setSourceApp fills a lazily looked-up bottom bar and checks localId when the icon
 * loads, because the view may have been bound to another message by then.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.clouddisk.controller.CloudDiskEngine;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.msg.controller.ShowImageController;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ClipboardHelper;
import unnamed.DiskCacheUtil;
import unnamed.DialogUtil;
import unnamed.ExpressionManager;
import unnamed.FavoriteManager;
import unnamed.GlideImageLoader;
import unnamed.ImageLoadListener;
import unnamed.ImageUtils;
import unnamed.LogUtil;
import unnamed.MessageItem2;
import unnamed.SettingItem;
import unnamed.StringUtils2;
import unnamed.TextViewHelper;
import unnamed.ToastUtil;
import unnamed.ViewUtil;

public abstract class MessageListImageBaseItemView extends MessageListCommonItemView implements FavoriteManager.ResultCallback {
    /**
     * The four size limits are read once from dimension resources when the class loads, and every
     * computed display size is clamped between them on each axis.
     */
    protected static final int maxContentWidth = AppUtils.getDimensionPixelSize2(R.dimen.message_item_image_content_max_width);
    protected static final int maxContentHeight = AppUtils.getDimensionPixelSize2(R.dimen.message_item_image_content_max_height);
    protected static final int minContentWidth = AppUtils.getDimensionPixelSize2(R.dimen.message_item_image_content_min_width);
    protected static final int minContentHeight = AppUtils.getDimensionPixelSize2(R.dimen.message_item_image_content_min_height);
    
    protected PhotoImageView pictureView;

    /**
     * These fields are overwritten on every setImageContent call, so they always describe the
     * message most recently bound to this view.
     */
    protected long fileSize = 0;
    protected long contentSize = 0;
    boolean isGif;
    String fileId;
    String fileUrl;
    int fileState;
    String localPath;
    protected byte[] thumbnailData;
    byte[] previewData;
    byte[] fullData;
    byte[] contentPreviewData;
    /**
     * Starts as the image URL passed to setImageContent, but isPreviewPaintable overwrites it with
     * a disk cache path each time the long-press menu is built.
     */
    protected String imagePath = null;

    protected int imageWidth = 0;
    protected int imageHeight = 0;


    protected abstract PhotoImageView getPictureView();

    protected TextView funcDescriptionTv;

    /**
     * Looked up once and then cached; the result stays null if the content layout has no such
     * view, which is why callers check it.
     */
    private TextView getFuncDescriptionTv() {
        if (funcDescriptionTv == null) {
            funcDescriptionTv = (TextView) getContentView().findViewById(R.id.func_description);
        }

        return funcDescriptionTv;
    }

    public MessageListImageBaseItemView(Context context) {
        super(context);
    }

    /**
     * Stores everything and then derives scaledImageSize, so the data must be set before
     * getScaledImageSize is read for layout.
     */
    public void setImageContent(final String imgUrl, final int width, final int height, final long fileSize, final long contentSize,
                                final String localPath, final String fileID, final String fileUrl, final long oriSize,
                                byte[] thumbnailData, byte[] previewData, byte[] fullData, byte[] contentPreviewData, boolean isGif, int fileState) {
        this.fileSize = fileSize;
        this.imagePath = imgUrl;
        this.contentSize = contentSize;
        this.localPath = localPath;
        this.fileId = fileID;
        this.fileUrl = fileUrl;
        this.thumbnailData = thumbnailData;
        this.previewData = previewData;
        this.fullData = fullData;
        this.contentPreviewData = contentPreviewData;
        this.isGif = isGif;
        this.fileState = fileState;

        // When either dimension is 0, the real size is treated as unknown and the image is laid
        // out as a square of maxContentWidth on each side.
        if (width * height != 0) {
            this.imageWidth = width;
            this.imageHeight = height;
        } else {
            this.imageHeight = this.imageWidth = maxContentWidth;
        }

        calculateScaledSize();
    }

    // 文件是否可用
    protected boolean isFileAvailable() {
        return MessageItem2.isFileReady(fileState);
    }

    protected boolean isFileTransmitting() {
        return MessageItem2.isFileTransmitting(fileState);
    }

    /**
     * Returns true when the file is not ready, which tells the caller to stop, and shows one of
     * two toasts depending on whether the transfer is still running or has failed. It returns
     * false with no toast when the file is ready.
     */
    protected boolean checkFileAvailableWithToast() {
        boolean ret = false;
        if (!isFileAvailable()) {
            ret = true;
            if (isFileTransmitting()) {
                ToastUtil.show(R.string.message_list_item_in_transmitting, 1);
            } else {
                ToastUtil.show(R.string.message_list_item_transmitting_error, 1);
            }
        }

        return ret;
    }

    /**
     * The label is shown with the album_fire_after_read text only when the item has flag 262144; a
     * null item or a missing flag hides it with GONE, so it takes no space.
     */
    protected void updateFireAfterReadView(MessageItem2 messageItem) {
        TextView uiFuncDescriptionTv = getFuncDescriptionTv();

        if (uiFuncDescriptionTv == null) {
            return;
        }

        if (messageItem != null && messageItem.hasFlag262144()) {
            uiFuncDescriptionTv.setVisibility(View.VISIBLE);
            uiFuncDescriptionTv.setText(AppUtils.getString(R.string.album_fire_after_read));
        } else {
            uiFuncDescriptionTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCopyMenuClicked() {
        super.onCopyMenuClicked();

        // After the superclass handling runs, the item's media data is placed on the clipboard
        // through ClipboardHelper.
        ClipboardHelper.getInstance().copyMediaData(true, getMessageItem());
    }

    @Override
    protected void showLongClickMenu() {
        if (!canShowContextMenu()) {
            return;
        }

        super.showLongClickMenu();

        // Entries are added in display order, and runAction maps the tapped row index back to its
        // Runnable, so the conditions here decide both which rows appear and their positions.
        final DialogUtil.ActionList actionList = new DialogUtil.ActionList();
        MessageItem2 messageItem = getMessageItem();

        if (canForward()) {
            actionList.add(AppUtils.getString(R.string.common_forward), new Runnable() {
                @Override
                public void run() {
                    forwardMessage();
                }
            });
        }

        if (canFavorite()) {
            actionList.add(AppUtils.getString(R.string.make_favorite), new Runnable() {
                @Override
                public void run() {
                    favoriteMessage();
                }
            });
        }

        // The picture is added to the user's own stickers; onResult and handleMessage take the outcome.
        actionList.add(AppUtils.getString(R.string.dynamic_expression_add), new Runnable() {
            @Override
            public void run() {
                // The count check comes first; when it fails, no request is made and the loading
                // state is never set.
                if (ExpressionManager.checkExpressionCount((Activity) getContext())) {
                    setLoading(true);
                    ExpressionManager.getInstance().addExpressionFromMessage(conversationLocalId, localId, MessageListImageBaseItemView.this);
                }
            }
        });

        if (CloudDiskEngine.getInstance().canSaveContentType(getContentTypeSafely())) {
            actionList.add(AppUtils.getString(R.string.cloud_disk_forward), new Runnable() {
                @Override
                public void run() {
                    CloudDiskEngine.getInstance().saveToCloudDisk((Activity) getContext(), getMessageItem());
                }
            });
        }

        if (canRevoke()) {
            actionList.add(AppUtils.getString(R.string.revoke), new Runnable() {
                @Override
                public void run() {
                    revokeMessageWithTip();
                }
            });
        }

        // This call also overwrites the imagePath field as a side effect, whether or not the entry
        // is added.
        if (isPreviewPaintable()) {
            actionList.add(AppUtils.getString(R.string.album_preview_paint), new Runnable() {
                @Override
                public void run() {
                    openImageViewer(true);
                }
            });
        }

        // Unlike the other entries, "More" requires a non-null item, and it is left out for items
        // with flag 262144.
        if (messageItem != null && !messageItem.hasFlag262144()) {
            actionList.add(AppUtils.getString(R.string.more), new Runnable() {
                @Override
                public void run() {
                    showMoreActions(true);
                }
            });
        }

        if (canDelete()) {
            actionList.add(AppUtils.getString(R.string.delete), new Runnable() {
                @Override
                public void run() {
                    deleteItem();
                }
            });
        }

        // Debug info appears when either the build-level flag or the runtime setting is on.
        if (AppUtils.debugMode || SettingItem.debugMode.get()) {
            actionList.add(AppUtils.getString(R.string.debug_info), new Runnable() {
                @Override
                public void run() {
                    showDebugInfo();
                }
            });
        }

        DialogUtil.showItemList(getContext(), null, actionList.getKeys(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                actionList.runAction(which);
            }
        });
    }

    protected final void openImagePreview() {
        openImageViewer(false);
    }

    /**
     * Both entry points share this intent: the menu's paint entry passes true, so the viewer opens
     * in edit mode, and openImagePreview passes false for plain viewing.
     */
    private void openImageViewer(boolean isNavToEdit) {
        Intent intent = ShowImageController.obtainIntentByImageMsgId(conversationLocalId, localId, mRemoteId, subId, 1);

        intent.putExtra("file_contenttype", contentType);
        intent.putExtra("popupAnimation", false);
        intent.putExtra("animate_type", 1);
        intent.putExtra("extra_nav_to_edit", isNavToEdit);

        AppUtils.startActivitySafely(getContext(), intent);
    }

    protected final Drawable getDefaultMask() {
        return AppUtils.getDrawable(R.drawable.message_list_image_item_view_default_mask);
    }

    protected final Drawable getSendingMask() {
        return AppUtils.getDrawable(R.color.video_sending_mask);
    }

    /**
     * The returned Point is the field itself. The direct-size branches change it in place, while
     * the scaling branches replace it with a new Point, so a reference kept from an earlier call
     * may not follow later changes.
     */
    private Point scaledImageSize = new Point(0, 0);

    protected final Point getScaledImageSize() {
        return scaledImageSize;
    }

    /**
     * A landscape image (height less than width) is checked first against the minimum height and
     * then against the maximum width. Any other image is checked against the minimum width and
     * then the maximum height, and a square falls in this second case. Only one branch applies
     * before the final clamp.
     */
    private void calculateScaledSize() {
        /** 计算需要显示的 图片尺寸 */
        // 高小于宽
        if (imageHeight < imageWidth) {
            // 高小于默认值时
            if (imageHeight < minContentHeight) {
                scaledImageSize = ImageUtils.calcScaledSize(imageWidth, imageHeight, minContentHeight, false);
            } else {
                if (imageWidth > maxContentWidth) {
                    scaledImageSize = ImageUtils.calcScaledSize(imageWidth, imageHeight, maxContentWidth, true);
                } else {
                    scaledImageSize.x = imageWidth;
                    scaledImageSize.y = imageHeight;
                }
            }
        } else {
            // 宽小于默认值时
            if (imageWidth < minContentWidth) {
                scaledImageSize = ImageUtils.calcScaledSize(imageWidth, imageHeight, minContentWidth, false);
            } else {
                if (imageHeight > maxContentHeight) {
                    scaledImageSize = ImageUtils.calcScaledSize(imageWidth, imageHeight, maxContentHeight, true);
                } else {
                    scaledImageSize.x = imageWidth;
                    scaledImageSize.y = imageHeight;
                }
            }
        }

        // The clamp is applied last, so an extreme aspect ratio is cropped to the box rather than
        // kept. For example, with limits of 100 and 300 pixels, a 50x400 result becomes 100x300.
        scaledImageSize.x = Math.max(scaledImageSize.x, minContentWidth);
        scaledImageSize.x = Math.min(scaledImageSize.x, maxContentWidth);
        scaledImageSize.y = Math.max(scaledImageSize.y, minContentHeight);
        scaledImageSize.y = Math.min(scaledImageSize.y, maxContentHeight);

        LogUtil.verbose("MessageListImageBaseItemView", getClass().getSimpleName(),
                "getScaledImageSize", scaledImageSize.x, scaledImageSize.y);
    }

    @Override
    public void onResult(final boolean isSuccess, int emojiId, EmojiInfo info) {
        setLoading(false);
        if (isSuccess) {
            ToastUtil.showText(R.string.collect_custom_result_suc);
            AppUtils.getEventCenter().publish("event_topic_expression_update", 100, 0, 0, null);
        } else {
            final String errString = AppUtils.getString(R.string.collect_custom_result_fail);
            ToastUtil.showWithIcon(errString, R.drawable.icon_fail);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean isHandled = false;

        switch (msg.what) {
            // Message code 100 is taken as a failed sticker add and gets the same failure toast as
            // onResult. Any other code, or an unhandled one, goes to the superclass.
            case 100: {
                setLoading(false);
                final String errString = AppUtils.getString(R.string.collect_custom_result_fail);
                ToastUtil.showWithIcon(errString, R.drawable.icon_fail);
                isHandled = true;
                break;
            }
        }

        return isHandled || super.handleMessage(msg);
    }

    @Override
    public void onBindItem(ConversationItem conversationItem, MessageItem2 messageItem) {
        super.onBindItem(conversationItem, messageItem);

        // 对于下载完成态
        final boolean isDownloadCompleted = messageItem.getFileInfo().fileState == 0;
        final String imgId = isDownloadCompleted ? messageItem.getFileId() : "";
        final String imgPath = isDownloadCompleted ? messageItem.getLocalPath() : "";
        final String originId = messageItem.getFileId();

        // Arguments are matched by position, so the seventh, eighth and ninth parameters receive
        // imgId, imgPath and originId in that order; keep this order in mind when changing either
        // side.
        setImageContent(messageItem.getImageUrl(), messageItem.getImageWidth(), messageItem.getImageHeight(), messageItem.getFileSize(), messageItem.getEncryptFileSize(), imgId, imgPath, originId,
                messageItem.getFileSize(), messageItem.getMd5(), messageItem.getPreviewData(), messageItem.getEncryptKey(), messageItem.getRandomKey(), messageItem.isGif(), messageItem.getFileInfo().fileState);

        updateFireAfterReadView(messageItem);
        applyMessageFlags(messageItem);
    }

    /**
     * The image source is chosen by content type. Image-like types load by file id, and
     * downloadable ones pass a null md5 and mode 0 while the rest pass the md5 and mode 1.
     * Image-transfer types show a fixed icon, and anything else loads from the image URL.
     */
    public static void setImageContent(PhotoImageView pictureView, MessageItem2 messageItem) {
        if (pictureView == null || messageItem == null) {
            return;
        }

        if (MessageItem2.isImageLikeType(messageItem.getContentType())) {
            if (MessageItem2.isDownloadableType(messageItem.getContentType())) {
                pictureView.setImageByFileId(R.drawable.default_pic, messageItem.getFileId(), messageItem.getFileSize(), null,
                        0, messageItem.getPreviewData(), messageItem.getEncryptKey(), messageItem.getRandomKey());
            } else {
                pictureView.setImageByFileId(R.drawable.default_pic, messageItem.getFileId(), messageItem.getFileSize(),
                        messageItem.getMd5(), 1, messageItem.getPreviewData(), messageItem.getEncryptKey(), messageItem.getRandomKey());
            }
        } else if (MessageItem2.isImageTransfer(messageItem.getContentType())) {
            pictureView.setImage("", R.drawable.ic_imagetransfer_l);
        } else {
            pictureView.setImage(messageItem.getImageUrl(), R.drawable.default_pic);
        }
    }

    private void applyMessageFlags(MessageItem2 messageItem) {
        if (messageItem.hasFlag262144()) {
            // 阅后即焚
        }
    }

    @Override
    public void setSourceApp(WwMessage.ExtraSourceApp extraSourceApp, long deviceInfo) {
        LogUtil.verbose("MessageListImageBaseItemView", "setSourceApp", extraSourceApp, "deviceInfo", deviceInfo);

        // Three outcomes are possible: a fetched app icon with the app name, a fixed icon and
        // label for the one matching appid, or a hidden bar. The icon branch needs a non-empty
        // iconurl.
        final String appId = extraSourceApp == null ? "" : extraSourceApp.appid;
        if (extraSourceApp != null && !TextUtils.isEmpty(extraSourceApp.iconurl) && ViewUtil.setVisible(getBottomBar(), true)) {
            // The view can be recycled while Glide is loading, so the localId at request time is
            // captured and compared when the load finishes.
            final long boundMessageId = localId;
            GlideImageLoader.buildDrawableRequestByType(getContext(), extraSourceApp.iconurl, -1,
                    3, new ImageLoadListener<Drawable>() {

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // 图片加载完成时，需要检查id是否已变化
                            if (boundMessageId != localId) {
                                // Returning false in every case leaves Glide's normal result
                                // handling in place; this listener only updates the bar as a side
                                // effect.
                                return false;
                            }

                            // A null resource leaves the bar as it was, already made visible by
                            // the condition above but with no icon or name set here.
                            if (resource != null) {
                                TextViewHelper.setCompoundDrawable(getBottomBar(), resource, 0, true);
                                TextViewHelper.setText(getBottomBar(), extraSourceApp.name);
                            }

                            return false;
                        }
                    })
                    .submit();
        } else if (TextUtils.equals(appId, "APP_ID_PLACEHOLDER") && ViewUtil.setVisible(getBottomBar(), true)) {
            getBottomBar().setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_list_item_bottom_bar_wechat_icon, 0, 0, 0);
            getBottomBar().setText(R.string.message_list_item_from_wechat);
        } else {
            ViewUtil.hide(getBottomBar());
        }
    }

    private TextView bottomBarTv = null;

    /**
     * The bar is hidden the first time it is looked up, so it stays hidden until setSourceApp
     * explicitly shows it.
     */
    private TextView getBottomBar() {
        if (bottomBarTv == null) {
            bottomBarTv = (TextView) getContentView().findViewById(R.id.message_list_file_item_bottom_bar_text_view);
            bottomBarTv.setVisibility(View.GONE);
        }

        return bottomBarTv;
    }

    /**
     * Returns true only when fileUrl maps to a non-blank attachment path and the file found in the
     * "imagecache" disk cache is not a gif. The resolved path is kept in imagePath.
     */
    private boolean isPreviewPaintable() {
        imagePath = GlideImageLoader.getAttachPath(fileUrl);
        if (!StringUtils2.isBlankOrNull(imagePath)) {
            imagePath = DiskCacheUtil.getUniqueFilePath("imagecache", FileUtil.getFileName(imagePath), imagePath);
            return !"gif".equalsIgnoreCase(ImageUtils.getImageFileType(imagePath));
        }

        return false;
    }
}
