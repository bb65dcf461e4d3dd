package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Used to produce scrolling coordinates
 */
public abstract class BaseScroller {

    protected static final Interpolator viscousInterpolator = new ViscousFluidInterpolator();
    protected static final Interpolator sineInterpolator = new SineInterpolator();
    protected static final Interpolator decelerateInterpolator = new DecelerateInterpolator(1.5f);
    // Decay rate used to ease the position towards the final position while dragging.
    private static final float decayRate = (float) (0.016d / Math.log(0.75d));
    /**
     * Equals ln(0.75) / 0.016, about -18 per second. exp(dt * inverseDecayRate) is then 0.75^(dt /
     * 16 ms), the share of the gap left: a 16 ms frame gives 0.75 and a 32 ms frame about 0.56.
     */
    private static final float inverseDecayRate = 1 / decayRate;

    // The scroll position in pixels.
    protected int currentPosition;

    // Position of scrolling at the end of the current animation or drag operation.
    protected int finalPosition;

    // Current state of the scroller: 0 idle, 1 animating, 2 dragging, 3 touched while animating.
    protected int mState;

    // Time at which animation starts, -1 until the first frame of an animation.
    private long startTime;

    // Current orientation of the scroll container.
    protected int mOrientation;

    // These are internal values for the animation system.
    protected int duration;
    private float invDuration;

    protected long lastSpringTime;
    private int elapsed;
    protected int distance;
    private float progress;
    protected int startPosition;

    private float lastFrameTime;

    // Set when the final position was moved, halves the next easing step.
    private boolean hasJustAdjusted;
    /**
     * Cleared by resetStartTime. computeScrollOffset advances the scroll at most once between
     * clears and otherwise only requests a redraw.
     */
    private boolean isStarted;

    protected float springProgress;
    protected boolean springing = false;
    protected boolean smoothScroll = true;

    //View configuration options from Android
    protected int mTouchSlop;
    protected int mMinFlingVelocity;
    protected int mMaxFlingVelocity;
    protected int pendingSlop;

    /**
     * Called when initializing a Scroller.
     *
     * @param context Context object for getting ViewConfiguration, may be null, in which case the
     *                static ViewConfiguration values are used.
     */
    protected BaseScroller(Context context) {
        if (context != null) {
            final ViewConfiguration configuration = ViewConfiguration.get(context);
            mTouchSlop = configuration.getScaledTouchSlop();
            //4x fling velocity threshold.
            mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity()*4;
            mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        } else {
            mTouchSlop = ViewConfiguration.getTouchSlop();
            //4x fling velocity threshold.
            mMinFlingVelocity = ViewConfiguration.getMinimumFlingVelocity()*4;
            mMaxFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
        }
    }

    /**
     * Test whether the scroller is finished.
     *
     * @return <code>true</code> if the scroller is finished.
     */
    public final boolean isFinished() {
        return mState == 0;
    }

    /**
     * Determine, based on duration and elapsed time, whether the animation is finished.
     *
     * @return <code>true</code> if the animation has finished.
     */
    protected final boolean isDurationElapsed() {
        return elapsed >= duration;
    }

    /**
     * Retrieves the total time elapsed since the start of the animation.
     *
     * @param time The current time in millis
     * @return Time passed since start
     */
    public final int getElapsed(long time) {
        // -1 marks a fresh animation, so the first frame after startAnimation becomes time zero
        // and any delay before that frame is not counted.
        if (startTime == -1) {
            startTime = time;
            return 0;
        } else {
            return (int) (time - startTime);
        }
    }

    /**
     * Forces the current scroll operation to end.
     */
    public void abortAnimation() {
        // Only a running animation is stopped. Dragging and the touched state 3 are left to the
        // touch handling.
        if (mState == 1) {
            mState = 0;
        }
    }

    /**
     * Updates position to interpolate position at the current time. Returns <code>true</code> when
     * scroll position has changed.
     *
     * @return True if the scroll position is changing.
     */
    public boolean computeScrollOffset() {
        boolean finished = false;
        // Already stepped since the last resetStartTime, so this call only keeps redrawing while
        // the scroller is not idle.
        if(isStarted) {
            if (mState != 0) {
                invalidate();
                finished = true;
            }
        } else {
            isStarted = true;
            // State 3 matches no case, so an animation touched by the user holds its position
            // until the touch is released.
            switch (mState) {
                case 1: { // animating
                    long currentTime = AnimationUtils.currentAnimationTimeMillis();
                    elapsed = getElapsed(currentTime);
                    // The position is pinned at the end, but the state stays animating until a
                    // running spring has decayed to 0.
                    if (elapsed >= duration) {
                        elapsed = duration;
                        if (!springing || springProgress <= 0) {
                            mState = 0;
                        }
                    }
                    // startAnimation sets lastSpringTime 100 ms ahead, so the spring starts
                    // decaying 100 ms in and then falls from 1 to 0 over 200 ms.
                    if (springing && currentTime >= lastSpringTime) {
                        int springElapsed = (int) (currentTime - lastSpringTime);
                        lastSpringTime = currentTime;
                        springProgress = Math.max(0, springProgress - springElapsed / 200f);
                        onSpringStep();
                    }
                    progress = elapsed * invDuration;
                    applyInterpolation(progress);
                    finished = true;
                }
                break;
                case 2: { // dragging
                    if(smoothScroll) {
                        final int delta = finalPosition - currentPosition;
                        // A gap of one pixel or less is left as it is, which ends the easing.
                        if (delta > 1 || delta < -1) {
                            final float frameTime = System.nanoTime() * 0.000000001f; // to seconds
                            float scrollFraction = 1 - (float) Math.exp((frameTime - lastFrameTime) * inverseDecayRate);
                            // The first step after the target moves covers half the fraction
                            // computed from the frame time.
                            if (hasJustAdjusted) {
                                hasJustAdjusted = false;
                                scrollFraction /= 2;
                            }
                            // Moves scrollFraction of the remaining gap. With a 100 px gap and a
                            // 16 ms frame (fraction 0.25), the position advances 25 px.
                            updatePosition(Math.round(scrollFraction * delta + currentPosition));
                            lastFrameTime = frameTime;
                            finished = true;
                        }
                    } else {
                        // Without smoothing, adjustFinal has already moved the position, so
                        // nothing is left to ease here.
                        finished = false;
                    }
                    // While dragging, the spring builds from 0 to 1 over 200 ms. A redraw is still
                    // requested when the position did not move.
                    if (springing && springProgress < 1) {
                        final long currentTime = AnimationUtils.currentAnimationTimeMillis();
                        final int springElapsed = (int) (currentTime - lastSpringTime);
                        lastSpringTime = currentTime;
                        springProgress = Math.min(1, springProgress + springElapsed / 200f);
                        onSpringStep();
                        if(!finished) {
                            invalidate();
                            return true;
                        }
                    }
                    break;
                }
            }
        }
        return finished;
    }

