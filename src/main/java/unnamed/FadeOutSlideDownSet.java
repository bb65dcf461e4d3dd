/*
 * Fades a view out over 300 ms and then slides it down by one parent height over another 300 ms,
 * so the whole set runs 600 ms and holds the end state.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class FadeOutSlideDownSet extends AnimationSet {

    private AlphaAnimation fadeOutAnimation;
    private TranslateAnimation slideAnimation;

    public FadeOutSlideDownSet() {
        super(true);

        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(300);

        slideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f
        );
        // Starting the slide at the fade's duration makes the two run one after the other rather
        // than together.
        slideAnimation.setStartOffset(fadeOutAnimation.getDuration());
        slideAnimation.setDuration(300);

        addAnimation(fadeOutAnimation);
        addAnimation(slideAnimation);
        setFillAfter(true);
    }
}
