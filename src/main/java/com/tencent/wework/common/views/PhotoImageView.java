package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.zhengwu.wuhan.R;

import unnamed.ImageUrlUtils;
import unnamed.ImageEngineHolder;
import unnamed.ContactInfo;
import unnamed.ImageLoadState;
import unnamed.ThreadUtil;
import unnamed.StringUtils2;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.ViewUtils;

public class PhotoImageView extends MaskedImageView {
    private static String TAG = "PhotoImageView";

    /**
     * UrlLoadListener
     */
    public interface UrlLoadListener {

        /**
         * 加载启动, 外部调用setImage后触发
         */
        void onUrlLoadStart();

        /**
         * 加载完成
         */
        void onUrlLoadFinished(boolean succ, int error);
    }

    /**
     * Holds one deferred engine call, which runWithResource runs only when the request really
     * needs the image engine.
     */
    interface Refresher {
        void refresh();
    }

    /**
     * Holds a URL, a contact URI or a file id, depending on which setter ran last; runWithResource
     * turns null into "", and the request listener compares each finished model against it.
     */
    protected String imageUrl;

    private int fromType = -1;
    private boolean useRoundCorner;
    private boolean isContact;
    private int avatarType;
    /**
     * A value of -1 means there is no default image, and imageTarget then draws no placeholder or
     * fallback; adjustResId can write -1 here while a load runs.
     */
    private int mDefaultResId;
    private UrlLoadListener urlLoadListener;
    private boolean showOriginal;
    private GlideRequestListener<Drawable> requestListener = new GlideRequestListener<>();
    private boolean resourceReady = false;
    /**
     * Set only by the last setImageByFileId overload and kept until that overload runs again, so a
     * later setImage call still loads at original size if it was left true.
     */
    private boolean skipSizeCheck;
    /** While set, the view shows a local image: a url load still under way draws nothing over it. */
    private boolean localImageMode;
    /** Set while runWithResource keeps the view INVISIBLE for a load with no URL and no default. */
    private boolean hiddenForEmptyLoad;
    /**
     * Glide target for every engine call; its default-image callbacks turn the drawable into a
     * bitmap so that setImageBitmap can apply the contact masking.
     */
    private ImageViewTarget<Drawable> imageTarget = new ImageViewTarget<Drawable>(this) {
        @Override
        public void onLoadStarted(Drawable placeholder) {
            if (mDefaultResId != -1 && placeholder != null) {
                setImageBitmap(ViewUtils.drawableToBitmap(placeholder), isContact);
            }
        }

        @Override
        public void onLoadFailed(Drawable fallback) {
            if (mDefaultResId != -1 && !localImageMode) {
                setImageBitmap(ViewUtils.drawableToBitmap(fallback), isContact);
            }
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            if (mDefaultResId != -1 && !localImageMode) {
                setImageBitmap(ViewUtils.drawableToBitmap(placeholder), isContact);
            }
        }

        @Override
        protected void setResource(Drawable resource) {
            // In local image mode a result that arrives late is dropped, so a locally set picture
            // stays on screen.
            if (localImageMode) {
                return;
            }
            ImageView view = this.view;
            view.setImageDrawable(resource);
        }

        @Override
        public final void getSize(final SizeReadyCallback callback) {
            // Wraps Glide's size callback so that the requested size can be replaced with
            // SIZE_ORIGINAL just before it is passed on.
            super.getSize(new SizeReadyCallback() {
                @Override
                public void onSizeReady(int width, int height) {
                    Log.i(TAG, "ServerVersion: " + AppUtils.getServerVersion());
                    // An exception thrown by Glide's callback is logged here and does not
                    // propagate out of the view's size measurement.
                    try {
                        if (showOriginal || skipSizeCheck) {
                            callback.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
                        } else {
                            callback.onSizeReady(width, height);
                        }
                    } catch (Exception e) {
                        LogUtil.logWithThrowable(Log.ERROR, TAG, "getSize", e);
                    }
                }
            });
        }
    };

