/*
 * Shows one page of an image pager. It picks the image source from the item info and loads it
 * either as a GIF into an EmojiView or through a cascade of Glide file requests (thumbnail,
 * middle, original) into a tiled SubsamplingScaleImageView. setImageInfo copies the item's ids and
 * keys into fields and calls loadImage; every successful level ends in onImageLoaded, which
 * converts the file and passes it to showLargeImage, while each failed level reports to
 * onLoadFailed2, which acts only once every requested level has failed. A long press builds a menu
 * from sourceType, the preview lock and enterprise policy, and a background QR decode may append a
 * scan item. Mock-progress events update the "show origin" label while the original downloads.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.pb.emoji.ui.EmojiView;
import com.tencent.pb.paintpad.PaintPadActivity;
import com.tencent.wework.clouddisk.controller.CloudDiskCommentActivity;
import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.bigimage.bigimagenew.subscaleview.SubsamplingScaleImageView;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.enterprise.redenvelopes.controller.BuyLishiFailedActivity;
import com.tencent.wework.foundation.callback.IGetUserOrWeixinCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.controller.LoginScannerActivity;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionEntity;
import unnamed.FavoriteManager;
import unnamed.StringUtil3;
import unnamed.EmojiLoadCallback;
import unnamed.GifDecoder;
import unnamed.TpfEventListener;
import unnamed.AppConfig;
import unnamed.MenuItem2;
import unnamed.ImageCacheEngine;
import unnamed.GlideImageLoader;
import unnamed.ImageRequest;
import unnamed.ImageLoadListener;
import unnamed.ContactInfo;
import unnamed.ImageLoadState;
import unnamed.FileTransferEngine;
import unnamed.DialogUtil;
import unnamed.ImageUtils;
import unnamed.IntentExtras;
import unnamed.ImageDecoder;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.CustomListDialog;
import unnamed.ImageEventListener;
import unnamed.ImageSource;
import unnamed.SelectFactory;
import unnamed.LishiWxPayHelper;
import unnamed.EnterpriseManager;
import unnamed.AccountManager;
import unnamed.ScanHelper;
import unnamed.PageItemLoadEvents;
import unnamed.ConversationEngine;
import unnamed.ExpressionManager;
import unnamed.MessageItem2;
import unnamed.MockProgressManager;
import unnamed.ImageZoomController;

public class ShowImageViewPagerItemView extends RelativeLayout implements FavoriteManager.ResultCallback, TpfEventListener, TopBarView.OnButtonClickedListener {

    /**
     * Background image behind the pager content; recycle clears its bitmap.
     */
    private ImageView bgImageView = null;
    private EmojiView emojiView;

    /**
     * Main display target: showLargeImage feeds it a file URI, and showGifIfAvailable hides it
     * when a GIF is shown in emojiView instead.
     */
    private SubsamplingScaleImageView bigImageView = null;
    private ImageEventListener imageEventListener = null;

    /**
     * Host callbacks for taps, long-press interception and the shown-image notice; every call site
     * checks it for null, so the view works without one.
     */
    private PagerItemEventListener eventListener = null;
    private PageItemLoadEvents.PageLoadFailedListener loadFailedListener = null;

    private TextView mTextView = null;
    private ImageView cancelIcon = null;
    private ProgressBar mProgressBar = null;
    /**
     * Starts as the item's path but is overwritten in onImageLoaded with the file that was
     * actually loaded, so later GIF checks and saves use the downloaded file.
     */
    private String mImagePath = null;
    private String mObjectId = null;
    private RelativeLayout rootView = null;
    /**
     * Tracks, per load, which of the three levels were requested and how each ended; onLoadFailed2
     * reads it to decide whether every level failed.
     */
    private ImageLoadState imageLoadState;
    private Context mContext = null;
    private Bitmap mBitmap = null;
    private Bitmap previewBitmap = null;
    /**
     * The pager item itself; this view writes localPath, isLoadSuccess and errorCode back into it,
     * so the owner sees load results through the same object.
     */
    private ShowImageFragment.ImageItem imageInfo = null;
    private Bitmap cachedBitmap = null;
    private boolean isHighlighted = false;
    /**
     * Filled by the QR decode callback in showLongPressMenu and read later by menu item 6,
     * handleQrCode and isWxCodeQr.
     */
    private String scanResult = null;
    private String qrCodeType;
    /**
     * Copied from the item's isLocked flag; when true the menu leaves out forward, favorite, save,
     * share and sticker items.
     */
    private boolean isPreviewOnly = false;
    private int mPosition;

    private long chatId;
    private long messageId;
    private long sessionId;
    private long msgSeq;
    private long fileSize;
    private long fileId;
    /**
     * Compared with 1920 in loadImage, together with imageHeight, to decide whether the original
     * may be downloaded automatically.
     */
    private int imageWidth;
    private int imageHeight;
    private long extraId;
    private int sourceType;
    private int messageType;
    private String imageKey;
    private String midImageKey;
    private String thumbImageKey;
    private byte[] srcKeyBytes;
    private byte[] midKeyBytes;
    private byte[] thumbKeyBytes;
    private byte[] fileKeyBytes;
    private boolean hasSrcImage;

    /**
     * Copied from the item's launchActionType; highlightBackground only acts when it is 2, 3 or 4.
     */
    private int displayMode;

    private MockProgressManager progressManager = null;

    private ImageZoomController taskInfo = null;
    /**
     * True only after the user taps "show origin"; it gates the percentage text so progress events
     * cannot overwrite the label before that.
     */
    private boolean showingOrigin = false;
    private boolean openWaterMask;
    /**
     * Path of the image last handed to the tiled view; canPaint and openPaintPad depend on it, so
     * painting is only offered once something is shown.
     */
    private String localPath;

    public ShowImageViewPagerItemView(Context context) {
        this(context, null);
    }

    /**
     * The instance initializer that creates mHandler runs before this body, so the handler exists
     * before any load can post to it.
     */
    public ShowImageViewPagerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initManager();
        setupView();
    }

    /**
     * Receives tap, long-press and image-shown events; may be null.
     */
    public void setOnPagerItemEventListener(PagerItemEventListener listener) {
        eventListener = listener;
    }

    /**
     * Receives the page position and error code once every requested level has failed.
     */
    public void setPageItemLoadFailedListener(PageItemLoadEvents.PageLoadFailedListener loadFailedListener) {
        this.loadFailedListener = loadFailedListener;
    }

    public void setOpenWaterMask(boolean openWaterMask) {
        this.openWaterMask = openWaterMask;
    }

    /**
     * Keeps the shared progress tracker that resetDownloadTask restarts for this message.
     */
    private void initManager() {
        this.progressManager = MockProgressManager.getInstance();
    }

    /**
     * Inflates the item layout into this view and wires a root tap to onSingleTap, so taps outside
     * the image behave like taps on it.
     */
    private void setupView() {
        LayoutInflater.from(getContext()).inflate(R.layout.show_image_pager_item_layout, this, true);

        rootView = (RelativeLayout) findViewById(R.id.pager_item_root_view);
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSingleTap();
            }
        });
        bgImageView = (ImageView) findViewById(R.id.pager_item_image_bg);
        bigImageView = (SubsamplingScaleImageView) findViewById(R.id.big_pager_item_image_view);
        emojiView = (EmojiView) findViewById(R.id.expression_preview_view);
        mTextView = (TextView) findViewById(R.id.show_image_text);
        cancelIcon = (ImageView) findViewById(R.id.download_cancel_icon);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar_view);
        bigImageView.setVisibility(VISIBLE);
    }

    /**
     * Position passed back to loadFailedListener, so the owner knows which page failed.
     */
    public void setPosition(int position) {
        this.mPosition = position;
    }

    /**
     * Entry point for a page: stores the item, and when it has a path or a non-blank key copies
     * its ids, keys and flags into fields and starts loadImage. With neither, nothing loads and
     * the fields keep values from any earlier item.
     */
    public void setImageInfo(ShowImageFragment.ImageItem imageInfo) {
        this.imageInfo = imageInfo;

        mImagePath = imageInfo.mImagePath;
        LogUtil.debug("ShowImageViewPager", "setImageInfo url: ", mImagePath, imageInfo.imageKey);

        // Either a local path or a remote key is enough to attempt a load; the GIF check and the
        // request builder handle which one is present.
        if (mImagePath != null || !StringUtils2.isBlankOrNull(imageInfo.imageKey)) {
            this.chatId = imageInfo.conversationId;
            this.messageId = imageInfo.messageId;
            this.sessionId = imageInfo.messageRemoteId;
            this.msgSeq = imageInfo.messageClientId;
            this.fileSize = imageInfo.fileSize;
            this.fileId = imageInfo.fileEncryptSize;
            this.imageWidth = imageInfo.sourceCount;
            this.imageHeight = imageInfo.sourceIndex;
            this.extraId = imageInfo.fileTime;
            this.sourceType = imageInfo.fromType;
            this.messageType = imageInfo.contentType;
            this.imageKey = imageInfo.imageKey;

            this.thumbImageKey = imageInfo.thumbnailFileId;
            this.midImageKey = imageInfo.midThumbnailFileId;

            this.srcKeyBytes = imageInfo.aesKey;
            this.midKeyBytes = imageInfo.encryptKey;
            this.thumbKeyBytes = imageInfo.randomKey;
            this.fileKeyBytes = imageInfo.sessionId;
            this.hasSrcImage = imageInfo.hasHd;
            this.displayMode = imageInfo.launchActionType;
            this.mObjectId = imageInfo.mObjectId;
            this.isPreviewOnly = imageInfo.isLocked;

            loadImage();
        }
    }

    /**
     * The tiled view is always recycled. In every case
     * cachedBitmap ends up null.
     */
    public void recycle() {
        bgImageView.setImageBitmap(null);
        if (bigImageView != null) {
            bigImageView.recycle();
        }
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        } else {
            cachedBitmap = null;
        }
    }

    /**
     * Created in the instance initializer; a plain Handler binds to the looper of the constructing
     * thread, so posted runnables run on the UI thread.
     */
    private Handler mHandler = null;
    /**
     * Delay before the spinner appears; a load that finishes within 500 ms calls hideProgress,
     * which removes the pending post, so the spinner never flashes.
     */
    private static final int DELAY_TIME = 500;
    {
        mHandler = new Handler();
    }
    private Runnable hideTextRunnable = new Runnable() {
        @Override
        public void run() {
            showingOrigin = false;
            mTextView.setVisibility(View.GONE);
        }
    };
    /**
     * Posted with DELAY_TIME by loadImage and showGifIfAvailable and removed by hideProgress.
     */
    private Runnable showProgressRunnable = new Runnable() {
        @Override
        public void run() {
            mProgressBar.setVisibility(VISIBLE);
        }
    };

    /**
     * Chooses how to show the page: GIF first, otherwise a chained Glide request whose levels each
     * report to onImageLoaded, so a sharper level replaces a blurrier one as it arrives.
     */
    private void loadImage() {
        // A GIF found on disk is shown in emojiView and the still-image pipeline is skipped
        // entirely.
        boolean shown = showGifIfAvailable();
        if (shown) return;

        if (mBitmap == null) {

            mHandler.postDelayed(showProgressRunnable, DELAY_TIME);

            // Applies the background colour rule before loading so the page has its final
            // background while the spinner may be showing.
            highlightBackground();

            final String origKey;
            String thumbKey;
            String midKey;
            final ImageRequest srcRequest;
            final ImageRequest midRequest;
            final ImageRequest thumbRequest;

            // Image-like message types use encrypted contact-file requests. One ContactInfo is
            // copied twice, so all three levels share the same size and key bytes and differ only
            // in fileKey.
            if (MessageItem2.isImageLikeType(messageType)) {
                ContactInfo srcInfo = new ContactInfo(null, fileId, srcKeyBytes, midKeyBytes, thumbKeyBytes, fileKeyBytes);
                ContactInfo thumbInfo = srcInfo.copy();
                ContactInfo midThumbInfo = srcInfo.copy();

                if (MessageItem2.isDownloadableType(messageType)) {
                    // Example: midImageKey empty and hasSrcImage false gives midKey = imageKey and
                    // origKey = imageKey, so original and middle are the same key and the middle
                    // level is later skipped.
                    midKey = TextUtils.isEmpty(midImageKey) ? imageKey : midImageKey;
                    origKey = hasSrcImage ? imageKey : midKey;
                    srcInfo.fileKey = origKey;
                    midThumbInfo.fileKey = midKey;
                    thumbInfo.fileKey = thumbKey = thumbImageKey;
                } else {
                    // Types that are image-like but not downloadable have one key, so all three
                    // levels request the same file.
                    srcInfo.fileKey = origKey = midKey = thumbKey = imageKey;
                    midThumbInfo.fileKey = midKey;
                    thumbInfo.fileKey = thumbKey;
                }

                srcRequest = GlideImageLoader.getContactFileRequest(getContext(), srcInfo);
                midRequest = GlideImageLoader.getContactFileRequest(getContext(), midThumbInfo);
                thumbRequest = GlideImageLoader.getContactFileRequest(getContext(), thumbInfo);

            } else {
                // Plain local or URL paths use the same string for every level; the trailing 3, 2
                // and 1 select the original, middle and thumbnail variants of that path.
                origKey = midKey = thumbKey = mImagePath;
                srcRequest = GlideImageLoader.getFileRequest(getContext(), origKey, 3);
                midRequest = GlideImageLoader.getFileRequest(getContext(), origKey, 2);
                thumbRequest = GlideImageLoader.getFileRequest(getContext(), origKey, 1);
            }

            // Example: 1920×1080 passes and downloads automatically; 4000×3000 fails, so the
            // original is only fetched from cache until the user asks for it.
            final boolean isAutoDownload = imageWidth <= 1920 && imageHeight <= 1920;

            LogUtil.log(Log.INFO, "ShowImageViewPager", "imageAsyncLoad, isAutoDownload: " + isAutoDownload + ", mIsHasSrcImage: " + hasSrcImage + ", srcKey: " + origKey + ", midThumbnailKey: " + midKey + ", thumbnailKey: " + thumbKey);

            // An original that already exists as an absolute path is shown directly with isBigImg
            // set, skipping Glide; it is checked before the middle image so a local original
            // always wins.
            if (FileUtil.isAbsolutePath(origKey)) {
                onImageLoaded(origKey, origKey, 0, false, true);
            } else if (FileUtil.isAbsolutePath(midKey)) {
                // A local middle image is shown as a middle result, leaving the origin button
                // hidden.
                onImageLoaded(midKey, midKey, 0, true, false);
            } else {
                // Created once and reset for every load so flags from an earlier item cannot make
                // onLoadFailed2 report too early or too late.
                if (imageLoadState == null) {
                    imageLoadState = new ImageLoadState();
                }
                imageLoadState.reset();

                // Example: not auto-downloadable, original not on disk and original key differs
                // from the middle key, so the original comes only from cache and a miss shows the
                // origin button instead of an error.
                final boolean showOriginOnFail = !isAutoDownload /*大图*/
                        && !FileUtil.isAbsolutePath(origKey)     /*文件不存在*/
                        && !origKey.equals(midKey);              /*与中图不同*/

                // With showOriginOnFail the original request is cache-only, so a large original is
                // never downloaded without the user's tap.
                ImageRequest req = srcRequest
                        .onlyRetrieveFromCache(showOriginOnFail)
                        .listener(new ImageLoadListener() {
                            @Override
                            public boolean onResourceReady(Object resource, Object o, Target target, DataSource dataSource, boolean b) {
                                // Marks the original as loaded and shows it with isBigImg, which
                                // also hides the origin text and cancel icon.
                                ShowImageViewPagerItemView.this.imageLoadState.setSrcLoaded(true);
                                ShowImageViewPagerItemView.this.onImageLoaded(o.toString(), ((File) resource).getAbsolutePath(), 0, false, true);
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                LogUtil.log(Log.INFO, "ShowImageViewPager", "imageAsyncLoad srcRequest onLoadFailed", e);
                                // A cache miss for a large original offers the button so the user
                                // can request the full download.
                                if (showOriginOnFail) {
                                    showOriginButton();
                                }
                                ShowImageViewPagerItemView.this.imageLoadState.setSrcLoaded(false);
                                onLoadFailed2(e);
                                // The return value is left to ImageLoadListener's default
                                // handling.
                                return super.onLoadFailed(e, model, target, isFirstResource);
                            }
                        });

                // The middle level has no cache-only restriction, so it may download.
                ImageRequest midReq = midRequest.listener(new RequestListener<File>() {
                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource DataSource, boolean isFirstResource) {
                        ShowImageViewPagerItemView.this.imageLoadState.setMidLoaded(true);
                        ShowImageViewPagerItemView.this.onImageLoaded(model.toString(), resource.getAbsolutePath(), 0, true, false);
                        // When the original is not auto-loaded, the middle image is the best
                        // shown, so the button to fetch the original appears.
                        if (!isAutoDownload) {
                            showOriginButton();
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        LogUtil.log(Log.INFO, "ShowImageViewPager", "imageAsyncLoad midThumbnailRequest onLoadFailed", e);
                        ShowImageViewPagerItemView.this.imageLoadState.setMidLoaded(false);
                        onLoadFailed2(e);
                        return false;
                    }
                });

                // The thumbnail is fetched from cache only unless its key is a local absolute
                // path, so this level never triggers a download of its own.
                ImageRequest thumbReq = thumbRequest
                        .onlyRetrieveFromCache(!FileUtil.isAbsolutePath(thumbKey))
                        .listener(new ImageLoadListener() {
                            @Override
                            public boolean onResourceReady(Object resource, Object o, Target target, DataSource dataSource, boolean b) {
                                ShowImageViewPagerItemView.this.imageLoadState.setThumbLoaded(true);
                                // Both flags false: a thumbnail result neither hides the origin
                                // button nor updates imageInfo.localPath.
                                ShowImageViewPagerItemView.this.onImageLoaded(o.toString(), ((File) resource).getAbsolutePath(), 0, false, false);
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                LogUtil.log(Log.INFO, "ShowImageViewPager", "imageAsyncLoad thumbnailRequest onLoadFailed", e);
                                ShowImageViewPagerItemView.this.imageLoadState.setThumbLoaded(false);
                                onLoadFailed2(e);
                                return super.onLoadFailed(e, model, target, isFirstResource);
                            }
                        });

                // Equal original and middle keys would fetch one file twice, so the middle level
                // is left out and marked as not requested for imageLoadState's all-failed check.
                if (origKey.equals(midKey)) {
                    imageLoadState.setRequested(true, false, true);
                    req.thumbnail(thumbReq).submit();
                } else {
                    imageLoadState.setRequested(true, true, true);
                    // Glide runs nested thumbnail requests alongside the main one, so thumbnail,
                    // middle and original each report through their own listener as they complete.
                    req.thumbnail(midReq.thumbnail(thumbReq)).submit();
                }
            }
        }
    }

    /**
     * Shows the original's size in the label and makes it clickable; a tap marks showingOrigin,
     * disables the label, restarts progress tracking and then loads the original with no cache
     * restriction.
     */
    private void showOriginButton() {
        mTextView.setVisibility(View.VISIBLE);
        mTextView.setText(String.format(AppUtils.getString(R.string.message_image_show_origin), FileUtil.formatSizeAuto(fileSize)));
        mTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showingOrigin = true;
                ShowImageViewPagerItemView.this.onShowOriginClicked();
                ShowImageViewPagerItemView.this.loadSrcImage();
            }
        });
    }

    /**
     * Returns true only when the image is a GIF that was handed to emojiView. It tries mImagePath
     * first, then the cache path for imageKey, and returns false when neither file exists or the
     * type is not GIF.
     */
    private boolean showGifIfAvailable() {
        String path = mImagePath;
        if (StringUtils2.isBlankOrNull(path)) return false;

        if (!FileUtil.isFileExist(path)) {
            path = ImageCacheEngine.getInstance().getImagePathByUrl(imageKey, MessageItem2.isImageLikeType(messageType));
            if (!FileUtil.isFileExist(path)) {
                return false;
            }
        }
        if (GifDecoder.getImageType(path) != EmojiInfo.TYPE_GIF) {
            return false;
        }

        boolean shown = false;
        // emojiView is made visible before the emoji is built and stays visible even when creation
        // returns null and false is returned.
        emojiView.setVisibility(VISIBLE);
        EmojiInfo emojiInfo = ExpressionManager.createEmojiFromFile(path, true);
        if (emojiInfo != null) {
            mHandler.postDelayed(showProgressRunnable, DELAY_TIME);

            // An undecoded emoji is merged with any stored entry of the same MD5 so it reuses
            // known metadata.
            if (!emojiInfo.isDecoded()) {
                String md5 = EmojiInfo.getMd5(emojiInfo);
                EmojiInfo item = ExpressionManager.findEmojiInfo(md5);
                if (item != null) {
                    emojiInfo.mergeFormDatabaseItem(item);
                }
            }

            emojiView.setCallback(new EmojiLoadCallback() {
                @Override
                public void onLoaded(EmojiInfo info, boolean success) {
                    // The spinner is hidden in both cases. A failed GIF decode also shows the
                    // failure toast.
                    hideProgress();
                    if (!success) {
                        ToastUtil.showFailToast(AppUtils.getString(R.string.large_img_view_fail), 3);
                    }
                }
            });

            emojiView.setEmojiInfo(emojiInfo);
            // Hiding the tiled view keeps it from drawing over the animated GIF.
            bigImageView.setVisibility(GONE);
            shown = true;
        }
        return shown;
    }

    /**
     * Fetches the original on request, with no cache-only limit. Success shows it as the big
     * image; failure is routed to onImageLoaded with error code 1, which shows the failure toast.
     */
    private void loadSrcImage() {
        LogUtil.log(Log.DEBUG, "ShowImageViewPager",  "loadSrcImage: " + messageType + ", " + imageKey);

        RequestListener<File> listener = new RequestListener<File>() {
            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource DataSource, boolean isFirstResource) {
                LogUtil.log(Log.INFO, "ShowImageViewPager", "loadSrcImage onResourceReady: " + StringUtils2.toStringOrNull(model));
                // An empty key is passed on, so onImageShown receives an empty key for this path.
                ShowImageViewPagerItemView.this.onImageLoaded("", resource.getAbsolutePath(), 0, false, true);
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                LogUtil.log(Log.INFO, "ShowImageViewPager", "loadSrcImage", e);
                ShowImageViewPagerItemView.this.onImageLoaded("", "", 1, false, true);
                return false;
            }
        };


        if (MessageItem2.isImageLikeType(messageType)) {
            ContactInfo srcInfo = new ContactInfo(null, fileId, srcKeyBytes, midKeyBytes, thumbKeyBytes, fileKeyBytes);
            if (MessageItem2.isDownloadableType(messageType)) {
                // For downloadable types the key is imageKey when an original exists, otherwise
                // midImageKey as stored; unlike loadImage, an empty middle key is not replaced
                // here.
                srcInfo.fileKey = hasSrcImage ? imageKey : midImageKey;
            } else {
                srcInfo.fileKey = imageKey;
            }
            GlideImageLoader.buildContactFileRequest(getContext(), srcInfo, listener).submit();
        } else {
            GlideImageLoader.getFileRequest(getContext(), mImagePath, 3).listener(listener).submit();
        }
    }

    /**
     * Disabling the label stops further taps from starting a second download while the first runs.
     */
    private void onShowOriginClicked() {
        mTextView.setEnabled(false);
        resetDownloadTask();
    }

    /**
     * Removing the pending runnable matters: without it a spinner posted earlier could appear
     * after the image is already shown.
     */
    private void hideProgress() {
        mHandler.removeCallbacks(showProgressRunnable);
        mProgressBar.setVisibility(GONE);
    }

    /**
     * Drops any earlier tracking for this message, then starts again with fileSize as the total,
     * so percentages restart from zero.
     */
    private void resetDownloadTask() {
        progressManager.remove(this.messageId);
        progressManager.startTracking(this.messageId, this.fileSize);
    }

    /**
     * Example: progress 42 with the label visible and showingOrigin true shows "42%"; before the
     * user taps, the size label stays unchanged.
     */
    private void updateProgressText(int progress) {
        if (mTextView.getVisibility() == VISIBLE && showingOrigin) {
            mTextView.setText(progress + "%");
        }
    }

    /**
     * Sets the tiled view's background to white or transparent by isHighlighted, but only for
     * source types outside the listed set and for display modes 2, 3 and 4; in all other cases the
     * colour is left alone.
     */
    private void highlightBackground() {
        if (sourceType != 11
                && sourceType != 7
                && sourceType != 3
                && sourceType != 10
                && sourceType != 4
                && (displayMode == 2
                || displayMode == 4
                || displayMode == 3)) {
            bigImageView.setBackgroundColor(AppUtils.getColor(isHighlighted ? com.tencent.R.color.white : com.tencent.R.color.transparent));
            Log.d("ShowImageViewPager", "on single tap image file " + isHighlighted);
        }
    }

    /**
     * Called by every level that fails. It returns early until imageLoadState says all requested
     * levels failed, then derives one error code, hides the spinner, records the failure in
     * imageInfo and tells loadFailedListener the page position and code.
     */
    private void onLoadFailed2(GlideException e) {
        LogUtil.warn("ShowImageViewPager", "loadFailedCallBack");
        if (imageLoadState == null) {
            LogUtil.warn("ShowImageViewPager", "loadFailedCallBack  imageLoadState is null. ");
            return;
        }
        if (!imageLoadState.isAllFailed()) {
            LogUtil.warn("ShowImageViewPager", "loadFailedCallBack  imageLoadState is not all failed .");
            return;
        }
        int errorCode = imageLoadState.resolveErrorCode(e);
        LogUtil.warn("ShowImageViewPager", "loadFailedCallBack  errorCode:" + errorCode);
        hideProgress();
        imageInfo.isLoadSuccess = false;
        imageInfo.errorCode = errorCode;
        if (loadFailedListener != null) {
            loadFailedListener.onPageLoadFailed(mPosition, errorCode);
        }
    }

    /**
     * Common sink for every load result. errorCode other than 0 only shows a toast. isThumb marks
     * the middle level and isBigImg the original; both false means the thumbnail. On success it
     * re-checks for GIF, converts BMP files and shows the image.
     */
    private void onImageLoaded(String key, String loadFileName, int errorCode, boolean isThumb, boolean isBigImg) {
        LogUtil.warn("ShowImageViewPager", "IntensifyImageView", key, loadFileName, errorCode, isBigImg);

        // Made visible again in case an earlier GIF check hid it.
        bigImageView.setVisibility(VISIBLE);
        hideProgress();
        if (errorCode != 0) {
            ToastUtil.showFailToast(AppUtils.getString(R.string.large_img_view_fail), 3);
        } else {
            // mImagePath is updated before the GIF check so a GIF that arrived through Glide is
            // detected from the downloaded file.
            mImagePath = loadFileName;
            if (showGifIfAvailable()) {
                return;
            }
            BitmapRegionDecoder tempDecoder = null;
            String nonBmpPath = loadFileName;
            // Reuses an earlier converted copy when present, otherwise converts now. If conversion
            // or decoder creation throws, nonBmpPath keeps the original file name and the image is
            // still shown from it.
            try {
                String convertedPath = ImageUtils.getNonBmpPath(loadFileName);
                if (!FileUtil.isFileExist(convertedPath)) {
                    convertedPath = ImageUtils.transToNotBmpFormat(loadFileName);
                }
                tempDecoder = BitmapRegionDecoder.newInstance(convertedPath, false);
                nonBmpPath = convertedPath;
            } catch (Throwable e) {
                Log.w("ShowImageViewPager", "loadLargeImageCallback newInstance ", e);
            }
            // When the view reports it is not ready the result is dropped, and the decoder is
            // recycled so its native memory is released.
            if (!bigImageView.isImageViewReady()) {
                if (tempDecoder != null) {
                    tempDecoder.recycle();
                }
                return;
            }

            // Only the original result removes the origin label and cancel icon and ends the
            // progress display.
            if (isBigImg) {
                mTextView.setVisibility(GONE);
                showingOrigin = false;
                cancelIcon.setVisibility(GONE);
            }

            // The middle and original results are recorded in imageInfo.localPath, which save,
            // share, favorite and the QR decode later read; a thumbnail never overwrites it.
            if (isThumb | isBigImg) {
                if (imageInfo != null) {
                    imageInfo.localPath = nonBmpPath;
                    Log.d("ShowImageViewPager", "mLocalPath: " + imageInfo.localPath);
                }
            }

            showLargeImage(key, nonBmpPath, tempDecoder);
            if (tempDecoder != null) {
                tempDecoder.recycle();
            }
        }
    }

    /**
     * Configures the tiled view for each shown image: 160 dpi tiles, one event listener created
     * once and reused, single taps routed to onSingleTap and long presses to the menu.
     */
    private void setupImageView(Point size) {
        bigImageView.setMinimumTileDpi(160);

        if (null == imageEventListener) {
            imageEventListener = new ImageEventListener(bigImageView);
            imageEventListener.setMode(1);
        }
        bigImageView.setOnImageEventListener(imageEventListener);
        bigImageView.setMinimumScaleType(1);

        bigImageView.setOnSingleTapListener(new SubsamplingScaleImageView.OnSingleTapListener() {
            @Override
            public void onSingleTap(boolean b) {
                ShowImageViewPagerItemView.this.onSingleTap();
            }
        });

        bigImageView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showLongPressMenu();
                return true;
            }
        });
    }

    /**
     * Reads the image size from the file so the tiled view gets explicit dimensions, then
     * remembers the path for painting and reports the shown key with 0 for success or 1 when
     * imageInfo records a failure.
     */
    private void showLargeImage(String key, String path, BitmapRegionDecoder decoder) {
        final Point imageSize = ImageUtils.getFileImageSize(path);

        setupImageView(imageSize);

        bigImageView.setImage(ImageSource.uri(Uri.fromFile(new File(path))).dimensions(imageSize.x, imageSize.y));

        localPath = path;

        if (eventListener != null) {
            eventListener.onImageShown(key, imageInfo.isLoadSuccess ? 0 : 1);
        }
    }

    /**
     * Both root taps and taps on the tiled view end here: the listener is told first, then the
     * background rule is applied again.
     */
    private void onSingleTap() {

        ToastUtil.showDebugToast("on single tap", 1);

        if (eventListener != null) {
            eventListener.onItemImageSingleTapEvent(bigImageView);
        }
        highlightBackground();
    }

    /**
     * Only a SuperActivity host can show the modal loading indicator; other contexts get no
     * indicator.
     */
    private void setLoading(final boolean isLoading) {
        if (getContext() instanceof SuperActivity) {
            SuperActivity activity = (SuperActivity) getContext();
            if (isLoading) {
                activity.showProgress(AppUtils.getString(R.string.common_loading));
            } else {
                activity.dismissProgress();
            }
        }
    }


    /**
     * Builds the long-press menu. The host listener may swallow the press, and nothing is shown
     * when chatId is 0 with sourceType 1. Items are chosen from sourceType, the preview lock and
     * enterprise switches, and a QR item may be appended after the dialog opens.
     */
    private void showLongPressMenu() {
        ToastUtil.showDebugToast("on long press", 1);

        if (eventListener != null && eventListener.interceptLongPress(bigImageView)) {
            return;
        }
        if (chatId == 0L && sourceType == 1) {
            return;
        }

        // For sourceType 5 the favourite manager must be primed with this message before
        // isFavorite and the favourite actions read it.
        if (sourceType == 5) {
            FavoriteManager.getInstance().prepareMessage(messageId, msgSeq);
        }

        boolean isFavorite = FavoriteManager.getInstance().isFavorite(messageId);

        // 2 is only the initial capacity; up to nine items can be added.
        final List<MenuItem2> menuItems = new ArrayList<MenuItem2>(2);
        if (!isPreviewOnly) {
            menuItems.add(new MenuItem2(AppUtils.getString(R.string.file_preview_forward), 1));
        }
        if (sourceType != 4 && !isPreviewOnly) {
            // Source type 3 with an existing favourite offers removal (id 3); every other allowed
            // case offers adding (id 4).
            if (sourceType == 3 && isFavorite) {
                menuItems.add(new MenuItem2(AppUtils.getString(R.string.cancel_favorite), 3));
            } else {
                menuItems.add(new MenuItem2(AppUtils.getString(R.string.make_favorite), 4));
            }
        }
        if (EnterpriseManager.isSaveAllowed() && !isPreviewOnly) {
            menuItems.add(new MenuItem2(AppUtils.getString(R.string.message_image_show_dialog_save), 2));
        }
        if (sourceType == 12 && AppConfig.isCloudDiskCommentEnabled) {
            menuItems.add(new MenuItem2(AppUtils.getString(R.string.cloud_disk_file_list_comment), 9));
        }
        if (sourceType == 2 || sourceType == 5) {
            menuItems.add(new MenuItem2(AppUtils.getString(R.string.jump_to_conversation), 5));
        }

        // Painting is offered only after an image has been shown and it is not a GIF, as checked
        // by canPaint.
        if (canPaint()) {
            menuItems.add(new MenuItem2(AppUtils.getString(R.string.album_preview_paint), 16));
        }

        if (WXSDKEngine.getInstance().isWxAppSupported() && !isPreviewOnly && EnterpriseManager.isShareToWxAllowed()) {
            menuItems.add(new MenuItem2(AppUtils.getString(R.string.common_share_to_wx), 7));
        }
        // Item 8 adds a chat's picture to the user's own stickers, looked up by chat and message id.
        if (chatId != 0L && !isPreviewOnly) {
            menuItems.add(new MenuItem2(AppUtils.getString(R.string.dynamic_expression_add), 8));
        }
        // The dialog opens before the QR decode finishes; menuItems stays referenced so the decode
        // callback can extend it and refresh the dialog.
        final CustomListDialog menuDialog = DialogUtil.showItemList(mContext, null, menuItems, new CustomListDialog.ItemSelectionListener() {
            @Override
            public void onItemSelected(final MenuItem2 item) {
                switch (item.itemId) {
                    case 1:
                        goToConversation();
                        break;
                    case 2:
                        saveImage();
                        break;
                    case 3:
                        cancelFavorite();
                        break;
                    case 4:
                        addFavorite();
                        break;
                    case 5:
                        // For sourceType 5 the stored chat id is a remote id, so it is mapped to a
                        // local conversation id before opening the message list.
                        MessageListActivity.startActivityByMessage(resolveChatId(chatId), messageId, sessionId, false);
                        break;
                    case 6:
                        handleQrCode(scanResult);
                        break;
                    case 7:
                        shareToWx();
                        break;
                    case 8:
                        // The sticker count check runs first; the loading indicator shown here is
                        // dismissed in onResult when the add finishes.
                        if (ExpressionManager.checkExpressionCount((Activity) getContext())) {
                            ShowImageViewPagerItemView.this.setLoading(true);
                            ExpressionManager.getInstance().addExpressionFromMessage(chatId, messageId, ShowImageViewPagerItemView.this);
                        }
                        break;
                    case 9:
                        openCloudDiskComment();
                        break;
                    case 16:
                        openPaintPad();
                        break;
                }
            }
        });

        // Decodes the recorded local file for QR scanning; BitmapFactory returns null when the
        // file is missing or unreadable, and the callback checks for that before recycling.
        final Bitmap bitmap = BitmapFactory.decodeFile(this.imageInfo.localPath);
        ImageDecoder.decodeQrCode(bitmap, new ImageDecoder.DecodeCallback() {
            @Override
            public void onDecoded(String type, String resultString) {
                qrCodeType = StringUtils2.toStringSafe(type);
                scanResult = resultString;

                if (bitmap != null) {
                    bitmap.recycle();
                }

                // A QR item is added only for a non-blank result, labelled for a Wx code when
                // isWxCodeQr says so, and only when no equal item is already in the list.
                if (!StringUtils2.isBlankOrNull(scanResult)) {
                    int textResId = isWxCodeQr() ? R.string.message_image_show_dialog_qr_scan_wxcode : R.string.message_image_show_dialog_qr_scan;
                    MenuItem2 qrItem = new MenuItem2(AppUtils.getString(textResId), 6);
                    if (!menuItems.contains(qrItem)) {
                        menuItems.add(qrItem);
                        menuDialog.setItems(menuItems);
                    }
                }
            }
        });
    }

    /**
     * True only when the decode type is "wx_code" in any case and the result is non-empty and does
     * not start with "http". Example: type "WX_CODE" with result "abc123" gives true; any result
     * starting with "http" gives false.
     */
    private boolean isWxCodeQr() {
        boolean isWxCode = false;
        if (qrCodeType != null
                && qrCodeType.toLowerCase().equals("wx_code")
                && !StringUtil3.isEmpty(scanResult)) {
            try {
                if (!scanResult.toLowerCase().startsWith("http")) {
                    isWxCode = true;
                }
            } catch (Exception e) {
                // not treated as a WeChat code
            }
        }
        return isWxCode;
    }

    /**
     * Opens the forward picker. Source types 2, 3 and 5 use type 258, type 4 uses 259, and all
     * others use 257 with this chat and sequence. Example: messageId 0 in the default case sends
     * chat 0, message 1 and no sequence.
     */
    private void goToConversation() {
        String summary = AppUtils.getString(R.string.conversation_summary_image);
        long dstChatId = 0;
        long dstMsgId = messageId;
        int type;
        String seq;
        switch (sourceType) {
            case 2:
            case 3:
            case 5:
                type = 258;
                seq = null;
                break;
            case 4:
                type = 259;
                seq = null;
                break;
            default:
                type = 257;
                dstChatId = chatId;
                seq = String.valueOf(msgSeq);
                if (messageId <= 0) {
                    dstChatId = 0;
                    dstMsgId = 1L;
                    seq = null;
                }
                break;
        }
        SelectFactory.startMsgForwardSelectNoOp((Activity) mContext, type, 1, dstChatId, dstMsgId, seq, "", summary, null);
    }

    /**
     * Acts on the stored scanResult and qrCodeType; successful results go to handleScanResult,
     * errors are dropped, and the callback always returns true.
     */
    private void handleQrCode(String decodeResult) {
        ScanHelper.handleUrlActionCode(getContext(), scanResult, qrCodeType, new ScanHelper.ScanResultCallback() {
            @Override
            public boolean onScanResult(String url, String type, boolean error) {
                if (!error) {
                    ShowImageViewPagerItemView.this.handleScanResult(type, url);
                }
                return true;
            }
        });
    }

    private void handleScanResult(String type, String result) {
        String tmp = result;
        // The shared scan handler gets first chance. The checks below run only when it declines a
        // non-empty result.
        if (!TextUtils.isEmpty(tmp) && !IntentExtras.handleScanUrl((Activity) getContext(), type, tmp, true, null, 3)) {
            // Web URLs are matched against known patterns below; anything else goes to the text
            // result screen.
            if (AppUtils.isWebUrl(result)) {
                Uri data = Uri.parse(tmp);
                String host = data.getHost();

                // Order matters: specific prefixes, and the gift pay marker anywhere in the URL, are
                // tested before the generic http and https branch, which would otherwise catch them all.
                if (tmp.startsWith("https://work.weixin.qq.com/u/")) {
                    LoginScannerActivity.openContactByCode(null, tmp);
                } else if (tmp.contains("/wework_admin/hongbao_lishi_pay?param=")) {
                    // Takes everything after the pay marker as the parameter; example: a URL
                    // ending in the marker followed by "abc" gives "abc", and a blank remainder
                    // does nothing.
                    int index = tmp.indexOf("/wework_admin/hongbao_lishi_pay?param=") + "/wework_admin/hongbao_lishi_pay?param=".length();
                    String param = tmp.substring(index);
                    if (!StringUtils2.isBlankOrNull(param)) {
                        LishiWxPayHelper.sendLishiBuyAndPay(param, new LishiWxPayHelper.ResultCallback() {
                            @Override
                            public void onResult(int errcode, String errmsg) {
                                if (errcode != 0) {
                                    BuyLishiFailedActivity.launchWithError(errcode, errmsg);
                                }
                            }
                        });
                        // The host activity closes once the payment request is sent; a later
                        // non-zero result opens the failure screen on its own.
                        if (mContext instanceof Activity) {
                            ((Activity) mContext).finish();
                        }
                    }
                } else if (tmp.startsWith("http://weixin.qq.com/r/") || tmp.startsWith("https://weixin.qq.com/r/")) {
                    // Contact lookup by code runs only when the account allows it; otherwise the
                    // scan is silently ignored.
                    if (AccountManager.isWxContactEnabled()) {
                        ContactService.getService().GetContactByWXCode(tmp, new IGetUserOrWeixinCallback() {
                            @Override
                            public void onResult(int errcode, User user, byte[] resourceUrls) {
                                // A found user opens the contact page and closes the host; a
                                // success with no user shows an information dialog; an error code
                                // falls back to the host trust check.
                                if (errcode == 0) {
                                    if (user != null) {
                                        ContactDetailActivity.start(mContext, user, 103);
                                        if (mContext instanceof Activity) {
                                            ((Activity) mContext).finish();
                                        }
                                    } else {
                                        DialogUtil.showConfirmDialog(ShowImageViewPagerItemView.this.mContext, AppUtils.getString(R.string.qr_weixin_code_tips_msg), null, AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                switch (which) {
                                                    default:
                                                        break;
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    LogUtil.error("ShowImageViewPager", "GetContactByWXCode error ", errcode);
                                    IntentExtras.checkHostTrusted(ShowImageViewPagerItemView.this.mContext, Uri.parse(tmp).getHost(), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (mContext instanceof Activity) {
                                                ((Activity) mContext).finish();
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                } else if (tmp.startsWith("http://weixin.qq.com/g/")) {
                    LogUtil.debug("ShowImageViewPager", "sendScanResultToWx WEIXIN_CHATROOM", WXSDKEngine.getInstance().sendScanResultToWx(tmp));
                } else if (tmp.startsWith("https://wx.tenpay.com/f2f")) {
                    LogUtil.debug("ShowImageViewPager", "sendScanResultToWx WEIXIN_F2F_PAY", WXSDKEngine.getInstance().sendScanResultToWx(tmp));
                } else if (tmp.startsWith("https://open.weixin.qq.com/connect/confirm")) {
                    CommonWebViewActivity.launchBasic(null, AppUtils.resolveUrl("http://wwlocal.qq.com/wework_admin/wechat_scan"));
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).finish();
                    }
                } else if (tmp.startsWith("http://") || tmp.startsWith("https://")) {
                    LogUtil.debug("ShowImageViewPager", "handleDecode", result);
                    // When checkHostTrusted returns true the URL opens at once and the host
                    // closes; the listener passed in closes the host when its dialog is clicked.
                    if (IntentExtras.checkHostTrusted(mContext, host, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mContext instanceof Activity) {
                                ((Activity) mContext).finish();
                            }
                        }
                    })) {
                        ImageDecoder.openUrl(tmp);
                        if (mContext instanceof Activity) {
                            ((Activity) mContext).finish();
                        }
                    }
                } else {
                    // Web URLs that match no known pattern open in the built-in web view. Non-web
                    // content goes to the text result screen.
                    CommonWebViewActivity.launchBasic(null, tmp);
                }
            } else {
                QrScanResultActivity.start(mContext, result);
            }
        }
    }

    /**
     * Removes the favourite currently held by the manager; only an Activity host is closed and
     * followed by the refresh event for the detail page.
     */
    private void cancelFavorite() {
        CollectionEntity entity = FavoriteManager.getInstance().getCurrentEntity();
        FavoriteManager.getInstance().removeFavorite(entity.localId);
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
            AppUtils.getInstance().dispatchEvent("topic_refresh_detail_page", 100, 0, 0, null);
        }
    }

    /**
     * Chooses how to favourite by source: types 3, 2 and 5 reuse the manager's current entity,
     * type 7 builds one from the current message, a missing messageId sends the local file as a
     * file message, and all others favourite by chat, message and sequence.
     */
    private void addFavorite() {
        if (sourceType == 3 || sourceType == 2 || sourceType == 5) {
            CollectionEntity entity = FavoriteManager.getInstance().getCurrentEntity();
            if (entity == null) {
                LogUtil.warn("ShowImageViewPager", "invalid entity!");
            } else {
                FavoriteManager.getInstance().addFavorite(entity, 1, (Activity) getContext());
                ToastUtil.showTypedToastRes(R.string.favorite_suc, 3);
            }
        } else if (sourceType == 7) {
            MessageItem2 record = FavoriteManager.getInstance().getCurrentMessage();
            CollectionEntity entity = new CollectionEntity(record, 0);
            FavoriteManager.getInstance().addFavorite(entity, 0, (Activity) getContext());
        } else if (messageId <= 0) {
            FileTransferEngine.sendFileMessage((SuperActivity) getContext(), imageInfo.localPath);
        } else {
            // msgSeq is narrowed to int here; values above the int range would wrap.
            FavoriteManager.getInstance().addMessageFavorite(chatId, messageId, (int) msgSeq, null);
        }
    }

    /**
     * Only sourceType 5 stores a remote id that needs mapping; other sources already hold the
     * local chat id.
     */
    private long resolveChatId(long chatId) {
        if (sourceType == 5) {
            return getConversationId(chatId);
        } else {
            return chatId;
        }
    }

    /**
     * Returns 0 when no conversation matches the remote id.
     */
    private long getConversationId(long remoteId) {
        ConversationItem msgItem = ConversationEngine.getInstance().findItemByRemoteId(remoteId);
        if (msgItem != null) {
            return msgItem.getId();
        } else {
            return 0;
        }
    }

    /**
     * Saves to the album. Downloadable image types whose original is not cached save the middle
     * image instead, so saving never waits on the full download; a local absolute path is copied
     * directly without Glide.
     */
    private void saveImage() {
        ImageRequest thumbnailRequest = null;
        ImageRequest originRequest;

        if (MessageItem2.isImageLikeType(messageType)) {
            if (MessageItem2.isDownloadableType(messageType) && !isOriginCached()) {
                thumbnailRequest = GlideImageLoader.getContactFileRequest(getContext(), new ContactInfo(midImageKey));
            }
            originRequest = GlideImageLoader.getContactFileRequest(getContext(), new ContactInfo(imageKey));
        } else {
            originRequest = GlideImageLoader.getFileRequest(getContext(), mImagePath, 3);
            if (FileUtil.isAbsolutePath(mImagePath)) {
                onSaveImageReady(new File(mImagePath), mImagePath);
                return;
            }
        }

        if (thumbnailRequest != null) {
            thumbnailRequest
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource DataSource, boolean isFirstResource) {
                            onSaveImageReady(resource, model);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            onSaveFailed(e);
                            return false;
                        }
                    })
                    .submit();
        } else {
            originRequest
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource DataSource, boolean isFirstResource) {
                            onSaveImageReady(resource, model);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            onSaveFailed(e);
                            return false;
                        }
                    })
                    .submit();
        }
    }

    private void onSaveFailed(GlideException e) {
        ToastUtil.showToast(AppUtils.getString(com.tencent.R.string.fail_save_to_album), 1);
        LogUtil.log(Log.INFO, "ShowImageViewPager", "goSaveImage", e);
    }

    /**
     * The original counts as cached when its attachment path can be resolved for imageKey.
     */
    private boolean isOriginCached() {
        return GlideImageLoader.getAttachPath(imageKey) != null;
    }

    /**
     * A null file does nothing; a failed copy shows the failure toast, while an exception is only
     * logged and shows no toast.
     */
    private void onSaveImageReady(File imageFile, Object model) {
        Log.d("ShowImageViewPager", "goSaveImage, model: " + StringUtils2.toStringOrNull(model));
        if (imageFile != null) {
            String path = imageFile.getAbsolutePath();
            LogUtil.debug("ShowImageViewPager", path);
            try {
                if (ImageUtils.copyToAlbum(path)) {
                    ToastUtil.showToast(AppUtils.getString(R.string.image_save_to_album), 1);
                } else {
                    ToastUtil.showToast(AppUtils.getString(com.tencent.R.string.fail_save_to_album), 1);
                }
            } catch (Exception e) {
                LogUtil.error("ShowImageViewPager", e);
            }
        }
    }

    /**
     * Shares the recorded local file through its external path, so the middle or original image
     * must have loaded first.
     */
    private void shareToWx() {
        LogUtil.debug("ShowImageViewPager", "onShareImageToWx", WXSDKEngine.getInstance().shareImageToWx(FileUtil.toExternalPath(imageInfo.localPath), null, null, false));
    }

    private void openCloudDiskComment() {
        Intent intent = CloudDiskCommentActivity.newIntent(mContext, this.mObjectId);
        AppUtils.startActivitySafely(mContext, intent);
    }

    /**
     * Top bar button 1 forwards the same event as a single tap but does not apply the background
     * rule.
     */
    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch (buttonId) {
            case 1:
                if (eventListener != null) {
                    eventListener.onItemImageSingleTapEvent(bigImageView);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Converts the tracked fraction to a whole percentage. Example: 0.375 becomes 37 after the int
     * cast; a result of 0 is ignored so the label does not flash "0%".
     */
    @Override
    public void onTPFEvent(String topic, int subTopic, int resultCode, int msgInt, Object msgObj) {

        if (TextUtils.equals(topic, "event_topic_mock_progress")) {
            switch (subTopic) {
                case 100:
                    int p = (int) (MockProgressManager.getInstance().getProgress(messageId) * 100);
                    if (p > 0) {
                        updateProgressText(p);
                    }
                    break;
            }
        }
    }

    /**
     * Host hooks for this page: scale changes, single taps, a chance to take over long presses and
     * a notice with the shown key and 0 or 1 for the load result.
     */
    public interface PagerItemEventListener {

        void onItemImageScaleEvent(View view, boolean isZoom, float scale);

        void onItemImageSingleTapEvent(View view);

        boolean interceptLongPress(View view);

        void onImageShown(String key, int loadResult);
    }

    /**
     * Result of adding the image as a sticker, since this view is passed as the callback in menu
     * item 8; it dismisses the loading indicator and broadcasts an update event on success.
     */
    @Override
    public void onResult(boolean success, int errorCode, EmojiInfo emojiInfo) {
        setLoading(false);
        if (success) {
            ToastUtil.showToastRes(R.string.collect_custom_result_suc);
            AppUtils.getInstance().dispatchEvent("event_topic_expression_update", 100, 0, 0, null);
        } else {
            ToastUtil.showIconToast(AppUtils.getString(R.string.collect_custom_result_fail), R.drawable.icon_fail);
        }
    }

    /**
     * True only when an image has been shown and its file type is not gif in any case.
     */
    private boolean canPaint() {
        return !StringUtils2.isBlankOrNull(localPath) && !"gif".equalsIgnoreCase(ImageUtils.getImageFileType(localPath));
    }

    /**
     * Opens the paint pad on the shown file with the watermark switch; request code 260 is
     * delivered to the host activity's onActivityResult.
     */
    private void openPaintPad() {
        Uri f = Uri.parse(localPath);
        Intent intent = PaintPadActivity.createIntent(getContext(), f, AppUtils.getString(R.string.common_send), openWaterMask);
        intent.putExtra("key_persistent_mode", true);
        intent.putExtra("extra_require_menu_when_send", true);
        ((Activity) mContext).startActivityForResult(intent, 260);
    }
}
