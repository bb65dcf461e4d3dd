/*
 * Fades a view in while sliding it vertically from an absolute pixel offset back to its own
 * position, both over 300 ms so they finish together, holding the end state.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class FadeInSlideFromOffsetSet extends AnimationSet
{
    private AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
    private TranslateAnimation slideAnimation;

    public FadeInSlideFromOffsetSet(int fromY) {
        super(true);

        fadeInAnimation.setDuration(300);

        addAnimation(fadeInAnimation);

        slideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.ABSOLUTE, fromY, Animation.RELATIVE_TO_SELF, 0.0f
        );
        slideAnimation.setDuration(300);
        // Reading the duration from the fade keeps the two in step if the fade's 300 ms changes;
        // it overrides the line above.
        slideAnimation.setDuration(fadeInAnimation.getDuration());

        addAnimation(slideAnimation);
        setFillAfter(true);
    }
}
