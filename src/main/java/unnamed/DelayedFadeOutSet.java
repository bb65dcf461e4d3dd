/*
 * Fades a view from opaque to transparent over 700 ms after a 500 ms delay, then keeps it hidden.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;

public class DelayedFadeOutSet extends AnimationSet {

    private AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);

    public DelayedFadeOutSet() {
        super(true);

        fadeOutAnimation.setStartOffset(500);
        fadeOutAnimation.setDuration(700);

        addAnimation(fadeOutAnimation);
        setFillAfter(true);
    }
}
