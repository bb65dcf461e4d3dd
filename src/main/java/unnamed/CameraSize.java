package unnamed;

/**
 * A width and height pair of the camera and scan code: picture, preview, frame and screen sizes.
 */
public class CameraSize {

    private final int width;
    private final int height;

    public CameraSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Width over height; 0 for an empty size. */
    public float getRatio() {
        return height == 0 ? 0f : (float) width / height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
