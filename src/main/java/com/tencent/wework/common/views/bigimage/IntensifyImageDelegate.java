package com.tencent.wework.common.views.bigimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.LogUtil;

/**
 * Keeps a large image's region decoder, its scale and its area in the view's content
 * coordinates, and decodes the tiles that cover a visible rectangle, sampled to the scale.
 */
public class IntensifyImageDelegate
{
    private static final String TAG = "IntensifyImageDelegate";
    private static final int TILE_SIZE = 512;
    private static final int MAX_CACHED_TILES = 32;

    public interface Callback
    {
        void invalidateImage();

        boolean awakenScrollbars();

        void onScaleChanged(float scale);

        void onDragEnd();
    }

    public static class ImageTile
    {
        public Bitmap mBitmap;
        public Rect srcRect;
        public Rect dstRect;
    }

    private final DisplayMetrics mDisplayMetrics;
    private final Callback mCallback;
    private final Object mLock = new Object();
    private BitmapRegionDecoder mDecoder;
    private int mWidth;
    private int mHeight;
    private IntensifyImage.ScaleType mScaleType = IntensifyImage.ScaleType.FIT_CENTER;
    private boolean mAllowFixScreenMisjudge = false;
    private float mMinimumScale = 0.0f;
    private float mMaximumScale = Float.MAX_VALUE;
    /** The scale asked for before layout; -1 takes the scale type's base scale. */
    private float mInitScale = -1.0f;
    private float mScale = -1.0f;
    private float mBaseScale = -1.0f;
    private final RectF mImageArea = new RectF();
    private final LinkedHashMap<String, Bitmap> mTiles = new LinkedHashMap<String, Bitmap>(16, 0.75f, true);

    public IntensifyImageDelegate(DisplayMetrics displayMetrics, Callback callback)
    {
        mDisplayMetrics = displayMetrics;
        mCallback = callback;
    }

    public void load(String path)
    {
        load(path, null);
    }

    public void load(String path, BitmapRegionDecoder decoder)
    {
        try
        {
            setRegionDecoder(decoder != null ? decoder : BitmapRegionDecoder.newInstance(path, false));
        }
        catch (Exception e)
        {
            LogUtil.warn(TAG, "load", path, e.getMessage());
        }
    }

    public void load(File file)
    {
        load(file.getAbsolutePath());
    }

    public void load(InputStream is)
    {
        try
        {
            setRegionDecoder(BitmapRegionDecoder.newInstance(is, false));
        }
        catch (Exception e)
        {
            LogUtil.warn(TAG, "load stream", e.getMessage());
        }
    }

    public void setRegionDecoder(BitmapRegionDecoder decoder)
    {
        synchronized (mLock)
        {
            clearTiles();
            if (mDecoder != null && mDecoder != decoder)
            {
                mDecoder.recycle();
            }
            mDecoder = decoder;
            mWidth = decoder == null ? 0 : decoder.getWidth();
            mHeight = decoder == null ? 0 : decoder.getHeight();
            mBaseScale = -1.0f;
            mScale = -1.0f;
            mImageArea.setEmpty();
        }
        mCallback.invalidateImage();
    }

    public void onAttached()
    {
        mCallback.invalidateImage();
    }

    public void onDetached()
    {
        synchronized (mLock)
        {
            clearTiles();
        }
    }

    private void clearTiles()
    {
        for (Bitmap bitmap : mTiles.values())
        {
            bitmap.recycle();
        }
        mTiles.clear();
    }

    /**
     * Lays the image out in the view on the first call after a load: the base scale follows the
     * scale type, the image is centred where it is smaller than the view.
     */
    private boolean prepare(Rect viewRect)
    {
        if (mDecoder == null || mWidth <= 0 || mHeight <= 0)
        {
            return false;
        }
        if (mBaseScale > 0)
        {
            return true;
        }
        int vw = viewRect.width();
        int vh = viewRect.height();
        if ((vw <= 0 || vh <= 0) && mAllowFixScreenMisjudge)
        {
            // The view was not measured yet: take the screen size instead.
            vw = mDisplayMetrics.widthPixels;
            vh = mDisplayMetrics.heightPixels;
        }
        if (vw <= 0 || vh <= 0)
        {
            return false;
        }
        float fitWidth = vw * 1.0f / mWidth;
        float fitHeight = vh * 1.0f / mHeight;
        switch (mScaleType)
        {
            case FIT_AUTO:
                mBaseScale = fitWidth;
                break;
            case CENTER:
                mBaseScale = 1.0f;
                break;
            case CENTER_CROP:
                mBaseScale = Math.max(fitWidth, fitHeight);
                break;
            case CENTER_INSIDE:
                mBaseScale = Math.min(1.0f, Math.min(fitWidth, fitHeight));
                break;
            default:
                mBaseScale = Math.min(fitWidth, fitHeight);
                break;
        }
        mScale = clampScale(mInitScale > 0 ? mInitScale : mBaseScale);
        float w = mWidth * mScale;
        float h = mHeight * mScale;
        float left = viewRect.left + (vw - w) / 2;
        float top = viewRect.top + (h < vh ? (vh - h) / 2 : 0);
        mImageArea.set(left, top, left + w, top + h);
        return true;
    }

