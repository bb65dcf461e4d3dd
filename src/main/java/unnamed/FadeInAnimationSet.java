/*
 * Fades a view in from fully transparent to fully opaque over 300 ms, starting 200 ms after the
 * set begins.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;

public class FadeInAnimationSet extends AnimationSet{
	public FadeInAnimationSet() {
		super(true);
        AlphaAnimation fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeAnimation.setStartOffset(200);
        fadeAnimation.setDuration(300);
        addAnimation(fadeAnimation);
	}
}