    public PhotoImageView(Context context) {
        super(context);
    }

    public PhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isTextMode() {
        // Text is shown when mText is set and either there is no URL, or the URL is a contact URI
        // that the engine has not cached yet; for example, an uncached contact URI with text "AB"
        // shows the text.
        return !TextUtils.isEmpty(mText) && (TextUtils.isEmpty(imageUrl) || (isContactUri() && !ImageEngineHolder.getEngine().hasCache(imageUrl)));
    }

    public boolean isContactUri() {
        // Matches by string prefix against the Contacts content URI, so any contact sub-path
        // counts.
        return imageUrl != null && imageUrl.startsWith(ContactsContract.Contacts.CONTENT_URI.toString());
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * 设置 UrlLoadListener
     */
    public void setOnUrlLoadListener(UrlLoadListener l) {
        this.urlLoadListener = l;
    }

    /**
     * 设置头像
     *
     * @param imageUrl 图像uri地址
     */
    public void setContact(String imageUrl) {
        // Delegates with the default contact avatar, which resolveDefaultRes keeps because it is
        // positive.
        setContact(imageUrl, R.drawable.contact_avatar_default);
    }

    /**
     * 设置头像
     *
     * @param imageUrl   图像uri地址
     * @param defaultRes 默认占位图
     */
    public void setContact(String imageUrl, int defaultRes) {
        setContact(imageUrl, resolveDefaultRes(defaultRes), false);
    }

    /**
     * 设置头像
     *
     * @param imageUrl        图像uri地址
     * @param defaultRes      默认占位图
     */
    public void setContact(String imageUrl, int defaultRes, boolean useRoundCorners) {
        // A repeat of the current request loads nothing and reports success; onUrlLoadStart is not
        // called in this case.
        if (isSameRequest(imageUrl, defaultRes, useRoundCorners)) {
            notifyLoadResult(true, 0);
            return;
        }
        this.imageUrl = imageUrl;
        mDefaultResId = defaultRes;
        useRoundCorner = useRoundCorners;
        isContact = true;

        if (this.urlLoadListener != null) {
            this.urlLoadListener.onUrlLoadStart();
        }

        // The round-corner flag goes in as loadPhoto's isBigPhoto argument.
        loadPhoto(mDefaultResId, useRoundCorner, isContact, false);
    }

    private boolean isSameRequest(String imageUrl, int defaultRes, boolean useRoundCorners) {
        return StringUtils2.equalsNullSafe(this.imageUrl, imageUrl) && mDefaultResId == defaultRes && useRoundCorner == useRoundCorners;
    }

    private int resolveDefaultRes(int defaultRes) {
        // Zero or negative ids, -1 included, become the default avatar, so a contact load never
        // reaches the hide branch of runWithResource.
        return defaultRes <= 0 ? R.drawable.contact_avatar_default : defaultRes;
    }

    /**
     * 加载头像
     */
    public void setContact(String imageUrl, int defaultRes, int avatarType) {
        // Resolves the default before comparing, so passing 0 and passing the default avatar count
        // as the same request.
        defaultRes = resolveDefaultRes(defaultRes);
        if (isSameAvatarRequest(imageUrl, defaultRes, avatarType)) {
            notifyLoadResult(true, 0);
            return;
        }
        this.imageUrl = imageUrl;
        this.mDefaultResId = defaultRes;
        this.avatarType = avatarType;
        isContact = true;
        if (this.urlLoadListener != null) {
            this.urlLoadListener.onUrlLoadStart();
        }
        loadAvatar(mDefaultResId, this.avatarType);
    }

    private boolean isSameAvatarRequest(String imageUrl, int defaultRes, int avatarType) {
        return StringUtils2.equalsNullSafe(this.imageUrl, imageUrl) && mDefaultResId == defaultRes && this.avatarType == avatarType;
    }

    public void setImage(String imageUrl) {
        setImage(imageUrl, R.drawable.default_pic);
    }

    /**
     * Unlike setContact this overload has no duplicate check, so every call starts a new load and
     * fires onUrlLoadStart.
     */
    public void setImage(String imageUrl, int defaultResId, boolean useRoundCorners, boolean isUseSrcUrl) {
        this.imageUrl = imageUrl;
        mDefaultResId = defaultResId;
        isContact = false;

        if (this.urlLoadListener != null) {
            this.urlLoadListener.onUrlLoadStart();
        }
        loadPhoto(mDefaultResId, useRoundCorners, isContact, isUseSrcUrl);
    }

    public void setImage(String imageUrl, int defaultResId) {
        setImage(imageUrl, defaultResId, false, false);
    }

    /**
     * picType 4 makes loadImage treat the load as a big photo; a default id of 0 or below becomes
     * default_pic.
     */
    public void setMiddleImage(String imageUrl, int defaultResId) {
        this.imageUrl = imageUrl;
        mDefaultResId = defaultResId;
        isContact = false;

        if (this.urlLoadListener != null) {
            this.urlLoadListener.onUrlLoadStart();
        }
        loadImage(mDefaultResId > 0 ? mDefaultResId : R.drawable.default_pic, 4, isContact, false, 0, null, null, null, null);
    }

    public void setImage(String imageUrl, int defaultResId, boolean useRoundCorners) {
        setImage(imageUrl, defaultResId, useRoundCorners, false);
    }

    /**
     * Passing true makes loadPhoto ask loadWithSizeInto for size code 3 instead of 1.
     */
    public void setImageWithOriginalUrl(String imageUrl) {
        setImage(imageUrl, R.drawable.default_pic, true);
    }

    public void setImageByFileId(String fileId, byte[] hashKey, int picType) {
        setImageByFileId(fileId, 0, hashKey, picType, null, null, null);
    }

    public void setImageByFileId(String fileId, long size, byte[] hashKey, int picType, byte[] rsa_key, byte[] file_key, byte[] iv) {
        setImageByFileId(R.drawable.default_pic, fileId, size, hashKey, picType, rsa_key, file_key, iv);
    }

    /** A preview of known dimensions and image type; the loader sizes it itself. */
    public void setImageByFileId(String fileId, long size, byte[] hashKey, int picType, int width, int height, int imageType) {
        setImageByFileId(fileId, size, hashKey, picType, null, null, null);
    }

    public void setImageByFileId(int defaultResId, String fileId, long size, byte[] hashKey, int picType, byte[] rsa_key, byte[] file_key, byte[] iv) {
        setImageByFileId(defaultResId, fileId, size, hashKey, picType, rsa_key, file_key, iv, false);
    }

    /**
     * The file id is stored in imageUrl, so the listener and isTextMode treat it like a URL.
     */
    public void setImageByFileId(int defaultResId, String fileId, long size, byte[] hashKey, int picType, byte[] rsa_key, byte[] file_key, byte[] iv, boolean skipSizeCheck) {
        this.imageUrl = fileId;
        mDefaultResId = defaultResId;
        isContact = false;
        this.skipSizeCheck = skipSizeCheck;
        if (this.urlLoadListener != null) {
            this.urlLoadListener.onUrlLoadStart();
        }

        loadImage(mDefaultResId, picType, isContact, true, size, hashKey, rsa_key, file_key, iv);
    }

    private void notifyLoadResult(boolean result, int errorCode) {
        if (urlLoadListener != null) {
            urlLoadListener.onUrlLoadFinished(result, errorCode);
        }
    }

    private void loadImage(int defaultResId, int picType, boolean
            isContact, boolean isFileIdMode, long size, byte[] hashKey, byte[] rsaKeyData, byte[] fileKey, byte[] iv) {
        // picTypes 2, 3 and 4 count as big photos, but that flag only reaches the contact branch
        // below.
        boolean isBigPhoto = picType == 3 || picType == 2 || picType == 4;
        runWithResource(defaultResId, new Refresher() {
            @Override
            public void refresh() {
                // Writes the adjusted id back to the field, so imageTarget sees the new value;
                // runWithResource has already checked the original id.
                mDefaultResId = adjustResId(defaultResId, picType);
                if (isContact) {
                    ImageEngineHolder.getEngine().loadCachedInto(getContext(), imageUrl, mDefaultResId, isBigPhoto, imageTarget, requestListener);
                } else {
                    if (isFileIdMode) {
                        // Bundles the file id, size, hash and the three key arrays for the
                        // engine's file-id loader.
                        ContactInfo contactInfo = new ContactInfo(imageUrl, size, hashKey, rsaKeyData, fileKey, iv);
                        ImageEngineHolder.getEngine().loadInto(getContext(), contactInfo, mDefaultResId, imageTarget, requestListener);
                    } else {
                        ImageEngineHolder.getEngine().loadUrlInto(getContext(), imageUrl, mDefaultResId, imageTarget, requestListener);
                    }
                    LogUtil.log(Log.VERBOSE, TAG, "refreshView, isFileIdMode:" + isFileIdMode + ", isPhotoLoader: " + isContact + ", mImageUrl:" + imageUrl);
                }
            }
        });
    }

    private int adjustResId(int defaultResId, int picType) {
        // For picType 2 or 3, a positive default becomes -1; for example, default_pic with picType
        // 3 returns -1, so no placeholder or fallback is drawn while the photo loads.
        if (defaultResId > 0 && (picType == 3 || picType == 2) && imageUrl != null) {
            return -1;
        }
        return defaultResId;
    }

    private void loadPhoto(int defaultResId, final boolean isBigPhoto, final boolean isContact, final
    boolean isUserSrcUrl) {
        runWithResource(defaultResId, new Refresher() {
            @Override
            public void refresh() {
                if (isContact) {
                    ImageEngineHolder.getEngine().loadCachedInto(getContext(), imageUrl, defaultResId, isBigPhoto, imageTarget, requestListener);
                } else {
                    LogUtil.log(Log.VERBOSE, TAG, "refreshView, isBigPhoto: " + isBigPhoto + ", isUserSrcUrl: " + isUserSrcUrl + ", mImageUrl: " + imageUrl);
                    if (isUserSrcUrl) {
                        ImageEngineHolder.getEngine().loadUrlInto(getContext(), imageUrl, defaultResId, imageTarget, requestListener);
                    } else {
                        // Size code 3 is used for big photos and 1 for the rest.
                        ImageEngineHolder.getEngine().loadWithSizeInto(getContext(), imageUrl, defaultResId, isBigPhoto ? 3 : 1, imageTarget, requestListener);
                    }
                }
            }
        });
    }

    private void loadAvatar(int defaultResId, int avatarType) {
        runWithResource(defaultResId, new Refresher() {
            @Override
            public void refresh() {
                // Avatar loads leave the choice of source to the engine through avatarType.
                ImageEngineHolder.getEngine().loadTarget(getContext(), imageUrl, defaultResId, avatarType,imageTarget, requestListener);
            }
        });
    }

    /**
     * Gatekeeper shared by all three loaders: it decides whether the engine is needed and restores
     * visibility after an earlier empty load.
     */
    private void runWithResource(int defaultResId, Refresher refresher) {
        // For example, setImage(null, -1) reaches this branch: the view keeps its space while
        // hidden, and the listener gets failure code -1.
        if (TextUtils.isEmpty(imageUrl) && defaultResId == -1) {
            this.setVisibility(INVISIBLE); // 既没有加载路径，又没有默认图片时，期望区域保持原大小不变
            hiddenForEmptyLoad = true;
            notifyLoadResult(false, -1);
        } else {
            // Visibility is restored only when this method hid the view, so visibility set by the
            // caller is left alone.
            if (hiddenForEmptyLoad) {
                hiddenForEmptyLoad = false;
                this.setVisibility(VISIBLE);
            }
            if (imageUrl == null) {
                imageUrl = "";
            }
            if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("android.resource://")) {
                String[] parts = imageUrl.split("/+");
                if (4 == parts.length) {
                    final int id = this.getResources().getIdentifier(parts[3], parts[2], parts[1]);
                    setImageResource(id);
                } else {
                    setImageURI(Uri.parse(imageUrl));
                }
                // These paths bypass Glide, so success is reported here because no request
                // listener will fire.
                notifyLoadResult(true, 0);
            } else {
                refresher.refresh();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing exceptions are caught and logged so the app does not crash on a recycled bitmap.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            LogUtil.warn("PhotoImageView", "trying to use a recycled bitmap !");
        }
    }

    @Override
    @Deprecated
    public void setImageResource(int resId) {
        super.setImageResource(resId);
    }

    public void setLocalImageMode(boolean localImageMode) {
        // Read by imageTarget on every callback, so the mode can be switched while a load is
        // running.
        this.localImageMode = localImageMode;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void clearImage() {
        // Clears only the URL and text; the drawable stays, and the next setContact with the old
        // URL is no longer treated as a duplicate.
        this.imageUrl = null;
        this.mText = "";
    }

    public void setShowOriginalImage(boolean showOriginalImage) {
        this.showOriginal = showOriginalImage;
    }

    /**
     * Glide uses a true return from these callbacks to skip the target's own callback, so a true
     * return here keeps imageTarget from drawing.
     */
    class GlideRequestListener<R> implements RequestListener<R> {

        private GlideRequestListener() {
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
            ImageLoadState imageLoadState = new ImageLoadState();
            boolean errorHandled;
            final int errorCode = imageLoadState.resolveErrorCode(e);
            // Errors 3000 and 3002 are reported on the main thread and always count as handled, so
            // the target's fallback is not drawn for them; any other error is reported at once.
            if (errorCode != 3002 && errorCode != 3000) {
                notifyLoadResult(false, errorCode);
                // The outcome of isDifferentUrl for the current imageUrl against the failed model
                // decides whether imageTarget's fallback runs.
                errorHandled = ImageUrlUtils.isDifferentUrl(imageUrl, model);
                if (!errorHandled) {
                    setScaleMode(true);
                }
                LogUtil.logWithThrowable(Log.WARN, TAG, "onLoadFailed,  model: " + StringUtils2.toStringOrNull(model) + ", mImageUrl: " + imageUrl + ", isHandled: " + errorHandled+ ",errorCode:"+errorCode, e);
            } else {
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyLoadResult(false, errorCode);
                    }
                });
                errorHandled = true;
            }
            return errorHandled;
        }

        @Override
        public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
            // The same URL comparison decides whether setResource runs for this result.
            boolean errorHandled = ImageUrlUtils.isDifferentUrl(imageUrl, model);
            if (!errorHandled) {
                setScaleMode(true);
            }
            // Success is reported only when the result was not handled here and the resource is
            // not null; otherwise the listener gets false with code 0.
            notifyLoadResult(!errorHandled && resource != null, 0);
            LogUtil.log(Log.VERBOSE, TAG, "onResourceReady, " + describeLoad(model, dataSource) + ", mImageUrl: " + imageUrl + ", isHandled: " + errorHandled);
            resourceReady = true;
            return errorHandled;
        }

        private String describeLoad(Object model, DataSource dataSource) {
            // Writes "null" for a missing model or data source so the log line is still built.
            return "model: " + StringUtils2.toStringOrNull(model) + ", dataSource: " + (dataSource != null ? dataSource.name() : "null");
        }
    }
}
