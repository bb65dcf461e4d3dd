/*
 * Draws the view's image itself, through a shader-filled shape, and never lets ImageView draw it.
 * The shape can be a rounded or plain rectangle, a circle, or a speech bubble whose pointer sits
 * on the left or right edge. setImage turns the current drawable into mBitmap, or in text mode
 * into a bitmap of the name's initials. setup then wraps mBitmap in a clamped BitmapShader on
 * bitmapPaint, sizes the draw area from the padding and places the image through
 * updateImageMatrix. onLayout builds a normal and a pressed bitmap from an optional mask drawable,
 * and onDraw fills the shape with the image, then adds a border and the mask that matches the
 * pressed state.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.zhengwu.wuhan.R;

import java.util.HashSet;
import java.util.Set;

import unnamed.AppUtils;
import unnamed.ImageUtils;
import unnamed.LogUtil;

public class MaskedImageView extends ImageView {
    /** 默认的圆角 **/
    private final static float defaultCornerRadius = AppUtils.dip2px(3.0f);

    private int mBorderColor = Color.BLACK;
    private int borderWidth = 0;
    private int maskType = 0;
    /**
     * Only the value 1 has an effect: drawJoinLabel then draws a label, and only the rounded mask
     * type calls drawJoinLabel.
     */
    private int imageStatus = -1;
    /**
     * Range 0 to 255, applied to bitmapPaint and the background on every draw; set by
     * setCustomAlpha and by the framework through onSetAlpha.
     */
    private int alpha = 0xFF;
    public boolean grayed;
    /**
     * Degrees; canvas.rotate applies it only in the rounded and default drawing branches, and it
     * takes effect at the next draw.
     */
    private float imageRotation = 0;

    /** 适配图片大小 */
    private boolean scaleMode = true;

    /** 图片居中对齐 */
    private boolean centerFit = true;

    /** 固定按原图宽高显示 */
    private boolean originalSize = false;
    /**
     * Copied from mBitmap in setup; the scale computations and clipToImage read them.
     */
    private int bitmapWidth;
    private int bitmapHeight;

    /** 上一次的尺寸 */
    private Point lastSize = null;

    /**
     * When false, onTouchEvent reports every event as unhandled.
     */
    private boolean clickedMaskEnabled = true;
    /**
     * Read from the imageClickedMask attribute; setOnClickListener passes it to
     * setDefaultClickedMask to pick the default pressed mask.
     */
    private boolean clickedMaskDefault = false;

    private BitmapShader imageShader;
    private BitmapShader maskShader = null;
    private BitmapShader pressedMaskShader = null;
    private Bitmap maskBitmap = null;
    private Bitmap pressedMaskBitmap = null;

    private Drawable mask = null;

    private Bitmap mBitmap;
    /**
     * The same state set serves two purposes: it renders the pressed mask bitmap, and onDraw
     * matches it against the drawable state to choose between the two mask shaders.
     */
    private final int[] pressedStateSet = PRESSED_ENABLED_STATE_SET;

    /**
     * Padded area moved to the origin; its size drives the scale, the offsets and circleRadius.
     */
    private final RectF drawRect = new RectF();
    private final RectF paddedRect = new RectF();
    private final Matrix imageMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint();
    private final Paint mBorderPaint = new Paint();
    private final Paint maskPaint = new Paint();

    /**
     * Radius of the circular border stroke, computed in setup from the padded area and the border
     * width.
     */
    private float mBorderRadius;
    /**
     * Half the shorter padded side in circle mode, and the whole shorter side otherwise; only the
     * circle drawing branch reads it.
     */
    private float circleRadius;
    private float widthScale;
    private float heightScale;
    private boolean mReady;
    private boolean circleMode;

    /**
     * Written by computeCenterInsideScale and read by clipToImage; they only change when the scale
     * type is CENTER_INSIDE.
     */
    float mScale;
    float offsetX;
    float offsetY;

    protected float cornerRadius = defaultCornerRadius;

    /**
     * Starts true so the first renderText call draws; renderText clears it, and setText sets it
     * again only when the text actually changes.
     */
    private boolean textDirty = true;
    protected String mText = "";
    private BitmapDrawable textDrawable;

    /**
     * Area the rounded mode draws into, set by computeContentBounds before each rounded draw.
     */
    private RectF contentBounds = new RectF();

    // === 气泡属性 BEGIN ===

    private int bubbleMargin = 50; // 宽度

    private int angleStartY = 20; // 锐角的起点

    private int angleHeight = 20; // 锐角边的长

    private int bubbleRadius = 12;

    private int bubbleBorderWidth = 1; // 气泡边框的宽度

    private int angleRadius = 1;

    private float angleCenterX = 1;

    private float angleCenterY = 1;

    private RectF bubbleRect = new RectF(0, 0, 0, 0);

    private Path anglePath = new Path();

    private Paint bubblePaint = null;

    // === 气泡属性 END ===
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel size of the bitmap renderText draws initials into.
     */
    int textWidth = 128;
    int textHeight = 128;

    /**
     * Values 0 to 3 can come from the imageMaskType attribute, 4 and 5 only from setMaskType. RECT
     * and RECTANGULAR both take the default drawing branch.
     */
    public static final int MASK_TYPE_ROUNDED = 0;
    public static final int MASK_TYPE_CIRCULAR = 1;
    public static final int MASK_TYPE_RECT = 2;
    public static final int MASK_TYPE_RECTANGULAR = 3;

    // 左对齐的圆角矩形
    public static final int MASK_TYPE_LEFT_ROUND_RECT_ANGLE = 4;

    // 右对齐的圆角矩形
    public static final int MASK_TYPE_RIGHT_ROUND_RECT_ANGLE = 5;

    /**
     * Without attributes the view keeps the rounded type, the default corner radius and
     * clickedMaskDefault false.
     */
    public MaskedImageView(Context context) {
        super(context);
        lastSize = new Point();
        mReady = true;
        loadBubbleConfig();
    }

    public MaskedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        loadBubbleConfig();
    }

    public MaskedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.MaskedImageView);

        // Any attribute value outside 0 to 3, including a missing attribute (-1) or 4, falls back
        // to rounded.
        switch (a.getInt(R.styleable.MaskedImageView_imageMaskType, -1)) {
            case MASK_TYPE_ROUNDED:
                this.maskType = MASK_TYPE_ROUNDED;
                break;
            case MASK_TYPE_CIRCULAR:
                this.maskType = MASK_TYPE_CIRCULAR;
                break;
            case MASK_TYPE_RECT:
                this.maskType = MASK_TYPE_RECT;
                break;
            case MASK_TYPE_RECTANGULAR:
                this.maskType = MASK_TYPE_RECTANGULAR;
                break;
            default:
                this.maskType = MASK_TYPE_ROUNDED;
                break;
        }

        // The corner radius attribute is read only for the rounded type; the other types keep
        // defaultCornerRadius in the field.
        if (this.maskType == MASK_TYPE_ROUNDED) {
            this.cornerRadius = a.getDimension(
                    R.styleable.MaskedImageView_rrCornerRadius,
                    defaultCornerRadius);
        }

        this.clickedMaskDefault = a.getBoolean(
                R.styleable.MaskedImageView_imageClickedMask,
                this.clickedMaskDefault);

        this.circleMode = (this.maskType == MASK_TYPE_CIRCULAR);

        a.recycle();

        // Must exist before setMask or updateMask run, since both write into it.
        lastSize = new Point();

        // Until mReady is true, setup returns at once, so an image set while the superclass
        // constructor runs builds no shaders before this class's fields are initialised.
        mReady = true;
        loadBubbleConfig();
    }

    public void setImageStatus(int status) {
        if (imageStatus != status) {
            imageStatus = status;
            invalidate();
        }
    }

    /**
     * 设置蒙板样式
     * 
     * @param maskType
     *            {@link #MASK_TYPE_ROUNDED},{@link #MASK_TYPE_CIRCULAR},
     *            {@link #MASK_TYPE_RECT},{@link #MASK_TYPE_RECTANGULAR}
     */
    public void setMaskType(int maskType) {
        // Neither redraws nor calls setup; the circleRadius for a new type is only computed at the
        // next setup.
        this.maskType = maskType;
        circleMode = (this.maskType == MASK_TYPE_CIRCULAR);
    }

    /**
     * 图片显示将充满 View
     */
    public void setScaleMode(boolean enabled) {
        this.scaleMode = enabled;
    }

    public void setCenterFit(boolean enabled) {
        this.centerFit = enabled;
    }

    /**
     * Turning circular mode off selects RECTANGULAR, which draws through the default
     * plain-rectangle branch.
     */
    public void setCircularMode(boolean enabled) {
        if (enabled) {
            setMaskType(MASK_TYPE_CIRCULAR);
        } else {
            setMaskType(MASK_TYPE_RECTANGULAR);
        }
    }

    public void setRoundedCornerMode(boolean enabled, float cornerRadius) {
        boolean needInvalidate = false;
        // Redraw only if the radius changes or the rounded state flips; calling (true, 6) on a
        // view that is already rounded with radius 6 does nothing visible.
        if (this.cornerRadius != cornerRadius
                || ((enabled && (this.maskType != MASK_TYPE_ROUNDED)) || (!enabled && (this.maskType == MASK_TYPE_ROUNDED)))) {
            needInvalidate = true;
        }
        if (enabled) {
            setMaskType(MASK_TYPE_ROUNDED);
            this.cornerRadius = cornerRadius;
        } else {
            setMaskType(MASK_TYPE_RECTANGULAR);
            this.cornerRadius = 0;
        }

        if (needInvalidate) {
            invalidate();
        }
    }

    public void setNeedGray(boolean grayed) {
        setNeedGray(grayed, false);
    }

    public void setUncolored(boolean uncolored) {
        setUncolored(uncolored, false);
    }

    public void setCustomAlpha(float alpha) {
        // Values outside 0..1 are ignored; 0.3 gives (int) 76.5 = 76 and 0.7 gives 178. No redraw
        // is requested here.
        if (alpha >= 0 && alpha <= 1)
            this.alpha = (int) (255 * alpha);
    }

    public void setTranslucent(boolean enabled) {
        if(enabled) {
            setCustomAlpha(0.3f);
        } else {
            setCustomAlpha(1f);
        }
    }

    public void setNeedGray(boolean grayed, boolean invalidate) {
        // Saturation 0 turns the image grey; alpha becomes 178 when grayed and 255 when not, so
        // any earlier custom alpha is replaced either way.
        this.grayed = grayed;
        if (bitmapPaint != null) {
            if (this.grayed) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(
                        cm);
                bitmapPaint.setColorFilter(colorMatrixFilter);
            } else {
                bitmapPaint.setColorFilter(null);
            }
        }

        if(grayed) {
            setCustomAlpha(0.7f);
        } else {
            setCustomAlpha(1f);
        }
        if (invalidate) {
            invalidate();
        }
    }

    public void setUncolored(boolean uncolored, boolean invalidate) {
        // Has the same effect as setNeedGray(uncolored, invalidate), line for line.
        grayed = uncolored;
        if (bitmapPaint != null) {
            if (grayed) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(
                        cm);
                bitmapPaint.setColorFilter(colorMatrixFilter);
            } else {
                bitmapPaint.setColorFilter(null);
            }
        }

        if(grayed) {
            setCustomAlpha(0.7f);
        } else {
            setCustomAlpha(1f);
        }
        if (invalidate) {
            invalidate();
        }
    }

    public void setMask(Drawable mask) {
        // A null mask makes updateMask return early and onDraw skip every mask drawing.
        if (this.mask != mask) {
            this.mask = mask;
            lastSize.set(0, 0);
        }
    }

    public void setClickedMask(boolean enabled, Drawable mask) {
        setMask(mask);
        this.clickedMaskEnabled = enabled;
    }

    public void setDefaultClickedMask(boolean enabled, boolean text) {
        // When text is true the pressed-mask drawable is used, otherwise the mask is cleared.
        setMask(text ? AppUtils.getDrawable(R.drawable.common_pressed_mask)
                : null);
        this.clickedMaskEnabled = enabled;
    }

    public void setDefaultClickedMask(boolean mode) {
        setDefaultClickedMask(true, mode);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Setting any listener replaces the current mask with the default one chosen by
        // clickedMaskDefault, and enables the clicked mask.
        super.setOnClickListener(l);
        setDefaultClickedMask(clickedMaskDefault);
    }

    public void setText(String text) {
        if (null == text) {
            text = "";
        }
        // Only a real change marks the text dirty; renderText itself runs only from setImage, so
        // invalidate alone redraws the existing bitmap.
        if (!mText.equals(text)) {
            textDirty = true;
        }
        mText = text;
        if (textDirty) {
            invalidate();
        }
    }

    /**
     * When a subclass returns true, setImage renders the initials of mText instead of converting
     * the drawable.
     */
    protected boolean isTextMode() {
        return false;
    }

    private void updateMask(int w, int h) {
        // With no mask or no size yet there is nothing to render; lastSize is left unchanged so a
        // later layout still rebuilds.
        if (mask == null || w <= 0 || h <= 0) {
            return;
        }

        // A stateful mask or a click listener makes the view clickable, so it can receive the
        // pressed state that selects the pressed mask.
        setClickable(mask.isStateful() || hasOnClickListeners());

        try {

            // Rebuilt only when missing or when the view size differs from the size the current
            // bitmap was made for.
            if (maskBitmap == null || lastSize.x != w || lastSize.y != h) {
                maskBitmap = ImageUtils.drawableToBitmapWithBounds(mask, w, h,
                        true);
                maskShader = new BitmapShader(maskBitmap, Shader.TileMode.CLAMP,
                        Shader.TileMode.CLAMP);
            }

            if (pressedMaskBitmap == null || lastSize.x != w || lastSize.y != h) {
                // The normal bitmap is rendered first, in the drawable's current state. Only then
                // is the pressed state applied for the second bitmap, and the state is put back
                // after it so that a later rebuild renders the normal bitmap unpressed again.
                int[] state = mask.getState();
                mask.setState(pressedStateSet);
                pressedMaskBitmap = ImageUtils.drawableToBitmapWithBounds(mask,
                        w, h, true);
                pressedMaskShader = new BitmapShader(pressedMaskBitmap,
                        Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                mask.setState(state);
            }

        } catch (Throwable ex) {
            // A failure leaves the earlier bitmaps and shaders in place; lastSize is still updated
            // below.
            LogUtil.warn("MaskedImageView", "updateMask", ex);
        }

        maskPaint.setAntiAlias(true);

        // Recording the size here makes later layouts at the same size skip both rebuilds.
        lastSize.set(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The mask bitmaps are rendered at the full view size, not the padded size.
        updateMask(right - left, bottom - top);
    }

    @Override
    protected boolean onSetAlpha(int alpha) {
        // Returning true tells View that this view applies the alpha itself; onDraw puts it on
        // bitmapPaint and the background.
        this.alpha = alpha;
        return true;
    }

    /**
     * Dropping both bitmap references makes the next updateMask build new ones, since a null
     * bitmap forces a rebuild.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        maskPaint.setShader(null);
        if (maskBitmap != null) {
            if (maskBitmap.isRecycled()) {
                maskBitmap.recycle();
            }
            maskBitmap = null;
        }
        if (pressedMaskBitmap != null) {
            if (pressedMaskBitmap.isRecycled()) {
                pressedMaskBitmap.recycle();
            }
            pressedMaskBitmap = null;
        }
    }

    /**
     * In CENTER_INSIDE with scaleMode, the bounds shrink to a centred square on the shorter side.
     * For example, left 0, right 100, top 0, bottom 60 gives an x margin of 20 and bounds 20..80
     * by 0..60.
     */
    private void computeContentBounds(float left, float top, float right,
            float bottom) {
        float xMarginSize = 0;
        float yMarginSize = 0;
        if (scaleMode && getScaleType() == ScaleType.CENTER_INSIDE) {
            float height = bottom - top;
            float width = right - left;
            if (width < height) {
                yMarginSize = (height - width) / 2;
            } else if (width > height) {
                xMarginSize = (width - height) / 2;
            }
            contentBounds.left = left + xMarginSize;
            contentBounds.top = top + yMarginSize;
            contentBounds.right = right - xMarginSize;
            contentBounds.bottom = bottom - yMarginSize;
        } else {
            contentBounds.left = left;
            contentBounds.top = top;
            contentBounds.right = right;
            contentBounds.bottom = bottom;
        }
    }

    /**
     * A redraw is needed so onDraw can switch between the normal and the pressed mask when the
     * pressed state changes.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (mask != null) {
            invalidate();
        }
    }

    // 在图片底部绘制未加入的标签
    private void drawJoinLabel(Canvas canvas) {
        // Text size is 12dp when the content is wider than 42dp, otherwise 10dp.
        if (imageStatus == 1) {
            Paint p = new Paint();
            p.reset();
            p.setTextAlign(Paint.Align.LEFT);
            p.setTextSize(AppUtils
                    .dip2px(contentBounds.width() > AppUtils.dip2px(42.0f) ? 12
                            : 10));
            p.setAntiAlias(true);

            Rect bound = new Rect();
            String text = AppUtils.getString(R.string.un_join);
            p.getTextBounds(text, 0, text.length(), bound);

            RectF bgRect = new RectF();
            // The strip runs from the bottom up by the text height plus 16 px.
            bgRect.set(contentBounds.left, contentBounds.bottom
                    - bound.height() - 16, contentBounds.right,
                    contentBounds.bottom);
            RectF crop = new RectF();
            crop.set(bgRect);
            // The strip's top is raised 20 px beyond the clip, so its rounded top corners fall
            // outside it and only the bottom corners show rounded.
            bgRect.top -= 20;

            canvas.save();
            canvas.clipRect(crop);
            p.setColor(AppUtils.getColor(com.tencent.R.color.black));
            p.setAlpha(178);
            canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, p);
            canvas.restore();

            float left = (contentBounds.width() - bound.width()) / 2;
            // Baseline sits 16 px above the content height, inside the dark strip.
            float bottom = contentBounds.height() - 16;
            p.setColor(AppUtils.getColor(com.tencent.R.color.white));
            p.setAlpha(0xFF);
            canvas.drawText(text, left, bottom, p);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without a drawable nothing is drawn at all, including the background.
        if (getDrawable() == null) {
            return;
        }

        Drawable bg = getBackground();
        if (bg != null) {
            bg.setAlpha(alpha);
            bg.draw(canvas);
        }

        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        // width and height are the right and bottom edges of the padded area, not sizes. With a
        // view 100 wide and padding 10 on each side, paddingLeft is 10 and width is 90.
        final int width = getWidth() - getPaddingRight();
        final int height = getHeight() - getPaddingBottom();

        bitmapPaint.setAlpha(alpha);

        switch (maskType) {
            case MASK_TYPE_LEFT_ROUND_RECT_ANGLE:
                // The bubble body starts bubbleMargin in from the left to make room for the
                // pointer.
                bubbleRect.left = bubbleBorderWidth + bubbleMargin;
                bubbleRect.top = bubbleBorderWidth;
                bubbleRect.right = getMeasuredWidth() - bubbleBorderWidth;
                bubbleRect.bottom = getMeasuredHeight() - bubbleBorderWidth;

                anglePath.reset();
                // The path runs from the body edge at angleStartY out toward the left edge and
                // back at angleStartY plus angleHeight, forming a pointer whose blunt tip is 2 *
                // angleRadius tall; the circle at angleCenter rounds that tip.
                anglePath.moveTo(bubbleBorderWidth + bubbleMargin, angleStartY);
                anglePath.lineTo(bubbleBorderWidth + 0 + angleRadius,
                        angleStartY + angleHeight / 2 - angleRadius);
                anglePath.lineTo(bubbleBorderWidth + 0 + angleRadius,
                        angleStartY + angleHeight / 2 + angleRadius);
                anglePath.lineTo(bubbleBorderWidth + bubbleMargin, angleStartY
                        + angleHeight);
                angleCenterX = bubbleBorderWidth + angleRadius;
                angleCenterY = angleStartY + angleHeight / 2;
                drawBubble(canvas);
                break;
            case MASK_TYPE_RIGHT_ROUND_RECT_ANGLE:
                // Mirror of the left bubble: the body ends bubbleMargin before the right edge and
                // the pointer reaches toward the right edge.
                bubbleRect.left = bubbleBorderWidth;
                bubbleRect.top = bubbleBorderWidth;
                bubbleRect.right = getMeasuredWidth() - bubbleMargin
                        - bubbleBorderWidth;
                bubbleRect.bottom = getMeasuredHeight() - bubbleBorderWidth;

                anglePath.reset();
                anglePath.moveTo(getMeasuredWidth() - bubbleMargin
                        - bubbleBorderWidth, angleStartY);
                anglePath.lineTo(getMeasuredWidth() - bubbleBorderWidth
                        - angleRadius, angleStartY + angleHeight / 2
                        - angleRadius);
                anglePath.lineTo(getMeasuredWidth() - bubbleBorderWidth
                        - angleRadius, angleStartY + angleHeight / 2
                        + angleRadius);
                anglePath.lineTo(getMeasuredWidth() - bubbleMargin
                        - bubbleBorderWidth, angleStartY + angleHeight);
                angleCenterX = getMeasuredWidth() - bubbleBorderWidth
                        - angleRadius;
                angleCenterY = angleStartY + angleHeight / 2;
                drawBubble(canvas);
                break;
            case MASK_TYPE_ROUNDED:
                // Rotation turns around the centre of the content bounds, and the clip keeps a
                // CENTER_INSIDE image from painting its clamped edge pixels over the rest of the
                // rounded rect.
                computeContentBounds(paddingLeft, paddingTop, width, height);
                canvas.save();
                canvas.rotate(imageRotation, contentBounds.centerX(),
                        contentBounds.centerY());
                clipToImage(canvas);
                canvas.drawRoundRect(contentBounds, cornerRadius,
                        cornerRadius, bitmapPaint);
                canvas.restore();
                if (borderWidth != 0) {
                    paddedRect.set(contentBounds);
                    // The stroke is centred on its path, so insetting by half its width keeps the
                    // whole border inside contentBounds; a width of 4 insets by 2.
                    paddedRect.inset(borderWidth / 2.0f, borderWidth / 2.0f);
                    canvas.drawRoundRect(paddedRect, cornerRadius,
                            cornerRadius, mBorderPaint);
                }

                // The pressed shader is used while the view is pressed and enabled, the normal one
                // otherwise; if the needed shader was never built, no mask is drawn.
                if (mask != null) {
                    if (!StateSet.stateSetMatches(pressedStateSet,
                            getDrawableState()) && maskShader != null) {
                        maskPaint.setShader(maskShader);
                        canvas.drawRoundRect(contentBounds, cornerRadius,
                                cornerRadius, maskPaint);
                    } else if (StateSet.stateSetMatches(pressedStateSet,
                            getDrawableState()) && pressedMaskShader != null) {
                        maskPaint.setShader(pressedMaskShader);
                        canvas.drawRoundRect(contentBounds, cornerRadius,
                                cornerRadius, maskPaint);
                    }
                }

                drawJoinLabel(canvas);

                break;
            case MASK_TYPE_CIRCULAR:
                // Centred on the whole view, not the padded area; circleRadius comes from setup.
                int centerPointX = getWidth() / 2;
                int centerPointY = getHeight() / 2;

                canvas.drawCircle(centerPointX, centerPointY, circleRadius,
                        bitmapPaint);

                if (borderWidth != 0) {
                    // For a view 100 wide with a border of 4, the border circle is centred at 48.
                    canvas.drawCircle((getWidth() - borderWidth) / 2.0f,
                            (getHeight() - borderWidth) / 2.0f, mBorderRadius,
                            mBorderPaint);
                }

                if (mask != null) {
                    if (!StateSet.stateSetMatches(pressedStateSet,
                            getDrawableState()) && maskShader != null) {
                        maskPaint.setShader(maskShader);
                        canvas.drawCircle(centerPointX, centerPointY,
                                circleRadius, maskPaint);
                    } else if (StateSet.stateSetMatches(pressedStateSet,
                            getDrawableState()) && pressedMaskShader != null) {
                        maskPaint.setShader(pressedMaskShader);
                        canvas.drawCircle(centerPointX, centerPointY,
                                circleRadius, maskPaint);
                    }
                }

                break;
            default:
                int deltaWidth = 0;
                int deltaHeight = 0;

                canvas.save();
                canvas.rotate(imageRotation, (width - paddingLeft) / 2.0f,
                        (height - paddingTop) / 2.0f);

                if (originalSize) {
                    // The inset is half the difference between the padded size and the bitmap
                    // size, in either direction. A padded width of 200 with a bitmap 120 wide
                    // gives 40 on each side.
                    deltaWidth = Math.abs((width - paddingLeft)
                            - mBitmap.getWidth())
                            / 2;
                    deltaHeight = Math.abs((height - paddingTop)
                            - mBitmap.getHeight())
                            / 2;
                }

                clipToImage(canvas);
                canvas.drawRect(paddingLeft + deltaWidth, paddingTop
                        + deltaHeight, width - deltaWidth, height - deltaHeight,
                        bitmapPaint);
                canvas.restore();

                // The mask covers the whole padded rectangle, outside the rotation and the image
                // inset.
                if (mask != null) {
                    if (!StateSet.stateSetMatches(pressedStateSet,
                            getDrawableState()) && maskShader != null) {
                        maskPaint.setShader(maskShader);
                        canvas.drawRect(paddingLeft, paddingTop, width, height,
                                maskPaint);
                    } else if (StateSet.stateSetMatches(pressedStateSet,
                            getDrawableState()) && pressedMaskShader != null) {
                        maskPaint.setShader(pressedMaskShader);
                        canvas.drawRect(paddingLeft, paddingTop, width, height,
                                maskPaint);
                    }
                }

                break;

        }
    }

    /**
     * Clips to the scaled bitmap at the offsets from computeCenterInsideScale, measured from the
     * drawRect origin; other scale types are not clipped.
     */
    private void clipToImage(Canvas canvas) {
        /**
         * If image is fit for center, it has padding left/top and not cover the
         * rounded rect background. Make sure it covers the background.
         */
        if (getScaleType() == ScaleType.CENTER_INSIDE) {
            canvas.clipRect(offsetX, offsetY, offsetX + bitmapWidth * mScale,
                    offsetY + bitmapHeight * mScale);
        }
    }

    /**
     * 加载气泡配置
     */
    private void loadBubbleConfig() {
        // All sizes are read as whole pixels from dimension resources.
        bubbleMargin = getContext().getResources().getDimensionPixelSize(
                R.dimen.image_bubble_config_bubble_margin);
        angleStartY = getContext().getResources().getDimensionPixelSize(
                R.dimen.image_bubble_config_little_angle_start_y);
        angleHeight = getContext().getResources().getDimensionPixelSize(
                R.dimen.image_bubble_config_little_angle_height);
        bubbleRadius = getContext().getResources().getDimensionPixelSize(
                R.dimen.image_bubble_config_bubble_round_rect_radius);
        bubbleBorderWidth = getContext().getResources().getDimensionPixelSize(
                R.dimen.image_bubble_config_bubble_border_width);
        angleRadius = getResources().getDimensionPixelSize(
                R.dimen.image_bubble_config_little_angle_radius);
        bubblePaint = new Paint();
        bubblePaint
                .setColor(getResources().getColor(R.color.bubble_border));
        // FILL_AND_STROKE with its own stroke width makes the grey shape stick out beyond the
        // image fill drawn on top of it, which shows as the bubble's border.
        bubblePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bubblePaint.setStrokeWidth(getContext().getResources()
                .getDimensionPixelSize(
                        R.dimen.image_bubble_config_bubble_border_paint_width));
        bubblePaint.setAntiAlias(true);
    }

    /**
     * 绘制带锐角边的气泡
     */
    private void drawBubble(Canvas canvas) {
        // Draws the border shape first, then the same geometry with the image shader, then the
        // mask over the body and pointer; the tip circle gets no mask.
        canvas.drawRoundRect(bubbleRect, bubbleRadius, bubbleRadius,
                bubblePaint);
        canvas.drawPath(anglePath, bubblePaint);
        canvas.drawCircle(angleCenterX, angleCenterY, angleRadius, bubblePaint);

        canvas.drawRoundRect(bubbleRect, bubbleRadius, bubbleRadius, bitmapPaint);
        canvas.drawPath(anglePath, bitmapPaint);
        canvas.drawCircle(angleCenterX, angleCenterY, angleRadius, bitmapPaint);
        if (mask != null) {
            if (!StateSet.stateSetMatches(pressedStateSet, getDrawableState())
                    && maskShader != null) {
                maskPaint.setShader(maskShader);
                canvas.drawRoundRect(bubbleRect, bubbleRadius, bubbleRadius,
                        maskPaint);
                canvas.drawPath(anglePath, maskPaint);
            } else if (StateSet.stateSetMatches(pressedStateSet,
                    getDrawableState()) && pressedMaskShader != null) {
                maskPaint.setShader(pressedMaskShader);
                canvas.drawRoundRect(bubbleRect, bubbleRadius, bubbleRadius,
                        maskPaint);
                canvas.drawPath(anglePath, maskPaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The padded area, radii and image matrix all depend on the view size, so setup recomputes
        // them.
        setup();
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public void setBorderColor(int borderColor) {
        if (borderColor == mBorderColor) {
            return;
        }

        mBorderColor = borderColor;
        mBorderPaint.setColor(mBorderColor);
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * Stroke width and border radius are derived in setup, which also redraws; with no bitmap yet,
     * setup returns and they are applied at the next setup.
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        setup();
    }

    // ===自定义属性 BEGIN===
    public void setImageRotation(float deg) {
        imageRotation = deg;
    }

    public void setOriginalSize(boolean enabled) {
        this.originalSize = enabled;
    }

    public void setImageBitmapForOriginalSize(Bitmap bm) {
        // The bitmap is kept at its natural size, drawn as a plain rectangle and inset to its own
        // size by the default branch.
        setImageBitmap(bm, false);
        this.setMaskType(MASK_TYPE_RECTANGULAR);
        setOriginalSize(true);
    }

    public void setImageBitmap(Bitmap bm, boolean stretchedSupport) {
        super.setImageBitmap(bm);
        setImage(stretchedSupport);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        setImageBitmap(bm, true);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        setImage(true);
    }

    public void setImageResource(int resId, boolean stretchedSupport) {
        super.setImageResource(resId);
        setImage(stretchedSupport);
    }

    private void setImage(boolean stretchedSupport) {
        if (isTextMode()) {
            renderText();
        } else {
            // The drawable is rasterised at the current view size, which is 0x0 before the first
            // layout.
            mBitmap = ImageUtils.drawableToBitmapSized(getDrawable(),
                    getWidth(), getHeight());
        }
        // setup runs after scaleMode is replaced, so the matrix reflects the new stretch setting.
        this.scaleMode = stretchedSupport;
        setup();
    }

    private void renderText() {
        // Returns early when the text has not changed since the last render, so repeated setImage
        // calls reuse the existing drawable.
        if (!textDirty) {
            return;
        }
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(64);

        Bitmap bitmap;
        // The current bitmap is reused only if it can be drawn on and is already 128x128;
        // otherwise a new RGB_565 bitmap is created, which has no alpha channel.
        if (null != mBitmap
                && mBitmap.isMutable()
                && mBitmap.getWidth() == textWidth
                && mBitmap.getHeight() == textHeight) {
            bitmap = mBitmap;
        } else {
            bitmap = Bitmap.createBitmap(textWidth, textHeight,
                    Bitmap.Config.RGB_565);
        }

        textCanvas.setBitmap(bitmap);
        textCanvas.drawColor(mTextColor);
        String someText = getInitials(mText);
        // textBounds first holds the text width and height, then the centred left and top within
        // the 128x128 rect.
        textBounds.right = mTextPaint.measureText(someText, 0, someText.length());
        textBounds.bottom = mTextPaint.descent() - mTextPaint.ascent();
        textBounds.left = (textRect.width() - textBounds.right) / 2;
        textBounds.top = (textRect.height() - textBounds.bottom) / 2;
        // The baseline is the top of the text box minus ascent, which is negative, so the glyphs
        // start at the box's top.
        textCanvas.drawText(someText, textBounds.left, textBounds.top
                - mTextPaint.ascent(), mTextPaint);

        // A new drawable is created only when the bitmap changed or none exists yet.
        if (bitmap != mBitmap || null == textDrawable) {
            mBitmap = bitmap;
            textDrawable = new BitmapDrawable(
                    getContext().getResources(), bitmap);
        }
        textDirty = false;
        // Calls ImageView's setter directly, so this class's setImageDrawable override, which
        // would run setImage again, is bypassed.
        super.setImageDrawable(textDrawable);
    }

    Canvas textCanvas = new Canvas();
    int mTextColor = Color.parseColor("#91a7c2");
    Rect textRect = new Rect(0, 0, textWidth, textHeight);
    RectF textBounds = new RectF();

    // 取名称中前两个非标点字符作为缩写
    static String getInitials(String displayName) {
        String initials = "";
        if (displayName == null || displayName.length() < 0) {
            initials = "";
        } else {
            char firstChar = 0;
            char secondChar = 0;
            int length = displayName.length();
            for (int i = 0; i != length; i++) {
                char c = displayName.charAt(i);
                if (punctuationChars.contains(c)) {
                    continue;
                }
                if (firstChar == 0) {
                    firstChar = c;
                    continue;
                }
                secondChar = c;
                break;
            }
            if (firstChar == 0) {
                initials = displayName;
            } else {
                if (secondChar == 0) {
                    initials = String.valueOf(Character
                            .toUpperCase(firstChar));
                } else {
                    if (firstChar < 256 && secondChar < 256) {
                        firstChar = Character.toUpperCase(firstChar);
                        StringBuilder builder = new StringBuilder(2);
                        builder.append(firstChar).append(secondChar);
                        initials = builder.toString();
                    } else if (firstChar > 256) {
                        initials = String.valueOf(Character
                                .toUpperCase(firstChar));
                    } else if (secondChar > 256) {
                        initials = String.valueOf(Character
                                .toUpperCase(secondChar));
                    }
                }
            }
        }
        return initials;
    }

    @Override
    public void setImageResource(int resId) {
        setImageResource(resId, true);
    }

    private void setup() {
        // Skipped until construction is finished and until a bitmap exists; setImage and
        // onSizeChanged call it again later.
        if (!mReady) {
            return;
        }

        if (mBitmap == null) {
            return;
        }

        // A fresh shader is built on every call so a new mBitmap replaces the old one.
        imageShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(imageShader);

        // The grayscale filter is reapplied from grayed because a new shader setup must not lose
        // it.
        if (grayed) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(
                    cm);
            bitmapPaint.setColorFilter(colorMatrixFilter);
        } else {
            bitmapPaint.setColorFilter(null);
        }

        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = mBitmap.getHeight();
        bitmapWidth = mBitmap.getWidth();

        paddedRect.set(getPaddingLeft(), getPaddingTop(), getWidth()
                - getPaddingRight(), getHeight() - getPaddingBottom());
        // Example: a padded area 100 wide and 80 high with a border of 4 gives min(38, 48) = 38.
        mBorderRadius = Math
                .min((paddedRect.height() - borderWidth) / 2,
                        (paddedRect.width() - borderWidth) / 2);

        if (circleMode) {
            drawRect.set(0, 0, paddedRect.width(), paddedRect.height());

            circleRadius = Math.min(drawRect.height() / 2, drawRect.width() / 2);
        } else {
            drawRect.set(0, 0, paddedRect.width(), paddedRect.height());

            circleRadius = Math.min(drawRect.height(), drawRect.width());
        }

        if (getScaleType() == ScaleType.CENTER_INSIDE) {
            computeCenterInsideScale();
        }

        updateImageMatrix();

        invalidate();
    }

    /**
     * The smaller of the two ratios keeps the whole image visible. drawRect 100x50 with a 200x200
     * bitmap gives scale 0.25, offsetX (100 - 50) / 2 = 25 and offsetY 0.
     */
    private void computeCenterInsideScale() {
        float scaleX = drawRect.width() / (float) bitmapWidth;
        float scaleY = drawRect.height() / (float) bitmapHeight;
        mScale = scaleX > scaleY ? scaleY : scaleX;
        offsetX = (drawRect.width() - bitmapWidth * mScale) * 0.5f;
        offsetY = (drawRect.height() - bitmapHeight * mScale) * 0.5f;
    }

    private void updateImageMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;
        // Resetting first discards any earlier scale and translation.
        imageMatrix.set(null);

        if (scaleMode) {
            // CENTER_INSIDE fits the whole image and leaves bands on one side.
            if (getScaleType() == ScaleType.CENTER_INSIDE) {
                widthScale = drawRect.width() / bitmapWidth;
                heightScale = drawRect.height() / bitmapHeight;
                if (widthScale > heightScale) {
                    scale = heightScale;
                } else {
                    scale = widthScale;
                }
                dx = (drawRect.width() - bitmapWidth * scale) * 0.5f;
                dy = (drawRect.height() - bitmapHeight * scale) * 0.5f;
            } else if (bitmapWidth * drawRect.height() > drawRect.width()
                    * bitmapHeight) {
                scale = drawRect.height() / (float) bitmapHeight;
                dx = (drawRect.width() - bitmapWidth * scale) * 0.5f;
            } else {
                scale = drawRect.width() / (float) bitmapWidth;
                dy = (drawRect.height() - bitmapHeight * scale) * 0.5f;
            }
        } else {
            // Without scaling, the image keeps its pixel size and is centred, possibly with
            // negative offsets if it is larger than the area.
            dx = (drawRect.width() - bitmapWidth) * 0.5f;
            dy = (drawRect.height() - bitmapHeight) * 0.5f;

            scale = 1f;
        }

        imageMatrix.setScale(scale, scale);

        if (centerFit) {
            // Offsets are rounded to whole pixels and shifted by the padding, since drawRect
            // starts at the origin.
            imageMatrix.postTranslate((int) (dx + 0.5f) + getPaddingLeft(), (int) (dy + 0.5f) + getPaddingTop());
        }

        // The shader maps bitmap pixels through this matrix, so every shape drawn with bitmapPaint
        // shows the scaled, placed image.
        imageShader.setLocalMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super still runs first, so the press state and click handling happen even when the
        // clicked mask is disabled; only the return value changes.
        boolean flag = super.onTouchEvent(event);
        if (!clickedMaskEnabled) {
            return false;
        }
        return flag;
    }

    /**
     * Filled once from the characters of the literal below, including the space; getInitials skips
     * these characters.
     */
    static Set<Character> punctuationChars = new HashSet<Character>();
    static {
        for (int i = 0, l = ">=<+~}|{`_]\\[@?;:/.,*) (&%$#\"!-'".length(); i != l; i++) {
            punctuationChars.add(">=<+~}|{`_]\\[@?;:/.,*) (&%$#\"!-'".charAt(i));
        }
    }
}
