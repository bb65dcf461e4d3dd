/*
 * Produces scroll coordinates over time in two modes: a timed scroll that moves from a start point
 * by a fixed delta, eased by the viscous fluid curve or a supplied interpolator, and a fling whose
 * duration and distance come from the launch velocity and whose path follows a precomputed spline.
 * startScroll or fling sets the mode, start time and end points. computeScrollOffset is then
 * called each frame and leaves the new coordinates in the current fields until it reports
 * completion. With the flywheel option, a fling started while another is still running can add the
 * old fling's velocity to the new one.
 */
package unnamed;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class FlingScroller {
    private static float sViscousFluidScale;
    private static float sViscousFluidNormalize;
    
    /**
     * Ratio of two log decay rates, about 2.73; fling uses it to turn a velocity into a duration
     * and a distance.
     */
    private static float decelRatio = (float)(Math.log(0.75d) / Math.log(0.9d));
    /**
     * Equals 800, so a fling whose velocity times tension equals 800 lasts 1000 ms and travels 800
     * px.
     */
    private static float flingReference = (1.0f / 1.25f) * 1000;
    private static float tension = 0.4f;
    private static float inverseTension = 1f - tension;
    /**
     * 0 after startScroll and 1 after fling; it picks the branch in computeScrollOffset.
     */
    private int mMode;

    /**
     * 101 samples of the fling position curve at time steps of 0.01, filled once in the static
     * block.
     */
    private static final float[] splinePositions = new float[101];
    private int mStartY;
    private int mCurrY;
    private int mDuration;
    private long mStartTime;
    /**
     * Starts true, so computeScrollOffset returns false until a scroll or fling begins.
     */
    private boolean mFinished = true;
    private float durationInv;
    private int finalY;
    private float startVelocity;
    private float deltaY;
    private int startX;
    private int mCurrX;
    private int finalX;
    private int maxY;
    private float deltaX;
    private int minX;
    private int minY;
    private int mMaxX;
    private float deceleration;
    private final float physicalScale;
    private Interpolator mInterpolator;
    private boolean useFlywheel;
    
    static {
        // easeIn is kept across samples because t only grows, so each new root lies above the
        // previous one and the bisection can start there.
        float easeIn = 0f;
        for (int i = 0; i <= 100; i++) {
            float t = i / 100f;
            float easeOut = 1f;
            float guess = 1f;
            // Bisects guess until the tension-weighted curve tt is within 0.00001 of t; the stored
            // position is the plain cubic evaluated at that same guess.
            for (;;) {
                guess = ((easeOut - easeIn) / 2f) + easeIn;
                float x = 3f * guess * (1 - guess);
                float tt = (x * ((1 - guess) * tension + inverseTension * guess)) + (guess * guess * guess);
                if (Math.abs(tt - t) < 0.00001d) break;
                if (tt > t) {
                    easeOut = guess;
                } else {
                    easeIn = guess;
                }
            }
            splinePositions[i] = (3f * guess * (1 - guess)) + (guess * guess * guess);
        }
        // Pins the last sample to exactly 1 so a fling ends at its full distance.
        splinePositions[100] = 1;
        
        sViscousFluidScale = 8.0f;
        // account for very small floating-point error
        sViscousFluidNormalize = 1.0f;
        sViscousFluidNormalize = 1.0f / viscousFluid(1.0f);
    }
    
    /**
     * Create a FlingScroller with flywheel behavior enabled.
     * 
     * @param context Context used to read the display density
     * @param interpolator Interpolator for startScroll, or null for the viscous fluid curve
     */
    public FlingScroller(Context context, Interpolator interpolator) {
        this(context, interpolator, true);
    }
    
    public FlingScroller(Context context, Interpolator interpolator, boolean use_flywheel) {
        mInterpolator = interpolator;
        // Pixels per inch derived from the display density.
        physicalScale = context.getResources().getDisplayMetrics().density * 160.0f;
        deceleration = computeDeceleration(ViewConfiguration.getScrollFriction());
        useFlywheel = use_flywheel;
    }
    
    private float computeDeceleration(float friction) {
        return 386.0878f * physicalScale * friction;
    }
    
    public final boolean isFinished() {
        return mFinished;
    }
    
    public final void forceFinished(boolean finished) {
        mFinished = finished;
    }
    
    public final int getCurrY() {
        return mCurrY;
    }
    
    /**
     * Velocity falls linearly from the launch speed with elapsed milliseconds; fling reads it to
     * carry over a running fling's speed.
     */
    public float getCurrVelocity() {
        return startVelocity - (deceleration * timePassed()) / 2000;
    }
    
    public final int getStartY() {
        return mStartY;
    }
    
    public final int getFinalY() {
        return finalY;
    }
    
    /**
     * Returns false only when already finished; the frame that reaches the end still returns true
     * so the caller picks up the final values.
     */
    public boolean computeScrollOffset() {
        if (mFinished) {
            return false;
        }
        int systemClock = (int) (AnimationUtils.currentAnimationTimeMillis() - mStartTime);
        if (systemClock < mDuration) {
            switch (mMode) {
                case 0: {
                    float sc = systemClock * durationInv;
                    if (mInterpolator == null) {
                        sc = viscousFluid(sc);
                    } else {
                        sc = mInterpolator.getInterpolation(sc);
                    }
                    mCurrX = startX + Math.round(deltaX * sc);
                    mCurrY = mStartY + Math.round(deltaY * sc);
                    break;
                }
                case 1: {
                    float tc = (float) systemClock / mDuration;
                    
                    // tc stays below 1 in this branch, so index is at most 99 and index + 1 stays
                    // inside the table; for example, tc 0.537 gives index 53 and lies 0.7 of the
                    // way from sample 53 to 54.
                    int index = (int) (100 * tc);
                    float positionCoef = index / 100f;
                    float positionA = splinePositions[index];
                    // Linear interpolation between the two nearest spline samples.
                    float positionC = (tc - positionCoef) / ((index + 1) / 100f - positionCoef)
                            * (splinePositions[index + 1] - positionA) + positionA;
                    
                    mCurrX = startX + Math.round(positionC * (finalX - startX));
                    // Each axis is clamped to the bounds passed to fling.
                    mCurrX = Math.min(mCurrX, mMaxX);
                    mCurrX = Math.max(mCurrX, minX);
                    
                    mCurrY = mStartY + Math.round(positionC * (finalY - mStartY));
                    mCurrY = Math.min(mCurrY, maxY);
                    mCurrY = Math.max(mCurrY, minY);
                    
                    // Clamping can bring both axes to their targets before the duration runs out,
                    // which ends the fling early.
                    if (mCurrX == finalX && mCurrY == finalY) {
                        mFinished = true;
                    }
                    
                    break;
                }
            }
        } else {
            // Once the duration has passed, both axes jump to their final values.
            mCurrX = finalX;
            mCurrY = finalY;
            mFinished = true;
        }
        return true;
    }
    
    public int timePassed() {
        return (int) (AnimationUtils.currentAnimationTimeMillis() - mStartTime);
    }
    
    public void startScroll(int startX, int startY, int targetScroll, int distance, int duration) {
        mMode = 0;
        mFinished = false;
        mDuration = duration;
        mStartTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        mStartY = startY;
        finalX = startX + targetScroll;
        finalY = startY + distance;
        deltaX = targetScroll;
        deltaY = distance;
        durationInv = 1.0f / mDuration;
    }
    
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        int newRealVelX = velocityX;
        int newRealVelY = velocityY;
        // With flywheel on and a fling still running, the current speed is split along the old
        // direction and added only when both parts match the signs of the new velocity; otherwise
        // the given velocity is used alone.
        if (useFlywheel && !mFinished) {
            float oldVel = getCurrVelocity();
            
            float oldVelocityX = finalX - this.startX;
            float oldVelocityY = finalY - mStartY;
            float hypotVel = (float)Math.sqrt(oldVelocityX * oldVelocityX + oldVelocityY * oldVelocityY);
            
            float normX = oldVelocityX / hypotVel;
            float normY = oldVelocityY / hypotVel;
            
            float oldXVel = oldVel * normX;
            float oldYVel = oldVel * normY;
            if (Math.signum(velocityX) == Math.signum(oldXVel) &&
                    Math.signum(velocityY) == Math.signum(oldYVel)) {
                newRealVelX += oldXVel;
                newRealVelY += oldYVel;
            }
        }
        
        mMode = 1;
        mFinished = false;
        float velocity = (float)Math.sqrt(newRealVelX * newRealVelX + newRealVelY * newRealVelY);
        
        startVelocity = velocity;
        
        // Example: a speed of 2000 gives l = ln(0.4·2000/800) = 0, so 1000 ms and 800 px; doubling
        // the speed gives about 1490 ms and 2390 px.
        double l = Math.log((tension * velocity) / flingReference);
        
        mDuration = (int)(1000 * Math.exp(l / (decelRatio - 1.0d)));
        mStartTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        mStartY = startY;
        
        // Unit direction of the velocity; when the speed is zero, both parts are 1.
        float xNorm = velocity == 0 ? 1.0f : newRealVelX / velocity;
        float yNorm = velocity == 0 ? 1.0f : newRealVelY / velocity;
        
        int totalDistance = (int)(flingReference * Math.exp(l * (decelRatio / (decelRatio - 1.0d))));
        
        this.minX = minX;
        mMaxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        
        // Targets are clamped into the given bounds, the same bounds computeScrollOffset applies
        // each frame.
        finalX = startX + Math.round(totalDistance * xNorm);
        finalX = Math.min(finalX, mMaxX);
        finalX = Math.max(finalX, this.minX);
        
        finalY = mStartY + Math.round(totalDistance * yNorm);
        finalY = Math.min(finalY, this.maxY);
        finalY = Math.max(finalY, this.minY);
    }

    static float viscousFluid(float x)
    {
        // After scaling by 8, the curve rises slowly as x minus (1 - e^-x) below 1, then climbs
        // from 1/e toward 1 exponentially, and finally the result is normalized.
        x *= sViscousFluidScale;
        if (x < 1.0f) {
            x -= (1.0f - (float)Math.exp(-x));
        } else {
            float start = 0.36787944117f;   // 1/e == exp(-1)
            x = 1.0f - (float)Math.exp(1.0f - x);
            x = start + x * (1.0f - start);
        }
        x *= sViscousFluidNormalize;
        return x;
    }
    
}
