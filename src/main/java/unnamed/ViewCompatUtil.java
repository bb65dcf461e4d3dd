package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * View helpers that differ between Android versions.
 */
public class ViewCompatUtil {
    private static int sNextGeneratedId = 1;

    /**
     * Before Lollipop a TextView adds its line spacing below the last line as well, so callers
     * take it off again with a negative margin.
     */
    public static boolean needLineSpacingCompensation() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * An id that no layout holds, for views that several copies of one layout would otherwise
     * share.
     */
    public static int generateViewId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return View.generateViewId();
        }
        synchronized (ViewCompatUtil.class) {
            return sNextGeneratedId++;
        }
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * Keeps the view's padding, which a new background resource would otherwise replace.
     */
    public static void setBackgroundResource(View view, int resId) {
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        view.setBackgroundResource(resId);
        view.setPadding(left, top, right, bottom);
    }

    public static void setTopSpacing(View view, int spacing) {
        view.setPadding(view.getPaddingLeft(), spacing, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Fades the background from one colour to the other and back, repeatCount times. The running
     * animation is kept in the view's tag under tagId, so a new call ends the one before it.
     */
    public static void animateBackgroundColor(final View view, int fromColor, int toColor, long duration,
                                              int repeatCount, int tagId, Animator.AnimatorListener listener) {
        Object running = view.getTag(tagId);
        if (running instanceof Animator) {
            ((Animator) running).cancel();
        }
        ValueAnimator animator = ValueAnimator.ofArgb(fromColor, toColor);
        animator.setDuration(duration);
        animator.setRepeatCount(repeatCount);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        view.setTag(tagId, animator);
        animator.start();
    }
}
