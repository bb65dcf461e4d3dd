/*
 * Fades a view out while moving it from its own position by an absolute pixel amount along Y, both
 * over 300 ms, and holds the end state.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class FadeOutSlideToOffsetSet extends AnimationSet{

    private AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
    private TranslateAnimation slideAnimation;

    public FadeOutSlideToOffsetSet(int fromY) {
        super(true);

        fadeOutAnimation.setDuration(300);
        addAnimation(fadeOutAnimation);
        // fromY is used as the end Y delta in pixels; the slide starts at zero and reaches it just
        // as alpha hits zero.
        slideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, fromY
        );
        slideAnimation.setDuration(fadeOutAnimation.getDuration());

        addAnimation(slideAnimation);
        setFillAfter(true);
    }
}
