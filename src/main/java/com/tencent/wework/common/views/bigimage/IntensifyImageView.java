/*
 * Displays a large image as tiles that the delegate decodes and returns for the current viewport,
 * with an optional placeholder bitmap shown until tiles cover the view and an optional text
 * watermark drawn on top. The view's scroll position is the viewport into image coordinates:
 * getDrawingRect feeds the delegate, which returns scroll deltas, zooms and settles, and calls
 * back through invalidateImage, awakenScrollbars and onScaleChanged. Public notify, scroll and
 * fling methods turn gesture input into these calls, and an OverScroller drives flings through
 * computeScroll. The placeholder bitmap and its flags are shared between setImageBitmap, drawing
 * and detach under bitmapLock, and the bitmap is recycled on detach unless it was borrowed.
 */
package com.tencent.wework.common.views.bigimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.OverScroller;

import com.zhengwu.wuhan.R;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import unnamed.AppUtils;
import unnamed.LogUtil;
import unnamed.RectUtils;
import unnamed.UserNameHelper;
import unnamed.ViewWatcher;

public class IntensifyImageView extends View implements IntensifyImage, IntensifyImageDelegate.Callback
{
    private static final String TAG = "IntensifyImageView";

    private Paint mPaint;
    private Paint mTextPaint;
    private Paint borderPaint;

    // Reusable rectangle for display and layout
    private volatile Rect drawingRect = new Rect();
    /**
     * Set when a fling starts; computeScroll clears it and calls settle once after the scroller
     * stops.
     */
    private volatile boolean flingPending = false;
    private OverScroller mScroller;
    private IntensifyImageDelegate imageDelegate;
    private UserNameHelper waterMask;

    private boolean tempBitmapVisible = false; //图标显示出来的标记
    private Bitmap tempBitmap = null; //图标显示的备注图标
    /**
     * When true the bitmap belongs to the caller, so onDetachedFromWindow does not recycle it.
     */
    private boolean tempBitmapBorrowed = false; //图片是否属于外借的

    private SingleTapListener singleTapListener;
    private DoubleTapListener doubleTapListener;
    private LongPressListener longPressListener;
    private ScaleChangeListener scaleChangeListener;
    private String mPath = "";
    private CharSequence waterMaskText;

    /**
     * Guards tempBitmap and tempBitmapBorrowed across setImageBitmap, drawTempBitmap and
     * onDetachedFromWindow.
     */
    private Object bitmapLock = new Object();

    private boolean mIsAttached = true;

    public IntensifyImageView(Context context)
    {
        this(context, null);
    }

    public IntensifyImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public IntensifyImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    protected void initAttributes(Context context, AttributeSet attrs, int defStyle)
    {
        imageDelegate = new IntensifyImageDelegate(getResources().getDisplayMetrics(), this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IntensifyImageView);
        // Styleable attributes are read by index; missing ones fall back to FIT_CENTER, no
        // fix-screen misjudge, minimum scale 0, maximum Float.MAX_VALUE and scale -1.
        imageDelegate.setScaleType(ScaleType.valueOf(a.getInt(4, ScaleType.FIT_CENTER.nativeInt)));
        imageDelegate.setAllowFixScreenMisjudge(a.getBoolean(0, false));
        imageDelegate.setMinimumScale(a.getFloat(2, 0.0f));
        imageDelegate.setMaximumScale(a.getFloat(1, Float.MAX_VALUE));
        imageDelegate.setScale(a.getFloat(3, -1.0f));
        a.recycle();

        // mPaint draws every tile; FILTER_BITMAP_FLAG smooths tiles drawn at a scale.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        {
            int color = Color.GREEN;
            mPaint.setColor(color);
            mPaint.setStrokeWidth(1);
            mPaint.setStyle(Paint.Style.STROKE);

            mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            mTextPaint.setColor(color);
            mTextPaint.setStrokeWidth(1);
            mTextPaint.setStyle(Paint.Style.FILL);
            mTextPaint.setTextSize(24);

            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            borderPaint.setColor(Color.RED);
            borderPaint.setStrokeWidth(2);
            borderPaint.setStyle(Paint.Style.STROKE);
        }

