/*
 * Slides a view down from its place by one full parent height over 200 ms, so it ends below the
 * parent, and keeps it there.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class SlideOutBelowSet extends AnimationSet{

    private TranslateAnimation slideAnimation = new TranslateAnimation( Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f );

    public SlideOutBelowSet() {
        super(true);

        slideAnimation.setDuration(200);

        addAnimation(slideAnimation);
        setFillAfter(true);
    }
}
