package unnamed;

import android.graphics.RectF;

/**
 * Fits the source inside the wanted size, but only ever scales it down.
 */
public class FitMaxTransformer extends Transformer
{
    public FitMaxTransformer(Image image)
    {
        super(image);
    }

    @Override
    protected RectF target(int sourceWidth, int sourceHeight)
    {
        return scaled(sourceWidth, sourceHeight, Math.min(1f, Math.min(image.width * 1f / sourceWidth, image.height * 1f / sourceHeight)));
    }
}
