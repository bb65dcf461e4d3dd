/*
 * Slides a view down by its own height over 300 ms; with no fill-after set, the view returns to
 * its place when the animation ends.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class SlideOutBottomAltSet extends AnimationSet {

    private TranslateAnimation slideAnimation = new TranslateAnimation( Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f );

    public SlideOutBottomAltSet() {
        super(true);

        slideAnimation.setDuration(300);

        addAnimation(slideAnimation);
    }
}
