/*
 * Slides a view up from one own height below its resting place into position over 300 ms and keeps
 * the final position.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class SlideInFromBottomSet extends AnimationSet {

    private TranslateAnimation slideAnimation = new TranslateAnimation( Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f );

    public SlideInFromBottomSet() {
        super(true);

        slideAnimation.setDuration(300);

        addAnimation(slideAnimation);
        setFillAfter(true);
    }
}