    private float clampScale(float scale)
    {
        return Math.max(mMinimumScale, Math.min(mMaximumScale, scale));
    }

    /**
     * The tiles that cover the visible part of the image, decoded with the largest power-of-two
     * sample size the scale allows; dstRect is in content coordinates.
     */
    public List<ImageTile> getTiles(Rect drawingRect)
    {
        List<ImageTile> result = new ArrayList<ImageTile>();
        synchronized (mLock)
        {
            if (!prepare(drawingRect))
            {
                return result;
            }
            RectF visible = new RectF(drawingRect);
            if (!visible.intersect(mImageArea))
            {
                return result;
            }
            int sampleSize = 1;
            while (sampleSize * 2 * mScale <= 1.0f)
            {
                sampleSize *= 2;
            }
            int tile = TILE_SIZE * sampleSize;
            int left = (int) ((visible.left - mImageArea.left) / mScale);
            int top = (int) ((visible.top - mImageArea.top) / mScale);
            int right = (int) Math.ceil((visible.right - mImageArea.left) / mScale);
            int bottom = (int) Math.ceil((visible.bottom - mImageArea.top) / mScale);
            for (int row = top / tile; row * tile < Math.min(bottom, mHeight); row++)
            {
                for (int col = left / tile; col * tile < Math.min(right, mWidth); col++)
                {
                    Rect imageRect = new Rect(col * tile, row * tile, Math.min(mWidth, (col + 1) * tile), Math.min(mHeight, (row + 1) * tile));
                    Bitmap bitmap = decodeTile(sampleSize + ":" + row + ":" + col, imageRect, sampleSize);
                    if (bitmap == null)
                    {
                        continue;
                    }
                    ImageTile imageTile = new ImageTile();
                    imageTile.mBitmap = bitmap;
                    imageTile.srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    imageTile.dstRect = new Rect(
                            Math.round(mImageArea.left + imageRect.left * mScale), Math.round(mImageArea.top + imageRect.top * mScale),
                            Math.round(mImageArea.left + imageRect.right * mScale), Math.round(mImageArea.top + imageRect.bottom * mScale));
                    result.add(imageTile);
                }
            }
            trimTiles(result.size());
        }
        return result;
    }

