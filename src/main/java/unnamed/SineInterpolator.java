/*
 * Eases 0..1 onto 0..1 by sin(π/2·t^0.4), which rises fast and then flattens; for example, t = 0.5
 * gives about 0.93.
 */
package unnamed;

import android.view.animation.Interpolator;

public class SineInterpolator implements Interpolator {

    private static float exponent = 0.4f;

    public static float sineEase(float interpolation) {
        return (float) Math.sin((float) (Math.PI / 2) * Math.pow(interpolation, exponent));
    }

    @Override
    public float getInterpolation(float interpolation) {
        return sineEase(interpolation);
    }
}
