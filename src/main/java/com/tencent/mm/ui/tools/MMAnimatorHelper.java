package com.tencent.mm.ui.tools;

import android.animation.Animator;
import android.view.View;

/**
 * Moves a view, at once or in an animation, while it is swiped back.
 */
public class MMAnimatorHelper {

    public static void transTo(View view, float x, float y) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.setTranslationX(x);
        view.setTranslationY(y);
    }

    /**
     * The listener, when given, hears the animation's end.
     */
    public static void animTran(View view, long duration, float x, float y, Animator.AnimatorListener listener) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.animate().translationX(x).translationY(y).setDuration(duration).setListener(listener).start();
    }
}
