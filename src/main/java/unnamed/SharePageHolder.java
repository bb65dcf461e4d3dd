/*
 * Drives one document page view: loads the page image through ImageCacheEngine, switches between
 * image, loading and reload views, and keeps the ShareDocOverlayView's stroke layer aligned with
 * where the image is drawn. attachImage and setReloadView must run before bindPage, since loading
 * touches pageImage, photoAttacher and reloadView. The bitmap's own width and height are recorded
 * so touch events and the overlay scale can relate screen coordinates to page pixels.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.multitalk.view.ShareDocOverlayView;

import java.util.Collection;

class SharePageHolder implements
        ImageZoomController.PhotoTouchListener,
        ImageZoomController.DisplayRectListener {

    private ImageView pageImage;
    ShareDocOverlayView overlay;
    View loadingView;
    View reloadView;
    ImageZoomController photoAttacher;

    private int pageWidth, pageHeight;
    int position;
    private String mUrl;
    private SharePageListener listener;

    /**
     * Results arrive asynchronously and the holder may have been rebound to another URL meanwhile,
     * so a result whose key differs from mUrl is dropped; a null image for the current URL shows
     * the reload button.
     */
    ImageLoadCallback bitmapCallback = new ImageLoadCallback() {
        @Override
        public void onImageLoaded(Object id, int viewType, BitmapDrawable bitmapDrawable) {
            LogUtil.warn("VoipShareDocFragment", "onCallBack key:", id, " null?", bitmapDrawable == null);
            if (id != null && id.toString().equals(mUrl)) {
                if (bitmapDrawable != null) {
                    showBitmap(bitmapDrawable);
                } else {
                    showReload();
                }
            }
        }
    };

    View.OnClickListener reloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            pageImage.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            reloadView.setVisibility(View.GONE);

            load(mUrl);
        }
    };

    private void showReload() {
        pageImage.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.GONE);
        reloadView.setVisibility(View.VISIBLE);
    }

    public void setShapeList(Collection<DocStroke> list) {
        overlay.setShapeList(list);
    }

    /**
     * Skips reloading when the same position and URL are bound again; position starts at 0 and
     * mUrl at null, so the first bind always loads.
     */
    public void bindPage(int position, String url) {
        if (url == null) {
            return;
        }
        if (this.position == position) {
            if (url.equals(mUrl)) {
                return;
            }
        }

        this.position = position;
        this.mUrl = url;

        load(this.mUrl);
    }

    private void load(String url) {
        LogUtil.warn("VoipShareDocFragment", "load: ", position, url);
        // When this returns null, the loading view shows until bitmapCallback delivers a result.
        BitmapDrawable bitmapDrawable = ImageCacheEngine.getInstance()
                .getDrawableDefault(url, bitmapCallback);
        if (bitmapDrawable != null) {
            showBitmap(bitmapDrawable);
        } else {
            showBitmap(null);
        }
    }

    public void setReloadView(View view) {
        if (view == null) {
            return;
        }
        this.reloadView = view;
        this.reloadView.setVisibility(View.GONE);
        this.reloadView.setOnClickListener(reloadClickListener);
    }

    public ImageZoomController attachImage(ImageView imageView,
                                           ImageZoomController.PhotoTapListener tapListener,
                                           SharePageListener lis) {
        this.pageImage = imageView;
        this.photoAttacher = new ImageZoomController(imageView, true);
        photoAttacher.setZoomable(false);
        photoAttacher.setMinimumScale(0.75f);
        photoAttacher.setOnPhotoTapListener(tapListener);
        photoAttacher.setDisplayRectListener((ImageZoomController.DisplayRectListener) this);
        photoAttacher.setPhotoTouchListener((ImageZoomController.PhotoTouchListener) this);
        this.listener = lis;
        return photoAttacher;
    }

    private void showBitmap(BitmapDrawable bitmapDrawable) {
        // A missing or recycled bitmap is treated as still loading rather than as a failure.
        if (bitmapDrawable == null
                || bitmapDrawable.getBitmap() == null
                || bitmapDrawable.getBitmap().isRecycled()) {
            pageImage.setImageDrawable(null);
            pageImage.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            reloadView.setVisibility(View.GONE);
        } else {
            pageWidth = bitmapDrawable.getBitmap().getWidth();
            pageHeight = bitmapDrawable.getBitmap().getHeight();
            pageImage.setImageDrawable(bitmapDrawable);
            // photoAttacher is refreshed for the new drawable before its display rect is read for
            // the overlay.
            photoAttacher.update();
            updateOverlay(photoAttacher.getDisplayRect());
            pageImage.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            reloadView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onPhotoTouchEvent(RectF displayRect, MotionEvent event) {
        if (listener != null) {
            // The touch mode is set from the listener's max pointer count before each touch is
            // forwarded with the page position, URL and bitmap size.
            photoAttacher.setTouchMode(listener.getMaxPointerCount());
            listener.onPhotoTouch(position, mUrl, pageWidth, pageHeight, displayRect, event);
        }
    }

    private void updateOverlay(RectF rect) {
        if (rect != null) {
            // Scale is display width over bitmap width: a 1000 px wide page drawn 500 px wide
            // gives 0.5, and the rect's left and top go along as the offset.
            float scale = rect.width() / pageWidth;
            overlay.setPhotoParams(rect.width(), rect.height(), rect.left, rect.top, scale);
        }
    }

    @Override
    public void onDisplayRectChanged(RectF rect) {
        updateOverlay(rect);
    }
}
