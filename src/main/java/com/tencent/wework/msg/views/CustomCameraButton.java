/*
 * Draws a round camera shutter button whose look depends on a state set from outside. It shows a
 * white inner disc when idle, a red disc when pressed, a red square while recording, and a full
 * white disc with a confirm icon in either done state. onMeasure fixes the size at BUTTON_SIZE,
 * and all drawing centres on (outerRadius, outerRadius). Touch down and touch up start 200 ms
 * animations that shrink the inner radius by pressScale and restore it, redrawing on each frame.
 * Only setCameraState changes the state; touches animate the button without changing it.
 */
package com.tencent.wework.msg.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class CustomCameraButton extends View {

    private Paint mPaint;

    /**
     * The fraction the inner radius shrinks to while the button is pressed. If INNER_BUTTON_SIZE
     * were 156, the radius would animate from 78 to 65.52.
     */
    private float pressScale = 0.84f;
    private static final int BUTTON_SIZE = AppUtils.dip2px(64.0f);
    private static final int INNER_BUTTON_SIZE = AppUtils.dip2px(52.0f);
    /**
     * Integer division happens before the float conversion, so a BUTTON_SIZE of 129 would give
     * 64.0 rather than 64.5. The value is also the centre coordinate, because the view is measured
     * as a BUTTON_SIZE square.
     */
    private float outerRadius = BUTTON_SIZE/2;
    private float innerRadius = INNER_BUTTON_SIZE/2;

    private final static int CAMERA_STATE_FREE = 1;
    private final static int CAMERA_STATE_PRESS = 2;
    private final static int CAMERA_STATE_RECORDING = 3;
    private final static int CAMERA_STATE_DONE1 = 4;
    private final static int CAMERA_STATE_DONE2 = 5;

    /**
     * Values outside 1 to 5 fall to the default case in onDraw and draw nothing.
     */
    private int cameraState = CAMERA_STATE_FREE;

    /**
     * invalidate makes onDraw repaint using the new state.
     */
    public void setCameraState(int state) {
        cameraState = state;
        invalidate();
    }
    public CustomCameraButton(Context context) {
        super(context);
        setup();
    }

    public CustomCameraButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    /**
     * Both constructors call this method. It decodes the confirm bitmap once and precomputes the
     * rects, so onDraw does not rebuild them. A 48x48 bitmap with outerRadius 96 gives a dest rect
     * of (72,72,120,120). An odd width of 49 halves to 24, giving a 48-wide dest that scales the
     * bitmap.
     */
    private void setup() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        confirmBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.custom_camera_confirm);
        sourceRect = new Rect(0, 0, confirmBitmap.getWidth(), confirmBitmap.getHeight());
        destRect = new Rect((int)(outerRadius - confirmBitmap.getWidth()/2), (int)(outerRadius - confirmBitmap.getHeight()/2),
                (int)(outerRadius + confirmBitmap.getWidth()/2), (int)(outerRadius + confirmBitmap.getHeight()/2));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This replaces whatever super measured, so layout params cannot change the size that the
        // drawing coordinates assume.
        setMeasuredDimension(BUTTON_SIZE, BUTTON_SIZE);
    }

    /**
     * These fields have no initializers, so the values that setup assigns during construction are
     * kept.
     */
    private Bitmap confirmBitmap;
    private Rect sourceRect;
    private Rect destRect;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // FREE and PRESS differ only in the colour of the inner disc.
        switch (cameraState) {
            case CAMERA_STATE_FREE:
                mPaint.setColor(AppUtils.getColor(R.color.custom_camera_out_image_bg1));
                canvas.drawCircle(outerRadius, outerRadius, outerRadius, mPaint);
                mPaint.setColor(AppUtils.getColor(com.tencent.R.color.white_color));
                canvas.drawCircle(outerRadius, outerRadius, innerRadius, mPaint);
                break;
            case CAMERA_STATE_PRESS:
                mPaint.setColor(AppUtils.getColor(R.color.custom_camera_out_image_bg1));
                canvas.drawCircle(outerRadius, outerRadius, outerRadius, mPaint);
                mPaint.setColor(AppUtils.getColor(R.color.custom_camera_inner_image_red));
                canvas.drawCircle(outerRadius, outerRadius, innerRadius, mPaint);
                break;
            case CAMERA_STATE_RECORDING:
                mPaint.setColor(AppUtils.getColor(R.color.custom_camera_out_image_bg1));
                canvas.drawCircle(outerRadius, outerRadius, outerRadius, mPaint);
                mPaint.setColor(AppUtils.getColor(R.color.custom_camera_inner_image_red));
                // A square of side innerRadius centred in the view. With innerRadius 78, it spans
                // 39 px on each side of the centre.
                canvas.drawRect(outerRadius - innerRadius/2, outerRadius - innerRadius/2,
                        outerRadius + innerRadius/2, outerRadius + innerRadius/2, mPaint);
                break;
            case CAMERA_STATE_DONE1:
                mPaint.setColor(AppUtils.getColor(com.tencent.R.color.white_color));
                // After integer division, BUTTON_SIZE/2 equals outerRadius, so this disc covers
                // the whole view and replaces the ring.
                canvas.drawCircle(outerRadius, outerRadius, BUTTON_SIZE/2, mPaint);
                canvas.drawBitmap(confirmBitmap, sourceRect, destRect, null);
                break;
            // Draws the same output as DONE1.
            case CAMERA_STATE_DONE2:
                mPaint.setColor(AppUtils.getColor(com.tencent.R.color.white_color));
                canvas.drawCircle(outerRadius, outerRadius, BUTTON_SIZE/2, mPaint);
                canvas.drawBitmap(confirmBitmap, sourceRect, destRect, null);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            animateInnerShrink();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            animateInnerExpand();
        }
        // Both rects are built in setup and reused here. Dest centers the bitmap: a
        // 48x48 bitmap with outerRadius 64 gives (40,40,88,88).
        sourceRect = sourceRect == null ? new Rect(0, 0, confirmBitmap.getWidth(), confirmBitmap.getHeight()) : sourceRect;
        destRect = destRect == null ? new Rect((int)(outerRadius - confirmBitmap.getWidth()/2), (int)(outerRadius - confirmBitmap.getHeight()/2),
                (int)(outerRadius + confirmBitmap.getWidth()/2), (int)(outerRadius + confirmBitmap.getHeight()/2)) : destRect;
        // super still runs its default handling. Returning true regardless keeps this view
        // receiving the gesture through ACTION_UP, which starts the expand animation.
        super.onTouchEvent(event);
        return true;
    }

    public void animateInnerShrink() {
        // The animation always starts from the full radius rather than the current one, and each
        // call creates a new animator.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(INNER_BUTTON_SIZE/2, (INNER_BUTTON_SIZE/2 * pressScale));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedValue returns an Object that holds a Float, and the cast unboxes it.
                innerRadius = (float)animation.getAnimatedValue();

                invalidate();
            }
        });

        valueAnimator.setDuration(200);
        valueAnimator.start();
    }

    public void animateInnerExpand() {
        // The reverse of the shrink animation: it runs from the pressed radius back to the full
        // radius, whatever the current value is.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat((INNER_BUTTON_SIZE/2 * pressScale), INNER_BUTTON_SIZE/2);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                innerRadius = (float)animation.getAnimatedValue();

                invalidate();
            }
        });

        valueAnimator.setDuration(200);
        valueAnimator.start();
    }
}
