package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Sets a view's alpha where View.setAlpha is missing: a zero-length alpha animation that keeps
 * its end state.
 */
public class ViewAlphaHelper {

    public static void setAlpha(View view, float alpha) {
        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
        animation.setDuration(0);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }
}
