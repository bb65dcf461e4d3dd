/*
 * Fades a view from opaque to fully transparent over 300 ms and keeps it transparent after the
 * animation ends.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;

public class PlainFadeOutSet extends AnimationSet {
    public PlainFadeOutSet() {
        super(true);

        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(300);

        addAnimation(fadeOutAnimation);
        setFillAfter(true);
    }
}
