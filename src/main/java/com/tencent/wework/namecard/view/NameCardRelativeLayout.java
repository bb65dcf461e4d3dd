/*
 * A RelativeLayout that lets a vertical drag slide a content view down over an image and enlarge
 * the image, moving among three states: list filling the screen, resting, and card fully pulled
 * down. setViews must run before any touch or animation, because it stores the views, the resting
 * offset and the scale limits. onInterceptTouchEvent records the down point and claims the gesture
 * once vertical travel passes a threshold. onTouchEvent then moves and scales the views while the
 * finger moves, and on release either snaps to a state or animates back to rest. animateToStatus
 * and animateBackToRest drive timed transitions and update mStatus when their animations end.
 */
package com.tencent.wework.namecard.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zhengwu.wuhan.R;

import unnamed.LogUtil;
import unnamed.AppUtils;

public class NameCardRelativeLayout extends RelativeLayout implements Animator.AnimatorListener {

    private View contentView = null;
    private View imageView = null;

    /**
     * Starts as STATUS_NORMAL (2); changed by setStatus, by the animateToStatus end listener and
     * by onAnimationEnd after a return to rest.
     */
    private int mStatus = 2;

    // List fills the screen / resting layout / card fully pulled down
    private static final int STATUS_FULL_LIST = 1;
    private static final int STATUS_NORMAL = 2;
    private static final int STATUS_FULL_BACK = 3;

    /**
     * Shared between intercept and touch handling: downY from ACTION_DOWN is the base for every
     * moveY computed later in the gesture.
     */
    private TouchState touchState = new TouchState();

    /**
     * Used only by animateToStatus, while mAnimatorSet is used only by animateBackToRest; each is
     * cancelled before being replaced.
     */
    private AnimatorSet runningAnimatorSet = null;
    private AnimatorSet mAnimatorSet = null;

    public NameCardRelativeLayout(Context context) {
        super(context);
    }

    public NameCardRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NameCardRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * restTranslationY is captured from the content view's translation at the time of the call, so
     * the views should already be in their resting layout.
     */
    public void setViews(View content, View image, float maxScale, float fullTop) {
        contentView = content;
        touchState.restTranslationY = contentView.getTranslationY();

        imageView = image;
        // The pivot is the horizontal centre of the initial image width and the top edge, so
        // scaling grows the image downward and evenly to both sides.
        setImagePivotX(AppUtils.getDimensionPixelSize(R.dimen.nc_detail_card_image_init_width) / 2);
        imageView.setPivotY(0);

        touchState.maxScale = maxScale;
        touchState.fullTranslationY = fullTop;
    }

    /**
     * Start values are read from the views' current properties, so a transition continues from
     * wherever a drag or an earlier animation left them. An unknown status keeps translation 0 and
     * scale 1.
     */
    public void animateToStatus(final int status) {

        float scale = 1.0f;
        float translationY = 0.0f;

        // Cancelling an Android animator also runs its end listener, so the previous set's target
        // status is applied before this one starts.
        if(runningAnimatorSet != null){
            runningAnimatorSet.cancel();
        }
        runningAnimatorSet = new AnimatorSet();

        switch (status) {
            case STATUS_NORMAL:
                translationY = touchState.restTranslationY;
                break;
            case STATUS_FULL_LIST:
                translationY = 0.0f;
                break;
            case STATUS_FULL_BACK: {
                translationY = touchState.fullTranslationY;
                scale = touchState.maxScale;
            }
            break;
        }

        ObjectAnimator contentViewAnimator = ObjectAnimator.ofFloat(contentView, "translationY", contentView.getTranslationY(), translationY);
        ObjectAnimator imageViewAnimatorX = ObjectAnimator.ofFloat(imageView, "scaleX", imageView.getScaleX(), scale);
        ObjectAnimator imageViewAnimatorY = ObjectAnimator.ofFloat(imageView, "scaleY", imageView.getScaleY(), scale);

        runningAnimatorSet.playTogether(contentViewAnimator, imageViewAnimatorX, imageViewAnimatorY);
        runningAnimatorSet.setDuration(300).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                NameCardRelativeLayout.this.setStatus(status);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        runningAnimatorSet.start();
    }

    public void setImagePivotX(float x) {
        imageView.setPivotX(x);
    }

    public int getStatus() {
        return mStatus;
    }

    public void setIsListScrollToTop(boolean value) {
        touchState.listScrollToTop = value;
    }

