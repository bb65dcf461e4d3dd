/*
 * Slides a view vertically from an absolute pixel offset to its own position in 300 ms and holds
 * the end state; for example, a fromY of 200 starts it 200 px lower.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class SlideInFromOffsetSet extends AnimationSet
{

    private TranslateAnimation slideAnimation;

    public SlideInFromOffsetSet(int fromY) {
        super(true);

        slideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.ABSOLUTE, fromY, Animation.RELATIVE_TO_SELF, 0.0f
        );
        slideAnimation.setDuration(300);

        addAnimation(slideAnimation);
        setFillAfter(true);
    }
}