    private Bitmap decodeTile(String key, Rect imageRect, int sampleSize)
    {
        Bitmap bitmap = mTiles.get(key);
        if (bitmap != null && !bitmap.isRecycled())
        {
            return bitmap;
        }
        try
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            bitmap = mDecoder.decodeRegion(imageRect, options);
        }
        catch (Exception e)
        {
            LogUtil.warn(TAG, "decodeTile", key, e.getMessage());
            return null;
        }
        if (bitmap != null)
        {
            mTiles.put(key, bitmap);
        }
        return bitmap;
    }

    /**
     * Drops the least recently used tiles beyond the cache size, never the ones just returned.
     */
    private void trimTiles(int inUse)
    {
        int limit = Math.max(MAX_CACHED_TILES, inUse);
        Iterator<Map.Entry<String, Bitmap>> it = mTiles.entrySet().iterator();
        while (mTiles.size() > limit && it.hasNext())
        {
            it.next().getValue().recycle();
            it.remove();
        }
    }

    /**
     * Scales by factor around the focal point (content coordinates), within the scale limits.
     */
    public void scale(float factor, float focalX, float focalY)
    {
        float scale;
        synchronized (mLock)
        {
            if (mBaseScale <= 0)
            {
                return;
            }
            float newScale = clampScale(mScale * factor);
            float ratio = newScale / mScale;
            if (Float.compare(ratio, 1.0f) == 0)
            {
                return;
            }
            mImageArea.set(focalX - (focalX - mImageArea.left) * ratio, focalY - (focalY - mImageArea.top) * ratio,
                    focalX - (focalX - mImageArea.right) * ratio, focalY - (focalY - mImageArea.bottom) * ratio);
            mScale = newScale;
            scale = newScale;
        }
        mCallback.onScaleChanged(scale);
        mCallback.invalidateImage();
    }

    public void zoomTo(Rect drawingRect, float scale, float focalX, float focalY)
    {
        if (mScale > 0)
        {
            scale(scale / mScale, focalX, focalY);
            settle(drawingRect);
        }
    }

    /**
     * The double-tap step: from the base scale to twice it, and back.
     */
    public float getNextScale(Rect drawingRect)
    {
        prepare(drawingRect);
        float doubleScale = clampScale(mBaseScale * 2);
        if (mScale < doubleScale - 0.01f)
        {
            return doubleScale;
        }
        return mBaseScale;
    }

    /**
     * How far the visible rectangle may move by (x, y) without leaving the image on an axis where
     * the image is larger than the view; zero on an axis where it is not.
     */
    public Point getScrollDelta(Rect drawingRect, float x, float y)
    {
        synchronized (mLock)
        {
            return new Point(Math.round(delta(drawingRect.left, drawingRect.right, mImageArea.left, mImageArea.right, x)),
                    Math.round(delta(drawingRect.top, drawingRect.bottom, mImageArea.top, mImageArea.bottom, y)));
        }
    }

    private static float delta(float viewStart, float viewEnd, float imageStart, float imageEnd, float d)
    {
        if (imageEnd - imageStart <= viewEnd - viewStart)
        {
            return 0;
        }
        if (d < 0)
        {
            return Math.max(d, Math.min(0, imageStart - viewStart));
        }
        return Math.min(d, Math.max(0, imageEnd - viewEnd));
    }

    /**
     * Back to the base scale when below it, then the image is centred on an axis where it is
     * smaller than the view and pulled to the edge where it leaves a gap.
     */
    public void settle(Rect drawingRect)
    {
        if (mBaseScale > 0 && mScale < mBaseScale)
        {
            scale(mBaseScale / mScale, drawingRect.exactCenterX(), drawingRect.exactCenterY());
        }
        synchronized (mLock)
        {
            if (mBaseScale <= 0)
            {
                return;
            }
            mImageArea.offset(settleOffset(drawingRect.left, drawingRect.right, mImageArea.left, mImageArea.right),
                    settleOffset(drawingRect.top, drawingRect.bottom, mImageArea.top, mImageArea.bottom));
        }
        mCallback.awakenScrollbars();
        mCallback.onDragEnd();
        mCallback.invalidateImage();
    }

    private static float settleOffset(float viewStart, float viewEnd, float imageStart, float imageEnd)
    {
        if (imageEnd - imageStart <= viewEnd - viewStart)
        {
            return (viewStart + viewEnd) / 2 - (imageStart + imageEnd) / 2;
        }
        if (imageStart > viewStart)
        {
            return viewStart - imageStart;
        }
        if (imageEnd < viewEnd)
        {
            return viewEnd - imageEnd;
        }
        return 0;
    }

    public int getScrollOffsetX(int scrollX)
    {
        return Math.round(scrollX - mImageArea.left);
    }

    public int getScrollOffsetY(int scrollY)
    {
        return Math.round(scrollY - mImageArea.top);
    }

    public RectF getImageArea()
    {
        return new RectF(mImageArea);
    }

    /** The image's width as shown, at the current scale. */
    public int getImageWidth()
    {
        return Math.round(mImageArea.width());
    }

    public int getImageHeight()
    {
        return Math.round(mImageArea.height());
    }

    /** The image's own width in pixels. */
    public int getWidth()
    {
        return mWidth;
    }

    public int getHeight()
    {
        return mHeight;
    }

    public float getScale()
    {
        return mScale;
    }

    public void setScale(float scale)
    {
        mInitScale = scale;
        if (mBaseScale > 0 && scale > 0)
        {
            scale(scale / mScale, mImageArea.left, mImageArea.top);
        }
    }

    public float getBaseScale()
    {
        return mBaseScale;
    }

    public void setScaleType(IntensifyImage.ScaleType scaleType)
    {
        mScaleType = scaleType;
        mBaseScale = -1.0f;
        mCallback.invalidateImage();
    }

    public IntensifyImage.ScaleType getScaleType()
    {
        return mScaleType;
    }

    public void setAllowFixScreenMisjudge(boolean allow)
    {
        mAllowFixScreenMisjudge = allow;
    }

    public void setMinimumScale(float minimumScale)
    {
        mMinimumScale = minimumScale;
    }

    public float getMinimumScale()
    {
        return mMinimumScale;
    }

    public void setMaximumScale(float maximumScale)
    {
        mMaximumScale = maximumScale;
    }

    public float getMaximumScale()
    {
        return mMaximumScale;
    }
}
