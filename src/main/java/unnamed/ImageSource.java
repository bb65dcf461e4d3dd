package unnamed;

import android.net.Uri;

/**
 * The image a SubsamplingScaleImageView shows: a file URI and, when known, the image's full
 * width and height, so that the view can pick how far to sample it down before reading it.
 */
public class ImageSource {

    private final Uri uri;
    private int width = 0;
    private int height = 0;

    private ImageSource(Uri uri) {
        this.uri = uri;
    }

    public static ImageSource uri(Uri uri) {
        return new ImageSource(uri);
    }

    public ImageSource dimensions(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public Uri getUri() {
        return uri;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
