/*
 * Moves a view from its place down by toY pixels, or up when toY is negative, over 300 ms and
 * keeps it at that offset.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class SlideOutToOffsetSet extends AnimationSet{

    private TranslateAnimation slideAnimation;

    public SlideOutToOffsetSet(int toY) {
        super(true);

        slideAnimation = new TranslateAnimation( Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, toY );
        slideAnimation.setDuration(300);

        addAnimation(slideAnimation);
        setFillAfter(true);
    }
}
