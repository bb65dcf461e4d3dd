/*
 * Fades a view from the caller's starting alpha, such as 0.5, up to fully opaque in 200 ms;
 * fill-after is left unset.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;

public class FadeInFromAlphaSet extends AnimationSet {

    private AlphaAnimation fadeInAnimation;

    public FadeInFromAlphaSet(float alpha) {
        super(true);

        fadeInAnimation = new AlphaAnimation(alpha, 1.0f);
        fadeInAnimation.setDuration(200);

        addAnimation(fadeInAnimation);
    }
}
