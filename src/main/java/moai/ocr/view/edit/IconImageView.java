/*
 * Draws a bitmap scaled to fit and centred, with an optional icon on the image's top-left corner
 * and an optional overlay bitmap that a scan line wipes away from top to bottom. The setters store
 * the bitmaps and source rectangles and request a redraw. onDraw recomputes the fitted destination
 * rectangle each time and caches its corner in imageOffsetX and imageOffsetY. Touch handling
 * reuses that corner to decide whether a tap landed on the icon. startProgressAnimation moves
 * animationProgress from 0 to 1, and onDraw turns that into the overlay's visible part and the
 * scan line's position.
 */
package moai.ocr.view.edit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import moai.ocr.R;

import unnamed.DisplayUtil2;

public class IconImageView extends View {
	  public static interface OnIconClickListener {
	    public void onClick();
	  }
	  public static interface OnAnimationEndListener {
		  public void onAnimationEnd2(boolean success);
	  }
	  private Bitmap bmp;
	  private Bitmap overlayBitmap;
	  private Paint drawPaint;
	  private Drawable scanLineDrawable;
	  private int scanLineHeight;
	  /**
	   * While this is false and an overlay is set, onDraw draws the overlay and the scan line; it
	   * becomes true when the animation ends or when no animation is requested.
	   */
	  private boolean animationFinished = false;
	  /**
	   * Fraction from 0 to 1 of the scan; multiplied by the image height it gives the scan line's
	   * offset from the image top.
	   */
	  private float animationProgress = 0;
	  private OnAnimationEndListener animationEndListener;

	  private Bitmap icon = null;
	  private Rect overlaySrcRect = new Rect();
	  private Rect overlayDstRect = new Rect();
	  private Rect srcRect = new Rect();
	  private Rect dstRect = new Rect();
	  private Rect iconSrcRect = new Rect();
	  private Rect iconDstRect = new Rect();

	  /**
	   * Field initialisers run after the super constructor, so getContext() is already available
	   * here.
	   */
	  private int paddingHorizontal = DisplayUtil2.dip2px(getContext(), 0);
	  private int paddingVertical = DisplayUtil2.dip2px(getContext(), 0);
	  /**
	   * Half the side of the square in which the icon is drawn and tapped, centred on the image's
	   * top-left corner.
	   */
	  private int iconRadius = DisplayUtil2.dip2px(getContext(), 12);
	  private OnIconClickListener iconClickListener;


	  /**
	   * Top-left corner of the fitted image, updated only in onDraw; both are 0 before the first
	   * draw.
	   */
	  float imageOffsetX = 0;
	  float imageOffsetY = 0;

	  private boolean showIcon = true;
	  private boolean touchDownInIcon = false;
	  private boolean touchUpInIcon = false;

	  public IconImageView(Context context) {
	    super(context);
	    initUI();
	  }

	  public IconImageView(Context context, boolean showIcon) {
	    super(context);
	    this.showIcon = showIcon;
	    initUI();
	  }

