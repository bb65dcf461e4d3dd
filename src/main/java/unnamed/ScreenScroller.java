package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

/**
 * Scrolls a ScreenContainer between screens along one axis and snaps to a screen after touch
 * gestures. mOrientation 0 scrolls along x; any other value scrolls along y.
 */
public class ScreenScroller extends BaseScroller {

    // The ScreenScroller owner
    protected ScreenContainer screenHost;

    // Maximum overshoot fraction.
    protected float overshootRatio = 0.5f;
    protected int snapDuration = 1000;
    protected int scrollDuration = 500;

    //Some movement information
    protected int mLastTouchX;
    protected int mLastTouchY;
    protected int lastTouchPos;
    protected int touchStartScreen;

    // The screen displayed in the primary view.
    protected int currentScreen;
    // The target screen of the primary view.
    protected int targetScreen;
    
    protected int currentInterpMax;

    // Velocity tracker.
    protected ScrollVelocityTracker velocityTracker;

    // Positions and velocities of the current touch gesture.
    protected int dragStartPos;
    protected int downX, downY;
    protected int downScroll;
    protected int xVelocity, yVelocity;
    protected int previousPosition;
    protected int maxOvershoot = 49;
    protected int flingVelocity;
    protected boolean overscrolling;
    protected ScreenEffect screenEffect;
    protected Interpolator mInterpolator;
    boolean interpolationEnabled = true;
    protected Interpolator savedInterpolator;
    private float dragMultiplier = 1;

    /**
     * Create a ScreenScroller for the provided parent container, creating a
     * velocity tracker if none is given.
     * 
     * @param container Container to scroll
     * @param vt Velocity tracker, or null to create one
     */
    public ScreenScroller(Context context, ScreenContainer container, ScrollVelocityTracker vt) {
        super(context);
        // Only checked when Java assertions are enabled.
        assert(container != null);
        savedInterpolator = decelerateInterpolator;
        mInterpolator = savedInterpolator;
        screenHost = container;
        velocityTracker = (vt == null? new ScrollVelocityTracker() : vt);
    }
    
    public ScreenScroller(Context context, ScreenContainer container) {
        this(context, container, null);
    }

    /**
     * Update the current orientation. This will reset the current scrolling position.
     *
     * @param orientation Current orientation of the ScrollContainer.
     */
    @Override
    public void setOrientation(int orientation) {
        // Finishing a running animation first applies its end position before the scroll is reset.
        abortAnimation();
        if(orientation != mOrientation) {
            currentPosition = 0;
            if (orientation == 0) {
                // Clears the scroll on the axis being left. resetScroll then clears the new axis,
                // so both end at 0.
                screenHost.scrollBy(0, -screenHost.getScrollY());
            } else {
                screenHost.scrollBy(-screenHost.getScrollX(), 0);
            }
            mOrientation = orientation;
            resetScroll();
        }
    }

    /**
     * Reset the current scroll of the container along the current orientation to zero.
     */
    protected void resetScroll() {
        currentPosition = 0;
        if (mOrientation == 0) {
            screenHost.scrollBy(-screenHost.getScrollX(), 0);
        } else {
            screenHost.scrollBy(0, -screenHost.getScrollY());
        }
    }

    /**
     * Move the current position being maintained by the scrolling system using the ScreenContainer.
     *
     * @param position New position to move to.
     */
    @Override
    protected void updatePosition(int position) {
        // scrollBy takes a delta, so the old position must be recorded before the new one is
        // stored.
        previousPosition = currentPosition;
        currentPosition = position;
        if (currentPosition != previousPosition) {
            if (mOrientation == 0) {
                screenHost.scrollBy(currentPosition - previousPosition, 0);
            } else {
                screenHost.scrollBy(0, currentPosition - previousPosition);
            }

            int previousScreen = currentScreen;
            // Screen changes are reported before onScrollChanged.
            currentScreen = getScreenForPosition(currentPosition);
            if(currentScreen != previousScreen) {
                screenHost.onScreenChanged(currentScreen, previousScreen);
            }
            screenHost.onScrollChanged(currentPosition, previousPosition);
        }
        else {
            // No movement, so only a redraw is requested.
            super.updatePosition(position);
        }
    }