        new ViewWatcher(this);
        mScroller = new OverScroller(context);


    }

    /**
     * The helper is only created once the view has a non-zero measured area; if text arrives
     * before measuring, onDraw creates it later sized to the image instead. Empty text drops an
     * existing helper.
     */
    public void setWaterMask(CharSequence waterMask)
    {
        waterMaskText = waterMask;

        if (this.waterMask == null)
        {
            if (!TextUtils.isEmpty(waterMaskText) && getMeasuredWidth() * getMeasuredHeight() > 0)
            {
                this.waterMask = new UserNameHelper(getMeasuredWidth(), getMeasuredHeight());
                this.waterMask.setText(waterMaskText);
            }
        }
        else
        {
            if (!TextUtils.isEmpty(waterMaskText))
            {
                this.waterMask.setText(waterMaskText);
            }
            else
            {
                this.waterMask = null;
            }
        }
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        imageDelegate.onAttached();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        //给bitmap加锁
        synchronized (bitmapLock)
        {
            // The bitmap is recycled but not cleared, so drawTempBitmap's isRecycled check skips
            // it afterwards.
            if (tempBitmap != null && !tempBitmapBorrowed)
            {
                tempBitmap.recycle();
            }
        }
        mIsAttached = false;
        imageDelegate.onDetached();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {

        // Refreshed every frame because scrolling moves the drawing rect, which is the viewport in
        // image coordinates.
        getDrawingRect(drawingRect);

        //检查图标是否显示，再进行绘制
        if (tempBitmapVisible)
        {
            drawTempBitmap(canvas, drawingRect);
        }

        List<IntensifyImageDelegate.ImageTile> tileBitmaps = imageDelegate.getTiles(drawingRect);

        if (tileBitmaps != null && tileBitmaps.size() > 0)
        {
            try
            {
                int save = canvas.save();

                if (tileBitmaps.size() == 1)
                {
                    canvas.drawBitmap(tileBitmaps.get(0).mBitmap, tileBitmaps.get(0).srcRect, tileBitmaps.get(0).dstRect, mPaint);
                    // Passing true hides the placeholder for later frames once a tile has been
                    // drawn.
                    setTempDrawInvalid(true);
                }
                else
                {
                    //判断第二块tile是否在屏幕外面
                    if (isSecondRectBelow(drawingRect, tileBitmaps.get(0).dstRect, tileBitmaps.get(1).dstRect) &&
                            (tileBitmaps.get(0).mBitmap != null && !tileBitmaps.get(0).mBitmap.isRecycled()))
                    {
                        //当第一块可以把整张图都可以填充满时，只显示第一块，这样就不会出现第二块先显示了
                        canvas.drawBitmap(tileBitmaps.get(0).mBitmap, tileBitmaps.get(0).srcRect, tileBitmaps.get(0).dstRect, mPaint);
                    }
                    else
                    {
                        // Placeholder hidden, then each non-recycled tile is drawn in list order.
                        setTempDrawInvalid(true);
                        for (IntensifyImageDelegate.ImageTile tile : tileBitmaps)
                        {
                            if (tile == null || tile.mBitmap.isRecycled())
                            {
                                continue;
                            }
                            canvas.drawBitmap(tile.mBitmap, tile.srcRect, tile.dstRect, mPaint);
                        }
                    }
                }

                // Deferred creation for text set before measuring; sized to the image dimensions
                // rather than the view.
                if (!TextUtils.isEmpty(waterMaskText) && waterMask == null)
                {
                    waterMask = new UserNameHelper(imageDelegate.getImageWidth(), imageDelegate.getImageHeight());
                    waterMask.setText(waterMaskText);
                }

                if (waterMask != null)
                {
                    waterMask.draw(canvas);
                }
                // Restores the canvas to the state saved before the tiles, undoing any changes
                // made while drawing the watermark.
                canvas.restoreToCount(save);
            }
            catch (Throwable e)
            {
                //when is reclaimed bitmap, canvas will crash
            }
        }
        else
        {
            // With no tiles, the placeholder is made visible again and drawn, so it shows until
            // tiles arrive.
            setTempDrawInvalid(false);
            if (tempBitmapVisible)
            {
                drawTempBitmap(canvas, drawingRect);
            }
        }
    }

    //以参照矩形的Top加上20来判断第二块是否在下方：第二块的上边框超出该值时认为在下方。
    //参照矩形：第一块高于viewfinder时取viewfinder，否则取第一块。
    private boolean isSecondRectBelow(Rect viewFinder, Rect firstTileDstRect, Rect SecondTileDstRect)
    {
        Rect relatedRect;
        if (firstTileDstRect.height() > viewFinder.height())
        {
            relatedRect = new Rect(viewFinder);
        }
        else
        {
            relatedRect = new Rect(firstTileDstRect);
        }
        // Example: viewport top 0 height 1920, first tile height 2000 uses the viewport; a second
        // tile with top 2000 is below (2000 > 20), one with top 10 is not.
        return SecondTileDstRect.top > relatedRect.top + 20;
    }

    /**
     * Draws at x 0, centred vertically against the screen height rather than the view; a bitmap
     * taller than the screen starts at top 0. Example: screen 1920, bitmap 1000 gives top 460.
     */
    private void drawTempBitmap(Canvas canvas, Rect drawingRect)
    {
        synchronized (bitmapLock)
        {
            try
            {
                if (tempBitmap != null && !tempBitmap.isRecycled())
                {
                    int top = 0;

                    final int screenHight = AppUtils.getScreenHeight();
                    if (tempBitmap.getHeight() <= screenHight)
                    {
                        top = (screenHight - tempBitmap.getHeight()) / 2;
                    }

                    canvas.drawBitmap(tempBitmap, 0, top, null);
                }
            }
            catch (Throwable e)
            {
                LogUtil.warn(TAG, "drawTempBitmap err:", e.getMessage());
            }


        }
    }

    public void setImage(String filePath, BitmapRegionDecoder decoder)
    {

        mPath = filePath;

        // Stops any running fling so it does not keep scrolling over the new image.
        mScroller.abortAnimation();

        imageDelegate.load(filePath, decoder);
    }

    public void setImage(String filePath)
    {
        mPath = filePath;

        mScroller.abortAnimation();

        imageDelegate.load(filePath);
    }

    /**
     * Unlike the path overloads, this and the stream overload leave mPath as it was.
     */
    public void setImage(File imageFile)
    {

        mScroller.abortAnimation();

        imageDelegate.load(imageFile);
    }

    public void setImage(InputStream is)
    {
        mScroller.abortAnimation();

        imageDelegate.load(is);
    }

    public int getImageWidth()
    {

        return imageDelegate.getWidth();
    }

    public int getImageHeight()
    {
        return imageDelegate.getHeight();
    }

    public float getScale()
    {
        return imageDelegate.getScale();
    }

    public void setScaleType(ScaleType type)
    {

        imageDelegate.setScaleType(type);
    }

    public ScaleType getScaleType()
    {
        return imageDelegate.getScaleType();
    }

    public void setScale(float scale)
    {
        imageDelegate.setScale(scale);
    }

    public void scaleAt(float scale, float focalX, float focalY)
    {

        // The focal point is moved from view coordinates into scroll coordinates by adding the
        // scroll offset.
        imageDelegate.scale(scale, getScrollX() + focalX, getScrollY() + focalY);

        postInvalidate();
    }

    public void scrollByTouch(float x, float y)
    {

        getDrawingRect(drawingRect);
        Point p = imageDelegate.getScrollDelta(drawingRect, x, y);
        // The parent is told to stop intercepting only while the image actually moves, so it can
        // take the gesture when the delegate returns a zero delta.
        getParent().requestDisallowInterceptTouchEvent(p.x != 0 || p.y != 0);
        scrollBy(p.x, p.y);
    }

    @Override
    public void computeScroll()
    {
        // While the scroller runs, each frame moves the scroll and requests the next frame; after
        // it stops, a pending fling is settled once.
        if (mScroller.computeScrollOffset())
        {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
        else if (flingPending)
        {
            getDrawingRect(drawingRect);
            imageDelegate.settle(drawingRect);
            flingPending = false;
        }
    }


    @Override
    protected int computeHorizontalScrollOffset()
    {
        return imageDelegate.getScrollOffsetX(getScrollX());
    }

    @Override
    protected int computeHorizontalScrollRange()
    {
        return imageDelegate.getImageWidth();
    }

    @Override
    protected int computeVerticalScrollOffset()
    {
        return imageDelegate.getScrollOffsetY(getScrollY());
    }

    @Override
    protected int computeVerticalScrollRange()
    {
        return imageDelegate.getImageHeight();
    }

    public void flingImage(float velocityX, float velocityY)
    {
        getDrawingRect(drawingRect);

        RectF imageLimitRect = imageDelegate.getImageArea();

        // No fling when there is no image area or the viewport already contains all of it.
        if (RectUtils.isEmpty(imageLimitRect) || RectUtils.contains(drawingRect, imageLimitRect))
        {
            return;
        }

        // Velocity along an axis is dropped when the viewport already sits at that image edge and
        // the fling would push past it.
        if ((drawingRect.left <= imageLimitRect.left && velocityX < 0f) || (drawingRect.right >= imageLimitRect.right && velocityX > 0f))
        {
            velocityX = 0f;
        }
        if ((drawingRect.top <= imageLimitRect.top && velocityY < 0f) || (drawingRect.bottom >= imageLimitRect.bottom && velocityY > 0f))
        {
            velocityY = 0f;
        }
        if (Float.compare(velocityX, 0) == 0 && Float.compare(velocityY, 0) == 0)
        {
            return;
        }
        //TODO 考虑ImageView左边或上边大于或等于图片时的场景
        mScroller.fling(getScrollX(), getScrollY(),   // startX, startY
                Math.round(velocityX), Math.round(velocityY),   // velocityX, velocityY
                Math.round(Math.min(imageLimitRect.left, drawingRect.left)),   // minX
                Math.round(Math.max(imageLimitRect.right - drawingRect.width(), drawingRect.left)),   // maxX
                Math.round(Math.min(imageLimitRect.top, drawingRect.top)),   // minY
                Math.round(Math.max(imageLimitRect.bottom - drawingRect.height(), drawingRect.top)),   // maxY
                100, 100);

        // Marks the fling so computeScroll settles the image once the scroller stops.
        flingPending = true;
        postInvalidate();
    }

    /**
     * Zooms to the delegate's next scale around the touch point converted to scroll coordinates;
     * double tap falls back to this.
     */
    public void dragImage(float startX, float startY)
    {
        getDrawingRect(drawingRect);
        imageDelegate.zoomTo(drawingRect, imageDelegate.getNextScale(drawingRect), getScrollX() + startX, getScrollY() + startY);
    }

    public void stopFling(float x, float y)
    {
        // flingPending stays set, so the next computeScroll after the abort still settles the
        // image.
        if (!mScroller.isFinished())
        {
            mScroller.abortAnimation();
        }
    }

    /**
     * Settles only when no scroll animation is running; during a fling, settling happens in
     * computeScroll.
     */
    public void settleImage()
    {
        if (mScroller.isFinished())
        {
            getDrawingRect(drawingRect);
            imageDelegate.settle(drawingRect);
        }
    }

    public void notifySingleTap(float touchX, float touchY)
    {
        if (singleTapListener != null)
        {
            singleTapListener.onSingleTap(isPointInImage(touchX, touchY));
        }
    }

    public void notifyDoubleTap(float touchX, float touchY)
    {
        if (doubleTapListener != null)
        {
            // A listener returning true consumes the double tap; false, or no listener, zooms the
            // image.
            if (!doubleTapListener.onDoubleTap(isPointInImage(touchX, touchY)))
            {
                dragImage(touchX, touchY);
            }
        }
        else
        {
            dragImage(touchX, touchY);
        }
    }

    public void notifyLongPress(float touchX, float touchY)
    {
        if (longPressListener != null)
        {
            longPressListener.onLongPress(isPointInImage(touchX, touchY));
        }
    }

    public boolean isPointInImage(float touchX, float touchY)
    {
        // Touch coordinates are moved into image space by adding the scroll offset before testing
        // against the image area.
        RectF imageRect = imageDelegate.getImageArea();
        return imageRect.contains(getScrollX() + touchX, getScrollY() + touchY);
    }

    public void setOnSingleTapListener(SingleTapListener listener)
    {
        singleTapListener = listener;
    }

    public void setOnDoubleTapListener(DoubleTapListener listener)
    {
        doubleTapListener = listener;
    }

    public void setOnLongPressListener(LongPressListener listener)
    {
        longPressListener = listener;
    }

    public void setOnScaleChangeListener(ScaleChangeListener listener)
    {
        scaleChangeListener = listener;
    }

    public float getBaseScale()
    {
        return imageDelegate.getBaseScale();
    }

    public void setMinimumScale(float minimumScale)
    {
        imageDelegate.setMinimumScale(minimumScale);
    }

    public void setMaximumScale(float maximumScale)
    {
        imageDelegate.setMaximumScale(maximumScale);
    }

    public float getMinimumScale()
    {
        return imageDelegate.getMinimumScale();
    }

    public float getMaximumScale()
    {
        return imageDelegate.getMaximumScale();
    }

    @Override
    public void invalidateImage()
    {
        postInvalidate();
    }

    @Override
    public boolean awakenScrollbars()
    {
        // Forwards to the View method with the different capitalisation.
        return awakenScrollBars();
    }

    @Override
    public void onScaleChanged(final float scale)
    {
        if (scaleChangeListener != null)
        {
            // post runs the listener call on the view's UI thread through its message queue.
            post(new Runnable()
            {

                @Override
                public void run()
                {
                    scaleChangeListener.onScaleChanged(scale);
                }
            });
        }
    }

    @Override
    public void onDragEnd()
    {

    }

    /**
     * 设置备注图标是否影藏
     * 
     * @param boo true 影藏， false 显示
     */
    public void setTempDrawInvalid(boolean boo)
    {
        tempBitmapVisible = !boo;
    }

    /**
     * A null bitmap is ignored, and the decoder is only applied together with a non-null bitmap. A
     * previous placeholder is replaced without being recycled, and no redraw is requested here.
     */
    public void setImageBitmap(Bitmap bitmap, BitmapRegionDecoder decoder, boolean borrowBitmap)
    {
        synchronized (bitmapLock)
        {
            if (bitmap != null)
            {
                if (decoder != null)
                {
                    imageDelegate.setRegionDecoder(decoder);
                }

                tempBitmap = bitmap;
                tempBitmapBorrowed = borrowBitmap;
                tempBitmapVisible = true;
            }
        }
    }
}
