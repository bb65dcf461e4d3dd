/*
 * Slides a view in from one parent width to the right while fading it in; both start 200 ms after
 * launch and last 300 ms, ending at 500 ms.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class FadeInSlideFromRightSet extends AnimationSet {

    private AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
    private TranslateAnimation slideAnimation;

    public FadeInSlideFromRightSet() {
        super(true);

        fadeInAnimation.setStartOffset(200);
        fadeInAnimation.setDuration(300);

        slideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        // The offset and duration are copied from the fade, so changing the fade's timing moves
        // the slide with it.
        slideAnimation.setStartOffset(fadeInAnimation.getStartOffset());
        slideAnimation.setDuration(fadeInAnimation.getDuration());

        addAnimation(fadeInAnimation);
        addAnimation(slideAnimation);
        setFillAfter(true);
    }
}
