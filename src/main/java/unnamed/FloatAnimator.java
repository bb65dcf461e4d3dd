/*
 * Animates a float from a start value to an end value over a set time, using Android's
 * ValueAnimator with a linear interpolator. Each frame's value goes to the update listener, and
 * the end of the run goes to the end listener. Call setRange and the listeners before start. Each
 * start builds a new animator and cancels any run still going.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class FloatAnimator {
    private ValueAnimator animator;

    private Interpolator interpolator; // 插值器

    private long duration;//动画时长
    private float startValue;//起始值
    private float endValue;//结束值

    private ValueUpdateListener updateListener; //更新变量值的监听
    private AnimationEndListener endListener; //监听动画结束事件


    /**
     * Defaults run from 0 to 1 over 1000 ms.
     */
    public FloatAnimator() {
        duration = 1000;
        startValue = 0.0f;
        endValue = 1.0f;
        interpolator = new LinearInterpolator();
    }

    /**
     * 设置动画的起始值、结束值和时长
     *
     * @param startValue
     * @param endValue
     * @param duration
     */
    public void setRange(float startValue, float endValue, long duration) {
        // Only the next start reads these, so a running animation keeps its old range.
        this.startValue = startValue;
        this.endValue = endValue;
        this.duration = duration;
    }

    /**
     * 开始动画
     */
    public void start() {
        // Android's cancel also fires onAnimationEnd, so endListener is called for the old run
        // before the new one begins.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // A start above the end animates downward, e.g. 1 to 0.
        animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (updateListener != null) {
                    // ofFloat gives a boxed Float here, which is unboxed by the cast.
                    float value = (float) animation.getAnimatedValue();
                    updateListener.onValueChanged(value);
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (endListener != null) {
                    endListener.onEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * 设置状态更新监听
     *
     * @param listener
     */
    public void setUpdateListener(ValueUpdateListener listener) {
        // Read on every frame, so a listener swapped in mid-run takes effect at once, and null
        // stops the callbacks.
        this.updateListener = listener;
    }

    /**
     * 设置动画结束时的监听
     *
     * @param listener
     */
    public void setEndListener(AnimationEndListener listener) {
        this.endListener = listener;
    }

    public interface ValueUpdateListener {
        void onValueChanged(float value);
    }

    public interface AnimationEndListener {
        void onEnd(Animator animation);
    }
}
