/*
 * Shows a bitmap under a movable crop frame and, on request, copies the framed part of the bitmap
 * out as a new one. mainMatrix maps bitmap pixels to view pixels, and cropRect is the frame in
 * view pixels. onTouchEvent sends each event first to handleCropTouch, which drags frame edges,
 * and only when that declines does handleImageTouch pan or pinch the image. setImage must run
 * before the view draws or gets touches, because onDraw and resetCropRect read the bitmap. Fits,
 * quarter turns and the grid/mask fade are value animators that post small steps onto mainMatrix
 * on each frame. crop() waits for an unfinished CropAnimator, then maps cropRect back through the
 * inverted matrix and hands the copy to CropCallback.
 */
package com.tencent.pb.paintpad;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.tencent.mm.sdk.platformtools.BitmapUtil;
import com.zhengwu.wuhan.R;

import unnamed.AnimationTask;
import unnamed.CropAnimator;
import unnamed.DebugLog;
import unnamed.ZoomAnimator;

public class CropTool extends View {

  // ///////////////////////////////////////static////////////////////////////////////////

  private static final int strokeWidthPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f,
      Resources.getSystem().getDisplayMetrics()));
  /**
   * Converted from dip with the system display metrics once, when the class loads, then rounded to
   * whole pixels; 0.8 dip at density 2 gives 1.6, which rounds to 2.
   */
  private static final int thinStrokeWidthPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.8f,
      Resources.getSystem().getDisplayMetrics()));
  /**
   * Declared as floats but holding rounded pixel values, so the half-stroke offsets in drawCorners
   * can be fractional.
   */
  private static float cornerStrokeWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f,
      Resources.getSystem().getDisplayMetrics()));

  /**
   * Length of each arm of a corner mark, measured from the frame corner inward.
   */
  private static float cornerLength = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22,
      Resources.getSystem().getDisplayMetrics()));

  /**
   * Shared by all instances and rebuilt in drawCropFrame only when cropRect differs from
   * lastCropRect.
   */
  private static Path gridPath = new Path();
  private static Path borderPath = new Path();
  /**
   * Static paints: setPaintAlpha and setBackgroundAlpha change them for every CropTool at once.
   */
  private static Paint borderPaint = new Paint();
  private static Paint maskPaint = new Paint();
  private static Paint mBackgroundPaint = new Paint();
  private static Paint gridPaint = new Paint();
  private static Paint cornerPaint = new Paint();
  /**
   * Compared with cropRect before the frame paths are rebuilt.
   */
  private static RectF lastCropRect = new RectF();

  static {
    // Opaque black filled outside the frame; its alpha is set later by setBackgroundAlpha during
    // fades.
    mBackgroundPaint.setColor(Color.BLACK);
    borderPaint.setColor(Color.WHITE);
    borderPaint.setStrokeWidth(strokeWidthPx);
    borderPaint.setStyle(Style.STROKE);
    borderPaint.setAntiAlias(true);

    // The grid copies the border settings and only draws a thinner line.
    gridPaint.set(borderPaint);
    gridPaint.setStrokeWidth(thinStrokeWidthPx);

    cornerPaint.set(borderPaint);
    cornerPaint.setStrokeWidth(cornerStrokeWidth);

    // Drawn with drawRect in STROKE style, so it paints a band seven border strokes wide centred
    // on the frame edges rather than a fill; with a 3 px stroke the band is 21 px, half inside the
    // frame and half outside. The colour has a low alpha of 0x20.
    maskPaint.set(borderPaint);
    maskPaint.setStrokeWidth(strokeWidthPx * 7);
    maskPaint.setColor(0x20bbbbbb);
  }

  // ///////////////////////////////////////end static////////////////////////////////////////////

  // ///////////////////////////////////////callback////////////////////////////////////////////

  public interface CropCallback {

    /**
     * Receives the rotated copy once the fit that follows performCrop has ended.
     */
    void onCropped(Bitmap newCroppedBitmap);

    /**
     * Fired when the setImage and reset fits end and on every finger lift handled by
     * handleCropTouch.
     */
    void onCropChanged();
  }

  // //////////////////////////////////////end callback//////////////////////////////////////////

  // ///////////////////////////////////////data////////////////////////////////////////////////////

  private int pendingAnimationCount;
  /**
   * Created in initView. It is cancelled on touch down, rotate90, reset and cancel, and replayed
   * on finger lift to re-fit the frame; crop() defers its work until it has finished.
   */
  private CropAnimator cropAnimator;
  private boolean resetRequested = false;
  /**
   * The frame rectangle carried across successive rotate90 calls; reset empties it so the next
   * turn starts from the current cropRect.
   */
  private RectF rotateBaseRect = new RectF();
  private boolean scaleEnabled = true;
  /**
   * The crop frame in view pixels. After resetCropRect, boardRect refers to this same object.
   */
  private RectF cropRect = new RectF();
  /**
   * Bitmap bounds in bitmap pixels; performCrop replaces it with the unclamped crop region, so
   * later fits measure that region.
   */
  private RectF rawImageRect = new RectF();
  private Matrix mMatrix = new Matrix();
  private Bitmap bitmap = null;
  /**
   * Area the fits centre the image into. It is a copy of the laid-out view until resetCropRect
   * makes it the cropRect object.
   */
  private RectF boardRect = new RectF();
  private RectF rawBoardRect = new RectF();
  /**
   * The bitmap-to-view transform used by onDraw; every gesture and animation posts its changes
   * onto it.
   */
  protected Matrix mainMatrix = new Matrix();
  /**
   * Copy of mainMatrix taken at the end of each fit, from which minScale and maxScale are derived.
   */
  protected Matrix savedMatrix = new Matrix();
  /**
   * mainMatrix as it stood after the first fit in setImage; reset restores it and hasMatrixChanged
   * compares against it.
   */
  private Matrix initialMatrix = new Matrix();
  private CropCallback callback;
  /**
   * Scratch array filled by getValue. Each call overwrites it, so a value must be read before the
   * next getValue call.
   */
  float[] values = new float[9];

  /**
   * Serves as the half-width of each edge handle, as the margin of cropBounds, and half of the
   * smallest frame size an edge drag allows.
   */
  private int boxPadding = (int) getResources().getDimension(R.dimen.sdk_paintpad_box_padding);
  /**
   * Both heights are taken off the bottom of cropBounds when it is first set.
   */
  private int featureLayoutHeight = (int) getResources().getDimension(R.dimen.feature_select_layout_height);
  private int rotationLayoutHeight = (int)getResources().getDimension(R.dimen.crop_rotation_layout_height);

  /**
   * While a turn animates, onDraw draws the mask and frame through this matrix so they turn with
   * the image. When the last pending turn ends it is folded into cropRect and reset.
   */
  private Matrix rotateMatrix = new Matrix();
  /**
   * Bands 2 × boxPadding wide around each frame edge, refreshed by updateHandles; a touch down
   * inside one starts dragging that edge.
   */
  private RectF topHandleRect = new RectF();
  private RectF bottomHandleRect = new RectF();
  private RectF leftHandleRect = new RectF();
  private RectF rightHandleRect = new RectF();

  /**
   * The largest frame allowed. setImage sets it only while it is empty, so later setImage calls
   * keep the first size.
   */
  private final RectF cropBounds = new RectF();
  /**
   * Gates drawCropFrame in onDraw. It is off during fits and turns and switched on when a fade
   * starts.
   */
  private boolean gridVisible = false;

  /**
   * True while a turn animation runs; it makes onDraw use rotateMatrix for the mask and frame.
   */
  private boolean rotating = false;

  /**
   * Result of handleCropTouch. When it is false, onTouchEvent passes the same event on to
   * handleImageTouch.
   */
  boolean touchConsumed = false;
  /**
   * Edge-drag flags, set on touch down inside the matching handle and cleared on lift, cancel or a
   * second finger.
   */
  boolean leftDrag = false;
  boolean topDrag = false;
  boolean bottomDrag = false;
  boolean rightDrag = false;
  /**
   * Whether the dark area outside the frame is drawn.
   */
  boolean drawBackground = true;
  /**
   * Recomputed from the current image rect at the start of every handleCropTouch call.
   */
  float leftLimit;
  float topLimit;
  float bottomLimit;
  float rightLimit;

  /**
   * Pointer position at the previous drag step; it is moved to the current point after each move,
   * so each move applies only its own increment.
   */
  float touchStartX;
  float touchStartY;

  /**
   * Frame at touch down, compared with cropRect on lift to decide whether the frame fit must run.
   */
  RectF previousCropRect = new RectF();

  /**
   * Last known positions of the first and second pointers, updated by trackPointers.
   */
  private PointF lastPointer0 = new PointF();
  private PointF lastPointer1 = new PointF();

  /**
   * Both are set at the end of each FitAnimator. scale() ignores targets below half of minScale
   * and damps targets above maxScale.
   */
  protected float maxScale;
  protected float minScale;
  /**
   * Reset on every pan or pinch step and played on finger lift after a move.
   */
  private ZoomAnimator zoomAnimator = new ZoomAnimator(this);
  /**
   * Previous position of the highest-index pointer; translate measures its delta from here.
   */
  private PointF lastPoint = new PointF();
  /**
   * Zero means the next two-finger move only records the spread instead of scaling.
   */
  private float initialPinchDistance = 0;
  private float initialPinchScale = 0;
  /**
   * After a finger lifts, the highest-index pointer may be a different finger, so one move is
   * skipped to keep the pan delta from jumping.
   */
  private boolean skipNextMove = false;
  /**
   * The running grid/mask fade, cancelled before any new fade, turn, crop or reset.
   */
  ValueAnimator fadeAnimator;
  /**
   * Set by any pan or pinch step; both touch handlers read it on finger lift.
   */
  public boolean moved = false;

  // ///////////////////////////////////////end data////////////////////////////////////////////////////

  public CropTool(Context context, AttributeSet attrs, int defStyle) {
    // Every constructor ends in initView, which creates cropAnimator.
    super(context, attrs, defStyle);
    initView(attrs, defStyle);
  }

  public CropTool(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(attrs, 0);
  }

  public CropTool(Context context) {
    super(context);
    initView(null, 0);
  }

  /**
   * The getBoardRect values used for cropBounds come from the laid-out view, so this depends on
   * onLayout having run first. For example, a 1080×1920 board with boxPadding 30 and reserved
   * heights 150 and 120 gives cropBounds (30, 60, 1050, 1590).
   */
  public void setImage(Bitmap image, CropCallback callback) {
    this.callback = callback;
    bitmap = image;
    rawImageRect.set(0, 0, image.getWidth(), image.getHeight());

    if (cropBounds.isEmpty()) {
      cropBounds.set(boxPadding, boxPadding * 2, getBoardRect().width() - boxPadding, getBoardRect().height()
          - featureLayoutHeight - rotationLayoutHeight - boxPadding * 2);
    }

    // Matrices and the pending-turn count start fresh. resetCropRect then fits the frame to the
    // bitmap's aspect before the fit, so animateTo centres the image on the new frame.
    mainMatrix.reset();
    rotateMatrix.reset();
    pendingAnimationCount = 0;
    drawBackground = false;
    resetCropRect();
    // Fits with no rotation. At the end the fitted matrix becomes initialMatrix, and the grid and
    // mask fade in after 300 ms.
    animateTo(new AnimationCallback() {
      @Override
      public void onStart() {
        gridVisible = false;
      }

      @Override
      public void onEnd() {
        initialMatrix.set(mainMatrix);
        notifyCropChanged();
        startFade(300, false, false);
      }
    }, 0);
  }

  /**
   * Turns the image and frame a quarter turn, -90 degrees in view coordinates. The count is raised
   * before the animation starts, and each end lowers it. Only when it reaches zero is rotateMatrix
   * folded into cropRect, so rapid taps stack turns on top of one another.
   */
  public void rotate90() {
    pendingAnimationCount++;

    cropAnimator.cancel();
    if (fadeAnimator != null) {
      fadeAnimator.cancel();
    }

    // The turn pivots on the frame centre.
    Matrix rotation = new Matrix();
    rotation.postRotate(-90, cropRect.centerX(), cropRect.centerY());

    // for crop
    if (rotateBaseRect.isEmpty()) {
      rotateBaseRect.set(cropRect);
    }
    RectF rotated = new RectF(rotateBaseRect);
    rotation.mapRect(rotated);
    // Picks the factor that fits the turned rectangle inside cropBounds. A 1020×600 base turns to
    // 600×1020; against 1020×1530 bounds that gives 1.7 and 1.5, and the smaller value, 1.5, is
    // used.
    float scaleHorizontal = 1.f * cropBounds.width() / rotated.width();
    float scaleVertical = 1.f * cropBounds.height() / rotated.height();

    float scale = scaleHorizontal < scaleVertical ? scaleHorizontal : scaleVertical;
    rotation.postScale(scale, scale, cropRect.centerX(), cropRect.centerY());
    // Re-maps the base with rotation and scale together and truncates it to whole pixels, ready
    // for the next turn.
    rotated.set(rotateBaseRect);
    rotation.mapRect(rotated);
    rotateBaseRect.set((int) rotated.left, (int) rotated.top, (int) rotated.right, (int) rotated.bottom);
    // The frame centre is both the pivot and the start of the centre's path to cropBounds' centre.
    animateRotate(scale, cropRect.centerX(), cropRect.centerY());
  }

  /**
   * If CropAnimator has not finished, a cropAnimator that has not started is cancelled and played
   * again, and performCrop is deferred to its end. A cancel removes the listener instead, and then
   * no crop happens.
   */
  public void crop() {
    DebugLog.log("CropTool", "[doCrop]");

    if (fadeAnimator != null) {
      fadeAnimator.cancel();
    }

    if (!cropAnimator.isFinish()) {
      if (!cropAnimator.isStarted()) {
        cropAnimator.cancel();
        cropAnimator.play();
      }

      cropAnimator.addListener(new AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          cropAnimator.removeListener();
          performCrop();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
          cropAnimator.removeListener();
        }
      });
    } else {
      cropAnimator.removeListener();
      performCrop();
    }
  }

  /**
   * Maps the frame back to bitmap pixels through the inverse of mainMatrix. For example, with
   * scale 2 and translation (100, 200), a frame (300, 400, 700, 800) becomes (100, 100, 300, 300),
   * which yields a 200×200 copy.
   */
  private void performCrop() {
    RectF cropped = new RectF(cropRect);

    Matrix matrix = new Matrix();
    getMainMatrix().invert(matrix);
    matrix.mapRect(cropped);
    // rawImageRect keeps the unclamped region, so the following fit and getCurImageRect measure
    // the cropped area.
    rawImageRect = cropped;

    Rect rect = new Rect();
    // The rounded region is clamped to the bitmap bounds before copying, so the source rectangle
    // stays inside the bitmap.
    rawImageRect.round(rect);
    if (rect.left < 0) {
      rect.left = 0;
    }

    if (rect.top < 0) {
      rect.top = 0;
    }

    if (rect.right > bitmap.getWidth()) {
      rect.right = bitmap.getWidth();
    }

    if (rect.bottom > bitmap.getHeight()) {
      rect.bottom = bitmap.getHeight();
    }

    float[] m = new float[9];
    getMainMatrix().getValues(m);

    float tx = m[Matrix.MTRANS_X];
    float ty = m[Matrix.MTRANS_Y];
    float scaleX = values[Matrix.MSCALE_X];
    float skewY = values[Matrix.MSKEW_Y];
    float rScale = (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    // Same angle formula as getMatrixRotation. After one quarter turn, MSKEW_X is 1 and MSCALE_X
    // is 0, so the angle is 90, and -90 is passed to BitmapUtil.rotate.
    float rAngle = Math.round(Math.atan2(m[Matrix.MSKEW_X], m[Matrix.MSCALE_X]) * (180 / Math.PI));

    // An array so the anonymous callback below can read the bitmap that BitmapUtil.rotate
    // returned.
    final Bitmap[] croppedArray = new Bitmap[] {
      Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_4444)
    };
    Canvas canvas = new Canvas(croppedArray[0]);
    canvas.drawBitmap(bitmap, rect, new Rect(0, 0, rect.width(), rect.height()), null);

    croppedArray[0] = BitmapUtil.rotate(croppedArray[0], -rAngle);

    // Re-fits the view to the new rawImageRect without rotation. The copy is delivered only when
    // that fit ends and only if a callback was given.
    animateTo(new AnimationCallback() {
      @Override
      public void onStart() {
      }

      @Override
      public void onEnd() {
        if (callback != null) {
          callback.onCropped(croppedArray[0]);
        }
      }
    }, 0);
  }

  /**
   * Stops the frame fit and the fade and leaves the matrix and frame where they are.
   */
  public void cancel() {
    DebugLog.log("CropTool", "[cancel]");
    cropAnimator.cancel();
    if (fadeAnimator != null) {
      fadeAnimator.cancel();
    }
  }

  /**
   * Passing the current matrix angle as rotate makes the fit turn the image back. After one
   * quarter turn the angle reads 90, and adding +90 brings the -90 turn to 0. onEnd then copies
   * initialMatrix exactly.
   */
  public void reset() {
    DebugLog.log("CropTool", "[reset]");
    resetRequested = true;
    cropAnimator.cancel();
    if (fadeAnimator != null) {
      fadeAnimator.cancel();
    }
    rotateBaseRect.setEmpty();
    resetCropRect();
    drawBackground = false;
    animateTo(new AnimationCallback() {
      @Override
      public void onStart() {
        gridVisible = false;
      }

      @Override
      public void onEnd() {
        getMainMatrix().set(initialMatrix);
        notifyCropChanged();
        startFade(300, false, false);
      }
    }, getRotation());
  }

  /**
   * The frame paths are rebuilt only when the frame has changed. Grid lines sit at thirds: a 900
   * px wide frame gets vertical lines at left+300 and left+600.
   */
  private void drawCropFrame(Canvas canvas) {
    if (!lastCropRect.equals(cropRect)) {
      borderPath.reset();
      borderPath.moveTo(cropRect.left, cropRect.top);
      borderPath.lineTo(cropRect.right, cropRect.top);
      borderPath.lineTo(cropRect.right, cropRect.bottom);
      borderPath.lineTo(cropRect.left, cropRect.bottom);
      borderPath.close();

      gridPath.reset();
      for (int r = 1; r < 3; r++) {
        gridPath.moveTo(cropRect.left + cropRect.width() / 3f * r, cropRect.top);
        gridPath.lineTo(cropRect.left + cropRect.width() / 3f * r, cropRect.bottom);
        gridPath.moveTo(cropRect.left, cropRect.top + (cropRect.height() / 3f) * r);
        gridPath.lineTo(cropRect.right, cropRect.top + (cropRect.height() / 3f) * r);
      }
    }

    // Drawing order puts the translucent band first, then the grid and border, with the corner
    // marks on top.
    canvas.drawRect(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom, maskPaint);
    canvas.drawPath(gridPath, gridPaint);
    canvas.drawPath(borderPath, borderPaint);
    drawCorners(canvas);
  }

  /**
   * Eight strokes form the four L-shaped corner marks. Each is offset by half a corner stroke so
   * the marks sit just outside the frame line instead of over it.
   */
  private void drawCorners(Canvas canvas) {
    // top edge at both corners, left-top
    canvas.drawLine(cropRect.left - cornerStrokeWidth, cropRect.top - cornerStrokeWidth / 2, cropRect.left
        + cornerLength, cropRect.top - cornerStrokeWidth / 2, cornerPaint);
    canvas.drawLine(cropRect.right - cornerLength + cornerStrokeWidth / 2, cropRect.top - cornerStrokeWidth / 2,
        cropRect.right + cornerStrokeWidth, cropRect.top - cornerStrokeWidth / 2, cornerPaint);
    canvas.drawLine(cropRect.left - cornerStrokeWidth / 2, cropRect.top - cornerStrokeWidth / 2, cropRect.left
        - cornerStrokeWidth / 2, cropRect.top + cornerLength, cornerPaint);
    // left-bottom
    canvas.drawLine(cropRect.left - cornerStrokeWidth / 2, cropRect.bottom - cornerLength + cornerStrokeWidth / 2,
        cropRect.left - cornerStrokeWidth / 2, cropRect.bottom + cornerStrokeWidth / 2, cornerPaint);
    // right-top
    canvas.drawLine(cropRect.right + cornerStrokeWidth / 2, cropRect.top, cropRect.right + cornerStrokeWidth / 2,
        cropRect.top + cornerLength, cornerPaint);
    // right-bottom
    canvas.drawLine(cropRect.right + cornerStrokeWidth / 2, cropRect.bottom - cornerLength + cornerStrokeWidth / 2,
        cropRect.right + cornerStrokeWidth / 2, cropRect.bottom + cornerStrokeWidth / 2, cornerPaint);
    canvas.drawLine(cropRect.left - cornerStrokeWidth, cropRect.bottom + cornerStrokeWidth / 2, cropRect.left
        + cornerLength, cropRect.bottom + cornerStrokeWidth / 2, cornerPaint);
    canvas.drawLine(cropRect.right - cornerLength, cropRect.bottom + cornerStrokeWidth / 2, cropRect.right
        + cornerStrokeWidth, cropRect.bottom + cornerStrokeWidth / 2, cornerPaint);
  }

  /**
   * The DIFFERENCE clip leaves everything except the frame, which drawPaint then fills with the
   * black background paint. save/restore keeps the clip from reaching the frame drawing that
   * follows.
   */
  private void drawOutsideMask(Canvas canvas) {
    canvas.save();
    canvas.clipRect(cropRect, Region.Op.DIFFERENCE);
    canvas.drawPaint(mBackgroundPaint);
    canvas.restore();
  }

  /**
   * Border and corners take the given alpha, while the grid is scaled down; at 255 the grid gets
   * (int)(255 × 0.7058824) = 180.
   */
  public void setPaintAlpha(int alpha) {
    cornerPaint.setAlpha(alpha);
    borderPaint.setAlpha(alpha);

    float ratio = 0.7058824f;
    gridPaint.setAlpha((int) (alpha * ratio));
  }

  /**
   * Scales the given alpha before applying it: 255 becomes 230, and 282 from a fade becomes 254.
   */
  public void setBackgroundAlpha(int alpha) {
    mBackgroundPaint.setAlpha((int) (alpha * 0.9019608f));
  }

  /**
   * Defaults to animateScale true, so the fit also recomputes maxScale when it ends.
   */
  public void animateTo(AnimationCallback callback, float rotate) {
    animateTo(callback, rotate, true);
  }

  /**
   * Computes the factor and centre shift that fit the current image rect into boardRect, swapping
   * width and height for rotations that are not multiples of 180. For example, a 2000×1000 image
   * in a 1020×1530 board has ratios 2 and 0.667, so the else branch gives newHeight 510 and scale
   * 0.51, which makes the width exactly 1020.
   */
  public void animateTo(AnimationCallback callback, float rotate, boolean animateScale) {
    RectF matrixRect = getCurImageRect();
    // The image centre, truncated to whole pixels, is also the point the FitAnimator starts
    // tracking from.
    int orientedOriginalWidth = (int) matrixRect.centerX();
    int orientedOriginalHeight = (int) matrixRect.centerY();

    float deltaX = getBoardRect().centerX() - orientedOriginalWidth;
    float deltaY = getBoardRect().centerY() - orientedOriginalHeight;

    float orientationRatio;
    // rotation is a multiple of 180 degrees
    if (rotate % 180 == 0) {
      orientationRatio = matrixRect.width() * 1f / matrixRect.height();
    } else {
      orientationRatio = matrixRect.height() * 1f / matrixRect.width();
    }
    float boardRatio = getBoardRect().width() * 1f / getBoardRect().height();

    float newWidth;
    float newHeight;
    // A ratio below the board's makes the image fill the board height: a 1000×2000 image gets
    // 1530/2000 = 0.765 and is 765 px wide.
    if (orientationRatio < boardRatio) {
      newWidth = getBoardRect().width() / orientationRatio;
      newHeight = getBoardRect().height();
    } else {
      newWidth = getBoardRect().height() / orientationRatio;
      newHeight = getBoardRect().width() / orientationRatio;
    }
    float scale;
    if (rotate % 180 == 0) {
      scale = newHeight * 1.0f / matrixRect.height();
    } else {
      scale = newHeight * 1.0f / matrixRect.width();
    }

    FitAnimator anim = new FitAnimator(scale, deltaX, deltaY, orientedOriginalWidth, orientedOriginalHeight, rotate,
        animateScale);
    anim.setCallback(callback);
    anim.play();
  }

  /**
   * Copies into mMatrix only; mainMatrix is left unchanged.
   */
  public void setMatrix(Matrix matrix) {
    mMatrix.set(matrix);
  }

  /**
   * attrs and defStyle are not read; only the frame animator is built here.
   */
  private void initView(AttributeSet attrs, int defStyle) {
    cropAnimator = new CropAnimator(this);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (changed) {
      // boardRect is cropRect once resetCropRect has run, so from then on only the raw board
      // follows the layout.
      rawBoardRect.set(left, top, right, bottom);
      // This is a reference comparison, so once aliased, a layout change cannot overwrite the
      // frame with the view bounds.
      if (boardRect != cropRect) {
        boardRect.set(rawBoardRect);
      }
    }
  }

  /**
   * Clears to black with SRC, then draws the bitmap through mainMatrix. The mask and frame follow
   * in screen coordinates, or through rotateMatrix while a turn runs. bitmap must already be set.
   */
  @Override
  protected void onDraw(Canvas canvas) {
    canvas.drawColor(Color.BLACK, PorterDuff.Mode.SRC);

    canvas.save();
    canvas.setMatrix(mainMatrix);
    canvas.drawBitmap(bitmap, 0, 0, null);
    canvas.restore();

    if (!rotating) {
      canvas.setMatrix(null);
    } else {
      canvas.setMatrix(rotateMatrix);
    }

    if (drawBackground) {
      drawOutsideMask(canvas);
    }

    if (gridVisible) {
      drawCropFrame(canvas);
    }
  }

  public RectF getBoardRect() {
    return boardRect;
  }

  public RectF getRawImageRect() {
    return rawImageRect;
  }

  /**
   * Returns a fresh rect each call. For a turned matrix this is the axis-aligned bounds of the
   * mapped bitmap.
   */
  public RectF getCurImageRect() {
    RectF crop = new RectF(getRawImageRect());
    mainMatrix.mapRect(crop);
    return crop;
  }

  public Matrix getMainMatrix() {
    return mainMatrix;
  }

  public RectF getRawBoardRect() {
    return rawBoardRect;
  }

  /**
   * Overwrites the shared values array on every call.
   */
  protected float getValue(Matrix matrix, int valueIndex) {
    matrix.getValues(values);
    return values[valueIndex];
  }

  public float getScale() {
    return getScale(mainMatrix);
  }

  /**
   * sqrt(scaleX² + skewY²) gives the scale independent of rotation: a scale of 2 turned -90 has
   * scaleX 0 and skewY -2, which gives 2.
   */
  protected float getScale(Matrix matrix) {
    float skewY = getValue(matrix, Matrix.MSKEW_Y);
    float scaleX = getValue(matrix, Matrix.MSCALE_X);
    return (float) Math.sqrt(skewY * skewY + scaleX * scaleX);
  }

  /**
   * Reports the angle of mainMatrix rather than the View's own rotation property.
   */
  @Override
  public float getRotation() {
    return getMatrixRotation(mainMatrix);
  }

  /**
   * 获取Matrix通过translate、scale、rotate运算后的旋转角度
   * @param matrix
   * @return 角度值，[-180,180]
   */
  public float getMatrixRotation(Matrix matrix) {
    // An identity matrix gives atan2(0, 1) = 0; after postRotate(-90), MSKEW_X is 1, which gives
    // 90.
    return Math.round(Math.atan2(getValue(matrix, Matrix.MSKEW_X), getValue(matrix, Matrix.MSCALE_X)) * (180 / Math.PI));
  }

  public float getCurScale() {
    return getScale(mainMatrix);
  }

  public void setIsDrawBackground(boolean isDrawBackground) {
    this.drawBackground = isDrawBackground;
  }

  /**
   * Always returns true so the view keeps receiving the rest of the gesture.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!handleCropTouch(event)) {
      handleImageTouch(event);
    }
    return true;
  }

  /**
   * Each limit is an image edge pushed past by the gap on the opposite side, then clamped. For
   * example, image top 100 and bottom 1500 with frame bottom 1400 give topLimit 0, which is
   * clamped up to boxPadding.
   */
  public boolean handleCropTouch(MotionEvent event) {
    RectF image = getCurImageRect();
    topLimit = image.top - (image.bottom - cropRect.bottom);
    bottomLimit = image.bottom + (cropRect.top - image.top);
    leftLimit = image.left - (image.right - cropRect.right);
    rightLimit = image.right + (cropRect.left - image.left);
    if (rightLimit > cropBounds.right) {
      rightLimit = cropBounds.right;
    }
    if (leftLimit < boxPadding) {
      leftLimit = boxPadding;
    }
    if (bottomLimit > cropBounds.bottom) {
      bottomLimit = cropBounds.bottom;
    }
    if (topLimit < boxPadding) {
      topLimit = boxPadding;
    }

    int action = event.getActionMasked();
    switch (action) {
    // Snapshots the frame and stops any frame fit. A touch near a corner lies in two handles and
    // drags both edges.
    case MotionEvent.ACTION_DOWN:
      previousCropRect = new RectF(cropRect);
      if (cropAnimator != null) {
        cropAnimator.cancel();
      }

      if (bottomHandleRect.contains(event.getX(), event.getY())) {
        bottomDrag = true;
      }

      if (topHandleRect.contains(event.getX(), event.getY())) {
        topDrag = true;
      }

      if (leftHandleRect.contains(event.getX(), event.getY())) {
        leftDrag = true;
      }

      if (rightHandleRect.contains(event.getX(), event.getY())) {
        rightDrag = true;
      }

      drawBackground = false;
      // These branches keep the two flags for a corner and clear the other pair.
      if (isDragging()) {
        if (bottomDrag && leftDrag) {
          bottomDrag = true;
          leftDrag = true;
          topDrag = false;
          rightDrag = false;
        } else if (bottomDrag && rightDrag) {
          bottomDrag = true;
          leftDrag = false;
          topDrag = false;
          rightDrag = true;
        } else if (topDrag && rightDrag) {
          bottomDrag = false;
          leftDrag = false;
          topDrag = true;
          rightDrag = true;
        } else if (topDrag && rightDrag) {
          bottomDrag = false;
          leftDrag = false;
          topDrag = true;
          rightDrag = true;
        }

        // The start point is recorded only when an edge drag begins.
        touchStartX = event.getX();
        touchStartY = event.getY();
      }
      break;

    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      // Computes the factor that makes the frame fill cropBounds, the smaller of the two ratios,
      // and the shift to its centre. A 510×510 frame in 1020×1530 bounds gives 2 and 3, so 2 is
      // used.
      float scaleHor = cropBounds.width() * 1.0f / cropRect.width();
      float scaleVertical = cropBounds.height() * 1.0f / cropRect.height();
      float scale = scaleHor < scaleVertical ? scaleHor : scaleVertical;
      float deltaX = cropBounds.centerX() - cropRect.centerX();
      float deltaY = cropBounds.centerY() - cropRect.centerY();
      if (!previousCropRect.equals(cropRect) || moved) {
        cropAnimator.cancel();
        cropAnimator.setDuration(1000);
        cropAnimator.setTarget(scale, cropRect, deltaX, deltaY);
        cropAnimator.play();
      }

      // Reports whether this lift ended a drag; otherwise the lift also reaches handleImageTouch.
      if (isDragging()) {
        touchConsumed = true;
      } else {
        touchConsumed = false;
      }

      bottomDrag = false;
      leftDrag = false;
      topDrag = false;
      rightDrag = false;

      // Listeners are told on every lift, whether or not anything changed.
      notifyCropChanged();
      break;

    case MotionEvent.ACTION_MOVE:
      // Edge drags run only with a single pointer; the int casts compare whole pixels.
      if (event.getPointerCount() == 1 && isDragging()) {
        // right
        if (rightDrag && (int) cropRect.right >= (int) cropRect.left) {
          if ((int) cropRect.right <= (int) cropBounds.right) {
            final float delta = event.getX() - touchStartX;
            if (delta > cropBounds.right - cropRect.right) {
              cropRect.right = cropBounds.right;
            } else {
              cropRect.right += event.getX() - touchStartX;
            }
          }

          if (cropRect.right < cropRect.left + boxPadding * 2) {
            cropRect.right = cropRect.left + boxPadding * 2;
          }

          if (cropRect.right > cropBounds.right) {
            cropRect.right = cropBounds.right;
          }

          if ((int) image.right <= (int) rightLimit && (int) image.right <= (int) cropRect.right) {
            if (event.getX() - touchStartX > rightLimit - image.right) {
              getMainMatrix().postTranslate(rightLimit - image.right, 0);
            } else {
              getMainMatrix().postTranslate(event.getX() - touchStartX, 0);
            }
          }

          if (cropRect.width() > image.width() && cropRect.right < cropBounds.right) {
            final float rScale = cropRect.width() / image.width();
            getMainMatrix().postScale(rScale, rScale, cropRect.left, cropRect.centerY());
          }
        }

        // left
        if (leftDrag && (int) cropRect.right >= (int) cropRect.left) {
          if ((int) cropRect.left >= (int) cropBounds.left) {
            float delta = touchStartX - event.getX();
            if (delta > cropRect.left - cropBounds.left) {
              cropRect.left = cropBounds.left;
            } else {
              cropRect.left -= touchStartX - event.getX();
            }
          }

          if (cropRect.left > cropRect.right - boxPadding * 2) {
            cropRect.left = cropRect.right - boxPadding * 2;
          }

          if (cropRect.left < cropBounds.left) {
            cropRect.left = cropBounds.left;
          }

          if ((int) image.left >= (int) leftLimit && (int) image.left >= (int) cropRect.left) {
            if (touchStartX - event.getX() > image.left - leftLimit) {
              getMainMatrix().postTranslate(leftLimit - image.left, 0);
            } else {
              getMainMatrix().postTranslate(event.getX() - touchStartX, 0);
            }
          }
          if (cropRect.width() > image.width() && cropRect.left > cropBounds.left) {
            final float rScale = cropRect.width() / image.width();
            getMainMatrix().postScale(rScale, rScale, cropRect.right, cropRect.centerY());
          }
        }

        // top
        if (topDrag && (int) cropRect.bottom >= (int) cropRect.top) {
          if ((int) cropRect.top >= (int) cropBounds.top) {
            float delta = touchStartY - event.getY();
            if (delta > cropRect.top - cropBounds.top) {
              cropRect.top = cropBounds.top;
            } else {
              cropRect.top -= touchStartY - event.getY();
            }
          }

          if (cropRect.top > cropRect.bottom - boxPadding * 2) {
            cropRect.top = cropRect.bottom - boxPadding * 2;
          }

          if (cropRect.top < cropBounds.top) {
            cropRect.top = cropBounds.top;
          }

          if ((int) image.top >= (int) topLimit && (int) image.top >= (int) cropRect.top) {
            if (touchStartY - event.getY() > image.top - topLimit) {
              getMainMatrix().postTranslate(0, topLimit - image.top);
            } else {
              getMainMatrix().postTranslate(0, event.getY() - touchStartY);
            }
          }

          if (cropRect.height() > image.height() && cropRect.top > cropBounds.top) {
            final float rScale = cropRect.height() / image.height();
            getMainMatrix().postScale(rScale, rScale, cropRect.centerX(), cropRect.bottom);
          }
        }

        // bottom
        if (bottomDrag && (int) cropRect.bottom >= (int) cropRect.top) {
          if ((int) cropRect.bottom <= (int) cropBounds.bottom) {
            float delta = event.getY() - touchStartY;
            if (delta > cropBounds.bottom - cropRect.bottom) {
              cropRect.bottom = cropBounds.bottom;
            } else {
              cropRect.bottom += event.getY() - touchStartY;
            }
          }

          if (cropRect.bottom < cropRect.top + boxPadding * 2) {
            cropRect.bottom = cropRect.top + boxPadding * 2;
          }

          if (cropRect.bottom > cropBounds.bottom) {
            cropRect.bottom = cropBounds.bottom;
          }

          if ((int) image.bottom <= (int) bottomLimit && (int) image.bottom <= (int) cropRect.bottom) {
            if (event.getY() - touchStartY > bottomLimit - image.bottom) {
              getMainMatrix().postTranslate(0, bottomLimit - image.bottom);
            } else {
              getMainMatrix().postTranslate(0, event.getY() - touchStartY);
            }
          }

          if (cropRect.height() > image.height() && cropRect.bottom < cropBounds.bottom) {
            final float rScale = cropRect.height() / image.height();
            getMainMatrix().postScale(rScale, rScale, cropRect.centerX(), cropRect.top);
          }
        }

        // Once every flagged edge has moved, the handles are refreshed and a redraw posted, and
        // the start point advances to this event.
        updateHandles();
        touchConsumed = true;
        invalidateView();
        touchStartX = event.getX();
        touchStartY = event.getY();
      } else {
        touchConsumed = false;
      }
      // Runs on every move, whether or not an edge is being dragged.
      trackPointers(event);
      break;
    // A second finger ends any edge drag, and the false result hands the pinch to
    // handleImageTouch.
    case MotionEvent.ACTION_POINTER_DOWN:
      bottomDrag = false;
      leftDrag = false;
      topDrag = false;
      rightDrag = false;
      touchConsumed = false;
      break;

    default:
      break;
    }

    return touchConsumed;
  }

  private boolean isDragging() {
    return bottomDrag || leftDrag || topDrag || rightDrag;
  }

  /**
   * Each handle extends boxPadding to both sides of its edge: with padding 30 and frame left at
   * 100, the left handle spans x from 70 to 130.
   */
  public void updateHandles() {
    bottomHandleRect.set(cropRect.left - boxPadding, cropRect.bottom - boxPadding, cropRect.right + boxPadding,
        cropRect.bottom + boxPadding);
    topHandleRect.set(cropRect.left - boxPadding, cropRect.top - boxPadding, cropRect.right + boxPadding, cropRect.top
        + boxPadding);
    leftHandleRect.set(cropRect.left - boxPadding, cropRect.top - boxPadding, cropRect.left + boxPadding,
        cropRect.bottom + boxPadding);
    rightHandleRect.set(cropRect.right - boxPadding, cropRect.top - boxPadding, cropRect.right + boxPadding,
        cropRect.bottom + boxPadding);
  }

  /**
   * Builds the largest rect with the bitmap's aspect that fits in cropBounds, centred. A 1000×2000
   * bitmap in 1020×1530 bounds gives width 765, an inset of (int) 127.5 = 127 per side, and a
   * frame 766 px wide.
   */
  private void resetCropRect() {
    float boardRatio = bitmap.getWidth() * 1.f / bitmap.getHeight();
    if (boardRatio < cropBounds.width() * 1.f / cropBounds.height()) {
      float newWidth = boardRatio * cropBounds.height();
      int left = (int) ((cropBounds.width() - newWidth) / 2);
      cropRect.set(cropBounds.left + left, cropBounds.top, cropBounds.right - left, cropBounds.bottom);
    } else {
      float newHeight = cropBounds.width() / boardRatio;
      int top = (int) ((cropBounds.height() - newHeight) / 2);
      cropRect.set(cropBounds.left, cropBounds.top + top, cropBounds.right, cropBounds.bottom - top);
    }
    updateHandles();
    // From here on boardRect and cropRect are the same object, so edge drags and rotations
    // change both, and later fits in animateTo target the crop frame rather than the
    // laid-out view.
    boardRect = cropRect;
  }

  /**
   * Stores the second pointer while two or more are down, otherwise the first. On a pointer lift,
   * the other of the first two pointers, index 1 − actionIndex, becomes the first.
   */
  protected void trackPointers(MotionEvent detector) {
    if (detector.getPointerCount() > 1) {
      lastPointer1.x = detector.getX(1);
      lastPointer1.y = detector.getY(1);
    } else if (detector.getPointerCount() == 1) {
      lastPointer0.x = detector.getX(0);
      lastPointer0.y = detector.getY(0);
    }

    if (detector.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
      if (detector.getPointerCount() > 1 && 1 - detector.getActionIndex() >= 0
          && 1 - detector.getActionIndex() < detector.getPointerCount()) {
        lastPointer0.x = detector.getX(1 - detector.getActionIndex());
        lastPointer0.y = detector.getY(1 - detector.getActionIndex());
      } else {
        lastPointer0.x = detector.getX(0);
        lastPointer0.y = detector.getY(0);
      }
    }
  }

  /**
   * postInvalidate may be called from any thread; the animator callbacks use this.
   */
  public void invalidateView() {
    postInvalidate();
  }

  /**
   * Plain equality against the matrix saved after setImage's fit.
   */
  public boolean hasMatrixChanged() {
    return !initialMatrix.equals(getMainMatrix());
  }

  public void notifyCropChanged() {
    if (callback != null) {
      callback.onCropChanged();
    }
  }

  /**
   * After the delay, the frame alpha runs 0 to 255 over 300 ms. The background runs 282 to 255
   * with fade, holds at 255 with shouldHideBox, and otherwise runs 0 to 255. Mask and grid turn on
   * only when the animation actually starts, after the delay. A cancel hides the grid and drops
   * these listeners.
   */
  private void startFade(final long delay, final boolean fade, final boolean shouldHideBox) {
    if (fadeAnimator != null) {
      fadeAnimator.cancel();
    }

    fadeAnimator = ValueAnimator.ofPropertyValuesHolder(
        PropertyValuesHolder.ofInt("alpha", 0, 255),
        fade ? PropertyValuesHolder.ofInt("bg_alpha", 255 + 27, 255) : shouldHideBox ? PropertyValuesHolder.ofInt(
            "bg_alpha", 255, 255) : PropertyValuesHolder.ofInt("bg_alpha", 0, 255)
        );
    fadeAnimator.addUpdateListener(new AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animator) {
        // Values are read by the names given to the holders above.
        int bgValue = (Integer) animator.getAnimatedValue("bg_alpha");
        int alpha = (Integer) animator.getAnimatedValue("alpha");
        setPaintAlpha(alpha);
        setBackgroundAlpha(bgValue);
        invalidateView();
      }
    });
    fadeAnimator.addListener(new AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        drawBackground = true;
        gridVisible = true;
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        gridVisible = true;
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        gridVisible = false;
        animation.removeAllListeners();
      }
    });
    fadeAnimator.setStartDelay(delay);
    fadeAnimator.setDuration(300);
    fadeAnimator.start();
  }

  /**
   * Over 200 ms, turns by -90, scales by the given factor and carries the frame centre to
   * cropBounds' centre. Every step is applied to both mainMatrix and rotateMatrix, so image and
   * frame move together. Each update applies only the change since the previous one, so the sums
   * reach the targets.
   */
  private void animateRotate(final float scale, final float orientedOriginalWidth, final float orientedOriginalHeight) {
    ValueAnimator valueAnimator = ValueAnimator.ofPropertyValuesHolder(
        PropertyValuesHolder.ofFloat("rotation", 0, -90),
        PropertyValuesHolder.ofFloat("deltaX", 0, cropBounds.centerX() - (int) orientedOriginalWidth),
        PropertyValuesHolder.ofFloat("deltaY", 0, cropBounds.centerY() - (int) orientedOriginalHeight));

    valueAnimator.addUpdateListener(new AnimatorUpdateListener() {
      float lastRotation = 0;
      float lastDeltaX;
      float lastDeltaY;
      float offsetX = 0;
      float offsetY = 0;
      float currentX = orientedOriginalWidth;
      float currentY = orientedOriginalHeight;
      // The scale is applied in multiplicative steps that follow the animated fraction, so the
      // full scale is reached at the end however many updates the animator delivers in its 200 ms.
      float appliedScale = 1.f;

      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        // At fraction 1/3 with scale 1.5, the target is 1.5^(1/3) ≈ 1.145; only the ratio to what
        // was already applied is posted.
        float targetScale = (float) Math.pow(scale, animation.getAnimatedFraction());
        float sScale = targetScale / appliedScale;
        appliedScale = targetScale;
        getMainMatrix().postScale(sScale, sScale, cropRect.centerX() + offsetX, cropRect.centerY() + offsetY);
        rotateMatrix.postScale(sScale, sScale, cropRect.centerX() + offsetX, cropRect.centerY() + offsetY);
        float rotation = (Float) animation.getAnimatedValue("rotation");
        float deltaX = (Float) animation.getAnimatedValue("deltaX");
        float deltaY = (Float) animation.getAnimatedValue("deltaY");
        getMainMatrix().postRotate(rotation - lastRotation, orientedOriginalWidth + offsetX, orientedOriginalHeight
            + offsetY);
        rotateMatrix.postRotate(rotation - lastRotation, orientedOriginalWidth + offsetX, orientedOriginalHeight
            + offsetY);

        RectF tempRect = new RectF();
        tempRect.set(cropRect);
        rotateMatrix.mapRect(tempRect);

        // The tracked centre advances along the animated path from the frame centre.
        currentX += deltaX - lastDeltaX;
        currentY += deltaY - lastDeltaY;

        // The translation that puts the turned frame's centre on the tracked point; later pivots
        // add it so they follow the moved frame.
        offsetX = currentX - tempRect.centerX();
        offsetY = currentY - tempRect.centerY();
        getMainMatrix().postTranslate(offsetX, offsetY);
        rotateMatrix.postTranslate(offsetX, offsetY);
        invalidateView();

        lastRotation = rotation;
        lastDeltaX = deltaX;
        lastDeltaY = deltaY;
      }
    });
    valueAnimator.addListener(new AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        gridVisible = false;
        drawBackground = true;
        rotating = true;
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }

      // Every end lowers the count and starts a 200 ms fade that keeps the background opaque. Only
      // the last pending turn maps the frame through rotateMatrix, truncates it to whole pixels,
      // resets the matrix and refreshes the handles.
      @Override
      public void onAnimationEnd(Animator animation) {
        DebugLog.log("CropTool", "onAnimationEnd");
        pendingAnimationCount--;
        if (pendingAnimationCount == 0) {
          rotating = false;
          RectF tempRect = new RectF();
          tempRect.set(cropRect);
          rotateMatrix.mapRect(tempRect);
          rotateMatrix.reset();
          cropRect.set((int) tempRect.left, (int) tempRect.top, (int) tempRect.right, (int) tempRect.bottom);
          updateHandles();
        }

        startFade(200, false, true);
      }

      @Override
      public void onAnimationCancel(Animator animation) {
      }
    });
    valueAnimator.setDuration(200);
    valueAnimator.start();
  }

  /**
   * Positions come from the highest-index pointer. Lift plays zoomAnimator only after a move. A
   * two-finger move scales relative to the spread at its first move: 200 px growing to 300 px from
   * scale 1.0 targets 1.5. A one-finger move pans only while scaleEnabled.
   */
  protected void handleImageTouch(MotionEvent event) {
    float x = event.getX(event.getPointerCount() - 1);
    float y = event.getY(event.getPointerCount() - 1);

    switch (event.getActionMasked()) {
    case MotionEvent.ACTION_DOWN:
      lastPoint.set(x, y);
      initialPinchDistance = 0;
      initialPinchScale = getCurScale();
      zoomAnimator.cancel();
      moved = false;
      break;
    case MotionEvent.ACTION_UP:
      initialPinchDistance = 0;
      if (moved) {
        zoomAnimator.play();
      }
      break;
    case MotionEvent.ACTION_POINTER_UP:
      initialPinchDistance = 0;
      skipNextMove = true;
      break;
    case MotionEvent.ACTION_POINTER_DOWN:
      initialPinchDistance = 0;
      initialPinchScale = getCurScale();
      break;
    case MotionEvent.ACTION_MOVE:

      if (skipNextMove) {
        skipNextMove = false;
        return;
      }

      if (event.getPointerCount() == 2) {
        moved = true;

        float pinchDistance = (float) Math.sqrt(((event.getX(0) - event.getX(1)) * (event.getX(0) - event.getX(1)))
            + ((event.getY(0) - event.getY(1)) * (event.getY(0) - event.getY(1))));
        if (initialPinchDistance == 0) {
          initialPinchDistance = pinchDistance;
          // The first two-finger move only records the spread; break still lets lastPoint update
          // below.
          break;
        }
        scale(pinchDistance / initialPinchDistance * initialPinchScale, x, y);
        zoomAnimator.reset();
        translate(x, y);
        postInvalidate();
      } else if (event.getPointerCount() == 1 && scaleEnabled) {
        moved = true;
        zoomAnimator.reset();
        translate(x, y);
        postInvalidate();
      }
      break;
    default:
      break;
    }
    // Runs for every action except the skipped move, which returns early.
    lastPoint.x = x;
    lastPoint.y = y;
  }

  /**
   * Moving toward a side where the image edge is already inside the board is halved, giving a
   * rubber-band feel. Otherwise the move is capped to close the gap exactly: board left 30, image
   * left -50 and delta 100 give 80, while image left 40 with delta 10 gives 5.
   */
  public void translate(float x, float y) {
    RectF curImg = getCurImageRect();
    float deltaX = x - lastPoint.x;
    float deltaY = y - lastPoint.y;

    if (deltaX > 0) {
      if (getBoardRect().left <= curImg.left) {
        deltaX *= 0.5f;
      } else if (Math.abs(deltaX) > Math.abs(curImg.left - getBoardRect().left)) {
        deltaX = getBoardRect().left - curImg.left;
      }
    } else {
      if (getBoardRect().right >= curImg.right) {
        deltaX *= 0.5f;
      } else if (Math.abs(deltaX) > Math.abs(getBoardRect().right - curImg.right)) {
        deltaX = getBoardRect().right - curImg.right;
      }
    }

    if (deltaY > 0) {
      if (getBoardRect().top <= curImg.top) {
        deltaY *= 0.5f;
      } else if (Math.abs(deltaY) > Math.abs(curImg.top - getBoardRect().top)) {
        deltaY = getBoardRect().top - curImg.top;
      }
    } else {
      if (getBoardRect().bottom >= curImg.bottom) {
        deltaY *= 0.5f;
      } else if (Math.abs(deltaY) > Math.abs(getBoardRect().bottom - curImg.bottom)) {
        deltaY = getBoardRect().bottom - curImg.bottom;
      }
    }
    getMainMatrix().postTranslate(deltaX, deltaY);
  }

  /**
   * Targets below half of minScale are dropped. Above maxScale only a fifth of the excess is kept:
   * max 3 and target 4 give 3.2. The posted factor is target over current scale, applied about the
   * focus point.
   */
  public void scale(float curScale, float focusX, float focusY) {
    if (minScale * 0.5f > curScale) {
      return;
    }

    if (curScale > maxScale) {
      curScale = maxScale + (curScale - maxScale) * 0.2f;
    }
    getMainMatrix().postScale(curScale / getCurScale(), curScale / getCurScale(), focusX, focusY);
  }

  public float getMaxScale() {
    return maxScale;
  }

  /**
   * Returns the scale at which the current image would cover the board, using the larger ratio,
   * rather than the minScale field.
   */
  public float getMinScale() {
    float scaleH = getBoardRect().width() / getCurImageRect().width();
    float scaleV = getBoardRect().height() / getCurImageRect().height();
    float minScale = scaleH > scaleV ? scaleH : scaleV;
    return minScale * getCurScale();
  }

  /**
   * A 166 ms linear fit that scales about the board centre, re-centres the image on a moving
   * target point and can turn about that point. When it ends, the callback runs first and then the
   * scale bounds are taken from mainMatrix, so a callback that replaces the matrix, as reset's
   * does, sets those bounds.
   */
  class FitAnimator extends AnimationTask {

    private AnimationCallback callback;
    private float mScale;
    private ValueAnimator mAnimator;
    private float targetDeltaX = 0;
    private float targetDeltaY = 0;
    private float mRotation = 0;
    private float translateX = 0;
    private float translateY = 0;
    private boolean fitToBoard = true;

    public FitAnimator(float scale, float deltaX, float deltaY, float translateX, float translateY, float rotation,
        boolean animateScale) {
      // translateX and translateY start at the image centre and move by the deltas, which end at
      // the board centre.
      mScale = scale;
      this.targetDeltaX = deltaX;
      this.targetDeltaY = deltaY;
      this.translateX = translateX;
      this.translateY = translateY;
      mRotation = rotation;
      this.fitToBoard = animateScale;
    }

    public void setCallback(AnimationCallback callback) {
      this.callback = callback;
    }

    public void play() {
      mAnimator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("scale", 0, 166),
          PropertyValuesHolder.ofFloat("deltaX", 0, targetDeltaX),
          PropertyValuesHolder.ofFloat("deltaY", 0, targetDeltaY),
          PropertyValuesHolder.ofFloat("rotation", 0, mRotation));
      mAnimator.addUpdateListener(new AnimatorUpdateListener() {
        // The scale is applied in multiplicative steps about the board centre that follow the
        // animated fraction, so the full factor is reached at the end however many updates run in
        // 166 ms. The "scale" holder below is never read.
        float appliedScale = 1.f;
        float lastDeltaX = 0;
        float lastDeltaY = 0;
        float lastRotation = 0;

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          float deltaY = (Float) animation.getAnimatedValue("deltaY");
          float deltaX = (Float) animation.getAnimatedValue("deltaX");
          float rotation = (Float) animation.getAnimatedValue("rotation");
          float targetScale = (float) Math.pow(mScale, animation.getAnimatedFraction());
          float sScale = targetScale / appliedScale;
          appliedScale = targetScale;
          mainMatrix.postScale(sScale, sScale, getBoardRect().centerX(), getBoardRect().centerY());
          translateX += deltaX - lastDeltaX;
          translateY += deltaY - lastDeltaY;
          // Scaling about the board centre moves the image centre, so this translation pins it to
          // the tracked point on every frame.
          mainMatrix.postTranslate(translateX - getCurImageRect().centerX(), translateY - getCurImageRect().centerY());
          if (mRotation != 0) {
            // The turn pivots on the tracked point so the image turns in place.
            mainMatrix.postRotate(rotation - lastRotation, translateX, translateY);
          }

          postInvalidate();
          lastDeltaX = deltaX;
          lastDeltaY = deltaY;
          lastRotation = rotation;
        }
      });

      mAnimator.addListener(new AnimatorListener() {

        @Override
        public void onAnimationStart(Animator animation) {
          if (callback != null) {
            callback.onStart();
          }
          finish = false;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          if (callback != null) {
            callback.onEnd();
          }
          finish = true;
          savedMatrix.set(mainMatrix);
          // minScale becomes the fitted scale; maxScale becomes three times that only when
          // animateScale was set.
          minScale = getScale(savedMatrix) * 1;
          if (fitToBoard) {
            maxScale = getScale(savedMatrix) * 3;
            updateMinMaxScale();
          }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
          finish = true;

        }
      });

      mAnimator.setInterpolator(new LinearInterpolator());
      mAnimator.setDuration(166);
      mAnimator.start();
    }

    /**
     * Raises maxScale to 1.2 times a scale derived from the raw image and board ratios when it
     * would otherwise be smaller. A 1000×2000 image on a 1020×1530 board gives newWidth 2040 and
     * newScale 1.02, which a fitted maximum of 2.295 already exceeds.
     */
    private void updateMinMaxScale() {
      RectF rawImage = getRawImageRect();
      float orientationRatio = rawImage.width() * 1f / rawImage.height();
      float boardRatio = getBoardRect().width() * 1f / getBoardRect().height();
      float newWidth;
      float newHeight;
      if (orientationRatio < boardRatio) {
        newWidth = getBoardRect().width() / orientationRatio;
        newHeight = orientationRatio * getBoardRect().height();
      } else {
        newWidth = getBoardRect().height();
        newHeight = newWidth / orientationRatio;
      }
      float newScale;
      if (getMatrixRotation(getMainMatrix()) % 180 == 0) {
        newScale = newWidth * 1.0f / rawImage.height();
      } else {
        newScale = newWidth * 1.0f / rawImage.width();
      }
      if (maxScale < newScale) {
        maxScale = newScale * 1.2f;
      }
    }
  }

  /**
   * onStart runs when a FitAnimator begins, and onEnd runs when it ends, before its scale bounds
   * are updated.
   */
  public interface AnimationCallback {

    void onStart();

    void onEnd();
  }
}