    /**
     * ACTION_DOWN only records the start point and defers to the superclass, so children still
     * receive taps.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtil.v("NameCardRelativeLayout", "NameCardRelativeLayout.onInterceptTouchEvent down " + statusName(mStatus));
                touchState.downX = event.getRawX();
                touchState.downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: {
                float moveY = event.getRawY() - touchState.downY;

                // Below this pixel threshold the move is treated as a possible click and left to
                // the children.
                if (Math.abs(moveY) > AppUtils.getDimensionPixelSize(R.dimen.nc_click_event_critical)) {
                    switch (mStatus) {
                        case STATUS_FULL_LIST:
                            // With the list filling the screen, the layout takes the gesture only
                            // for a downward drag while the list is scrolled to its top; otherwise
                            // the list keeps scrolling.
                            return moveY > 0 && touchState.listScrollToTop;
                        case STATUS_NORMAL:
                            // Both branches return true, so in the resting and pulled-back states
                            // any drag past the threshold is intercepted.
                            return moveY > 0 ? true : true;
                        case STATUS_FULL_BACK:
                            return moveY > 0 ? true : true;
                        default:
                            return super.onInterceptTouchEvent(event);
                    }
                } else {
                    return false;
                }
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    private String statusName(int status) {

        String name;

        switch (status) {
            case STATUS_FULL_LIST:
                name = "fulllist";
                break;
            case STATUS_NORMAL:
                name = "nor";
                break;
            case STATUS_FULL_BACK:
                name = "fullback";
                break;
            default:
                name = "unknown";

        }

        return name;

    }

    private void setStatus(int status) {
        LogUtil.v("NameCardRelativeLayout", "NameCardRelativeLayout.setStatus " + statusName(status));
        mStatus = status;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                // A positive moveY means the finger has moved down since ACTION_DOWN.
                float moveY = event.getRawY() - touchState.downY;

                switch (mStatus) {
                    case STATUS_FULL_LIST:
                        if (moveY > 0) {
                            if (moveY >= touchState.fullTranslationY) {
                                contentView.setTranslationY(touchState.fullTranslationY);
                            } else {
                                contentView.setTranslationY(moveY);
                            }

                            // Scale grows linearly with drag distance over the rest-to-full span
                            // and is capped at maxScale. For example, with rest 200, full 600,
                            // maxScale 1.5 and moveY 200: 200/400*0.5+1 = 1.25.
                            float scale = Math.min((moveY / (touchState.fullTranslationY - touchState.restTranslationY)) * (touchState.maxScale - 1.0f) + 1.0f, touchState.maxScale);
                            imageView.setScaleX(scale);
                            imageView.setScaleY(scale);
                        } else {
                            // Upward drags are passed to the content view so the list scrolls, and
                            // returning false declines the rest of the event stream.
                            contentView.onTouchEvent(event);
                            return false;
                        }
                        break;
                    case STATUS_NORMAL:
                        if (moveY > 0) {
                            // The drag is applied relative to the resting offset, and the result
                            // is clamped at fullTranslationY.
                            float y = moveY + touchState.restTranslationY;

                            if (y >= touchState.fullTranslationY) {
                                contentView.setTranslationY(touchState.fullTranslationY);
                            } else {
                                contentView.setTranslationY(y);
                            }

                            float scale = Math.min((moveY / (touchState.fullTranslationY - touchState.restTranslationY)) * (touchState.maxScale - 1.0f) + 1.0f, touchState.maxScale);
                            imageView.setScaleX(scale);
                            imageView.setScaleY(scale);
                        } else {
                            float y = moveY + touchState.restTranslationY;

                            // Dragging above the top switches to STATUS_FULL_LIST mid-gesture.
                            // Later moves then take that branch, where the still-negative moveY is
                            // forwarded to the content view.
                            if (y <= 0) {
                                contentView.setTranslationY(0);
                                setStatus(STATUS_FULL_LIST);
                            } else {
                                contentView.setTranslationY(y);
                                setStatus(STATUS_NORMAL);
                            }
                        }
                        break;
                    case STATUS_FULL_BACK:
                        // In the pulled-back state only upward drags move the views, with
                        // translation clamped at 0; downward drags are ignored.
                        if (!(moveY > 0)) {
                            float y = touchState.fullTranslationY + moveY;

                            if (y <= 0.0f) {
                                contentView.setTranslationY(0);
                            } else {
                                contentView.setTranslationY(y);
                            }

                            // The scale shrinks as the card rises. With full 600, rest 200,
                            // maxScale 1.5 and moveY -200: (400-200)/400*0.5+1 = 1.25. Only the
                            // upper bound is applied here.
                            float scale = Math.min(((touchState.fullTranslationY - touchState.restTranslationY + moveY) / (touchState.fullTranslationY - touchState.restTranslationY)) * (touchState.maxScale - 1.0f) + 1.0f, touchState.maxScale);
                            imageView.setScaleX(scale);
                            imageView.setScaleY(scale);
                        }
                        break;
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                float moveY = event.getRawY() - touchState.downY;

                switch (mStatus) {
                    case STATUS_FULL_LIST:
                        // A release at least fullTranslationY below the start snaps to the
                        // pulled-back state. An upward release goes to the list, and anything else
                        // animates back to rest.
                        if (moveY >= touchState.fullTranslationY) {
                            setStatus(STATUS_FULL_BACK);
                            contentView.setTranslationY(touchState.fullTranslationY);
                        } else if (moveY < 0) {
                            contentView.onTouchEvent(event);
                        } else {
                            animateBackToRest();
                        }
                        break;
                    case STATUS_NORMAL:
                        if (moveY > 0) {
                            float y = moveY + touchState.restTranslationY;

                            // A release past the full offset snaps to STATUS_FULL_BACK without
                            // animating; a shorter one animates back to rest.
                            if (y >= touchState.fullTranslationY) {
                                contentView.setTranslationY(touchState.fullTranslationY);
                                setStatus(STATUS_FULL_BACK);
                            } else {
                                contentView.setTranslationY(y);
                                animateBackToRest();
                            }

                            float scale = Math.min((moveY / (touchState.fullTranslationY - touchState.restTranslationY)) * (touchState.maxScale - 1.0f) + 1.0f, touchState.maxScale);
                            imageView.setScaleX(scale);
                            imageView.setScaleY(scale);
                        } else {
                            float y = moveY + touchState.restTranslationY;

                            if (y <= 0.0f) {
                                contentView.setTranslationY(0.0f);
                                setStatus(STATUS_FULL_LIST);
                            } else {
                                contentView.setTranslationY(y);
                                animateBackToRest();
                            }
                        }
                        break;
                    case STATUS_FULL_BACK:
                        // A release at or below the start point leaves the pulled-back state
                        // unchanged.
                        if (!(moveY >= 0)) {
                            float y = touchState.fullTranslationY + moveY;

                            if (y <= 0.0f) {
                                contentView.setTranslationY(0.0f);
                                setStatus(STATUS_FULL_LIST);
                            } else {
                                contentView.setTranslationY(y);
                                animateBackToRest();
                            }

                            // Unlike the move handler, the scale here is clamped to the range [1,
                            // maxScale].
                            float scale = Math.max(Math.min(((touchState.fullTranslationY - touchState.restTranslationY + moveY) / (touchState.fullTranslationY - touchState.restTranslationY)) * (touchState.maxScale - 1.0f) + 1.0f, touchState.maxScale), 1.0f);
                            imageView.setScaleX(scale);
                            imageView.setScaleY(scale);
                        }
                        break;
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture animates the views back to the layout of the current status.
                animateToStatus(mStatus);
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Plays a 200 ms return to the resting offset and scale 1. Each playTogether call adds one
     * animator to the same set. This layout is the listener, so onAnimationEnd marks the state as
     * resting.
     */
    private void animateBackToRest() {
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(ObjectAnimator.ofFloat(contentView, "translationY", contentView.getTranslationY(), touchState.restTranslationY));
        mAnimatorSet.playTogether(ObjectAnimator.ofFloat(imageView, "scaleX", imageView.getScaleX(), 1.0f));
        mAnimatorSet.playTogether(ObjectAnimator.ofFloat(imageView, "scaleY", imageView.getScaleY(), 1.0f));
        mAnimatorSet.setDuration(200).addListener(NameCardRelativeLayout.this);
        mAnimatorSet.start();

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 2 is STATUS_NORMAL. Assigning the field directly skips setStatus and its log line. It
        // also runs when a return to rest is cancelled.
        mStatus = 2;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Translations are pixel offsets of the content view. restTranslationY is the resting offset,
     * fullTranslationY is the fully pulled offset, and maxScale is the image scale reached there.
     */
    final static class TouchState {
        float downX = 0.0f;
        float downY = 0.0f;
        boolean listScrollToTop = true;
        float maxScale = 1.0f;
        float restTranslationY = 0.0f;
        float fullTranslationY = 0.0f;
    }

}
