package unnamed;

/**
 * The size an image is wanted at; a transformer fits a decoded bitmap to it.
 */
public class Image
{
    public final int width;
    public final int height;

    public Image(int width, int height)
    {
        this.width = width;
        this.height = height;
    }
}
