/*
 * Slides a view down by one parent height over 500 ms; fill-after is not set, so the moved state
 * is not held after it ends.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class SlideOutBottomSet extends AnimationSet {

    public SlideOutBottomSet() {
        super(true);

        TranslateAnimation slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
        slideOutAnimation.setDuration(500);

        addAnimation(slideOutAnimation);
    }
}
