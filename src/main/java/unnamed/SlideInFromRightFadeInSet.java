/*
 * An entrance animation in which a view slides in from the right while fading in.
 */
package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class SlideInFromRightFadeInSet extends AnimationSet
{
    private TranslateAnimation slideAnimation;
    private AlphaAnimation fadeInAnimation;

    public SlideInFromRightFadeInSet() {
        // Passing true makes all child animations use the interpolator set below.
        super(true);

        // It starts offset by 70% of the parent's width and ends at the view's own position.
        slideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.7f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        // The slide starts 200 ms after the fade, so the whole set spans 500 ms.
        slideAnimation.setStartOffset(200);
        slideAnimation.setDuration(300);

        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(300);

        addAnimation(slideAnimation);
        addAnimation(fadeInAnimation);

        // Keeps the final, fully visible state after the set ends.
        setFillAfter(true);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }
}
