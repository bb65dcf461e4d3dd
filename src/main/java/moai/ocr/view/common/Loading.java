/*
 * Draws a spinner of twelve rounded strokes whose opacity steps up around the circle, turned by an
 * endlessly repeating animator. The constructors only record size and colour. Attaching to a
 * window starts the animator, and each frame stores the new angle and invalidates so onDraw
 * redraws every stroke at that angle. Detaching stops and discards the animator, so a later attach
 * builds a fresh one.
 */
package moai.ocr.view.common;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import moai.ocr.R;

import unnamed.DisplayUtil2;

public class Loading extends View {
	/**
	 * Only 1 selects white strokes; any other value gives grey.
	 */
	private int mType;
    /**
     * Side length in pixels of the square view; it also scales the stroke width and length.
     */
    private int mSize;
    /**
     * Rotation in degrees, 0 to 360, written by updateListener and read by onDraw.
     */
    private int spinnerAngle = 0;
    private int spinnerColor;
    private ValueAnimator mAnimator;
    private Context mContext;

    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            spinnerAngle = (Integer)valueAnimator.getAnimatedValue();
            invalidate();
        }
    };

    public Loading(Context context, int size, int type) {
        super(context);
        init(context, size, type);
    }

    public Loading(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = getContext().obtainStyledAttributes(
            attrs, R.styleable.Loading);
        // The fallback of 30 here is raw pixels, while the other constructors size through
        // DisplayUtil2.dip2px.
        int dimen = a.getDimensionPixelSize(R.styleable.Loading_loading_view_size, 30);
        int type = a.getInt(R.styleable.Loading_loading_view_type, 0);
        init(context, dimen, type);
    }
    
    public Loading(Context context) {
        this(context, DisplayUtil2.dip2px(context, 30.0f), 0);
    }

    public Loading(Context context, int type) {
        this(context, DisplayUtil2.dip2px(context, 30.0f), type);
    }
    
    private void init(Context context, int size, int type) {
    	mContext = context;
    	mSize = size;
    	mType = type;
    	if (mType == 1) {
    		spinnerColor = 0xFFFFFFFF;
    	} else {
    		spinnerColor = 0xFF828282;
    	}
    }

    /**
     * Creates the rotation animator if needed and starts it.
     */
    private void startSpinning() {
    	Log.i("Loading", "doAnimate " + mAnimator + ", " + this);
    	if (mAnimator == null) {
            // One full turn every 1600 ms, linear and restarted forever, so the strokes turn at
            // constant speed with no pause at the wrap from 360 back to 0.
            mAnimator = ValueAnimator.ofInt(0, 360);
            mAnimator.addUpdateListener(updateListener);
            mAnimator.setDuration(1600);
            mAnimator.setRepeatMode(ValueAnimator.RESTART);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.start();
    	} else {
    		// An animator that is kept but not started is started again; a running one is left
    		// alone, so repeated attaches do not restart it.
    		if (!mAnimator.isStarted()) {
    			mAnimator.start();
    		}
    	}
    }

    /**
     * Used to draw the Spinner to the canvas
     * @param canvas - canvas component.
     * @param angle - angle of the Spinner.
     */
    private void drawSpinner(Canvas canvas, int angle) {
    	// Example for mSize 60: stroke width 5 and stroke length 10, and each stroke starts 28 px
    	// above the centre (integer division) and runs 10 px toward it.
    	int strokeWidth = mSize / 12;
        int spinnerLines = 12;
        int spinnerLengthInner = 0;
        int spinnerLengthOuter = mSize / 6;

        Paint spinnerPaint = new Paint();
        spinnerPaint.setAntiAlias(true);
        spinnerPaint.setColor(spinnerColor);
        spinnerPaint.setStrokeWidth(strokeWidth);
        spinnerPaint.setStrokeCap(Paint.Cap.ROUND);
        // Rotating about the centre before moving the origin there makes the whole ring turn by
        // the animated angle.
        canvas.rotate(angle, mSize / 2, mSize / 2);
        canvas.translate(mSize / 2, mSize / 2);

        for (int i = 0; i < spinnerLines; i++) {
            // Rotations accumulate, so stroke i sits at (i+1)*30 degrees; alpha rises from 21 for
            // i = 0 to 255 for i = 11, which gives the fading tail.
            canvas.rotate(360.0f / spinnerLines);
            spinnerPaint.setAlpha((int)(255 * (i + 1) / ((float) spinnerLines)));
            canvas.translate(spinnerLengthInner, -mSize / 2 + strokeWidth / 2);
            canvas.drawLine(0, 0, 0, spinnerLengthOuter, spinnerPaint);
            canvas.translate(-spinnerLengthInner, mSize / 2 - strokeWidth / 2);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored; the view always asks for an mSize square.
        setMeasuredDimension(mSize, mSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSpinner(canvas, spinnerAngle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.i("Loading", "onAttachedToWindow " + mAnimator + ", " + this);
        startSpinning();
    }
    
    @Override
    protected void onDetachedFromWindow() {
    	super.onDetachedFromWindow();
    	Log.i("Loading", "onDetachedFromWindow " + mAnimator + ", " + this);
    	stopSpinning();
    }
    
    /**
     * Removes the listeners and drops the animator, so mAnimator is null afterwards. The
     * updateListener field stays, for the animator that the next attach creates.
     */
    public void stopSpinning() {
    	if (mAnimator != null) {
        	// Listeners are removed before end(), which jumps to the final value, so that jump
        	// does not reach updateListener.
        	mAnimator.removeUpdateListener(updateListener);
        	mAnimator.removeAllUpdateListeners();
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) mAnimator.pause();
        	mAnimator.end();
        	mAnimator.cancel();
        	mAnimator = null;
    	}
    }
}
