/*
 * Dips a view down by 8% of its own height, then moves it up by 80% of its parent's height while
 * fading it out. All three parts share one accelerate-decelerate interpolator, and the end state
 * is held.
 */
package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class PulseSlideFadeOutSet extends AnimationSet {

    private TranslateAnimation slideDownAnimation;
    private TranslateAnimation slideUpAnimation;
    private AlphaAnimation fadeOutAnimation;

    public PulseSlideFadeOutSet() {
        super(true);

        slideDownAnimation = new TranslateAnimation( TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.08f );
        slideDownAnimation.setDuration(300);

        slideUpAnimation = new TranslateAnimation( TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, -0.8f );
        // The upward move starts when the dip ends, at 300 + 0 = 300 ms, so the full sequence
        // lasts 600 ms.
        slideUpAnimation.setStartOffset(slideDownAnimation.getDuration() + slideDownAnimation.getStartOffset());
        slideUpAnimation.setDuration(300);

        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        // The fade copies the upward move's duration and start, so the view goes transparent over
        // exactly the time it rises.
        fadeOutAnimation.setDuration(slideUpAnimation.getDuration());
        fadeOutAnimation.setStartOffset(slideUpAnimation.getStartOffset());

        addAnimation(slideDownAnimation);
        addAnimation(slideUpAnimation);
        addAnimation(fadeOutAnimation);

        setInterpolator(new AccelerateDecelerateInterpolator());
        setFillAfter(true);
    }
}
