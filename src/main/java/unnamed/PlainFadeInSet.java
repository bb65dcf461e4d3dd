/*
 * Fades a view from fully transparent to opaque over 300 ms and keeps it opaque after the
 * animation ends.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;

public class PlainFadeInSet extends AnimationSet {

    public PlainFadeInSet() {
        super(true);

        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(300);

        addAnimation(fadeInAnimation);
        setFillAfter(true);
    }
}
