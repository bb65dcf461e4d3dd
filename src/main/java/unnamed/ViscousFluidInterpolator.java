package unnamed;

import android.view.animation.Interpolator;

public class ViscousFluidInterpolator implements Interpolator {

    static float normalization;

    static {
        // Normalization starts at 1 so this call gets the raw value at 1. Its inverse then makes
        // the curve end at exactly 1.
        normalization = 1.0f;
        normalization = 1.0f / viscousFluid(1.0f);
    }

    public static float viscousFluid(float interpolation) {
        interpolation = (8.0f * interpolation);
        if (interpolation < 1.0f) {
            interpolation -= (1.0f - (float) Math.exp(-interpolation));
        } else {
            float start = 0.36787944117f;   // 1/e == exp(-1)
            interpolation = 1.0f - (float) Math.exp(1.0f - interpolation);
            // 0.63212055 is 1 - start. Both pieces meet at 1/e at an input of 1/8, and this piece
            // then rises toward 1.
            interpolation = start + interpolation * 0.63212055f;
        }
        interpolation *= normalization;

        return interpolation;
    }

    /**
     * Map a value 0.0f-1.0f to a non-linear (asymmetric sigmoid) response that starts
     * slow, speeds up, then slows down.
     *
     * @param interpolation Value between 0 and 1
     * @return Remapped value between 0 and 1.
     */
    @Override
    public float getInterpolation(float interpolation) {
        return viscousFluid(interpolation);
    }
}