	  public IconImageView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    initUI();
	  }

	  public IconImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		  super(context, attrs, defStyleAttr);
		  initUI();
	  }

	  private void initUI() {
	    drawPaint = new Paint();
	    drawPaint.setColor(DisplayUtil2.getColor(getContext(), R.color.blue));
	    drawPaint.setStrokeWidth(10);
	    drawPaint.setAntiAlias(true);
	    scanLineDrawable = getResources().getDrawable(R.drawable.icon_scan_line);
	    scanLineHeight = scanLineDrawable.getIntrinsicHeight(); 
	  }

	  public void setBitmap(Bitmap b) {
	    bmp = b;
	    // b must be non-null because its size is read here; srcRect covers the whole bitmap.
	    srcRect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
	    maybeStartAnimation(false);
	    postRefresh();
	  }

	  public void setBitmapWithIcon(Bitmap b, Bitmap i) {
	    bmp = b;
	    icon = i;
	    // A null icon clears the icon; iconSrcRect keeps its old bounds but goes unused while icon
	    // is null.
	    if (icon != null) {
	      iconSrcRect = new Rect(0, 0, icon.getWidth(), icon.getHeight());
	    }
	    srcRect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
	    maybeStartAnimation(false);
	    postRefresh();
	  }

	  public void setBitmapWithIcon(Bitmap b, int icon_res_id) {
	    bmp = b;
	    // A resource id of 0 keeps whatever icon was set earlier.
	    if (icon_res_id != 0) {
	      icon = BitmapFactory.decodeResource(getResources(), icon_res_id);
	      iconSrcRect = new Rect(0, 0, icon.getWidth(), icon.getHeight());
	    }
	    srcRect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
	    maybeStartAnimation(false);
	    postRefresh();
	  }

	  public void setBitmapWithIcon(Bitmap overlayBitmap, Bitmap bg, int iconResId, boolean animate, OnAnimationEndListener listener) {
		  this.overlayBitmap = overlayBitmap;
		  bmp = bg;
		  if (iconResId != 0) {
			  icon = BitmapFactory.decodeResource(getResources(), iconResId);
			  iconSrcRect = new Rect(0, 0, icon.getWidth(), icon.getHeight());
		  }
		  srcRect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
		  // Without animation the overlay is never drawn, because onDraw shows it only while
		  // animationFinished is false.
		  animationFinished = !animate;
		  animationEndListener = listener;
		  postRefresh();
		  // start animation
		  maybeStartAnimation(animate);
	  }

	  private void maybeStartAnimation(boolean anim) {
		  if (anim) {
			  startProgressAnimation();
		  }
	  }

	  // this function updates the image coordinates
	  @Override
	  protected void onDraw(Canvas canvas) {
	    super.onDraw(canvas);
	    if (bmp != null) {
	      float vHeight = this.getHeight() - paddingVertical*2;
	      float vWidth = this.getWidth() - paddingHorizontal*2;
	      float bmpHeight = bmp.getHeight();
	      float bmpWidth = bmp.getWidth();

	      float hwBmp = bmpHeight / bmpWidth;
	      float hwV = vHeight / vWidth;

	      // Example: a 1000 by 500 view and a 400 by 400 bitmap give hwBmp 1, which is above hwV
	      // 0.5, so scaledWidth is 500, imageOffsetX is 250 and dstRect is (250, 0, 750, 500).
	      if (hwBmp > hwV) {
	        // limit by vHeight, center horizontally.
	        float scaledWidth = (int) (vHeight / hwBmp);
	        imageOffsetX = (vWidth - scaledWidth) / 2 + paddingHorizontal;
	        imageOffsetY = paddingVertical;
	        vWidth = scaledWidth;
	        dstRect.set((int) imageOffsetX,
	                    (int) imageOffsetY,
	                    (int) (imageOffsetX + vWidth),
	                    (int) (imageOffsetY + vHeight));
	        // The overlay destination starts at animationProgress times the image height below the
	        // top, so at 0.5 it covers only the lower half.
	        overlayDstRect.set((int) imageOffsetX,
	                    (int) (imageOffsetY + animationProgress*vHeight),
	                    (int) (imageOffsetX + vWidth),
	                    (int) (imageOffsetY + vHeight));
	      } else {
	        // limit by vWidth, center vertically.
	        float scaledHeight = (int) (vWidth * hwBmp);
	        imageOffsetX = paddingHorizontal;
	        imageOffsetY = (vHeight - scaledHeight) / 2 + paddingVertical;
	        vHeight = scaledHeight;
	        dstRect.set((int) imageOffsetX,
	                    (int) imageOffsetY,
	                    (int) (imageOffsetX + vWidth),
	                    (int) (imageOffsetY + vHeight));
	        overlayDstRect.set((int) imageOffsetX,
	                    (int) (imageOffsetY + animationProgress*vHeight),
	                    (int) (imageOffsetX + vWidth),
	                    (int) (imageOffsetY + vHeight));
	      }
	      canvas.drawBitmap(bmp, srcRect, this.dstRect, drawPaint);
	      if (icon != null && showIcon) {
	        //draw the icon.
	        iconDstRect.set((int) imageOffsetX - iconRadius,
	                        (int) imageOffsetY - iconRadius,
	                        (int) imageOffsetX + iconRadius,
	                        (int) imageOffsetY + iconRadius);
	        canvas.drawBitmap(icon, iconSrcRect, iconDstRect, drawPaint);
	      }
	      
	      if (overlayBitmap != null) {
	          if (!animationFinished) {
		    	  // The source is cut at the same fraction, so the remaining lower part of the
		    	  // overlay lines up with the bitmap underneath while the upper part shows the
		    	  // bitmap.
		    	  overlaySrcRect.set(0, (int) (overlayBitmap.getHeight()*animationProgress), overlayBitmap.getWidth(), overlayBitmap.getHeight());
		          canvas.drawBitmap(overlayBitmap, overlaySrcRect, this.overlayDstRect, drawPaint);
					// The scan line is centred vertically on the overlay's top edge and spans the
					// image width.
					scanLineDrawable.setBounds(overlayDstRect.left, overlayDstRect.top - scanLineHeight / 2, overlayDstRect.right, overlayDstRect.top + scanLineHeight / 2);
					scanLineDrawable.draw(canvas);
		      }      
	      }
	    }
	  }

	  /**
	   * Animates the scan progress from 0 to 1.
	   */
	  public void startProgressAnimation() {
		  ValueAnimator animator = new ValueAnimator();
		  animator = ValueAnimator.ofFloat(0, 1);
		  animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			  @Override
			  public void onAnimationUpdate(ValueAnimator anim) {
				  float val = (Float) anim.getAnimatedValue();
				  animationProgress = val;
				  postRefresh();
			  }
		  });
		  animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animationFinished = true;
                    if (animationEndListener != null) {
                    	// The listener gets false when no background bitmap is set when the
                    	// animation ends, and true otherwise.
                    	if (bmp == null) {
                    		animationEndListener.onAnimationEnd2(false);
                    	} else {
                    		animationEndListener.onAnimationEnd2(true);
                    	}
                    }
                    }
		  });
		  animator.setDuration(1000);
		  // The scan begins after 100 ms and lasts 1000 ms.
		  animator.setStartDelay(100);
		  animator.start();
	  }

	  @Override
	  public boolean onTouchEvent(MotionEvent event) {
	    int action = event.getAction();
	    float x = event.getX();
	    float y = event.getY();
	    if (action == MotionEvent.ACTION_DOWN) {
	      touchDownInIcon = isInsideIcon(x, y);
	    } else if (action == MotionEvent.ACTION_MOVE) {

	    } else if (action == MotionEvent.ACTION_UP) {
	      touchUpInIcon = isInsideIcon(x, y);
	      // A click fires only when both the press and the release fall inside the icon square;
	      // moves in between are ignored.
	      if (touchDownInIcon && touchUpInIcon && iconClickListener != null) {
	        iconClickListener.onClick();
	      }
	    }
	    // Returning true for every event keeps the gesture coming to this view, since a view that
	    // refuses ACTION_DOWN gets no later events of that gesture.
	    return true;
	  }

	  private boolean isInsideIcon(float x, float y) {
	    return (x >= this.imageOffsetX - iconRadius
	            && x <= this.imageOffsetX + iconRadius
	            && y >= this.imageOffsetY - iconRadius && y <= this.imageOffsetY
	                                                           + iconRadius);
	  }

	  private void postRefresh() {
	    // invalidate must run on the UI thread, so other threads use postInvalidate, which
	    // schedules the redraw there.
	    if (Looper.getMainLooper() == Looper.myLooper()) {
	      invalidate();
	    } else {
	      postInvalidate();
	    }
	  }

	  public void setOnIconClickListener(OnIconClickListener listener) {
	    iconClickListener = listener;
	  }

}
