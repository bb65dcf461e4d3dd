/*
 * Fades opaque to clear, waiting 200 ms and running 200 ms, then stays hidden.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

public class QuickFadeOutAnimation extends AlphaAnimation {

    public QuickFadeOutAnimation() {
        super(1.0f, 0.0f);

        setStartOffset(200);
        setDuration(200);
        setFillAfter(true);
    }
}
