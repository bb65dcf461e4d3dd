package unnamed;

import android.graphics.RectF;

/**
 * Scales the whole source, up or down, to fit inside the wanted size.
 */
public class FitCenterTransformer extends Transformer
{
    public FitCenterTransformer(Image image)
    {
        super(image);
    }

    @Override
    protected RectF target(int sourceWidth, int sourceHeight)
    {
        return scaled(sourceWidth, sourceHeight, Math.min(image.width * 1f / sourceWidth, image.height * 1f / sourceHeight));
    }
}
