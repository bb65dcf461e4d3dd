/*
 * Plays a shrink, a grow with a move, and an exit on a view. It first scales to 95% about its
 * centre, then scales by 105% while moving down by yOffset pixels, and after a pause it slides up
 * by 130% of its own height. All parts share one accelerate-decelerate interpolator, and the final
 * state is held.
 */
package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ScaleBounceSlideSet extends AnimationSet
{

    private ScaleAnimation scaleDownAnimation;
    private ScaleAnimation scaleUpAnimation;
    private TranslateAnimation slideAnimation;
    private TranslateAnimation slideOutAnimation;

    public ScaleBounceSlideSet(float yOffset) {
        super(true);

        scaleDownAnimation = new ScaleAnimation(
                1.0f, 0.95f, 1.0f, 0.95f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        scaleDownAnimation.setDuration(200);

        slideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, yOffset
        );
        // The move starts when the shrink ends, at 200 + 0 = 200 ms, and runs until 500 ms.
        slideAnimation.setStartOffset(scaleDownAnimation.getDuration() + scaleDownAnimation.getStartOffset());
        slideAnimation.setDuration(300);

        scaleUpAnimation = new ScaleAnimation(
                1.0f, 1.05f, 1.0f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        // The grow shares the move's 200 ms start but lasts only 200 ms, ending at 400 ms while
        // the move continues.
        scaleUpAnimation.setStartOffset(slideAnimation.getStartOffset());
        scaleUpAnimation.setDuration(200);

        slideOutAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.3f
        );
        slideOutAnimation.setDuration(500);
        // The exit starts 300 ms after the move ends, at 300 + 300 + 200 = 800 ms, and runs until
        // 1300 ms.
        slideOutAnimation.setStartOffset(300 + slideAnimation.getDuration() + slideAnimation.getStartOffset());

        addAnimation(scaleDownAnimation);
        addAnimation(scaleUpAnimation);
        addAnimation(slideAnimation);
        addAnimation(slideOutAnimation);

        setInterpolator(new AccelerateDecelerateInterpolator());
        setFillAfter(true);
    }
}
