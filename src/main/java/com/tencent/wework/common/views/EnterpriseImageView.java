/*
 * Loads an image from a URL into this rounded image view through the shared image engine, with a
 * default drawable and a UrlLoadListener that hears when the URL changes or loading fails. Each
 * public setter stores the URL, resets the failure flag, fires onUrlChanged and calls loadImage.
 * loadImage then picks the contact cache path, a direct android.resource lookup or a sized load.
 * Glide results reach the view through imageTarget, while requestListener records failures and
 * decides whether a result is still delivered.
 */
package com.tencent.wework.common.views;

import android.view.View;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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

import unnamed.ImageEngineHolder;
import unnamed.ImageUrlUtils;
import unnamed.LogUtil;
import unnamed.ViewUtils;

public class EnterpriseImageView extends SelectableRoundedImageView {
    private static String TAG = "EnterpriseImageView";
    private boolean loadFailed = false;
    protected String imageUrl;
    /**
     * Returning true tells Glide the event is handled, so imageTarget is not updated. That happens
     * when ImageUrlUtils.isDifferentUrl reports that the request's model differs from the current
     * imageUrl.
     */
    private RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
            EnterpriseImageView.this.markLoadFailed();
            return ImageUrlUtils.isDifferentUrl(EnterpriseImageView.this.imageUrl, model);
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            EnterpriseImageView.this.loadFailed = false;
            return ImageUrlUtils.isDifferentUrl(EnterpriseImageView.this.imageUrl, model);
        }
    };
    private UrlLoadListener urlLoadListener;

    public interface UrlLoadListener {
        void onLoadError();

        void onUrlChanged();
    }

    public EnterpriseImageView(Context context) {
        super(context);
    }

    public EnterpriseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setOnUrlLoadListener(UrlLoadListener listener) {
        this.urlLoadListener = listener;
    }

    public void setEnterpriseLogo(String iconUrl) {
        setContact(iconUrl, com.zhengwu.wuhan.R.drawable.default_pic, true);
    }

    public void setImage(String url) {
        setImage(url, com.zhengwu.wuhan.R.drawable.default_pic);
    }

    public void setImage(String url, int facePicId) {
        this.imageUrl = url;
        this.loadFailed = false;
        if (this.urlLoadListener != null) {
            this.urlLoadListener.onUrlChanged();
        }
        loadImage(facePicId, false, false);
    }

    public void setImage(String url, int facePicId, boolean centerCrop) {
        this.imageUrl = url;
        this.loadFailed = false;
        if (this.urlLoadListener != null) {
            this.urlLoadListener.onUrlChanged();
        }
        loadImage(facePicId, centerCrop, false);
    }

    private void markLoadFailed() {
        this.loadFailed = true;
        if (this.urlLoadListener != null) {
            this.urlLoadListener.onLoadError();
        }
    }

    /**
     * With an empty URL and a defaultImageId of -1 there is nothing to show, so the view becomes
     * INVISIBLE and the listener gets onLoadError. A later load with something to show makes the
     * view visible again. A null URL is replaced with an empty string before it reaches the
     * engine.
     */
    private void loadImage(int defaultImageId, boolean centerCrop, boolean loadContact) {
        Log.d(TAG, "refreshView, " + defaultImageId + ", " + centerCrop + ", " + centerCrop);
        if (!TextUtils.isEmpty(this.imageUrl) || defaultImageId != -1) {
            if (getVisibility() == View.INVISIBLE) {
                setVisibility(View.VISIBLE);
            }
            if (this.imageUrl == null) {
                this.imageUrl = "";
            }
            // setContact and setEnterpriseLogo always pass loadContact as true, so their URLs go
            // to loadCachedInto even when they use the android.resource scheme.
            if (loadContact) {
                ImageEngineHolder.getEngine().loadCachedInto(getContext(), this.imageUrl, defaultImageId, centerCrop, this.imageTarget, this.requestListener);
            } else if (this.imageUrl != null && this.imageUrl.startsWith("android.resource://")) {
                // android.resource://package/type/name
                String[] segs = this.imageUrl.split("/+");
                if (4 == segs.length) {
                    setImageResource(getResources().getIdentifier(segs[3], segs[2], segs[1]));
                } else {
                    setImageURI(Uri.parse(this.imageUrl));
                }
            } else {
                ImageEngineHolder.getEngine().loadWithSizeInto(getContext(), this.imageUrl, defaultImageId, centerCrop ? 3 : 1, this.imageTarget, this.requestListener);
            }
        } else {
            setVisibility(View.INVISIBLE);
            markLoadFailed();
        }
    }

    private ImageViewTarget<Drawable> imageTarget = new ImageViewTarget<Drawable>(this) {
        @Override
        public final void getSize(SizeReadyCallback cb) {
            // Reports Integer.MIN_VALUE for both sides, which is Glide's Target.SIZE_ORIGINAL, so
            // the source loads at its own size instead of the view's. An exception from the
            // callback is logged instead of thrown.
            super.getSize(new SizeReadyCallback() {
                @Override
                public void onSizeReady(int w, int h) {
                }
            });
            try {
                cb.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
            } catch (Exception e) {
                LogUtil.logWithThrowable(Log.ERROR, EnterpriseImageView.TAG, "getSize", e);
            }
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            setImageDrawable(placeholder);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            setImageDrawable(errorDrawable);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            setImageDrawable(placeholder);
        }

        // Placeholder and error drawables are drawn centered and unscaled as a bitmap. setResource
        // does not reset the scale type, so the loaded image keeps CENTER unless other code
        // changes it.
        private void setImageDrawable(Drawable drawable) {
            EnterpriseImageView.this.setScaleType(ImageView.ScaleType.CENTER);
            EnterpriseImageView.this.setImageBitmap(ViewUtils.drawableToBitmap(drawable));
        }

        @Override
        protected void setResource(Drawable resource) {
            EnterpriseImageView.this.setImageDrawable(resource);
        }
    };

    public void setContact(String url) {
        setContact(url, com.zhengwu.wuhan.R.drawable.contact_avatar_default);
    }

    public void setContact(String url, int defaultImageId) {
        int defaultImage;
        // Zero or negative ids fall back to the contact avatar, so -1 never reaches loadImage
        // through this overload and an empty URL does not hide the view.
        if (defaultImageId > 0) {
            defaultImage = defaultImageId;
        } else {
            defaultImage = com.zhengwu.wuhan.R.drawable.contact_avatar_default;
        }
        setContact(url, defaultImage, false);
    }

    public void setContact(String url, int defaultImageId, boolean centerCrop) {
        this.imageUrl = url;
        this.loadFailed = false;
        if (this.urlLoadListener != null) {
            this.urlLoadListener.onUrlChanged();
        }
        loadImage(defaultImageId, centerCrop, true);
    }
}
