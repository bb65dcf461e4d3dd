package unnamed;

import android.graphics.RectF;

/**
 * Scales the source to cover the wanted size and crops the overflow around the centre.
 */
public class CenterCropTransformer extends Transformer
{
    public CenterCropTransformer(Image image)
    {
        super(image);
    }

    @Override
    protected RectF target(int sourceWidth, int sourceHeight)
    {
        return scaled(sourceWidth, sourceHeight, Math.max(image.width * 1f / sourceWidth, image.height * 1f / sourceHeight));
    }
}
