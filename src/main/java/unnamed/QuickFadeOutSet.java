/*
 * Fades a view from opaque to transparent in 300 ms after a 300 ms delay, so it is gone 600 ms
 * after the start and stays hidden.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;

public class QuickFadeOutSet extends AnimationSet{

    private AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);

    public QuickFadeOutSet() {
        super(true);

        fadeOutAnimation.setStartOffset(300);
        fadeOutAnimation.setDuration(300);

        addAnimation(fadeOutAnimation);
        setFillAfter(true);
    }
}
