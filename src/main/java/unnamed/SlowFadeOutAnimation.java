/*
 * A 500 ms fade from opaque to clear, without fill-after.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

public class SlowFadeOutAnimation extends AlphaAnimation {
    public SlowFadeOutAnimation()
    {
        super(1.0f, 0.0f);

        setDuration(500);
    }
}
