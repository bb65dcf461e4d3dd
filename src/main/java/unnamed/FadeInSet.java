/*
 * Fades a view in from fully transparent to opaque over 400 ms and keeps it opaque after it ends.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;

public class FadeInSet extends AnimationSet
{
    private AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);

    public FadeInSet() {
        super(true);

        fadeInAnimation.setDuration(400);

        addAnimation(fadeInAnimation);
        setFillAfter(true);
    }
}
