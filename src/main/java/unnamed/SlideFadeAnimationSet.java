/*
 * Builds a drop-in effect for a view: after 300 ms it slides down from 1.5 heights above while
 * fading in, overshoots by 6% of its height, then eases back, all finishing 800 ms from the start.
 */
package unnamed;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * 从上方滑入并淡入，随后轻微回弹
 */
public class SlideFadeAnimationSet extends AnimationSet{
	private TranslateAnimation slideInAnimation;
	private TranslateAnimation slideOutAnimation;
	private AlphaAnimation fadeAnimation;
	
	public SlideFadeAnimationSet() {
		// Passing false lets each child animation keep its own interpolator.
		super(false);
		// Moves along Y from -1.5 to 0.06 of the view's own height, running from 300 to 500 ms.
		slideInAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
				TranslateAnimation.RELATIVE_TO_SELF, -1.5f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.06f);
		slideInAnimation.setStartOffset(300);
		slideInAnimation.setDuration(200);
		slideInAnimation.setInterpolator(new DecelerateInterpolator());
		
		slideOutAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -0.06f);
        // Starts at 500 ms, when the slide-in ends. Translations in a set compose, so this -0.06
        // cancels the 0.06 overshoot and the view settles at its own position by 800 ms.
        slideOutAnimation.setStartOffset(slideInAnimation.getStartOffset() + slideInAnimation.getDuration());
        slideOutAnimation.setDuration(300);
        slideOutAnimation.setInterpolator(new AccelerateInterpolator());
        
        fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeAnimation.setStartOffset(slideInAnimation.getStartOffset());
		// The fade runs from 300 to 800 ms, covering both slide phases.
		fadeAnimation.setDuration(slideInAnimation.getDuration() + slideOutAnimation.getDuration());
        
        addAnimation(slideInAnimation);
        addAnimation(slideOutAnimation);
        addAnimation(fadeAnimation);
        setFillAfter(true);
	}
}
