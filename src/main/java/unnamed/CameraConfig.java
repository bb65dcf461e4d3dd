/*
 * A mutable holder for one camera's settings: device name, frame rate, camera id, flash and
 * autofocus flags, rotation, orientation and four sizes. The constructor sets every field except
 * the thumbnail and maximum sizes, which stay null until their setters are called. Each getter
 * returns the stored value, and each setter replaces it without checks.
 */
package unnamed;

import android.graphics.Point;

public class CameraConfig {
    /**
     * Each of these defaults is overwritten, because the only constructor assigns all of these
     * fields.
     */
    private String deviceName = null;
    private int frameRate = 30;
    private int cameraId = 1;
    private boolean flash = false;
    private boolean autoFocus = true;
    private int rotation = 0;
    private int orientation;
    /**
     * Both spellings, android.graphics.Point and the imported Point, name the same type, so all
     * four size fields hold the same kind of value.
     */
    private android.graphics.Point previewSize;
    private android.graphics.Point pictureSize;
    /**
     * This field and maxSize are left out of the constructor, so their getters return null until
     * setThumbnailSize or setMaxSize is called.
     */
    private Point thumbnailSize;
    private Point maxSize;

    public CameraConfig(String deviceName, int frameRate, int cameraId, boolean flash, boolean autoFocus, int rotation,
                        int orientation, android.graphics.Point previewSize, android.graphics.Point pictureSize) {
        this.deviceName = deviceName;
        this.frameRate = frameRate;
        this.cameraId = cameraId;
        this.flash = flash;
        this.autoFocus = autoFocus;
        this.rotation = rotation;
        this.orientation = orientation;
        // Only the reference is stored, so later changes to the caller's Point also change this
        // config's preview size.
        this.previewSize = previewSize;
        this.pictureSize = pictureSize;
    }

    public android.graphics.Point getPreviewSize() {
        return previewSize;
    }

    public void setPreviewSize(android.graphics.Point previewSize) {
        this.previewSize = previewSize;
    }

    public android.graphics.Point getPictureSize() {
        return pictureSize;
    }

    public void setPictureSize(android.graphics.Point pictureSize) {
        this.pictureSize = pictureSize;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getCameraId() {
        return cameraId;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public boolean isFlash() {
        return flash;
    }

    public void setFlash(boolean flash) {
        this.flash = flash;
    }

    public boolean isAutoFocus() {
        return autoFocus;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }


    public Point getThumbnailSize() {
        return thumbnailSize;
    }

    public void setThumbnailSize(Point thumbnailSize) {
        this.thumbnailSize = thumbnailSize;
    }

    /**
     * Returns null if setMaxSize has not been called.
     */
    public Point getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(Point maxSize) {
        this.maxSize = maxSize;
    }
}
