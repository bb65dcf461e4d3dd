/*
 * Moves a view by pixel distances in three timed steps. From 0 to 200 ms it rises by
 * slideUpDistance. From 200 to 500 ms it drops by slideUpDistance + secondSlideDistance, ending
 * secondSlideDistance below its start: for 20 and 10 that is up 20, then down 30, for a net 10.
 * After a 300 ms pause it slides down by 1.8 of its own height.
 */
package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * 先上移，再下移，停顿后滑出
 */
public class SlideFadeOutAnimationSet extends AnimationSet {
	private TranslateAnimation firstSlideAnimation;
	private TranslateAnimation secondSlideAnimation;
	private TranslateAnimation thirdSlideAnimation;
	
	public SlideFadeOutAnimationSet(float slideUpDistance, float secondSlideDistance){
		// true makes the set's interpolator, set at the end of the constructor, replace each
		// child's own.
		super(true);
		
		firstSlideAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.ABSOLUTE, -slideUpDistance);
		firstSlideAnimation.setDuration(200);
		
		secondSlideAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.ABSOLUTE, secondSlideDistance + slideUpDistance);
		secondSlideAnimation.setStartOffset(firstSlideAnimation.getDuration());
		secondSlideAnimation.setDuration(300);
		
		thirdSlideAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0f,
				TranslateAnimation.RELATIVE_TO_SELF, 1.8f);
		// 300 + 300 + 200 = 800 ms, where the middle 300 is the pause after the second step ends.
		thirdSlideAnimation.setStartOffset(secondSlideAnimation.getDuration() + 300 + secondSlideAnimation.getStartOffset());
		thirdSlideAnimation.setDuration(500);
		
		addAnimation(firstSlideAnimation);
		addAnimation(secondSlideAnimation);
		addAnimation(thirdSlideAnimation);
		setInterpolator(new AccelerateDecelerateInterpolator());
		setFillAfter(true);
	}
	
}
