/*
 * Moves a view up by half its parent's height over 200 ms, starting from its current place, and
 * keeps it there after finishing.
 */
package unnamed;

import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class SlideUpAnimationSet extends AnimationSet{
	public SlideUpAnimationSet() {
		super(true);
		TranslateAnimation slideUpAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, -0.5f);        
		slideUpAnimation.setDuration(200);
		
		addAnimation(slideUpAnimation);
		setFillAfter(true);
	}
}
