/*
 * Receiver for camera output: each frame arrives as bytes with its timestamp, format, size, scale,
 * rotation, orientation and camera id, and onStop marks the end.
 */
package unnamed;

public interface FrameCallback {
    public abstract void onFrame(final byte[] data,
                                 final long timestamp,
                                 final int pixelFormat,
                                 final int width,
                                 final int height, double scale, int rotation, int orientation, int cameraId);
    public abstract void onStop();
}
