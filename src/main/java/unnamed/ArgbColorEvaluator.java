/*
 * Interpolates packed ARGB colour integers for animations by splitting each colour into its four
 * 8-bit channels and blending every channel linearly on its own. A shared platform ArgbEvaluator
 * is also exposed through a static getter for callers that want the framework's own evaluator
 * instead.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.TypeEvaluator;

/**
 * 按ARGB各通道分别插值的颜色估值器。
 */
public class ArgbColorEvaluator implements TypeEvaluator {
    /**
     * This evaluator can be used to perform type interpolation between integer
     * values that represent ARGB colors.
     */
    private static final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public static ArgbEvaluator getArgbEvaluator() {
        return argbEvaluator;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        int startA = (startInt >> 24) & 0xff;
        int startR = (startInt >> 16) & 0xff;
        int startG = (startInt >> 8) & 0xff;
        int startB = startInt & 0xff;

        int endInt = (Integer) endValue;
        int endA = (endInt >> 24) & 0xff;
        int endR = (endInt >> 16) & 0xff;
        int endG = (endInt >> 8) & 0xff;
        int endB = endInt & 0xff;

        // Each channel moves by fraction times its distance, and the cast truncates toward zero;
        // e.g. start 0xFF000000, end 0xFFFFFFFF, fraction 0.5 gives alpha 255 and each colour
        // channel 0 + (int)(127.5) = 127, so 0xFF7F7F7F.
        return ((startA + (int)(fraction * (endA - startA))) << 24) |
                ((startR + (int)(fraction * (endR - startR))) << 16) |
                ((startG + (int)(fraction * (endG - startG))) << 8) |
                (startB + (int)(fraction * (endB - startB)));
    }



}