    /**
     * Set the interpolator used when animating the scrolling of the associated ScreenContainer.
     *
     * @param interpolator The interpolator that will be used to animate the scroll for this scroller,
     *                     or null for the default decelerating curve.
     */
    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator != null ? interpolator : BaseScroller.decelerateInterpolator;
        savedInterpolator = mInterpolator;
    }

    /**
     * Duration, in milliseconds, for scrolls that involve snapping. Values below 1 are
     * treated as 1. The default value is 1000ms.
     *
     * @see #setInterpolator(android.view.animation.Interpolator).
     */
    public void setDuration(int duration) {
        snapDuration = Math.max(1, duration);
    }

    /**
     * Provide custom drawing or other effects that happen during while a scroll is active.
     *
     * @param vfx ScreenEffect this scroller should use.
     */
    public void setScreenEffect(ScreenEffect vfx) {
        ScreenEffect oldEffect = screenEffect;
        screenEffect = vfx;

        // The old effect is detached only when it is replaced. The new effect is attached on every
        // call, even when it is the same object.
        if(oldEffect != screenEffect && oldEffect != null) {
            oldEffect.onDetach();
        }
        if(screenEffect != null) {
            screenEffect.attach(screenHost);
        }
    }

    /**
     * Set the current screen for the scroller without animating.
     *
     * @param newScreenIndex Index to display.
     */
    public void setCurrentScreen(int newScreenIndex) {
        abortAnimation();
        targetScreen = newScreenIndex;
        // At offset 0 with screen 0 no scrolling is needed, so only the screen index is updated.
        if (targetScreen == 0 && currentPosition == 0) {
            int previousScreen = currentScreen;
            currentScreen = 0;
            if (currentScreen != previousScreen) {
                screenHost.onScreenChanged(currentScreen, previousScreen);
            }
        } else {
            // Jumps without animating. currentScreen follows from the new position through
            // getScreenForPosition.
            updatePosition(screenHost.getScreenOffset(targetScreen));
        }
    }

    /**
     * Snap scroller to a given new position.
     *
     * @param newScreenIndex the screen to animate to.
     * @param duration duration in milliseconds for the animation.
     * @return True if the call successfully started a scroll
     */
    protected boolean snapToScreen(int newScreenIndex, int duration) {
        Interpolator saved = savedInterpolator;
        // Snaps use the interpolator set by setInterpolator, so animateScroll may shorten them by
        // fling velocity.
        return animateToScreen(newScreenIndex, duration, saved);
    }

    /**
     * Reset the current screen to the starting scroll position
     * @return True unless a new animation could not be started.
     */
    public boolean scrollToStart() {
        screenHost.onScrollStart();
        targetScreen = 0;
        final int delta = 0 - currentPosition;
        touchStartScreen = currentScreen;
        // With the decelerating curve, animateScroll may shorten this scroll using a pending fling
        // velocity.
        return animateScroll(delta, scrollDuration, decelerateInterpolator);
    }

    /**
     * Animate to a new position.
     *
     * @param newScreenIndex the new screen to show in the scroller
     * @param duration time in milliseconds to perform the animation over
     * @param interpolator to perform the animation over, or null for default curve
     * @return Always true.
     */
    protected boolean animateToScreen(int newScreenIndex, int duration, Interpolator interpolator) {
        mInterpolator = interpolator != null ? interpolator : BaseScroller.decelerateInterpolator;
        targetScreen = newScreenIndex;
        // The original argument is passed on, and animateScroll maps null to the decelerating
        // curve again. The result is ignored, so this always reports true.
        animateScroll(getDistanceToScreen(currentPosition, targetScreen), duration, interpolator);
        return true;
    }

    /**
     * Animate to a new position.
     *
     * @param delta The amount of pixels in the currently scrolling orientation to scroll
     * @param duration time in milliseconds to perform the animation over
     * @param interpolator to perform the animation over, or null for the default interpolator
     * @return True if the call successfully started a scroll
     */
    protected boolean animateScroll(int delta, int duration, Interpolator interpolator) {
        mInterpolator = interpolator == null ? BaseScroller.decelerateInterpolator : interpolator;

        // With nothing to move and no spring left, the scroll stops at once and settles only if
        // something was running. Returns whether a scroll was in progress.
        if (delta == 0 && getOvershootProgress() == 0f) {
            // No movement necessary, finish immediately.
            int oldState = mState;
            if (mState != 0) {
                mState = 0;
                screenHost.onScrollSettled(getTargetScreen());
            }
            return oldState != 0;
        }

        // A fling may shorten the animation to match its speed. The velocity is used only once.
        if (flingVelocity != 0 && mInterpolator != BaseScroller.viscousInterpolator) {
            duration = Math.min(duration, computeDuration(delta, flingVelocity));
            flingVelocity = 0;
        }

        startAnimation(currentPosition, delta, duration);
        screenHost.onAnimationStart();

        return true;
    }

    /**
     * Compute the distance from the current scroll position to the target screen.
     * The parameters are not used; the current position and target screen are.
     *
     * @param currentScroll Current scroll position
     * @param screenIndex Screen to scroll to
     * @return Number of pixels to scroll
     */
    protected int getDistanceToScreen(int currentScroll, int screenIndex) {
        return screenHost.getScreenOffset(targetScreen) - currentPosition;
    }

    /**
     * Retrieve the current screen.
     *
     * @return Current screen index.
     */
    public final int getCurrentScreen() {
        return currentScreen;
    }

    /**
     * Retrieve the screen being scrolled towards.
     *
     * @return Target screen index.
     */
    public int getTargetScreen() {
        return targetScreen;
    }

    /**
     * Compute the offset between the current position and the currentScreen
     *
     * @return Position difference required to reach the currentScreen.
     */
    public final int getOffsetToCurrent() {
        final int position = currentPosition;
        final int delta = screenHost.getScreenOffset(currentScreen) - position;
        return delta;
    }

    protected int getScreenForPosition(int scrollPos) {
        // Position 0 maps to screen 0 without asking the host.
        if(scrollPos == 0) {
            return 0;
        }
        else {
            final int firstVisibleScreen = screenHost.getScreenForOffset(scrollPos);
            final int firstScreenPos = screenHost.getScreenOffset(firstVisibleScreen);
            // Rounds to the nearest screen by half widths. With a width of 1000 and the screen at
            // offset 0, position 499 gives screen 0 and 500 gives screen 1.
            return firstVisibleScreen + (int) ((scrollPos - firstScreenPos)/(screenHost.getScreenWidth(firstVisibleScreen)/2f));
        }
    }

    /**
     * Handle touch input on the ScrollContainer.
     *
     * @param event Motion event received by the host ScrollContainer
     * @param type Action of the event: 0 down, 1 up, 2 move, 3 cancel.
     * @return True if an event was handled
     */
    @Override
    public boolean handleTouch(MotionEvent event, int type) {

        mLastTouchX = (int) event.getX();
        mLastTouchY = (int) event.getY();
        int touchPos = (mOrientation == 0) ? mLastTouchX : mLastTouchY;

        // diff is taken before lastTouchPos is updated. Moving toward smaller coordinates gives a
        // positive diff, which adds to the scroll.
        int diff = lastTouchPos - touchPos;
        lastTouchPos = touchPos;
        switch (type) {
            case 0: // down
                // Only a real ACTION_DOWN (0) needs the touch slop. Any other event passed as a
                // down lets the next move start a drag at once.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == type) {
                    pendingSlop = mTouchSlop;
                } else {
                    pendingSlop = 0;
                }

                velocityTracker.addMovement(event);
                dragStartPos = lastTouchPos;
                downX = mLastTouchX;
                downY = mLastTouchY;
                downScroll = currentPosition;
                touchStartScreen = currentScreen;
                // Touching a running animation freezes it in state 3, because computeScrollOffset
                // has no case for that state.
                if (mState == 1) {
                    mState = 3;
                    screenHost.onTouchDown();
                }
                break;
            case 3: // cancel
            case 1: // up
                velocityTracker.addMovement(event);
                // Velocity in pixels per second, capped at the maximum fling velocity.
                velocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                xVelocity = (int) velocityTracker.getXVelocity();
                yVelocity = (int) velocityTracker.getYVelocity();
                flingVelocity = (mOrientation == 0 ? xVelocity : yVelocity);
                velocityTracker.clear();

                // A frozen animation that was never dragged is switched to dragging, so the snap
                // starts from where it stopped.
                if(mState == 3) {
                    onScrollStart();
                    screenHost.onScrollStart(); //Broadcast out
                }

                // A fast fling toward larger coordinates goes back one screen, but only if the
                // finger ended at or beyond where the drag began. The reverse goes forward one
                // screen.
                if(flingVelocity > mMinFlingVelocity && dragStartPos <= touchPos) {
                    snapToScreen(touchStartScreen - 1, snapDuration);
                }
                else if (flingVelocity < -mMinFlingVelocity && dragStartPos >= touchPos) {
                    snapToScreen(touchStartScreen + 1, snapDuration);
                } else {
                    // Too slow or reversed, so the scroll snaps to the nearest screen.
                    flingVelocity = mMinFlingVelocity;
                    return snapToScreen(getScreenForPosition(currentPosition), snapDuration);
                }
                break;
            case 2: // move
                velocityTracker.addMovement(event);
                // A drag begins once the finger moves pendingSlop from the down point. The start
                // point is reset there, and the same event's diff is applied right away.
                if (mState != 2 && Math.abs(lastTouchPos - dragStartPos) >= pendingSlop) {
                    dragStartPos = lastTouchPos;
                    downX = mLastTouchX;
                    downY = mLastTouchY;
                    onScrollStart();
                    screenHost.onScrollStart();
                }
                if (mState == 2) {
                    adjustFinal((int) (diff*dragMultiplier));
                }
                return true;
            default:
                return false;
        }
        return true;
    }

    /**
     * Draw the screen effect, if any.
     *
     * @param c Canvas to draw on.
     * @return True if the screen effect drew something.
     */
    @Override
    @SuppressLint("WrongCall")
    public boolean drawEffect(Canvas c) {
        // Each draw allows one more step of computeScrollOffset, which ties animation steps to
        // drawing.
        resetStartTime();
        return screenEffect != null && screenEffect.drawEffect(c);
    }

    /**
     * Adjust the final scroll position and maintain the velocity based on the new change.
     *
     * @param delta Pixels to add to the current final position value.
     */
    @Override
    public void adjustFinal(int delta) {
        // Zero deltas are dropped so they do not trigger the half step or reset the frame clock in
        // the base class.
        if (delta != 0) {
            super.adjustFinal(delta);
        }
    }

    /**
     * Trigger a scroll update on the ScrollContainer.
     */
    @Override
    protected void invalidate() {
        screenHost.invalidate();
    }

    /**
     * Perform a step in the scrolling animation.
     *
     * @param interpolation Time progression value
     */
    @Override
    protected void applyInterpolation(float interpolation) {
        interpolation = mInterpolator.getInterpolation(interpolation);
        // Once the duration has elapsed, the position is exactly finalPosition whatever the
        // interpolator returns at 1.
        final int pos = (isDurationElapsed() ? finalPosition :
                startPosition + Math.round(distance * interpolation));
        // An overshoot curve returning more than 1 marks the scroll as past its target.
        overscrolling = !isDurationElapsed() && interpolation > 1.0f;
        updatePosition(pos);
        // computeScrollOffset or abortAnimation sets the idle state before this call, so the final
        // frame reports the settle.
        if (isFinished()) {
            if (screenEffect != null) {
                screenEffect.onScrollFinished();
            }
            screenHost.onScrollSettled(getTargetScreen());
        }
    }

    /**
     * Forces the current scroll operation to end.
     */
    @Override
    public void abortAnimation() {
        if (mState == 1) {
            super.abortAnimation();
            //Apply interpolation immediately to bring to position.
            applyInterpolation(1f);
        }
    }

    /**
     * Allow or disallow overshoot interpolation of the scroller.
     *
     * @param enabled If interpolation should be enabled.
     */
    public void setInterpolationEnabled(boolean enabled) {
        interpolationEnabled = enabled;
        updateOvershoot(maxOvershoot);
    }

    /**
     * Adjust the current interpolation for the ScreenScroller. Note that this
     * method will not override completely, but will instead use the current screen
     * effect's max overshoot, if smaller than the current.
     *
     * @param maxHeight Maximum permitted overshoot.
     */
    public void updateOvershoot(int maxHeight) {
        // While interpolation is disabled, only calls with the current maximum go through.
        if(!interpolationEnabled && maxHeight != maxOvershoot) {
            return;
        }
        // The screen effect may lower the cap only when interpolation is enabled and the call uses
        // the current maximum.
        maxHeight = interpolationEnabled && maxHeight == maxOvershoot && screenEffect != null ?
                Math.min(maxHeight, screenEffect.getMaxOvershoot()) : maxHeight;
        maxHeight = Math.min(maxHeight, maxOvershoot);
        // The interpolator is replaced only when the cap changes. A cap of 0 or less selects the
        // decelerating curve.
        if(currentInterpMax != maxHeight) {
            currentInterpMax = maxHeight;
            if(maxHeight <= 0) {
                setInterpolator(BaseScroller.decelerateInterpolator);
            } else {
                float tanF = getOvershootTension(maxHeight);
                setInterpolator(new OvershootInterpolator(tanF));
            }
        }
    }

    /**
     * Set the maximum permitted overscroll interpolation for this ScreenScroller. Note that
     * a maxHeight of less than or equal to zero means no overscroll.
     *
     * @param maxHeight New maximum to interpolate, clamped to 0..49. Default is 49.
     */
    public void setMaxOvershoot(int maxHeight) {
        // The cap of 49 keeps getOvershootTension's index + 1 within its 11 table entries.
        maxOvershoot = Math.max(0, Math.min(maxHeight, 49));
        updateOvershoot(maxOvershoot);
    }

    /**
     * Determine the desired previous screen
     *
     * @return The current screen index, or the one before it if the offset to the current screen is positive.
     */
    public int getPreviousScreen() {
        int target = getCurrentScreen();
        if (getOffsetToCurrent() > 0) {
            target--;
        }
        return target;
    }

    /**
     * Determine the desired next screen
     *
     * @return The current screen index, or the one after it if the offset to the current screen is negative.
     */
    public int getNextScreen() {
        int target = getCurrentScreen();
        if (getOffsetToCurrent() < 0) {
            target++;
        }
        return target;
    }

    // Duration in milliseconds to cover the distance at the given velocity, based on the interpolator's initial slope.
    protected int computeDuration(int physDist,
                                  int initialVelocity) {
        // Takes the slope at 0 from the value at 1e-6, then multiplies by distance over velocity
        // to get milliseconds. For the default curve 1-(1-t)^3, with slope 3, 500 px at 3000 px/s
        // gives 500 ms.
        return (int) Math.abs(mInterpolator.getInterpolation(1e-6f) * 1e6f * physDist * 1000f / (float) initialVelocity);
    }

    private static float getOvershootTension(int maxOvershoot) {
        // Tension values for overshoot steps of 5, linearly interpolated in between.
        final float[] amounts = {
                0.0f, 1.16529540f, 1.70154020f, 2.16429380f, 2.59238890f,
                3.00000000f, 3.39405180f, 3.77847980f,
                4.15574500f, 4.52748780f, 4.89485930f
        };
        maxOvershoot = Math.max(0, Math.min(maxOvershoot, 49));
        // For example, 12 gives index 2 and 1.7015 + 0.4 * (2.1643 - 1.7015), about 1.887.
        int index = maxOvershoot / 5;
        float a = amounts[index];
        float b = amounts[index + 1];
        return a + (b - a) * ((float) maxOvershoot / 5f - (float) index);
    }

    /**
     * Retrieve the width of the screen at the current scroll position.
     *
     * @return Width of the screen containing the current position.
     */
    public int getScreenSize() {
        int s = screenHost.getScreenForOffset(currentPosition);
        return screenHost.getScreenWidth(s);
    }

    public int getTouchStartScreen() {
        return touchStartScreen;
    }
}
