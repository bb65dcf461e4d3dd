/*
 * Shows an image from a URL in an ImageView by starting two asynchronous loads for the same URL.
 * The first asks the image engine for a Bitmap. The second is a Drawable request with a fallback
 * request. Each success listener turns its result into a BitmapDrawable and hands it to
 * setBitmapIfValid. That method sets the drawable only when its bitmap exists and is not recycled,
 * then notifies the optional callback. Because both loads can succeed, the view can be set, and
 * the callback run, once per load, in whatever order the loads finish.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 图片加载类，提供异步加载图片、加载完毕后回调的工具方法
 *
 */
public class ImageLoadUtil
{
  /**
   * 异步加载图片并在ImageView中显示，加载完成后回调
   *
   * @param imageView ImageView，用于设置加载完成的Drawable
   * @param originUrl 图片的原始URL
   * @param cb 加载完毕的回调处理（可为null）
   */
  public static void loadImageInto(ImageView imageView, String originUrl, ImageLoadCallback cb) {
    // A null view or an empty URL returns before any request starts, so the callback is never
    // called in that case.
    if ((imageView == null) || TextUtils.isEmpty(originUrl)) {
      return;
    }

    // These two values are passed unchanged to loadBitmap as its placeholder id and cache-first
    // flag.
    final boolean cacheFirst = false;
    final int placeHolderId = -1;

    ImageEngineHolder.getEngine().loadBitmap(
        AppUtils.appContext,
        originUrl,
        placeHolderId,
        cacheFirst,
        new RequestListener()
        {
          @Override
          public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource)
          {
            // Returning false lets Glide go on with its normal failure handling; a failed load
            // never reaches cb.
            return false;
          }

          @Override
          public boolean onResourceReady(Object resource, Object model, Target target,
              DataSource dataSource, boolean isFirstResource)
          {
            // The resource is cast to Bitmap, so the engine's request must deliver bitmaps or this
            // cast throws ClassCastException.
            return onBitmapReady((Bitmap) resource, model, target, dataSource, isFirstResource);
          }

          public boolean onBitmapReady(Bitmap resource, Object model,
              Target<Bitmap> target, DataSource dataSource,
              boolean isFirstResource)
          {
            // Wrapping the bitmap with the application's Resources gives the drawable the display
            // density before it is checked and set.
            setBitmapIfValid(imageView, new BitmapDrawable(AppUtils.appContext.getResources(), resource),
                cb);
            // False means the listener has not consumed the result, so Glide still delivers it to
            // its target as usual.
            return false;
          }
        });

    // 再通过Drawable请求加载图片
    GlideImageLoader.getDrawableRequest(AppUtils.appContext, originUrl, 4)
      .withFallback(GlideImageLoader.getDrawableRequest(AppUtils.appContext, originUrl, 1))
      .withListener(
        new ImageLoadListener()
        {
          @Override
          public boolean onResourceReady(Object resource, Object model, Target target,
              DataSource dataSource, boolean isFirstResource)
          {
            // The second request comes from getDrawableRequest with 4, and its fallback uses 1;
            // its result arrives here as a Drawable.
            return onDrawableReady((Drawable)resource, model, target, dataSource, isFirstResource);
          }

          public boolean onDrawableReady(Drawable resource, Object model,
              Target<Drawable> target, DataSource dataSource,
              boolean isFirstResource)
          {
            // The Drawable is converted by ImageUtils.toBitmapDrawable; a null result or a
            // recycled bitmap is simply ignored by setBitmapIfValid.
            setBitmapIfValid(imageView, ImageUtils.toBitmapDrawable(resource), cb);
            return false;
          }
        }).submit();
  }

  /**
   * 设置bitmap到ImageView中（判断传入的bitmap是否有效，无效不设置）
   *
   * @return 是否已设置
   */
  public static boolean setBitmapIfValid(ImageView imageView, BitmapDrawable bitmap,
      ImageLoadCallback saveBg) {
    boolean result = false;

    // The view and the drawable must both be non-null, and the wrapped Bitmap must exist and not
    // be recycled; any failure leaves the view untouched and returns false.
    if ((imageView != null) && (bitmap != null)) {
      Bitmap tmp = bitmap.getBitmap();

      if ((tmp != null) && (!tmp.isRecycled())) {
        imageView.setImageDrawable(bitmap);

        if (saveBg != null) {
          // The callback runs only after the drawable has been set, and it always receives 0 as
          // its second argument.
          saveBg.onImageLoaded(imageView, 0, bitmap);
        }

        result = true;
      }
    }

    return result;
  }
}