    /**
     * Switch the scroller into the dragging state, with the final position at the current
     * position.
     */
    protected void onScrollStart() {
        // Spring timing restarts only from idle. A drag that interrupts an animation keeps the
        // current spring clock.
        if(mState == 0) {
            lastSpringTime = AnimationUtils.currentAnimationTimeMillis();
        }
        mState = 2;
        // The target equals the current position, so dragging starts with no easing gap.
        finalPosition = currentPosition;
        // Seconds, matching the clock used by the easing step in computeScrollOffset.
        lastFrameTime = System.nanoTime() * 0.000000001f;
        isStarted = false;
        invalidate();
    }

    /**
     * Allow the next call to computeScrollOffset to advance the scroll again.
     */
    public void resetStartTime() {
        isStarted = false;
    }

    /**
     * Handle touch input on the scroll container.
     *
     * @param e Motion event passed to the scroller.
     * @param type Action of the event: 0 down, 1 up, 2 move, 3 cancel.
     * @return True if the event was handled.
     */
    public boolean handleTouch(MotionEvent e, int type) {
        return false;
    }

    /**
     * Scrollers are responsible for drawing any overscroll effect
     *
     * @param c Canvas to draw on.
     * @return <code>true</code> if an effect was drawn.
     */
    public boolean drawEffect(Canvas c) {
        return false;
    }

    /**
     * Updates the scroller as the spring progress changes.
     */
    protected void onSpringStep() {

    }

    /**
     * Apply interpolation up to current time.
     *
     * @param progress Fraction of the animation duration that has passed.
     */
    protected void applyInterpolation(float progress) {

    }

    /**
     * Invalidate using host.
     */
    protected void invalidate() {

    }

    /**
     * Move the final position by the given amount and continue scrolling towards it.
     *
     * @param deltaX Distance to move final scroll coordinate by.
     */
    protected void adjustFinal(int deltaX) {
        finalPosition += deltaX;
        if (smoothScroll) {
            // Flags a half step and restarts the frame clock, so the next easing step is measured
            // from this adjustment.
            hasJustAdjusted = true;
            lastFrameTime = System.nanoTime() * 0.000000001f;
            invalidate();
        } else {
            updatePosition(finalPosition);
        }
    }

    /**
     * Update the current scroll position.
     *
     * @param position Current scroll position.
     */
    protected void updatePosition(int position) {
        invalidate();
    }

    /**
     * Start an animation.
     *
     * @param pos Position to start at
     * @param dist Distance to move container to.
     * @param dur Total duration, in milliseconds
     */
    protected void startAnimation(int pos, int dist, int dur) {
        mState = 1;
        progress = 0;
        duration = dur;
        startTime = -1;
        startPosition = pos;
        distance = dist;
        // Kept equal to startPosition + distance, which applyInterpolation uses for the final
        // frame.
        finalPosition = pos + dist;
        // A duration of 1000 ms gives 0.001, so progress reaches 1 when elapsed reaches the
        // duration.
        invDuration = 1f / duration;
        // Delays the spring decay until 100 ms after the start.
        lastSpringTime = AnimationUtils.currentAnimationTimeMillis() + 100;
        resetStartTime();
        invalidate();
    }

    /**
     * Retrieve the progress value, between 0.000f and 1.000, for animations.
     *
     * @return float progress value
     */
    public float getOvershootProgress() {
        // Eases out the spring: a springProgress of 0.5 gives 0.75. The result is always 0 when
        // not springing.
        return (springing? 1 - (1 - springProgress) * (1 - springProgress) : 0);
    }

    /**
     * Change the current orientation of the scroll container.
     *
     * @param orientation Orientation to assume
     */
    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    /**
     * Return the current orientation being managed by the scroller.
     *
     * @return Orientation
     */
    public final int getOrientation() {
        return mOrientation;
    }

    /**
     * Return the current scroll of the scroller
     *
     * @return Current scroll position
     */
    public final int getScroll() {
        return currentPosition;
    }

}
